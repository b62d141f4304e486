/*
 * Shows a list of transfer facilities for one terminal, chosen by the sub-menu string in the
 * fragment arguments, with a no-result message when nothing matches. initView binds the views and
 * reads that string. initEvent then uses it to query FacilityRealmController for T1, CON or T2
 * transfer data, fills the adapter through setFacility, and wires row taps and bottom-menu clicks.
 * initEvent relies on fields set in initView, so initView must run first. Tapping a row opens the
 * facility detail for the same index in facilityRealmDataList, and scrolling down hides the bottom
 * menu while scrolling up shows it.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.common.RecyclerItemClickListener;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.facility.FacilityListAdapter;
import com.eltevia.icairport.realm.FacilityRealmController;
import com.eltevia.icairport.realm.data.FacilityRealmData;
import com.eltevia.icairport.util.FirebaseUtil;

import java.util.List;

/**
 *  <pre>
 *  com.eltevia.icairport.airport
 *  TransferListFragment.java
 *
 *  환승 터미널 화면
 *  </pre>
 */
public class TransferListFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = "TransferListFragment";

	// layout
	private TextView tvNoResult;

	/**
	 * Bottom navigation bar, hidden and shown by the scroll listener added in initEvent.
	 */
	private RelativeLayout bottomMenu;

	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;


	private RecyclerView recyclerView;
	private FacilityListAdapter adapter;

	private FacilityRealmController facilityRealmController;
	/**
	 * Rows loaded in initEvent. The adapter is filled in the same order, so a tapped list position
	 * indexes this list directly. It stays null when the sub-menu matches no category.
	 */
	private List<FacilityRealmData> facilityRealmDataList;

	/**
	 * Sub-category title read from the arguments. It is compared case-insensitively with the three
	 * transfer_sub_category strings to pick a terminal.
	 */
	private String subMenu;

	/**
	 * 생성자
	 */
	public TransferListFragment() {

	}

	/**
	 * 새로운 인스턴스 생성
	 *
	 * @return Fragment
	 */
	public static Fragment newInstance() {

		Logger.d(">> newInstance()");

		// Arguments start empty here. The tab pages in TransferTabFragment register this class
		// together with a bundle carrying BUNDLE_KEY_SUB_MENU.
		TransferListFragment fragment = new TransferListFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * collback메소드 - 화면 초기화
	 */
	@Override
	protected void initView() {

		Logger.d(">> initView()");

		// No default is given, so the arguments must carry this key, because initEvent calls
		// equalsIgnoreCase on the value.
		subMenu = getArguments().getString("BUNDLE_KEY_SUB_MENU");

		recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_facility_list);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
		recyclerView.addItemDecoration(dividerItemDecoration);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));

		adapter = new FacilityListAdapter();
		recyclerView.setAdapter(adapter);

		tvNoResult = (TextView) rootView.findViewById(R.id.tv_no_result);

		bottomMenu = ((RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu));
		bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

		FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirportTransferFragment");
	}

	/**
	 * collback메소드 - 이벤트 등록
	 */
	@Override
	protected void initEvent() {

		Logger.d(">> initEvent()");

		facilityRealmController = new FacilityRealmController(context);

		// Only the three sub-category titles select a terminal: title 1 maps to T1, title 2 to CON
		// and title 3 to T2. Any other value leaves the list null, which setFacility turns into
		// the no-result view.
		if (subMenu.equalsIgnoreCase(getString(R.string.transfer_sub_category_1))) {
			facilityRealmDataList = facilityRealmController.getTransferListFromCategory(TerminalEnum.T1.getCode(), false);
		} else if (subMenu.equalsIgnoreCase(getString(R.string.transfer_sub_category_2))) {
			facilityRealmDataList = facilityRealmController.getTransferListFromCategory(TerminalEnum.CON.getCode(), false);
		} else if (subMenu.equalsIgnoreCase(getString(R.string.transfer_sub_category_3))) {
			facilityRealmDataList = facilityRealmController.getTransferListFromCategory(TerminalEnum.T2.getCode(), false);
		}

		bottomMenu_1.setOnClickListener(this);
		bottomMenu_2.setOnClickListener(this);
		bottomMenu_3.setOnClickListener(this);
		bottomMenu_4.setOnClickListener(this);

		// Runs before the touch listener is added, and the click handler later reads
		// facilityRealmDataList by the tapped position.
		setFacility();

		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView,
				new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						Logger.d("position = [%d]", position);

						goFacilityDetailPage(position);
					}

					@Override
					public void onLongItemClick(View view, int position) {
						Logger.d("long click position = [%d]", position);
					}
				})
		);

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				Logger.d(dy);
				// A positive dy means the content moved toward later rows, so the menu is hidden.
				// A dy of zero or below shows it, so a zero-distance scroll event also keeps it
				// visible.
				if (dy > 0) {
					//down
					bottomMenu.setVisibility(View.GONE);
				} else {
					//up
					bottomMenu.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Builds the detail request: the menu key marks the airport section and the facility id comes
	 * from the row at position. Nothing happens when homeViewManager is null.
	 */
	private void goFacilityDetailPage(int position) {

		if (homeViewManager != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_AIRPORT2);
			bundle.putString("BUNDLE_KEY_FACILITY_ID", facilityRealmDataList.get(position).getUsid());
			homeViewManager.goFacilityDetail(bundle);
		}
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
	 * 환승 터미널 리스트 및 데이터 추가
	 *
	 */
	private void setFacility() {

		// Both a null list (no matching category) and an empty query result end here, with the
		// text shown and the list hidden.
		if (facilityRealmDataList == null || facilityRealmDataList.size() <= 0) {
			showNoResult(true);
			return;
		}

		showNoResult(false);

		// Copies rows one by one in list order, so adapter positions stay equal to list indexes.
		for (int i = 0; i < facilityRealmDataList.size(); i++) {
			adapter.addItem(facilityRealmDataList.get(i));
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * No Result
	 *
	 * @param show
	 */
	private void showNoResult(boolean show) {
		// Exactly one of the message and the list is visible at a time.
		tvNoResult.setVisibility(show ? View.VISIBLE : View.GONE);
		recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	/**
	 * collback메소드 - 화면이 Pause 될 때 최대한 CPU사용을 멈춰야 한다.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// removePollingTask only writes a log line, so pausing changes no state here.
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

		// Bottom-menu ids map as follows: 1 opens the left menu, 2 goes home, 3 goes to my plan
		// and 4 goes to favorites. Other ids are ignored.
		switch (v.getId()) {

		case R.id.ll_bottom_menu_1:
			Logger.d("++ menu_1");
			if (homeCallbacks != null) {
				homeCallbacks.openLeftMenu();
			}

			break;

		case R.id.ll_bottom_menu_2:

			Logger.d("++ menu_2");
			goMenu(MenuEnum.SLIDE_HOME);
			break;

		case R.id.ll_bottom_menu_3:

			Logger.d("++ menu_3");
			goMenu(MenuEnum.SLIDE_MY_PLAN);
			break;

		case R.id.ll_bottom_menu_4:

			Logger.d("++ menu_4");
			goMenu(MenuEnum.SLIDE_FAVORITE);
			break;

		default:
			break;
		}
	}

	/**
	 * Navigation is skipped silently when homeViewManager is null.
	 */
	private void goMenu(MenuEnum menuEnum) {

		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menuEnum);
		}
	}

	@Override
	protected int getLayoutResource() {
		// The view ids looked up above must exist in fragment_facility_list.
		return R.layout.fragment_facility_list;
	}
}
