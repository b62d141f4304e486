/*
 * Shows one real-time information page for an airport terminal: parking availability or
 * departure-gate congestion, chosen by the sub-menu and terminal strings in the fragment
 * arguments. initView reads those arguments, builds the API client, hooks a scroll listener that
 * hides or shows the bottom menu, and hands off to initPage. initPage reveals the matching section
 * and starts a request. For parking, the request fills parkingConDataList and then the table is
 * drawn. For congestion, the request loads gate operating times and, for T1 only, then requests
 * congestion data, which is drawn per gate using those times. Each request shows the loading popup
 * first, and every callback path ends by hiding it.
 */
package com.eltevia.icairport.realtime;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.CustomizedDotTextView;
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroRealTime;
import com.eltevia.icairport.retrofit.response.RealTimeData;
import com.eltevia.icairport.retrofit.response.RealTimeResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single click listener for every button it wires up, and dispatches on the view id in
 * onClick.
 */
public class RealTimeFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "RealTimeFragment";
    private TextView tvTitle;
    /**
     * Built once in initView, and used by all three request methods, so no request may run before
     * initView.
     */
    private RetroRealTime realTimeApi;

	// T1 출국장
	private LinearLayout ll_t1_dep_gate_1;
	private LinearLayout ll_t1_dep_gate_2;
	private LinearLayout ll_t1_dep_gate_3;
	private LinearLayout ll_t1_dep_gate_4;
	private LinearLayout ll_t1_dep_gate_5;
	private LinearLayout ll_t1_dep_gate_6;
	private TextView tv_t1_dep_gate_1;
	private TextView tv_t1_dep_gate_2;
	private TextView tv_t1_dep_gate_3;
	private TextView tv_t1_dep_gate_4;
	private TextView tv_t1_dep_gate_5;
	private TextView tv_t1_dep_gate_6;

	// T2 출국장
	private LinearLayout ll_t2_dep_gate_1;
	private LinearLayout ll_t2_dep_gate_2;
	private TextView tv_t2_dep_gate_1;
	private TextView tv_t2_dep_gate_2;

	/**
	 * Replaced as a whole by each successful parking response; setParkingCongestionTable accepts
	 * null or empty and then only hides the loading popup.
	 */
	private List<RealTimeData.ParkingConData> parkingConDataList = new ArrayList<>();
    /**
     * Points to the parking views or the congestion views, depending on which section initPage
     * chose; both the update-time text and the refresh click use whichever was assigned.
     */
    private RelativeLayout rlUpdate;
    private TextView tvUpdateDate;
    private Button btnParkingReserve;
	private ToolButton tool_arrow_1;
	private ImageView ivMap;

	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;
	private RelativeLayout bottomMenu;
	private ScrollView scrollView;

	/**
	 * Filled only for T1, before the congestion request starts, because isGateClose reads it while
	 * each gate is drawn.
	 */
	private List<RealTimeData.GateOperatorTime> gateT1OperatorTimeList = new ArrayList<>();
	private List<RealTimeData.PqmsCongestion> pqmsCongestionList = new ArrayList<>();

	// 서브메뉴
	private String subMenu;
	/**
	 * Compared against the T1 code with equalsIgnoreCase; any other value, including an unknown
	 * one, is handled as T2.
	 */
	private String terminalId;

	// Scroll position을 저장한다
	private int oldScrollPos = 0;

	private RelativeLayout rl_gate_hidden;

	// hidden page click parameter
	private long lastClickTime = 0;
	/**
	 * Counts extra taps on the hidden area that land within one second of the tap that started the
	 * window; see goHiddenPage.
	 */
	private int clickCnt = 0;

	private boolean isVisible = false;

	private Bundle m_bundle;

    private static final int MSG_LOADING = 0;

	/**
	 * Time of the last click of any kind, used by onClick to drop clicks that come faster than
	 * HomeConstant.MIN_CLICK_INTERVAL.
	 */
	private long mLastClickTime = 0;

    // instance factory
    public static Fragment newInstance() {
        return new RealTimeFragment();
	}

	/**
	 * Only the menu goes into the arguments here, while initView reads the terminal id and
	 * sub-menu keys, so the caller must add those before the view is built.
	 */
	public static Fragment newInstance(MenuEnum menu) {
		Logger.d(">> newInstance()");
		Logger.d(menu.getId());

		Fragment fragment = new RealTimeFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_KEY_MENU", menu);

		fragment.setArguments(bundle);
		return fragment;
	}

    @Override
    protected void initView() {
		Logger.d(">> realtime initView()");

		// 선택한 Terminal을 가져옴
        Bundle args = getArguments();
		// Precondition: the arguments must exist and carry both strings, because initPage and
		// initEvent call equalsIgnoreCase on them without a null check.
		terminalId = args.getString("BUNDLE_KEY_TERMINAL_ID");
		subMenu = args.getString("BUNDLE_KEY_SUB_MENU");

		ivMap = rootView.findViewById(R.id.iv_parking_map);

        realTimeApi = RetroRealTime.getInstance(context).createRealTimeApi();

		scrollView = rootView.findViewById(R.id.sv_real_time);

		bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
		bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

		// 스크롤 방향에 따라 하단 메뉴를 숨기거나 표시한다
		addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				// Skips the calculation until the scroll view exists and has content, since it
				// measures its last child.
				if( scrollView != null && scrollView.getChildCount() > 0 ) {
					// This is the largest valid scroll offset. Example: last child bottom 2000 and
					// view height 800 give 1200, so a scrollY of 1300 from overscroll is clamped
					// to 1200 on the next line, and a negative value is raised to 0 below.
					int scrollViewHeight = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
					int currentScrollDiff = scrollView.getScrollY() > scrollViewHeight ? scrollViewHeight : scrollView.getScrollY();
					if( currentScrollDiff < 0 ) {
						currentScrollDiff = 0;
					}
					// Positive means the content moved down, which hides the menu; negative means
					// it moved up, which shows it. Zero keeps the menu visible only at the very
					// top.
					int direction = currentScrollDiff - oldScrollPos;
					if (direction > 0) {
						// scroll Down
						bottomMenu.setVisibility(View.GONE);
					} else if (direction - 0 == 0) {
						if( currentScrollDiff > 0 ) { // 최상단에 있는 경우는 메뉴바를 표시해준다
							bottomMenu.setVisibility(View.GONE);
						} else {
							bottomMenu.setVisibility(View.VISIBLE);
						}
					} else {
						// Scroll Up
						bottomMenu.setVisibility(View.VISIBLE);
					}
					// Stored after clamping, so the next event compares two offsets in the same
					// 0..max range.
					oldScrollPos = currentScrollDiff;
				}
			}
		});

		// Records an analytics event for opening this screen before any content request starts.
		FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "RealTimeFragment");

        initPage();
    }

    
    private void initPage() {
        // The sub-menu is matched against localized string resources, so the caller must pass the
        // text of the current app language. If neither category matches, no section is shown and
        // no request is made.
        if( subMenu.equalsIgnoreCase(getString(R.string.real_time_info_category_1)) ) {
            LinearLayout llParking = rootView.findViewById(R.id.ll_park_con);
            llParking.setVisibility(View.VISIBLE);
            rlUpdate = rootView.findViewById(R.id.rl_parking_status_update);
            tvUpdateDate = rootView.findViewById(R.id.tv_parking_status_update_date);

            btnParkingReserve = rootView.findViewById(R.id.btn_parking_reserve);
			if( !LocaleUtil.isAppKorean(context) ) {
				btnParkingReserve.setVisibility(View.GONE);
			}

			tool_arrow_1 = rootView.findViewById(R.id.tool_parking_arrow_1);

            // The terminal choice decides which map image and which table layout are visible; the
            // values filled into them are chosen again by terminal in setParkingCongestionTable.
            if( terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode()) ) {
				TextView tvP2 = rootView.findViewById(R.id.tv_real_time_parking_t2_desc);
				tvP2.setVisibility(View.GONE);
                ivMap.setBackgroundResource(R.drawable.parking_map_t1);
				LinearLayout icT1 = rootView.findViewById(R.id.ic_parking_status_t1_table);
				icT1.setVisibility(View.VISIBLE);
				LinearLayout icT2 = rootView.findViewById(R.id.ic_parking_status_t2_table);
				icT2.setVisibility(View.GONE);
            } else {
				TextView tvP2 = rootView.findViewById(R.id.tv_real_time_parking_t2_desc);
				tvP2.setVisibility(View.VISIBLE);
                ivMap.setBackgroundResource(R.drawable.parking_map_t2);
				LinearLayout icT1 = rootView.findViewById(R.id.ic_parking_status_t1_table);
				icT1.setVisibility(View.GONE);
				LinearLayout icT2 = rootView.findViewById(R.id.ic_parking_status_t2_table);
				icT2.setVisibility(View.VISIBLE);

				// Only the T2 layout replaces this subtitle text; T1 keeps the text from the
				// layout.
				CustomizedDotTextView tvRealTimeParkingInfoSubTitle3 = rootView.findViewById(R.id.ll_real_time_parking_info_sub_title_3);
				tvRealTimeParkingInfoSubTitle3.setText(getString(R.string.real_time_info_parking_t2_sub_title_3));

            }
            // Started after the views are found, because the success path writes into tvUpdateDate
            // and the table cells.
            requestParkingCongestion();
        } else if (subMenu.equalsIgnoreCase(getString(R.string.real_time_info_category_2))) {
			LinearLayout llDepCongestion = rootView.findViewById(R.id.ll_dep_con);
			llDepCongestion.setVisibility(View.VISIBLE);
			rlUpdate = rootView.findViewById(R.id.rl_dep_congestion_update);
			tvUpdateDate = rootView.findViewById(R.id.tv_dep_congestion_update_date);

			ll_t1_dep_gate_1 = rootView.findViewById(R.id.ll_dep_congestion_gate_1);
			ll_t1_dep_gate_2 = rootView.findViewById(R.id.ll_dep_congestion_gate_2);
			ll_t1_dep_gate_3 = rootView.findViewById(R.id.ll_dep_congestion_gate_3);
			ll_t1_dep_gate_4 = rootView.findViewById(R.id.ll_dep_congestion_gate_4);
			ll_t1_dep_gate_5 = rootView.findViewById(R.id.ll_dep_congestion_gate_5);
			ll_t1_dep_gate_6 = rootView.findViewById(R.id.ll_dep_congestion_gate_6);
			tv_t1_dep_gate_1 = rootView.findViewById(R.id.tv_t1_gate_1);
			tv_t1_dep_gate_2 = rootView.findViewById(R.id.tv_t1_gate_2);
			tv_t1_dep_gate_3 = rootView.findViewById(R.id.tv_t1_gate_3);
			tv_t1_dep_gate_4 = rootView.findViewById(R.id.tv_t1_gate_4);
			tv_t1_dep_gate_5 = rootView.findViewById(R.id.tv_t1_gate_5);
			tv_t1_dep_gate_6 = rootView.findViewById(R.id.tv_t1_gate_6);

			ll_t2_dep_gate_1 = rootView.findViewById(R.id.ll_dep_congestion_gate_t2_1);
			ll_t2_dep_gate_2 = rootView.findViewById(R.id.ll_dep_congestion_gate_t2_2);
			tv_t2_dep_gate_1 = rootView.findViewById(R.id.tv_t2_gate_1);
			tv_t2_dep_gate_2 = rootView.findViewById(R.id.tv_t2_gate_2);

			rl_gate_hidden = rootView.findViewById(R.id.rl_gate_hidden);

			tvTitle = rootView.findViewById(R.id.tv_dep_congestion_terminal);

			// The terminal picks which gate block is visible and sets the title text and colour;
			// only the T1 block is filled with congestion data later.
			if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
				RelativeLayout rl1 = rootView.findViewById(R.id.rl_dep_congestion_t1);
				rl1.setVisibility(View.VISIBLE);

				RelativeLayout rl2 = rootView.findViewById(R.id.rl_dep_congestion_t2);
				rl2.setVisibility(View.GONE);

				tvTitle.setText(R.string.flights_list_t1);
				tvTitle.setBackgroundColor(getResources().getColor(R.color.color_6283c2));
			} else {
				RelativeLayout rl1 = rootView.findViewById(R.id.rl_dep_congestion_t1);
				rl1.setVisibility(View.GONE);

				RelativeLayout rl2 = rootView.findViewById(R.id.rl_dep_congestion_t2);
				rl2.setVisibility(View.VISIBLE);

				tvTitle.setText(R.string.flights_list_t2);
				tvTitle.setBackgroundColor(getResources().getColor(R.color.color_459197));
			}

			// Hidden on both terminals before the data request starts.
			RelativeLayout rlDepTotal = rootView.findViewById(R.id.rl_dep_total);
			rlDepTotal.setVisibility(View.GONE);
			// Begins the congestion chain: operating times first, then congestion data for T1.
			requestGateOperatorTime();
		}
	}
    
	@Override
	protected void initEvent() {
		Logger.d(">> initEvent()");
		// Wires the views that initPage found for the same sub-menu, so it relies on initPage
		// having run first; otherwise these fields are null. The bottom menu items are wired in
		// every case.
		if( subMenu.equalsIgnoreCase(getString(R.string.real_time_info_category_1)) ) {
			btnParkingReserve.setOnClickListener(this);
			tool_arrow_1.setOnClickListener(this);
			rlUpdate.setOnClickListener(this);
		} else if( subMenu.equalsIgnoreCase(getString(R.string.real_time_info_category_2)) ) {
			rlUpdate.setOnClickListener(this);
			rl_gate_hidden.setOnClickListener(this);
		}
		bottomMenu_1.setOnClickListener(this);
		bottomMenu_2.setOnClickListener(this);
		bottomMenu_3.setOnClickListener(this);
		bottomMenu_4.setOnClickListener(this);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_real_time_tap;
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

    @Override
    public void onClick(View v) {
		Logger.d(">> onClick()");
		// The time is recorded before the interval check, so a dropped click also restarts the
		// interval. Hidden-area taps are exempt from dropping so that quick repeats can reach
		// goHiddenPage, but they still update the time and can cause the next other click to be
		// dropped.
		long now = SystemClock.elapsedRealtime();
		long elapsedTime = now - mLastClickTime;
		int id = v.getId();
		mLastClickTime = now;
		if( id != R.id.rl_gate_hidden ) { // 연속 클릭 방지 (숨김 영역 제외)
			if( elapsedTime < HomeConstant.MIN_CLICK_INTERVAL ) {
				return;
			}
		}
        // The two refresh ids repeat the initial request for their section. Menu items go through
        // homeViewManager or homeCallbacks only when these are not null.
        switch(id) {
            case R.id.rl_parking_status_update:
                requestParkingCongestion();
                break;
            case R.id.tool_parking_arrow_1:
				if (homeViewManager != null) {
					homeViewManager.goParkingFeeInfo();
				}
                break;
			case R.id.btn_parking_reserve:
				if (homeViewManager != null) {
					homeViewManager.goWebMenu(MenuEnum.PARKING_RESERVE);
				}
				break;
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
			case R.id.rl_dep_congestion_update:
				requestGateOperatorTime();
				break;
			case R.id.rl_gate_hidden:
				goHiddenPage();
				break;
        }
    }

    /**
     * Adds up capacity and free spaces for each known facility and floor, then fills the cells of
     * the current terminal. Entries whose ids do not match keep 0 capacity, which
     * setParkingConTableData shows as not operated.
     */
    private void setParkingCongestionTable() {
        if( parkingConDataList != null && parkingConDataList.size() > 0 ) {
            // The shown update time comes from DateTimeUtil when the table is drawn, not from the
            // response.
            String updateTime = DateTimeUtil.getFlightUpdateTime();
			tvUpdateDate.setText(updateTime);

			int t2L3Capacity = 0;
			int t2L3Available = 0;
			int t2L4Capacity = 0;
			int t2L4Available = 0;
			int t2L5Capacity = 0;
			int t2L5Available = 0;
			int t2L6Capacity = 0;
			int t2L6Available = 0;
			int t2L2Capacity = 0;
			int t2L2Available = 0;
            int t2L1Capacity = 0;
			int t2L1Available = 0;
			int t2LongCapacity = 0;
			int t2LongAvailable = 0;

            int t1L4Capacity = 0;
			int t1L4Available = 0;
			int t1L1Capacity = 0;
			int t1L1Available = 0;
			int t1L2Capacity = 0;
			int t1L2Available = 0;
			int longTowerP1Capacity = 0;
			int longTowerP1Available = 0;
			int longTowerP2Capacity = 0;
			int longTowerP2Available = 0;
			int longP1Capacity = 0;
			int longP1Available = 0;
			int longP2Capacity = 0;
			int longP2Available = 0;
			int longP3Capacity = 0;
			int longP3Available = 0;
			int longP4Capacity = 0;
			int longP4Available = 0;

			// Entries are matched by facility id. For the short-term facilities, each floor entry
			// is matched by floor name; the other facilities take only their first info entry.
			for( int i = 0; i < parkingConDataList.size(); i++ ) {
			    if( parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK1") ) {// 단기주차
			        List<RealTimeData.ParkingConInfos> infos = parkingConDataList.get(i).getInfos();
			        for( int j = 0; j < infos.size(); j++ ) {
			            if( infos.get(j).getFloor().equalsIgnoreCase("T1_L4") ) {// 1F
                            t1L4Available = infos.get(j).getTotalCount() - infos.get(j).getCarCount();
                            t1L4Capacity = infos.get(j).getTotalCount();
                        } else if( infos.get(j).getFloor().equalsIgnoreCase("T1_L1") ) {// B1
                            t1L1Available = infos.get(j).getTotalCount() - infos.get(j).getCarCount();
                            t1L1Capacity = infos.get(j).getTotalCount();
                        } else if( infos.get(j).getFloor().equalsIgnoreCase("T1_L2") ) {// B2
                            t1L2Available = infos.get(j).getTotalCount() - infos.get(j).getCarCount();
                            t1L2Capacity = infos.get(j).getTotalCount();
                        }
                    }
                } else if( parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK8") ) {// 장기타워P1
                    // Free spaces are total minus cars, so they can be negative if more cars than
                    // places are reported. get(0) needs at least one info entry, or it throws.
                    longTowerP1Available = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    longTowerP1Capacity = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                } else if( parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK7") ) {// 장기타워P2
                    longTowerP2Available = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    longTowerP2Capacity = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                } else if( parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK6") ) {// 장기주차P1
                    longP1Available = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    longP1Capacity = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                } else if( parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK5") ) {// 장기주차P2
                    longP2Available = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    longP2Capacity = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                } else if( parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK9") ) {// 장기주차P3
                    longP3Available = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    longP3Capacity = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                } else if( parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK10") ) {// 장기주차P4
                    longP4Available = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    longP4Capacity = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                } else if( parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3CTARK11") ) {
					List<RealTimeData.ParkingConInfos> infos = parkingConDataList.get(i).getInfos();
					for( int j = 0; j < infos.size(); j++ ) {
						if( infos.get(j).getFloor().equalsIgnoreCase("T2_L3") ) {// 1F
							t2L3Available = infos.get(j).getTotalCount() - infos.get(j).getCarCount();
							t2L3Capacity = infos.get(j).getTotalCount();
						} else if( infos.get(j).getFloor().equalsIgnoreCase("T2_L4") ) {// 2F
							t2L4Available = infos.get(j).getTotalCount() - infos.get(j).getCarCount();
							t2L4Capacity = infos.get(j).getTotalCount();
						} else if( infos.get(j).getFloor().equalsIgnoreCase("T2_L2") ) {// M
							t2L2Available = infos.get(j).getTotalCount() - infos.get(j).getCarCount();
							t2L2Capacity = infos.get(j).getTotalCount();
						} else if( infos.get(j).getFloor().equalsIgnoreCase("T2_L1") ) {// B1
							t2L1Available = infos.get(j).getTotalCount() - infos.get(j).getCarCount();
							t2L1Capacity = infos.get(j).getTotalCount();
						} else if( infos.get(j).getFloor().equalsIgnoreCase("T2_L5") ) {// 3F
							t2L5Available = infos.get(j).getTotalCount() - infos.get(j).getCarCount();
							t2L5Capacity = infos.get(j).getTotalCount();
						} else if( infos.get(j).getFloor().equalsIgnoreCase("T2_L6") ) {// 4F
							t2L6Available = infos.get(j).getTotalCount() - infos.get(j).getCarCount();
							t2L6Capacity = infos.get(j).getTotalCount();
						}
					}
				} else if( parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3CTARK12") ) {// 장기플로어
					t2LongAvailable = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
					t2LongCapacity = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
				}
            }
			// The values for both terminals are collected above, but only the current terminal's
			// cells are written, because only that table is visible.
			if( terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode()) ) {
				setParkingConTableData(R.id.tv_parking_t1_short_1f, t1L4Capacity, t1L4Available);
				setParkingConTableData(R.id.tv_parking_t1_short_b1, t1L1Capacity, t1L1Available);
				setParkingConTableData(R.id.tv_parking_t1_short_b2, t1L2Capacity, t1L2Available);
				setParkingConTableData(R.id.tv_parking_t1_long_tower_p1, longTowerP1Capacity, longTowerP1Available);
				setParkingConTableData(R.id.tv_parking_t1_long_tower_p2, longTowerP2Capacity, longTowerP2Available);
				setParkingConTableData(R.id.tv_parking_t1_long_p1, longP1Capacity, longP1Available);
				setParkingConTableData(R.id.tv_parking_t1_long_p2, longP2Capacity, longP2Available);
				setParkingConTableData(R.id.tv_parking_t1_long_p3, longP3Capacity, longP3Available);
				setParkingConTableData(R.id.tv_parking_t1_long_p4, longP4Capacity, longP4Available);
			} else {
				setParkingConTableData(R.id.tv_parking_t2_short_1f, t2L3Capacity, t2L3Available);
				setParkingConTableData(R.id.tv_parking_t2_short_2f, t2L4Capacity, t2L4Available);
				setParkingConTableData(R.id.tv_parking_t2_short_3f, t2L5Capacity, t2L5Available);
				setParkingConTableData(R.id.tv_parking_t2_short_4f, t2L6Capacity, t2L6Available);
				setParkingConTableData(R.id.tv_parking_t2_short_m, t2L2Capacity, t2L2Available);
				setParkingConTableData(R.id.tv_parking_t2_short_b1, t2L1Capacity, t2L1Available);
				setParkingConTableData(R.id.tv_parking_t2_long, t2LongCapacity, t2LongAvailable);
            }
        }
        hideLoading();
    }

    /**
     * Picks the text and colour of one parking cell. Capacity 0 gives the not-operated text in
     * red. A capacity with available 0 or less gives the full text in red. Otherwise the text is
     * the count and unit, for example 25 and the unit string giving "25 " plus the unit.
     */
    private void setParkingConTableData(int resId, int capacity, int available) {
        String unit = context.getResources().getString(R.string.real_time_info_parking_table_count_unit);
		String rCnt = context.getResources().getString(R.string.real_time_info_parking_table_count_full);
        String closeCnt = context.getResources().getString(R.string.not_operated);

        // This check comes first, so a facility missing from the response always reads as not
        // operated, even if its available value is also 0.
        if( capacity == 0 ) {
			((TextView)rootView.findViewById(resId)).setTextColor(getResources().getColor(R.color.color_e30412));
			rCnt = closeCnt;
		} else {
			String count = String.format("%d %s", available, unit);
			if( available <= 0 ) {
				((TextView)rootView.findViewById(resId)).setTextColor(getResources().getColor(R.color.color_e30412));
			} else {
				rCnt = count;
			}
		}

		((TextView)rootView.findViewById(resId)).setText(rCnt);
    }

    /**
     * Shows the loading popup, then asks for the current terminal's parking data. Success stores
     * the list and draws the table, which hides the popup; error and failure only log and hide it.
     */
    private void requestParkingCongestion() {
		Logger.d(">> requestParkingCongestion() - " + terminalId);
		if (homeViewManager != null) {
			homeViewManager.showLoadingPopup();
		}

		realTimeApi.getParkingCongestionInfo(terminalId, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
				Logger.d(t);
				hideLoading();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // The cast relies on the API returning this response type for this call.
                RealTimeResponse.ParkingConInfo response = (RealTimeResponse.ParkingConInfo) receivedData;
                parkingConDataList = response.getData();
                setParkingCongestionTable();
            }

            @Override
            public void onFailure(int code) {
				Logger.d(code);
				hideLoading();
            }
        });
    }

	/**
	 * Draws each T1 gate whose number is "1" to "6"; other gate values are ignored, and nothing is
	 * drawn for T2. Always ends by hiding the loading popup.
	 */
	private void setPqmsCongestionInfo() {
		if( pqmsCongestionList != null && pqmsCongestionList.size() > 0 ) {
			String updateTime = DateTimeUtil.getFlightUpdateTime();
			tvUpdateDate.setText(updateTime);

			for( RealTimeData.PqmsCongestion data : pqmsCongestionList ) {
				if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
					if( data.getGate().equalsIgnoreCase("1") ) {
						setPqmsBgText(ll_t1_dep_gate_1, tv_t1_dep_gate_1, data.getGate(), data.getRightLen(), data.getLeftLen());
					} else if( data.getGate().equalsIgnoreCase("2") ) {
						setPqmsBgText(ll_t1_dep_gate_2, tv_t1_dep_gate_2, data.getGate(), data.getRightLen(), data.getLeftLen());
					} else if( data.getGate().equalsIgnoreCase("3") ) {
						setPqmsBgText(ll_t1_dep_gate_3, tv_t1_dep_gate_3, data.getGate(), data.getRightLen(), data.getLeftLen());
					} else if( data.getGate().equalsIgnoreCase("4") ) {
						setPqmsBgText(ll_t1_dep_gate_4, tv_t1_dep_gate_4, data.getGate(), data.getRightLen(), data.getLeftLen());
					} else if( data.getGate().equalsIgnoreCase("5") ) {
						setPqmsBgText(ll_t1_dep_gate_5, tv_t1_dep_gate_5, data.getGate(), data.getRightLen(), data.getLeftLen());
					} else if( data.getGate().equalsIgnoreCase("6") ) {
						setPqmsBgText(ll_t1_dep_gate_6, tv_t1_dep_gate_6, data.getGate(), data.getRightLen(), data.getLeftLen());
					}
				}
			}
			// When exactly five entries arrive, gate 6 is drawn with zero lengths. That gives a
			// wait time of 0, so it shows as closed if isGateClose says so, otherwise as smooth.
			if( pqmsCongestionList.size() == 5 ) {
				setPqmsBgText(ll_t1_dep_gate_6, tv_t1_dep_gate_6, "6", "0", "0");
			}
		}
		hideLoading();
	}

	/**
	 * Shows the loading popup and loads gate operating times. For T1 the popup stays up through
	 * the following congestion request; for T2 it is hidden at once, and no congestion data is
	 * requested.
	 */
	private void requestGateOperatorTime() {
		Logger.d(">> requestGateOperatorTime() - " + terminalId);
		if (homeViewManager != null) {
			homeViewManager.showLoadingPopup();
		}

		realTimeApi.getGateOperatorTimeInfo(terminalId, new RetroCallback() {
			@Override
			public void onError(Throwable t) {
				Logger.d(t);
				hideLoading();
			}

			@Override
			public void onSuccess(int code, Object receivedData) {
				RealTimeResponse.GateOperatorTimeInfo response = (RealTimeResponse.GateOperatorTimeInfo) receivedData;
				// The operating times must be stored before requestPqmsCongestion, because
				// isGateClose reads them while the congestion result is drawn.
				if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
					gateT1OperatorTimeList = response.getData();
					requestPqmsCongestion();
				} else {
					hideLoading();
				}
			}

			@Override
			public void onFailure(int code) {
				Logger.d(code);
				hideLoading();
			}
		});
	}

	/**
	 * No popup is shown here, because it is still up from requestGateOperatorTime; every callback
	 * path of this request hides it.
	 */
	private void requestPqmsCongestion() {
		Logger.d(">> requestPqmsCongestion() - " + terminalId);

		realTimeApi.getPqmsCongestionInfo(terminalId, new RetroCallback() {
			@Override
			public void onError(Throwable t) {
				Logger.d(t);
				hideLoading();
			}

			@Override
			public void onSuccess(int code, Object receivedData) {
				RealTimeResponse.PqmsCongestionInfo response = (RealTimeResponse.PqmsCongestionInfo) receivedData;
				pqmsCongestionList = response.getData();
				setPqmsCongestionInfo();
			}

			@Override
			public void onFailure(int code) {
				Logger.d(code);
				hideLoading();
			}
		});
	}

	/**
	 * Both lengths must be non-empty and parse as integers; otherwise Integer.parseInt throws. If
	 * either is empty, the cell keeps its previous background and text.
	 */
	private void setPqmsBgText(LinearLayout ll, TextView tv, String gate, String rightLen, String leftLen) {
		if (!StringUtil.isEmpty(rightLen) && !StringUtil.isEmpty(leftLen)) {
			// The wait time is the integer mean of the two lengths. For example, "30" and "20"
			// give 25, which is crowded and shows "30"; "15" and "16" give 15, which is ordinary
			// and shows "25".
			int waitTime = (Integer.parseInt(rightLen) + Integer.parseInt(leftLen)) / 2;
			String congestion;
			// A closed gate overrides any wait time, and its label never gets the Korean suffix.
			if (isGateClose(gate)) {
				ll.setBackground(getResources().getDrawable(R.drawable.icon05_closed));
				congestion = context.getString(R.string.dep_congestion_close);
			} else {
				// The bands are 40 and up, 25 to 39, 15 to 24, and below 15. Each band shows a
				// fixed figure instead of the computed wait time.
				if (waitTime >= 40) {
					// 제일 혼잡
					ll.setBackground(getResources().getDrawable(R.drawable.icon04_very_crowded));
					congestion = "35";
				} else if ((25 <= waitTime) && (waitTime < 40)) {
					// 혼잡
					ll.setBackground(getResources().getDrawable(R.drawable.icon03_crowded));
					congestion = "30";
				} else if ((15 <= waitTime) && (waitTime < 25)) {
					// 보통
					ll.setBackground(getResources().getDrawable(R.drawable.icon02_ordinary));
					congestion = "25";
				} else {
					// 스무스
					ll.setBackground(getResources().getDrawable(R.drawable.icon01_smooth));
					// Inside the smooth band, a wait of 6 or less during the night period from
					// DateTimeUtil shows "5" instead of "15".
					if (DateTimeUtil.isPqmsNightSmooth() && waitTime <= 6) {
						congestion = "5";
					} else {
						congestion = "15";
					}
				}
				// The suffix string is added only when the app language is Korean; other languages
				// show the bare figure.
				if (LocaleUtil.isAppKorean(context)) {
					congestion += context.getString(R.string.flight_detail_walk_time_1);
				}
			}

			tv.setText(congestion);
		}
	}

	/**
	 * 게이트가 폐쇄되었거나 운영 시간이 아니면 true
	 * @param gate 게이트 번호
	 */
	private boolean isGateClose(String gate) {
		// Every entry with a matching gate is checked, and if any one is closed by its flag or is
		// outside its opening hours, the result is true. With no matching entries, or an empty
		// list, the gate counts as open.
		boolean isGateClose = false;

		for (RealTimeData.GateOperatorTime info : gateT1OperatorTimeList) {
			if (info.getGate().equalsIgnoreCase(gate)) {
				if (info.getCloseYn().equalsIgnoreCase("0")) { // 0:폐쇄
					isGateClose = true;
				}
				// The opening hours are checked even when the flag already marked the gate closed;
				// either check alone is enough to give true.
				if (!DateTimeUtil.isPqmsGateOpen(info.getOpenTime(), info.getCloseTime())) {
					isGateClose = true;
				}
			}
		}

		return isGateClose;
	}

	private void goMenu(MenuEnum menu) {
		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menu);
		}
	}

    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Logger.d(">> ##### isVisible - " + isVisibleToUser + ", " + terminalId + ", " + subMenu);
		// Only stores the visibility flag and logs it.
		isVisible = isVisibleToUser;
	}

	/**
	 * Waits 300 ms on the calling thread before hiding the popup. When homeViewManager is null, it
	 * neither waits nor hides.
	 */
	private void hideLoading() {
		if (homeViewManager != null) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			homeViewManager.hideLoadingPopup();
		}
	}

	// 1초 간격 안에 연속으로 클릭하면 숨김 게이트 페이지로 이동
	private void goHiddenPage() {
		// Taps are counted against the time of the tap that opened the window, which is moved only
		// in the else branch, so the window is not extended by later taps.
		long clickTime = SystemClock.elapsedRealtime();
		if (clickTime - lastClickTime < 1000L) {
			clickCnt++;
			// The first tap opens the window with count 0, and three more taps within a second
			// bring it to 3, so four quick taps in all. Further taps go past 3 and do not open the
			// page again.
			if (clickCnt == 3) {
				homeViewManager.goHiddenGatePage();
			}
		} else {
			// A tap after the window has passed starts a new window and resets the count.
			lastClickTime = SystemClock.elapsedRealtime();
			clickCnt = 0;
		}
	}
}
