/*
 * Shows one transport sub-tab of the airport screen. The tab is picked by the sub-menu string in
 * the fragment arguments, which is matched case-insensitively against the five transport_category
 * strings, and it gets map images and links for the chosen terminal. initView reads the arguments,
 * reveals the matching container and binds its views into shared fields; initEvent then registers
 * each bound view with this fragment as click listener plus an integer tag. onClick dispatches
 * first on view id and then on that tag, and most actions go through homeViewManager with a
 * Bundle. The taxi tab also fetches waiting-taxi counts through RetroTransport to fill its table.
 * A scroll listener hides the bottom menu while scrolling down and shows it again when scrolling
 * up or back at the top.
 */
package com.eltevia.icairport.transport;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.CustomizedSubTitleView;
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.data.code.PlatformEnum;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.realm.NaverMapRealmController;
import com.eltevia.icairport.realm.data.NaverMapRealmData;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroTransport;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.retrofit.response.TransportResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HelperUtil;
import com.eltevia.icairport.util.LocaleUtil;

public class TransportFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = "TransportFragment";
	/** 현재 메뉴 */
	private MenuEnum menu;
	/**
	 * Bottom menu bar whose visibility the scroll listener toggles; bottomMenu_1 to bottomMenu_4
	 * are its four clickable items, dispatched in onClick by id.
	 */
	private RelativeLayout bottomMenu;
	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;
	/**
	 * Created in initView for every tab, but only requestTaxiWait uses it.
	 */
	private RetroTransport transportApi;
	/**
	 * The arrow and call button fields are reused by every tab: each branch of initView binds them
	 * to its own ToolButton ids, so what a field points at depends on m_strSubTab, and fields a
	 * tab does not bind stay null.
	 */
	private ToolButton tool_arrow_1;
	private ToolButton tool_arrow_2;
	private ToolButton tool_arrow_3;
	private ToolButton tool_arrow_4;
	private ToolButton tool_arrow_5;
	private ToolButton tool_arrow_6;
	private ToolButton tool_arrow_7;
	private ToolButton tool_arrow_8;
	private ToolButton tool_arrow_9;
	private ToolButton tool_call_1;
	/**
	 * Map images: ivTerminal is bound by every tab, ivTerminal_1 only by the shuttle bus tab, and
	 * ivRoute only by the AREX and maglev tabs.
	 */
	ImageView ivTerminal;
	ImageView ivTerminal_1;
	ImageView ivRoute;
	private Handler handler = new Handler();
	private RelativeLayout rlUpdate;
	private TextView tvUpdateDate;
	private TextView tvSeoul;
	private TextView tvIncheon;
	private TextView tvGyeonggi;
	private TextView tvOther;
	private TextView tvFirst;
	private TextView tvOversize;
	/**
	 * Starts as an empty object and is replaced by each successful taxi-wait response before
	 * setTaxiWaitTable reads it.
	 */
	private TransportData.TaxiWait taxiWaitData = new TransportData.TaxiWait();
	/**
	 * Compared case-insensitively with TerminalEnum codes; most branches test for T1 and treat any
	 * other value as T2, while setShuttleBusInfo and setTaxiWaitTable test for T2 and treat any
	 * other value as T1.
	 */
	private String m_strTerminalId;
	/**
	 * If this matches none of the five category strings, no tab container is revealed and no tab
	 * buttons are bound; only the common views get listeners.
	 */
	private String m_strSubTab;
	private ScrollView scrollView;
	private Bundle m_bundle;
	/**
	 * Recreated on every goHomeNavi call; naverMapRealmData keeps the result of the most recent
	 * facility lookup.
	 */
	private NaverMapRealmController naverMapRealmController;
	private NaverMapRealmData naverMapRealmData;
	/**
	 * Clamped scroll offset from the previous scroll callback, used to tell scroll direction.
	 */
	private int oldScrollPos = 0;

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_bus_tap;
	}

	/**
	 * Sets no arguments, yet initView calls getArguments() and reads the menu, terminal id and
	 * sub-menu keys, so the caller must supply them.
	 */
	public static Fragment newInstance() {
		return new TransportFragment();
	}

	/**
	 * Stores only the menu; initView calls equalsIgnoreCase on the terminal id and sub-menu
	 * values, so both must still be added to the arguments before the view is built. The menu must
	 * be non-null because its id is logged here.
	 */
	public static Fragment newInstance(MenuEnum menu) {
		Logger.d(">> newInstance()");
		Logger.d(menu.getId());

		Fragment fragment = new TransportFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_KEY_MENU", menu);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	protected void initView() {
		Logger.d(">> initView()");
		// All three values come from the arguments; m_strSubTab and m_strTerminalId are
		// dereferenced right below, so a missing key throws here.
		menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
		m_strTerminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
		m_strSubTab = getArguments().getString("BUNDLE_KEY_SUB_MENU");
		this.transportApi = RetroTransport.getInstance(this.context).createTransportApi();

		// Each branch reveals one container and binds only that container's views, so the later
		// code must check the tab again before using tab-specific fields.
		if (m_strSubTab.equalsIgnoreCase(getString(R.string.transport_category_1))) {
			LinearLayout llBus = (LinearLayout) rootView.findViewById(R.id.ll_bus);
			llBus.setVisibility(View.VISIBLE);
			this.tool_arrow_1 = (ToolButton) rootView.findViewById(R.id.tool_bus_arrow_1);
			this.tool_arrow_2 = (ToolButton) rootView.findViewById(R.id.tool_bus_arrow_2);
			this.tool_arrow_3 = (ToolButton) rootView.findViewById(R.id.tool_bus_arrow_3);
			this.tool_arrow_4 = (ToolButton) rootView.findViewById(R.id.tool_bus_arrow_4);
			this.tool_arrow_5 = (ToolButton) rootView.findViewById(R.id.tool_bus_arrow_5);
			this.tool_arrow_6 = (ToolButton) rootView.findViewById(R.id.tool_bus_arrow_6);
			ivTerminal = (ImageView) rootView.findViewById(R.id.iv_bus_map);
			// Any terminal id other than T1 gets the T2 map.
			if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
				ivTerminal.setBackgroundResource(R.drawable.bus_map_t1);
			} else {
				ivTerminal.setBackgroundResource(R.drawable.bus_map_t2);
			}
		} else if (m_strSubTab.equalsIgnoreCase(getString(R.string.transport_category_2))) {
			LinearLayout llArex = (LinearLayout) rootView.findViewById(R.id.ll_arex);
			llArex.setVisibility(View.VISIBLE);
			this.tool_arrow_1 = (ToolButton) rootView.findViewById(R.id.tool_arex_arrow_1);
			this.tool_arrow_2 = (ToolButton) rootView.findViewById(R.id.tool_arex_arrow_2);
			this.tool_arrow_3 = (ToolButton) rootView.findViewById(R.id.tool_arex_arrow_3);
			this.tool_arrow_4 = (ToolButton) rootView.findViewById(R.id.tool_arex_arrow_4);
			this.tool_arrow_5 = (ToolButton) rootView.findViewById(R.id.tool_arex_arrow_5);
			ivTerminal = (ImageView) rootView.findViewById(R.id.iv_arex_map);
			if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
				ivTerminal.setBackgroundResource(R.drawable.arex_map_t1);
			} else {
				ivTerminal.setBackgroundResource(R.drawable.arex_map_t2);
			}
			this.ivRoute = (ImageView) rootView.findViewById(R.id.iv_arex_route_map);
			int imgRoute;
			// The route image follows the app locale: the English drawable for any non-Korean
			// locale. onClick makes the same choice for the enlarged image, so the two must stay
			// in step.
			if (!LocaleUtil.isAppKorean(this.context)) {
				imgRoute = R.drawable.arex_route_map_en;
			} else {
				imgRoute = R.drawable.arex_route_map;
			}

			this.ivRoute.setBackgroundResource(imgRoute);
		} else if (m_strSubTab.equalsIgnoreCase(getString(R.string.transport_category_3))) {
			LinearLayout llTaxi = (LinearLayout) rootView.findViewById(R.id.ll_taxi);
			llTaxi.setVisibility(View.VISIBLE);
			this.tool_arrow_1 = (ToolButton) rootView.findViewById(R.id.tool_taxi_arrow_1);
			this.tool_arrow_2 = (ToolButton) rootView.findViewById(R.id.tool_taxi_arrow_2);
			this.rlUpdate = (RelativeLayout) rootView.findViewById(R.id.rl_taxi_wait_update);
			this.tvUpdateDate = (TextView) rootView.findViewById(R.id.tv_taxi_wait_update_date);
			this.tvSeoul = (TextView) rootView.findViewById(R.id.tv_taxi_wait_1);
			this.tvIncheon = (TextView) rootView.findViewById(R.id.tv_taxi_wait_2);
			this.tvGyeonggi = (TextView) rootView.findViewById(R.id.tv_taxi_wait_3);
			this.tvOther = (TextView) rootView.findViewById(R.id.tv_taxi_wait_4);
			this.tvFirst = (TextView) rootView.findViewById(R.id.tv_taxi_wait_5);
			this.tvOversize = (TextView) rootView.findViewById(R.id.tv_taxi_wait_6);
			ivTerminal = (ImageView) rootView.findViewById(R.id.iv_taxi_map);
			if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
				ivTerminal.setBackgroundResource(R.drawable.taxi_map_t1);
			} else {
				ivTerminal.setBackgroundResource(R.drawable.taxi_map_t2);
			}

			// This local tvGyeonggi shadows the field: it is the row label, while the field of the
			// same name is the count cell that setTaxiWaitTable fills.
			TableRow trOther = (TableRow) rootView.findViewById(R.id.tr_taxi_wait_other);
			TextView tvGyeonggi = (TextView) rootView.findViewById(R.id.tv_taxi_wait_gyeonggi);
			// For T1 the extra "other" row is hidden; setTaxiWaitTable writes tvOther only for T2,
			// which matches this.
			if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
				trOther.setVisibility(View.GONE);
				tvGyeonggi.setText(getString(R.string.taxi_wait_table_t1_div_3));
			} else {
				trOther.setVisibility(View.VISIBLE);
				tvGyeonggi.setText(getString(R.string.taxi_wait_table_t2_div_3));
			}
		} else if (m_strSubTab.equalsIgnoreCase(getString(R.string.transport_category_4))) {
			LinearLayout llShuttle = (LinearLayout) rootView.findViewById(R.id.ll_shuttle_bus);
			llShuttle.setVisibility(View.VISIBLE);
			this.tool_call_1 = (ToolButton) rootView.findViewById(R.id.tool_shuttle_bus_call_1);
			this.tool_arrow_1 = (ToolButton) rootView.findViewById(R.id.tool_shuttle_bus_arrow_1);
			this.tool_arrow_2 = (ToolButton) rootView.findViewById(R.id.tool_shuttle_bus_arrow_2);
			this.tool_arrow_3 = (ToolButton) rootView.findViewById(R.id.tool_shuttle_bus_arrow_3);
			this.tool_arrow_4 = (ToolButton) rootView.findViewById(R.id.tool_shuttle_bus_arrow_4);
			this.tool_arrow_5 = (ToolButton) rootView.findViewById(R.id.tool_shuttle_bus_arrow_5);
			this.tool_arrow_6 = (ToolButton) rootView.findViewById(R.id.tool_shuttle_bus_arrow_6);
			this.tool_arrow_7 = (ToolButton) rootView.findViewById(R.id.tool_shuttle_bus_arrow_7);
			this.tool_arrow_8 = (ToolButton) rootView.findViewById(R.id.tool_shuttle_bus_arrow_8);
			this.tool_arrow_9 = (ToolButton) rootView.findViewById(R.id.tool_shuttle_bus_arrow_9);
			ivTerminal = (ImageView) rootView.findViewById(R.id.iv_shuttle_bus_map_1);
			ivTerminal_1 = (ImageView) rootView.findViewById(R.id.iv_shuttle_bus_map_2);
			if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
				ivTerminal.setBackgroundResource(R.drawable.shuttle_map_t1_1);
				ivTerminal_1.setBackgroundResource(R.drawable.shuttle_map_t1_2);
			} else {
				ivTerminal.setBackgroundResource(R.drawable.shuttle_map_t2_1);
				ivTerminal_1.setBackgroundResource(R.drawable.shuttle_map_t2_2);
			}

			// Must run after the buttons above are bound, because it changes their visibility and
			// titles.
			setShuttleBusInfo();
		} else if (m_strSubTab.equalsIgnoreCase(getString(R.string.transport_category_5))) {
			LinearLayout llMaglev = (LinearLayout) rootView.findViewById(R.id.ll_maglev);
			llMaglev.setVisibility(View.VISIBLE);
			// Maglev binds a single map image with no T1/T2 choice, and hides its third arrow
			// right away.
			this.ivTerminal = (ImageView) rootView.findViewById(R.id.iv_maglev_map_t1);
			this.ivRoute = (ImageView) rootView.findViewById(R.id.iv_maglev_route_map);
			this.tool_arrow_1 = (ToolButton) rootView.findViewById(R.id.tool_maglev_arrow_1);
			this.tool_arrow_2 = (ToolButton) rootView.findViewById(R.id.tool_maglev_arrow_2);
			this.tool_arrow_3 = (ToolButton) rootView.findViewById(R.id.tool_maglev_arrow_3);
			this.tool_arrow_3.setVisibility(View.GONE);
		}
		// Views shared by every tab are bound after the tab-specific branch.
		this.scrollView = (ScrollView) rootView.findViewById(R.id.sv_bus_tap);
		this.bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
		this.bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
		this.bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
		this.bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
		this.bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);
		// 스크롤 방향에 따라 하단 메뉴 표시/숨김
		addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				if (scrollView != null && scrollView.getChildCount() > 0) {
					int bottomDetector = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
					int currentScrollPos = scrollView.getScrollY();

					currentScrollPos = Math.min(bottomDetector, currentScrollPos);
					currentScrollPos = Math.max(0, currentScrollPos);
					int scrollDiff = currentScrollPos - oldScrollPos;

					if (scrollDiff > 0) {
						bottomMenu.setVisibility(View.GONE);
					} else if (scrollDiff == 0) {
						if (currentScrollPos > 0) {
							bottomMenu.setVisibility(View.GONE);
						} else {
							bottomMenu.setVisibility(View.VISIBLE);
						}
					} else {
						bottomMenu.setVisibility(View.VISIBLE);
					}

					// Stores the clamped value, not the raw scrollY, so the next diff is measured
					// in the same clamped range.
					oldScrollPos = currentScrollPos;
				}
			}
		});

		FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "TransportFragment");
	}

	/**
	 * Only called from the shuttle bus branch of initView. For T2 it hides the T1 tables, the
	 * call-service text and several buttons, retitles the remaining links and shows the T2 tables.
	 * For any other terminal it hides only the first T1 table and arrows 1 and 3.
	 */
	private void setShuttleBusInfo() {
		if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
			if (m_strSubTab.equalsIgnoreCase(getString(R.string.transport_category_4))) {
				rootView.findViewById(R.id.ic_shuttle_bus_table_t1_1).setVisibility(View.GONE);
				rootView.findViewById(R.id.ic_shuttle_bus_table_t1_2).setVisibility(View.GONE);
				rootView.findViewById(R.id.rl_shuttle_bus_t1_3).setVisibility(View.GONE);
				rootView.findViewById(R.id.tv_shuttle_bus_call_service_desc).setVisibility(View.GONE);
				this.tool_call_1.setVisibility(View.GONE);
				this.tool_arrow_1.setVisibility(View.VISIBLE);
				this.tool_arrow_2.setTitle(getString(R.string.shuttle_bus_1_link_t2_2));
				this.tool_arrow_3.setVisibility(View.GONE);

				((CustomizedSubTitleView) rootView.findViewById(R.id.tv_shuttle_bus_title_2)).setText(getString(R.string.shuttle_bus_title_2_t2_1));
				this.tool_arrow_5.setTitle(getString(R.string.shuttle_bus_2_link_t2_2));
				this.tool_arrow_6.setVisibility(View.GONE);
				this.tool_arrow_7.setVisibility(View.GONE);
				this.tool_arrow_8.setVisibility(View.GONE);

				rootView.findViewById(R.id.ic_shuttle_bus_table_t2_1).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.ic_shuttle_bus_table_t2_2).setVisibility(View.VISIBLE);

				rootView.findViewById(R.id.tv_shuttle_bus_title_sub_1).setVisibility(View.GONE);
				rootView.findViewById(R.id.tv_shuttle_bus_title_sub_2).setVisibility(View.GONE);
			}
		} else {
			rootView.findViewById(R.id.ic_shuttle_bus_table_t1_1).setVisibility(View.GONE);
			this.tool_arrow_1.setVisibility(View.GONE);
			this.tool_arrow_3.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initEvent() {
		Logger.d(">> initEvent()");

		if (this.m_strSubTab.equalsIgnoreCase(getString(R.string.transport_category_1))) {
			setClickTagListener(this.tool_arrow_1, 0);
			setClickTagListener(this.tool_arrow_2, 1);
			setClickTagListener(this.tool_arrow_3, 2);
			setClickTagListener(this.tool_arrow_4, 3);
			setClickTagListener(this.tool_arrow_5, 4);
			setClickTagListener(this.tool_arrow_6, 5);
		} else if (this.m_strSubTab.equalsIgnoreCase(getString(R.string.transport_category_2))) {
			setClickTagListener(this.tool_arrow_1, 0);
			setClickTagListener(this.tool_arrow_2, 1);
			setClickTagListener(this.tool_arrow_3, 2);
			setClickTagListener(this.tool_arrow_4, 3);
			setClickTagListener(this.tool_arrow_5, 4);
			// The fifth AREX arrow gets a listener but is then hidden, so it cannot be tapped.
			this.tool_arrow_5.setVisibility(View.GONE);
		} else if (this.m_strSubTab.equalsIgnoreCase(getString(R.string.transport_category_3))) {
			setClickTagListener(this.tool_arrow_1, 0);
			setClickTagListener(this.tool_arrow_2, 1);
			// The refresh area shares tag 0 with the first arrow, but onClick routes it by its own
			// id to requestTaxiWait.
			setClickTagListener(this.rlUpdate, 0);
			// The taxi tab loads its counts as soon as events are wired.
			requestTaxiWait();
		} else if (this.m_strSubTab.equalsIgnoreCase(getString(R.string.transport_category_4))) {
			// The call button uses tag 9 to stay apart from the arrows' 0 to 8 in the shared
			// shuttle switch in onClick.
			setClickTagListener(this.tool_call_1, 9);
			setClickTagListener(this.tool_arrow_1, 0);
			setClickTagListener(this.tool_arrow_2, 1);
			setClickTagListener(this.tool_arrow_3, 2);
			setClickTagListener(this.tool_arrow_4, 3);
			setClickTagListener(this.tool_arrow_5, 4);
			setClickTagListener(this.tool_arrow_6, 5);
			setClickTagListener(this.tool_arrow_7, 6);
			setClickTagListener(this.tool_arrow_8, 7);
			setClickTagListener(this.tool_arrow_9, 8);
			// Arrow 9 is hidden for every terminal; its tag 8 has no action in onClick.
			this.tool_arrow_9.setVisibility(View.GONE);
		} else if (this.m_strSubTab.equalsIgnoreCase(getString(R.string.transport_category_5))) {
			setClickTagListener(this.tool_arrow_1, 0);
			setClickTagListener(this.tool_arrow_2, 1);
			setClickTagListener(this.tool_arrow_3, 2);
		}

		// Shared views get tag 0 only because onClick unboxes the tag of every clicked view; they
		// are then dispatched by id, and the tag value is ignored.
		setClickTagListener(this.ivTerminal, 0);
		setClickTagListener(this.ivTerminal_1, 0);
		setClickTagListener(this.ivRoute, 0);
		setClickTagListener(this.bottomMenu_1, 0);
		setClickTagListener(this.bottomMenu_2, 0);
		setClickTagListener(this.bottomMenu_3, 0);
		setClickTagListener(this.bottomMenu_4, 0);
	}

	@Override
	protected void clear() {
		Logger.d(">> clear()");
		removePollingTask();
	}

	@Override
	public void onPause() {
		super.onPause();
		removePollingTask();
	}

	private void removePollingTask() {
		Logger.d(">> removePollingTask()");
	}

	/**
	 * Both helpers check for null, so a non-null view gets this fragment as listener and an
	 * Integer tag together.
	 */
	private void setClickTagListener(View view, int tag) {
		setClickListener(view);
		setIndexTag(view, tag);
	}

	private void setClickListener(View view) {
		if (view != null) {
			view.setOnClickListener(this);
		}
	}

	private void setIndexTag(View view, int index) {
		if (view != null) {
			view.setTag(index);
		}
	}

	@Override
	public void onClick(View view) {
		Logger.d(">> onClick()");

		int idx = (Integer) view.getTag();

		switch (view.getId()) {
			case R.id.ll_bottom_menu_1: {
				if (homeCallbacks != null) {
					homeCallbacks.openLeftMenu();
				}
				break;
			}
			case R.id.tool_shuttle_bus_arrow_1:
			case R.id.tool_shuttle_bus_arrow_2:
			case R.id.tool_shuttle_bus_arrow_3:
			case R.id.tool_shuttle_bus_arrow_4:
			case R.id.tool_shuttle_bus_arrow_5:
			case R.id.tool_shuttle_bus_arrow_6:
			case R.id.tool_shuttle_bus_arrow_7:
			case R.id.tool_shuttle_bus_arrow_8:
			case R.id.tool_shuttle_bus_arrow_9:
			case R.id.tool_shuttle_bus_call_1: {
				// In the shuttle group, T2 has no action for tags 5 to 7, tag 2 on T2 opens
				// navigation with an empty string, and tag 8 matches no case.
				switch (idx) {
					case 9: // 셔틀버스 호출안내
						goCall(R.string.shuttle_bus_1_link_call_1_2, R.string.shuttle_bus_1_link_1_1);
						break;

					case 0: // 셔틀버스 시간표 및 정류장
						if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
							// The literal ids below are passed unchanged to the shuttle bus
							// timetable screen.
							goBusTimetable("00002011");
						} else { //T2
							goBusTimetable("00004001");
						}
						break;
					case 1: // 셔틀버스 승강장 안내
						if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
							// goHomeNavi opens the facility map only if the facility id is found
							// in the local map store; category "5" is passed through unchanged.
							goHomeNavi("0000000C5F", this.context.getResources().getString(R.string.shuttle_bus_1_link_2), "5");
						} else { //T2
							goHomeNavi("ME00000000FV", this.context.getResources().getString(R.string.shuttle_bus_1_link_t2_2), "5");
						}
						break;
					case 2:
						if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
							goHomeNavi("0000000C53", this.context.getResources().getString(R.string.shuttle_bus_1_link_2), "5");
						} else { //T2
							homeViewManager.openNavi("");
						}
						break;
					case 3: // 셔틀버스 시간표 및 정류장
						if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
							goBusTimetable("00000013");
						} else { //T2
							goBusTimetable("00000017");
						}
						break;
					case 4: // 셔틀버스 승강장 안내
						if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
							goHomeNavi("0000000C60", this.context.getResources().getString(R.string.shuttle_bus_2_1_link_2), "5");
						} else { //T2
							goHomeNavi("ME00000000G1", this.context.getResources().getString(R.string.shuttle_bus_2_link_t2_2), "5");
						}
						break;
					case 5: // 셔틀버스 시간표 및 정류장
						if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
							goBusTimetable("00000020");
						}
						break;
					case 6: // 셔틀버스 승강장 안내
						if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
							goHomeNavi("0000000C5V", this.context.getResources().getString(R.string.shuttle_bus_2_2_link_2), "5");
						}
						break;
					case 7:
						if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
							goHomeNavi("0000000C64", this.context.getResources().getString(R.string.shuttle_bus_2_2_link_3), "5");
						}
						break;
				}
				break;
			}

			//리무진버스 타입
			case R.id.tool_bus_arrow_1:
			case R.id.tool_bus_arrow_2:
			case R.id.tool_bus_arrow_3:
			case R.id.tool_bus_arrow_4:
			case R.id.tool_bus_arrow_5:
			case R.id.tool_bus_arrow_6: {
				// Tags 0 to 4 open the bus list filtered by a PlatformEnum code, and tag 5
				// launches an external app.
				switch (idx) {
					case 0: // 서울
						goBusList(PlatformEnum.Seoul.getCode());
						break;
					case 1: // 경기
						goBusList(PlatformEnum.Gyeonggi.getCode());
						break;
					case 2: // 인천
						goBusList(PlatformEnum.Incheon.getCode());
						break;
					case 3:
						goBusList(PlatformEnum.Late.getCode());
						break;
					case 4:
						goBusList(PlatformEnum.Local.getCode());
						break;
					case 5: // 앱 실행 (미설치 시 마켓 이동)
						startApp("com.kscc.xzz.mbl");
						break;
				}
				break;
			}

			//AREX
			case R.id.tool_arex_arrow_1:
			case R.id.tool_arex_arrow_2:
			case R.id.tool_arex_arrow_3:
			case R.id.tool_arex_arrow_4:
			case R.id.tool_arex_arrow_5: {
				switch (idx) {
					case 0: // AREX 요금안내
						goArexFare();
						break;
					case 1: // AREX 열차시간표
						goArexTime();
						break;
					case 2: // AREX 승강장안내
						// AREX platform links use category "6" with a terminal-specific facility
						// id.
						if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
							goHomeNavi("00000008MY", this.context.getResources().getString(R.string.arex_link_3), "6");
						} else { //T2
							goHomeNavi("00000001UA", this.context.getResources().getString(R.string.arex_link_3), "6");
						}
						break;
					case 3: // AREX 고객상담 전화
						// Unlike the goCall helper, this calls homeViewManager without a null
						// check.
						homeViewManager.showCallPopup(this.getResources().getString(R.string.arex_link_4_call_1), this.getResources().getString(R.string.arex_link_4));
						break;
				}
				break;
			}

			//TAXI
			case R.id.tool_taxi_arrow_1: {    //교통 - 택시승강장 이동
				// Only the first taxi arrow has a case; the second one matches nothing here, so
				// tapping it does nothing.
				if (homeViewManager != null) {
					homeViewManager.goTaxiInfo();
				}
				break;
			}

			//MAGLEV TRAIN
			case R.id.tool_maglev_arrow_1:
			case R.id.tool_maglev_arrow_2:
			case R.id.tool_maglev_arrow_3: {
				// Maglev tag 2 has no case; its button is hidden in initView.
				switch (idx) {
					case 0: // 자기부상철도안내
						goHomeNavi("ME00000000FR", this.context.getResources().getString(R.string.maglev_table_link_1), "6");
						break;
					case 1: // 자기부상 철도 고객센터
						homeViewManager.showCallPopup(getString(R.string.maglev_table_link_call_2), getString(R.string.maglev_table_link_2));
						break;
				}
				break;
			}

			// Each tap shows the loading popup and starts a new request.
			case R.id.rl_taxi_wait_update: {
				requestTaxiWait();
				break;
			}

			case R.id.iv_bus_map: {
				if (this.m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
					goImageBlowUp(R.drawable.bus_map_t1);
				} else { //T2
					goImageBlowUp(R.drawable.bus_map_t2);
				}
				break;
			}

			case R.id.iv_arex_map: {
				if (this.m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
					goImageBlowUp(R.drawable.arex_map_t1);
				} else { //T2
					goImageBlowUp(R.drawable.arex_map_t2);
				}
				break;
			}

			// Repeats the locale choice made in initView, so the enlarged image matches the one
			// shown.
			case R.id.iv_arex_route_map: {
				int imgRoute;

				if (!LocaleUtil.isAppKorean(this.context)) {
					imgRoute = R.drawable.arex_route_map_en;
				} else {
					imgRoute = R.drawable.arex_route_map;
				}

				goImageBlowUp(imgRoute);
				break;
			}

			case R.id.iv_taxi_map: {
				if (this.m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
					goImageBlowUp(R.drawable.taxi_map_t1);
				} else { //T2
					goImageBlowUp(R.drawable.taxi_map_t2);
				}
				break;
			}

			case R.id.iv_shuttle_bus_map_1: {
				if (this.m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
					goImageBlowUp(R.drawable.shuttle_map_t1_1);
				} else { //T2
					goImageBlowUp(R.drawable.shuttle_map_t2_1);
				}
				break;
			}

			case R.id.iv_shuttle_bus_map_2: {
				if (this.m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
					goImageBlowUp(R.drawable.shuttle_map_t1_2);
				} else { //T2
					goImageBlowUp(R.drawable.shuttle_map_t2_2);
				}
				break;
			}

			// Maglev images have one drawable each, with no terminal choice.
			case R.id.iv_maglev_map_t1: {
				goImageBlowUp(R.drawable.maglev_train_map);
				break;
			}

			case R.id.iv_maglev_route_map: {
				goImageBlowUp(R.drawable.maglev_train_route);
				break;
			}

			case R.id.ll_bottom_menu_2: {    //HOME
				goMenu(MenuEnum.SLIDE_HOME);
				break;
			}

			case R.id.ll_bottom_menu_3: {    //MY PLAN
				goMenu(MenuEnum.SLIDE_MY_PLAN);
				break;
			}

			case R.id.ll_bottom_menu_4: {    //FAVORITE
				goMenu(MenuEnum.SLIDE_FAVORITE);
				break;
			}
		}
	}

	/**
	 * Launches the package if HelperUtil reports it installed; otherwise it opens its store page
	 * through a market URI with the package name as the id.
	 */
	private void startApp(String packageName) {
		if (HelperUtil.inPackageInstalled(this.context, packageName)) {
			startActivity(this.context.getPackageManager().getLaunchIntentForPackage(packageName));
		} else {
			goBrowserUrl("market://details?id=" + packageName);
		}
	}

	/**
	 * Starts whichever activity resolves ACTION_VIEW for the URI.
	 */
	private void goBrowserUrl(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	/**
	 * Passes the drawable id together with SLIDE_SUB_TRANSPORT as the menu; does nothing if
	 * homeViewManager is null.
	 */
	private void goImageBlowUp(int idRes) {
		if (homeViewManager != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_TRANSPORT);
			bundle.putInt("BUNDLE_KEY_IMAGE_RES", idRes);
			homeViewManager.goImageBlowUp(bundle);
		}
	}

	/**
	 * The platform code and current terminal id travel in the Bundle, so the list screen can
	 * filter by both.
	 */
	private void goBusList(String type) {
		if (homeViewManager != null) {
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_TERMINAL_ID", m_strTerminalId);
			bundle.putString("BUNDLE_KEY_BUS_PLATFORM", type);
			homeViewManager.goBusList(bundle);
		}
	}

	private void goArexFare() {
		if (homeViewManager != null) {
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_TERMINAL_ID", m_strTerminalId);
			homeViewManager.goArexFare(bundle);
		}
	}

	private void goArexTime() {
		if (homeViewManager != null) {
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_TERMINAL_ID", m_strTerminalId);
			homeViewManager.goArexTimeTable(bundle);
		}
	}

	/**
	 * Each cell shows a count, a space and the count unit string; for example, a Seoul count of 12
	 * becomes "12 " followed by the unit. The intercity cell is written only for T2 because its
	 * row is hidden for T1. Ends by hiding the loading popup that requestTaxiWait showed.
	 */
	private void setTaxiWaitTable() {
		String strSeoul = String.valueOf(this.taxiWaitData.getSeoulTaxiCount()) + " " + this.context.getResources().getString(R.string.taxi_wait_table_count);
		this.tvSeoul.setText(strSeoul);
		String strIncheon = String.valueOf(this.taxiWaitData.getIncheonTaxiCount()) + " " + this.context.getResources().getString(R.string.taxi_wait_table_count);
		this.tvIncheon.setText(strIncheon);
		String strGyeonggi = String.valueOf(this.taxiWaitData.getGyeonggiTaxiCount()) + " " + this.context.getResources().getString(R.string.taxi_wait_table_count);
		this.tvGyeonggi.setText(strGyeonggi);
		if (this.m_strTerminalId.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
			String strOther = String.valueOf(this.taxiWaitData.getIntercityTaxiCount()) + " " + this.context.getResources().getString(R.string.taxi_wait_table_count);
			this.tvOther.setText(strOther);
		}
		String strFirst = String.valueOf(this.taxiWaitData.getDeluxeTaxiCount()) + " " + this.context.getResources().getString(R.string.taxi_wait_table_count);
		this.tvFirst.setText(strFirst);
		String strOversize = String.valueOf(this.taxiWaitData.getVanTaxiCount()) + " " + this.context.getResources().getString(R.string.taxi_wait_table_count);
		this.tvOversize.setText(strOversize);
		// The update label is the current time from DateTimeUtil, not a time taken from the
		// response.
		String strUpdate = DateTimeUtil.getFlightUpdateTime();
		this.tvUpdateDate.setText(strUpdate);

		if (this.homeViewManager != null) {  //로딩 종료
			this.homeViewManager.hideLoadingPopup();
		}
	}

	/**
	 * Shows the loading popup, then requests counts for the current terminal. Every callback path
	 * hides it again: onError and onFailure do so directly, and onSuccess does so through
	 * setTaxiWaitTable.
	 */
	private void requestTaxiWait() {
		if (this.homeViewManager != null) {   //로딩 시작
			this.homeViewManager.showLoadingPopup();
		}
		this.transportApi.getTaxiWaitInfo(this.m_strTerminalId, new RetroCallback() {
			@Override
			public void onError(Throwable t) {
				Logger.d(t);
				if (homeViewManager != null) {  //로딩 종료
					homeViewManager.hideLoadingPopup();
				}
			}

			@Override
			public void onSuccess(int code, Object receivedData) {
				// The cast assumes this endpoint always delivers TaxiWaitInfo to onSuccess.
				TransportResponse.TaxiWaitInfo response = (TransportResponse.TaxiWaitInfo) receivedData;

				// Replaces the held data, so the table always shows the latest successful
				// response.
				taxiWaitData = response.getData();
				setTaxiWaitTable();
			}

			@Override
			public void onFailure(int code) {
				Logger.d(code);
				if (homeViewManager != null) {  //로딩 종료
					homeViewManager.hideLoadingPopup();
				}
			}
		});
	}

	/**
	 * The id is passed unchanged under the shuttle bus id key.
	 */
	private void goBusTimetable(String id) {
		if (homeViewManager != null) {
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_SHUTTLE_BUS_ID", id);
			homeViewManager.goShuttleBusTimetable(bundle);
		}
	}

	private void goMenu(MenuEnum menu) {
		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menu);
		}
	}

	/**
	 * Resolves both string resources and passes them to showCallPopup in argument order, tel
	 * first; nothing happens if homeViewManager is null.
	 */
	private void goCall(int tel, int no) {
		if (this.homeViewManager != null) {
			homeViewManager.showCallPopup(getString(tel), getString(no));
		}
	}

	/**
	 * Looks up the facility by id in the Realm map store. Only when a record is found does it add
	 * area, floor, coordinates, the category and a fixed indoor value of 3, then open the facility
	 * map. An unknown id silently opens nothing.
	 */
	private void goHomeNavi(String facilityId, String facilityName, String category) {
		if (this.homeViewManager != null) {
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_TERMINAL_ID", this.m_strTerminalId);
			bundle.putString("BUNDLE_KEY_FACILITY_NAME", facilityName);

			// A new controller is made on every call and kept in the field, replacing the previous
			// one.
			this.naverMapRealmController = new NaverMapRealmController(this.context);
			this.naverMapRealmData = this.naverMapRealmController.findData(facilityId);

			if (this.naverMapRealmData != null) {
				bundle.putString("BUNDLE_KEY_FACILITY_AREA_CODE", this.naverMapRealmData.getAreaCode());
				bundle.putString("BUNDLE_KEY_FACILITY_FLOOR", this.naverMapRealmData.getFloor());
				bundle.putString("BUNDLE_KEY_FACILITY_LAT", this.naverMapRealmData.getLat());
				bundle.putString("BUNDLE_KEY_FACILITY_LNG", this.naverMapRealmData.getLng());
				bundle.putString("BUNDLE_KEY_FACILITY_CATEGORY", category);
				bundle.putInt("BUNDLE_KEY_INDOOR", 3);

				this.homeViewManager.goFacilityMap(bundle);
			}
		}
	}
}
