/*
 * Shows the transfer route guide for one area by making one of three included layouts visible,
 * according to the sub-menu string in the arguments. initView picks the layout, binds the scroll
 * view and bottom menu, and registers a scroll listener. That listener hides the bottom menu while
 * the page moves down and restores it when moving up or when resting at the top. initEvent then
 * attaches the bottom-menu clicks, so it needs the views that initView bound. oldScrollPos carries
 * the last clamped offset from one scroll callback to the next.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.util.FirebaseUtil;

/**
 * <pre>
 *  com.eltevia.icairport.airport
 *	 TransferPathFragment.java
 *
 *	환승정보 - 환승경로
 * </pre>
 */
public class TransferPathFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = "TransferPathFragment";

	private RelativeLayout bottomMenu;

	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;

	private ScrollView scrollView;

	private String subMenu;

	/**
	 * Last clamped scroll offset seen by the listener. Each callback compares against it and then
	 * overwrites it.
	 */
	private int oldScrollPos = 0;

	/**
	 * 생성자
	 */
	public TransferPathFragment() {
	}

	/**
	 * 새로운 인스턴스 생성
	 *
	 * @return Fragment
	 */
	public static Fragment newInstance() {

		// Returned without arguments. The tab pager in TransferPathTabFragment registers this
		// class with its own bundle carrying BUNDLE_KEY_SUB_MENU.
		TransferPathFragment fragment = new TransferPathFragment();

		return fragment;
	}

	/**
	 * 새로운 인스턴스 생성
	 *
	 * @param menu - 메뉴
	 * @return fragment
	 */
	public static Fragment newInstance(MenuEnum menu) {

		Logger.d(">> newInstance()");
		Logger.d(menu.getId());

		TransferPathFragment fragment = new TransferPathFragment();
		Bundle args = new Bundle();
		args.putSerializable("BUNDLE_KEY_MENU", menu);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * collback메소드 - 화면 초기화
	 */
	@Override
	protected void initView() {

		Logger.d(">> initView()");

		// Defaults to an empty string, which matches no category, so all three included layouts
		// keep the visibility set in the layout file.
		subMenu = getArguments().getString("BUNDLE_KEY_SUB_MENU", "");

		// Sub-category 1 shows the T1 route, 2 the concourse route and 3 the T2 route. Each branch
		// hides the other two.
		if (subMenu.equalsIgnoreCase(getString(R.string.transfer_sub_category_1))) {

			((LinearLayout) rootView.findViewById(R.id.include_transfer_t1)).setVisibility(View.VISIBLE);
			((LinearLayout) rootView.findViewById(R.id.include_transfer_con)).setVisibility(View.GONE);
			((LinearLayout) rootView.findViewById(R.id.include_transfer_t2)).setVisibility(View.GONE);

		} else if (subMenu.equalsIgnoreCase(getString(R.string.transfer_sub_category_2))) {

			((LinearLayout) rootView.findViewById(R.id.include_transfer_t1)).setVisibility(View.GONE);
			((LinearLayout) rootView.findViewById(R.id.include_transfer_con)).setVisibility(View.VISIBLE);
			((LinearLayout) rootView.findViewById(R.id.include_transfer_t2)).setVisibility(View.GONE);

		} else if (subMenu.equalsIgnoreCase(getString(R.string.transfer_sub_category_3))) {

			((LinearLayout) rootView.findViewById(R.id.include_transfer_t1)).setVisibility(View.GONE);
			((LinearLayout) rootView.findViewById(R.id.include_transfer_con)).setVisibility(View.GONE);
			((LinearLayout) rootView.findViewById(R.id.include_transfer_t2)).setVisibility(View.VISIBLE);
		}

		scrollView = (ScrollView) rootView.findViewById(R.id.sv_transfer_path);

		bottomMenu = ((RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu));
		bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

		// Registered through the base class. Every scroll-change callback re-derives the offset
		// from the scroll view instead of relying on a delta.
		addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				// Skips tracking while the scroll view is unbound or has no content, so
				// oldScrollPos is left unchanged.
				if (scrollView != null && scrollView.getChildCount() > 0) {
					// calculate the scroll position
                    int scrollPos = scrollView.getChildAt(
							scrollView.getChildCount() - 1).getBottom()
							- scrollView.getHeight();

					// scrollPos is the largest reachable offset: the last child's bottom minus the
					// viewport height, e.g. 2000 - 800 = 1200. scrollY is capped there and floored
					// at 0, so an overscroll of 1300 reads as 1200 and a page shorter than the
					// viewport reads as 0.
					int curScrollPos = Math.min(scrollView.getScrollY(),
							scrollPos);
					if (curScrollPos < 0) {
						curScrollPos = 0;
					}

					// scroll up and down
					if (curScrollPos - oldScrollPos > 0) {

						// scroll down
						bottomMenu.setVisibility(View.GONE);

					} else if (curScrollPos - oldScrollPos == 0) {

						// when scrolling stops
						if (curScrollPos > 0) {

							// With no movement, the menu stays hidden anywhere below the top and
							// is shown only at offset 0, so the bar always returns once the page
							// rests at the top.
							bottomMenu.setVisibility(View.GONE);
						} else {
							bottomMenu.setVisibility(View.VISIBLE);
						}
					} else {

						// scroll up
						bottomMenu.setVisibility(View.VISIBLE);
					}

					// Saved after the decision, so the next callback measures direction against
					// this offset.
					oldScrollPos = curScrollPos;
				}

			}
		});

		FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirportTransferFragment");
	}

	/**
	 * collback메소드 - 이벤트 등록
	 */
	@Override
	protected void initEvent() {

		Logger.d(">> initEvent()");

		// These views are bound in initView, which therefore has to run before this.
		bottomMenu_1.setOnClickListener(this);
		bottomMenu_2.setOnClickListener(this);
		bottomMenu_3.setOnClickListener(this);
		bottomMenu_4.setOnClickListener(this);
	}

	/**
	 * collback메소드 - 화면 변경이 되면서 데이터 정리
	 */
	@Override
	protected void clear() {

		Logger.d(">> clear()");

		removePollingTask();
	}

	/**
	 * collback메소드 - 화면이 Pause 될 때 최대한 CPU사용을 멈춰야 한다.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// removePollingTask only writes a log line here.
		removePollingTask();
	}

	/**
	 * 폴링 task 등록 삭제
	 */
	private void removePollingTask() {

		Logger.d(">> removePollingTask()");
	}

	/**
	 * 버튼 클릭 func
	 *
	 * @param v - view
	 */
	@Override
	public void onClick(View v) {

		Logger.d(">> onClick()");

		// Same mapping as the list screen: 1 opens the left menu, 2 goes home, 3 goes to my plan
		// and 4 goes to favorites. Unknown ids do nothing.
		switch (v.getId()) {

		case R.id.ll_bottom_menu_1:
			if (homeCallbacks != null) {
				homeCallbacks.openLeftMenu();
			}
			break;

		case R.id.ll_bottom_menu_2:
			goMenu(MenuEnum.SLIDE_HOME);
			break;

		case R.id.ll_bottom_menu_3:
			goMenu(MenuEnum.SLIDE_MY_PLAN);
			break;

		case R.id.ll_bottom_menu_4:
			goMenu(MenuEnum.SLIDE_FAVORITE);
			break;

		default:
			break;
		}
	}

	private void goMenu(MenuEnum menuEnum) {

		// Navigation is skipped silently when homeViewManager is null.
		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menuEnum);
		}
	}

	@Override
	protected int getLayoutResource() {
		// This layout must contain the three include_transfer_* containers, sv_transfer_path and
		// the bottom-menu ids used above.
		return R.layout.fragment_transfer_path;
	}
}
