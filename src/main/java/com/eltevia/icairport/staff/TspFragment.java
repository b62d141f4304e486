/*
 * Shows a scrollable information screen in which each of 27 arrow buttons opens a call popup built
 * from a pair of string resources, and one more button opens the TSP_HOMEPAGE web menu. Four
 * bottom-bar items open the left menu or switch to the home, plan and favorite main menus.
 * initView looks up every view and registers a scroll listener that hides the bottom bar while
 * scrolling down and shows it when scrolling up or resting at the top. initEvent must run after
 * initView, because it attaches this fragment as the click listener to the fields initView filled.
 * onClick then dispatches by view id.
 */
package com.eltevia.icairport.staff;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.custom.ToolButton;

/**
 * Description : 여행하면서가장 필요한 정보(TSP)
 */
public class TspFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = TspFragment.class.getSimpleName();
	
	/**
	 * One field per tool_tsp_arrow button in the layout. onClick matches clicks by view id, so
	 * these fields serve only to attach the listener.
	 */
	private ToolButton		tool_call_4_1		= null;
	private ToolButton		tool_call_4_2		= null;
	private ToolButton		tool_call_4_3		= null;
	private ToolButton		tool_call_4_4		= null;
	private ToolButton		tool_call_4_5		= null;
	private ToolButton		tool_call_4_6		= null;
	private ToolButton		tool_call_4_7		= null;
	private ToolButton		tool_call_5_1		= null;
	private ToolButton		tool_call_6_1		= null;
	private ToolButton		tool_call_6_2		= null;
	private ToolButton		tool_call_6_3		= null;
	private ToolButton		tool_call_6_4		= null;
	private ToolButton		tool_call_7_1		= null;
	private ToolButton		tool_call_7_2		= null;
	private ToolButton		tool_call_7_3		= null;
	private ToolButton		tool_call_7_4		= null;
	private ToolButton		tool_call_7_5		= null;
	private ToolButton		tool_call_7_6		= null;
	private ToolButton		tool_call_7_7		= null;
	private ToolButton		tool_call_8_1		= null;
	private ToolButton		tool_call_8_2		= null;
	private ToolButton		tool_call_8_3		= null;
	private ToolButton		tool_call_8_4		= null;
	private ToolButton		tool_call_8_5		= null;
	private ToolButton		tool_call_9_1		= null;
	private ToolButton		tool_call_9_2		= null;
	private ToolButton		tool_call_10_1		= null;
	private ToolButton 		tool_arrow_11_1	= null;

	/**
	 * Read by the scroll listener to find the current and maximum scroll offsets.
	 */
	private ScrollView 		scrollView = null;

	/**
	 * Bar that the scroll listener hides or shows. Its four items are bottomMenu_1 to
	 * bottomMenu_4.
	 */
	private RelativeLayout bottomMenu = null;

	private Handler 		handler = new Handler();
	private LinearLayout bottomMenu_1 = null;
	private LinearLayout bottomMenu_2 = null;
	private LinearLayout bottomMenu_3 = null;
	private LinearLayout bottomMenu_4 = null;
	/**
	 * Last clamped scroll offset, compared with the new one to tell the direction. Starting at 0
	 * means a first event at the top shows the bar.
	 */
	private int oldScrollPos = 0;
	

	public static Fragment newInstance() {
		Fragment fragment = new TspFragment();
		return fragment;
	}

	/**
	 * menu must not be null, since its id is logged before it is stored under "BUNDLE_KEY_MENU".
	 */
	public static Fragment newInstance(MenuEnum menu) {
		Logger.d(">> newInstance()");
		Logger.d(menu.getId());
		Fragment fragment = new TspFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_KEY_MENU", menu);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	protected void initView() {
		Logger.d(">> initView()");

		// The title is a fixed resource here, not taken from the arguments.
		actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, R.string.slide_staff_sub_menu_3, R.color.color_header);

		// Each tool_tsp_arrow id maps to the tool_call field with the same suffix. A missing view
		// leaves its field null, which setClickListener skips.
		tool_call_4_1 = (ToolButton)rootView.findViewById(R.id.tool_tsp_arrow_4_1);
		tool_call_4_2 = (ToolButton)rootView.findViewById(R.id.tool_tsp_arrow_4_2);
		tool_call_4_3 = (ToolButton)rootView.findViewById(R.id.tool_tsp_arrow_4_3);
		tool_call_4_4 = (ToolButton)rootView.findViewById(R.id.tool_tsp_arrow_4_4);
		tool_call_4_5 = (ToolButton)rootView.findViewById(R.id.tool_tsp_arrow_4_5);
		tool_call_4_6 = (ToolButton)rootView.findViewById(R.id.tool_tsp_arrow_4_6);
		tool_call_4_7 = (ToolButton)rootView.findViewById(R.id.tool_tsp_arrow_4_7);
		tool_call_5_1 = (ToolButton)rootView.findViewById(R.id.tool_tsp_arrow_5_1);
		tool_call_6_1 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_6_1);
		tool_call_6_2 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_6_2);
		tool_call_6_3 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_6_3);
		tool_call_6_4 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_6_4);
		tool_call_7_1 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_7_1);
		tool_call_7_2 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_7_2);
		tool_call_7_3 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_7_3);
		tool_call_7_4 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_7_4);
		tool_call_7_5 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_7_5);
		tool_call_7_6 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_7_6);
		tool_call_7_7 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_7_7);
		tool_call_8_1 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_8_1);
		tool_call_8_2 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_8_2);
		tool_call_8_3 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_8_3);
		tool_call_8_4 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_8_4);
		tool_call_8_5 = (ToolButton) rootView.findViewById(R.id.tool_tsp_arrow_8_5);
		tool_call_9_1 = (ToolButton)rootView.findViewById(R.id.tool_tsp_arrow_9_1);
		tool_call_9_2 = (ToolButton)rootView.findViewById(R.id.tool_tsp_arrow_9_2);
		tool_call_10_1 = (ToolButton)rootView.findViewById(R.id.tool_tsp_arrow_10_1);
		tool_arrow_11_1 = (ToolButton)rootView.findViewById(R.id.tool_tsp_arrow_11_1);

		scrollView = (ScrollView)rootView.findViewById(R.id.sv_tsp);
		bottomMenu = (RelativeLayout)rootView.findViewById(R.id.ic_bottom_menu);

		bottomMenu_1 = (LinearLayout)rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = (LinearLayout)rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = (LinearLayout)rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = (LinearLayout)rootView.findViewById(R.id.ll_bottom_menu_4);

		addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
					@Override
					public void onScrollChanged() {
						if (scrollView != null && scrollView.getChildCount() > 0) {
							// scrollDiff is the largest real scroll offset, the bottom of the last
							// child minus the viewport height. For example, with content bottom
							// 2000 and height 800 it is 1200, so a scrollY of 1300 is clamped to
							// 1200. Content shorter than the view gives a negative value, which is
							// clamped to 0.
							int scrollDiff = (scrollView.getChildAt(scrollView.getChildCount() - 1)
									.getBottom() - scrollView.getHeight());
							int currentScroll = scrollView.getScrollY(); // For ScrollView
							int scrollPos = currentScroll <= scrollDiff ? currentScroll : scrollDiff;
							if (scrollPos < 0)
								scrollPos = 0;

							// Example: with old 500, a new 520 hides the bar and a new 480 shows
							// it. An unchanged position hides it when it is above 0, as when held
							// at the bottom end, and shows it at 0.
							if (scrollPos - oldScrollPos > 0) {
								// 스크롤 다운일때 하단메뉴 숨김
								bottomMenu.setVisibility(View.GONE);
							} else if (scrollPos - oldScrollPos == 0) {
								// 스크롤 끝일때 하단메뉴 숨김
								if (scrollPos > 0) {
									bottomMenu.setVisibility(View.GONE);
								} else {
									// 맨 위일때 하단메뉴 표시.
									bottomMenu.setVisibility(View.VISIBLE);
								}
							} else {
								// 스크롤 업일때 하단메뉴 표시
								bottomMenu.setVisibility(View.VISIBLE);
							}
							// Saved after the decision so that the next event compares against the
							// clamped value, not the raw scrollY.
							oldScrollPos = scrollPos;
						}
					}
				});

	}

	@Override
	protected void initEvent() {
		Logger.d(">> initEvent()");
		
		// Relies on initView having run first. Without it every field is still null and no
		// listener would be attached.
		setClickListener(tool_call_4_1);
		setClickListener(tool_call_4_2);
		setClickListener(tool_call_4_3);
		setClickListener(tool_call_4_4);
		setClickListener(tool_call_4_5);
		setClickListener(tool_call_4_6);
		setClickListener(tool_call_4_7);
		setClickListener(tool_call_5_1);
		setClickListener(tool_call_6_1);
		setClickListener(tool_call_6_2);
		setClickListener(tool_call_6_3);
		setClickListener(tool_call_6_4);
		setClickListener(tool_call_7_1);
		setClickListener(tool_call_7_2);
		setClickListener(tool_call_7_3);
		setClickListener(tool_call_7_4);
		setClickListener(tool_call_7_5);
		setClickListener(tool_call_7_6);
		setClickListener(tool_call_7_7);
		setClickListener(tool_call_8_1);
		setClickListener(tool_call_8_2);
		setClickListener(tool_call_8_3);
		setClickListener(tool_call_8_4);
		setClickListener(tool_call_8_5);
		setClickListener(tool_call_9_1);
		setClickListener(tool_call_9_2);
		setClickListener(tool_call_10_1);
		setClickListener(tool_arrow_11_1);

		setClickListener(bottomMenu_1);
		setClickListener(bottomMenu_2);
		setClickListener(bottomMenu_3);
		setClickListener(bottomMenu_4);
	}

	@Override
	protected void clear() {
		Logger.d(">> clear()");

	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Skips null views, so a button missing from the layout does not throw.
	 */
	private void setClickListener(View view) {
		if (view != null) {
			view.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Logger.d(">> onClick()");
		// Each call case passes the matching tsp_section_link_call and tsp_section_link resources
		// for its section and item number.
		switch (v.getId()) {
			case R.id.tool_tsp_arrow_4_1:
				goCall(R.string.tsp_section_link_call_4_1, R.string.tsp_section_link_4_1);
				break;
			case R.id.tool_tsp_arrow_4_2:
				goCall(R.string.tsp_section_link_call_4_2, R.string.tsp_section_link_4_2);
				break;
			case R.id.tool_tsp_arrow_4_3:
				goCall(R.string.tsp_section_link_call_4_3, R.string.tsp_section_link_4_3);
				break;
			case R.id.tool_tsp_arrow_4_4:
				goCall(R.string.tsp_section_link_call_4_4, R.string.tsp_section_link_4_4);
				break;
			case R.id.tool_tsp_arrow_4_5:
				goCall(R.string.tsp_section_link_call_4_5, R.string.tsp_section_link_4_5);
				break;
			case R.id.tool_tsp_arrow_4_6:
				goCall(R.string.tsp_section_link_call_4_6, R.string.tsp_section_link_4_6);
				break;
			case R.id.tool_tsp_arrow_4_7:
				goCall(R.string.tsp_section_link_call_4_7, R.string.tsp_section_link_4_7);
				break;
			case R.id.tool_tsp_arrow_5_1:
				goCall(R.string.tsp_section_link_call_5_1, R.string.tsp_section_link_5_1);
				break;
			case R.id.tool_tsp_arrow_6_1:
				goCall(R.string.tsp_section_link_call_6_1, R.string.tsp_section_link_6_1);
				break;
			case R.id.tool_tsp_arrow_6_2:
				goCall(R.string.tsp_section_link_call_6_2, R.string.tsp_section_link_6_2);
				break;
			case R.id.tool_tsp_arrow_6_3:
				goCall(R.string.tsp_section_link_call_6_3, R.string.tsp_section_link_6_3);
				break;
			case R.id.tool_tsp_arrow_6_4:
				goCall(R.string.tsp_section_link_call_6_4, R.string.tsp_section_link_6_4);
				break;
			case R.id.tool_tsp_arrow_7_1:
				goCall(R.string.tsp_section_link_call_7_1, R.string.tsp_section_link_7_1);
				break;
			case R.id.tool_tsp_arrow_7_2:
				goCall(R.string.tsp_section_link_call_7_2, R.string.tsp_section_link_7_2);
				break;
			case R.id.tool_tsp_arrow_7_3:
				goCall(R.string.tsp_section_link_call_7_3, R.string.tsp_section_link_7_3);
				break;
			case R.id.tool_tsp_arrow_7_4:
				goCall(R.string.tsp_section_link_call_7_4, R.string.tsp_section_link_7_4);
				break;
			case R.id.tool_tsp_arrow_7_5:
				goCall(R.string.tsp_section_link_call_7_5, R.string.tsp_section_link_7_5);
				break;
			case R.id.tool_tsp_arrow_7_6:
				goCall(R.string.tsp_section_link_call_7_6, R.string.tsp_section_link_7_6);
				break;
			case R.id.tool_tsp_arrow_7_7:
				goCall(R.string.tsp_section_link_call_7_7, R.string.tsp_section_link_7_7);
				break;
			case R.id.tool_tsp_arrow_8_1:
				goCall(R.string.tsp_section_link_call_8_1, R.string.tsp_section_link_8_1);
				break;
			case R.id.tool_tsp_arrow_8_2:
				goCall(R.string.tsp_section_link_call_8_2, R.string.tsp_section_link_8_2);
				break;
			case R.id.tool_tsp_arrow_8_3:
				goCall(R.string.tsp_section_link_call_8_3, R.string.tsp_section_link_8_3);
				break;
			case R.id.tool_tsp_arrow_8_4:
				goCall(R.string.tsp_section_link_call_8_4, R.string.tsp_section_link_8_4);
				break;
			case R.id.tool_tsp_arrow_8_5:
				goCall(R.string.tsp_section_link_call_8_5, R.string.tsp_section_link_8_5);
				break;
			case R.id.tool_tsp_arrow_9_1:
				goCall(R.string.tsp_section_link_call_9_1, R.string.tsp_section_link_9_1);
				break;
			case R.id.tool_tsp_arrow_9_2:
				goCall(R.string.tsp_section_link_call_9_2, R.string.tsp_section_link_9_2);
				break;
			case R.id.tool_tsp_arrow_10_1:
				goCall(R.string.tsp_section_link_call_10_1, R.string.tsp_section_link_10_1);
				break;
			case R.id.tool_tsp_arrow_11_1:
				// This is the only arrow that opens a web menu instead of a call popup.
				homeViewManager.goWebMenu(MenuEnum.TSP_HOMEPAGE);
				break;
			case R.id.ll_bottom_menu_1:
				// Opens the left slide menu through homeCallbacks, and does nothing while it is
				// null.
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
		}
	}

	/**
	 * Resolves both resource ids to strings and hands them to showCallPopup. Nothing happens while
	 * homeViewManager is null.
	 */
	private void goCall(int strCallResId, int strLinkResId) {
		if (homeViewManager != null) {
			homeViewManager.showCallPopup(getString(strCallResId), getString(strLinkResId));
		}
	}

	/**
	 * Opens the url with ACTION_VIEW. startActivity throws ActivityNotFoundException if no app can
	 * handle it.
	 */
	private void goBrowserUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	/**
	 * Switches to a main menu through homeViewManager, and does nothing while it is null.
	 */
	private void goMenu(MenuEnum menu) {
		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menu);
		}
	}

	@Override
	public void onActionBarClick(int id) {
		Logger.d(">> onActionBarClick()");
		// Same search handling as the other staff screen, where only id 3 is acted on.
		if (id == 3 && homeViewManager != null) { // 검색
			homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_tsp;
	}
}
