/*
 * Shows the flights saved to My Plan in one of two layouts: a list with departure and arrival
 * tabs, or a single card list. It starts by purging past entries. Then, for each direction, it
 * sends the stored usids to the flight API, rewrites the stored records from the reply and redraws
 * through setMyPlanList, which reads only from MyPlanRealmController. Delete mode is toggled from
 * the action bar. In that mode, taps flip each record's select flag and keep iCheckCnt in step,
 * and confirmation popups then delete locally and send one bookmark delete per usid. The detail
 * and search screens report changes back through the OnChangeMyPlanListener that this fragment
 * registers before it navigates.
 */
package com.eltevia.icairport.myplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.common.RecyclerItemClickListener;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.flight.FlightDetailFragment;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.realm.MyPlanRealmController;
import com.eltevia.icairport.realm.data.MyPlanRealmData;
import com.eltevia.icairport.retrofit.RetroBookmark;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each tap, scroll, popup and server callback runs on this one fragment and shares its fields, so
 * the shown row lists, the tab code and the check count must stay consistent across all of these
 * handlers.
 */
public class MyPlanEmployeeFragment extends BaseFragment  implements View.OnClickListener, IPopupListener, FlightDetailFragment.OnChangeMyPlanListener {
    public static final String TAG = "MyPlanEmployeeFragment";

    /**
     * Request code passed to ButtonPopup for the select-delete dialog and matched again in
     * onEventFromPopup; it must differ from POPUP_ALL.
     */
    private static final int POPUP_SELECT				= 1000;
    /**
     * Request code for the delete-all dialog; onEventFromPopup uses it to tell the two dialogs
     * apart.
     */
    private static final int POPUP_ALL					= 1001;

    /**
     * Starts as false and is reloaded from the preference only inside setMyPlanList, so until the
     * first redraw every layout-dependent branch takes the card path.
     */
    private boolean bListType;                  // 리스트 TYPE(true-리스트, false-카드형)
    /**
     * Decides whether an item tap opens flight detail or toggles its check, and which panel the
     * list scroll listener hides.
     */
    private boolean isShowDelete = false;       // 삭제 표시 상태 변수

    private MyPlanEmployeeCardAdapter cardAdapter;
    private MyPlanEmployeeAdapter adapter;      // My Plan Adapter
    private RetroBookmark bookmarkApi;
    private RetroFlight flightApi;

    private ImageView ivUpdate;                 // TOP 새로고침 버튼
    private ImageView ivListType;	    	    // TOP 형태 변경
    private ImageView ivSort;                   // TOP 정렬
    private TextView tvUpdate;
    LinearLayout llCard, llList;      // 이미지 리스트, 카드 영역

    LinearLayout llListDepTab, llListArrTab;    // TOP 탭(출발/도착)
    private RecyclerView recyclerView;          // 리스트
    private RecyclerView cardRecyclerView;      // 카드형 리스트

    /**
     * Restored from the preference in initEvent, flipped by the sort button and passed to the
     * first of the two show-list queries.
     */
    private boolean isDesc = true;              // 정렬상태(true-내림차순, false-오름차순)
    /**
     * Holds the list rows in exactly the order they were added to the adapter, because list taps
     * index this list by adapter position.
     */
    private List<MyPlanRealmData> depData = new ArrayList<>();
    /**
     * Arrival counterpart of depData, also indexed by adapter position when the arrival tab is
     * active.
     */
    private List<MyPlanRealmData> arrData = new ArrayList<>();
    /**
     * Stored departure entries whose usids are sent to the server on each departure refresh.
     */
    private List<MyPlanRealmData> depServerList = new ArrayList<>();
    private List<MyPlanRealmData> arrServerList = new ArrayList<>();
    /**
     * Holds the code of the active list tab; it is also passed as a filter to the show-list
     * queries and sent as the tab type when opening detail or search.
     */
    private String tabType = FlightEnum.DEPARTURE.getCode();        // 탭 상태(출발/도착)
    /**
     * Card rows in adapter order; each row carries its own flight type, which a card tap forwards
     * to the detail screen.
     */
    private List<MyPlanRealmData> cardData = new ArrayList<>();

    private LinearLayout llListNoResult, llListFlightSearch;
    private TextView tvHeaderDest;
    private TextView tvHeaderCheckin;
    private TextView tvHeaderGate;
    private LinearLayout llCardNoResult, llCardFlightSearch;
    private LinearLayout llListDelete, llCardDelete;

    private TextView btnListSelDel, btnListAllDel;
    private TextView btnCardSelDel, btnCardAllDel;

    private RelativeLayout listBottomMenu;
    private LinearLayout listBottomMenu_1, listBottomMenu_2;
    private LinearLayout listBottomMenu_3, listBottomMenu_4;

    private RelativeLayout cardBottomMenu;
    private LinearLayout cardBottomMenu_1, cardBottomMenu_2;
    private LinearLayout cardBottomMenu_3, cardBottomMenu_4;

    /** Shared Preferences */
    private IIACGuidePreference preference;

    private MyPlanRealmController myPlanRealmController;

    /**
     * Number of rows checked in delete mode; select-delete only opens its popup while this is
     * positive, and each path that calls initCheck also resets it to zero.
     */
    private int iCheckCnt = 0;
    /**
     * Entries found by the start-up purge queries; this is reassigned for the optional second
     * purge.
     */
    private List<MyPlanRealmData> passList = new ArrayList<>();

    /**
     * Rows gathered for a delete-all, either for the active tab or for every entry in card layout.
     */
    private List<MyPlanRealmData> deleteList = new ArrayList<>();

    /**
     * Creates the fragment without arguments.
     */
    public static Fragment newInstance() {
        return new MyPlanEmployeeFragment();
    }
    /**
     * Creates the fragment with the given arguments bundle attached.
     */
    public static Fragment newInstance(Bundle data) {
        Logger.d(">> newInstance()");
        MyPlanEmployeeFragment fragment = new MyPlanEmployeeFragment();
        fragment.setArguments(data);
        return fragment;
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_myplan_employee;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        actionbar.setTitleMode(ActionBarView.ActionBarMode.MYPLAN,R.string.home_bottom_menu_3, R.color.color_header);

        flightApi = RetroFlight.getInstance(context).createFlightApi();
        bookmarkApi = RetroBookmark.getInstance(context).createBookmarkApi();

        tvUpdate = (TextView) rootView.findViewById(R.id.tv_myplan_update_date);
        ivUpdate = (ImageView) rootView.findViewById(R.id.iv_myplan_update);
        ivListType = (ImageView) rootView.findViewById(R.id.iv_myplan_view_type);
        ivSort = (ImageView) rootView.findViewById(R.id.iv_myplan_sort);

        llList = (LinearLayout) rootView.findViewById(R.id.ic_myplan_employee_list);
        llCard = (LinearLayout) rootView.findViewById(R.id.ic_myplan_employee_card);

        // The update-time label is filled once here from DateTimeUtil.
        tvUpdate.setText(DateTimeUtil.getFlightUpdateTime());

        llListDepTab = (LinearLayout) rootView.findViewById(R.id.ll_myplan_employee_list_dep_tab);
        llListArrTab = (LinearLayout) rootView.findViewById(R.id.ll_myplan_employee_list_arr_tab);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_myplan_employee_list);

        // Only the list layout gets a divider; the card RecyclerView gets just a layout manager.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyPlanEmployeeAdapter();

        cardRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_myplan_employee_card);
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        cardAdapter = new MyPlanEmployeeCardAdapter();

        llListNoResult = (LinearLayout) rootView.findViewById(R.id.ll_myplan_employee_list_noresult);
        llListFlightSearch = (LinearLayout) rootView.findViewById(R.id.ll_myplan_employee_list_search);
        tvHeaderDest = (TextView) rootView.findViewById(R.id.tv_myplan_header_dest);
        tvHeaderCheckin = (TextView) rootView.findViewById(R.id.tv_myplan_header_checkin);
        tvHeaderGate = (TextView) rootView.findViewById(R.id.tv_myplan_header_gate);
        llCardNoResult = (LinearLayout) rootView.findViewById(R.id.ll_myplan_employee_card_noresult);
        llCardFlightSearch = (LinearLayout) rootView.findViewById(R.id.ll_myplan_employee_card_search);
        llListDelete = (LinearLayout) rootView.findViewById(R.id.ll_myplan_list_delete);
        llCardDelete = (LinearLayout) rootView.findViewById(R.id.ll_myplan_card_delete);
        btnListSelDel = (TextView) rootView.findViewById(R.id.tv_myplan_list_sel_delete);
        btnListAllDel = (TextView) rootView.findViewById(R.id.tv_myplan_list_all_delete);
        btnCardSelDel = (TextView) rootView.findViewById(R.id.tv_myplan_card_sel_delete);
        btnCardAllDel = (TextView) rootView.findViewById(R.id.tv_myplan_card_all_delete);

        listBottomMenu = (RelativeLayout) rootView.findViewById(R.id.rl_myplan_list_bottom);
        listBottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_myplan_list_bottom_menu_1);
        listBottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_myplan_list_bottom_menu_2);
        listBottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_myplan_list_bottom_menu_3);
        listBottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_myplan_list_bottom_menu_4);

        cardBottomMenu = (RelativeLayout) rootView.findViewById(R.id.rl_myplan_card_bottom);
        cardBottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_myplan_card_bottom_menu_1);
        cardBottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_myplan_card_bottom_menu_2);
        cardBottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_myplan_card_bottom_menu_3);
        cardBottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_myplan_card_bottom_menu_4);

        // Reports a menu analytics event for this screen through FirebaseUtil.
        FirebaseUtil.setMenuAnalyticsEventContent(context,
                0,
                "P",
                "MyPlanEmployeeFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        preference = IIACGuidePreference.getInstance(context);

        myPlanRealmController = new MyPlanRealmController(context);

        // Every start removes the entries that getMyPlanPassList returns for the cutoff
        // getMyPlanPass gives for -7; each removal also sends a bookmark delete request.
        passList = myPlanRealmController.getMyPlanPassList(null, DateTimeUtil.getMyPlanPass(context, -7));
        if(passList!=null && passList.size()>0) {
            Logger.d(passList.size());
            deleteMyPlan(passList);
        }

        Logger.d(DateTimeUtil.getMyPlanPass(context, 0));
        // When auto-delete is enabled, a second pass uses the cutoff for 0 and removes those
        // entries the same way.
        if (preference.getAutoDelete()) {
            passList = myPlanRealmController.getMyPlanPassList(null, DateTimeUtil.getMyPlanPass(context, 0));
            if(passList!=null && passList.size()>0) {
                deleteMyPlan(passList);
            }
        }

        // The sort order is restored before the first fetch, so the first redraw already uses the
        // saved direction and the sort icon matches it.
        isDesc = preference.getMyPlanOrder();
        if (isDesc) {
            ivSort.setBackgroundResource(R.drawable.btn_sort_desc);
        } else {
            ivSort.setBackgroundResource(R.drawable.btn_sort_asce);
        }

        ivUpdate.setOnClickListener(this);
        ivListType.setOnClickListener(this);
        ivSort.setOnClickListener(this);

        llListDepTab.setOnClickListener(this);
        llListArrTab.setOnClickListener(this);
        llListFlightSearch.setOnClickListener(this);
        llCardFlightSearch.setOnClickListener(this);
        btnListSelDel.setOnClickListener(this);
        btnListAllDel.setOnClickListener(this);
        btnCardSelDel.setOnClickListener(this);
        btnCardAllDel.setOnClickListener(this);

        listBottomMenu_1.setOnClickListener(this);
        listBottomMenu_2.setOnClickListener(this);
        listBottomMenu_3.setOnClickListener(this);
        listBottomMenu_4.setOnClickListener(this);

        cardBottomMenu_1.setOnClickListener(this);
        cardBottomMenu_2.setOnClickListener(this);
        cardBottomMenu_3.setOnClickListener(this);
        cardBottomMenu_4.setOnClickListener(this);

        // Selecting the departure tab here sets tabType before the requests run, so the first list
        // redraw shows departures.
        setListTab(true);

        // 데이터 가져오기
        requestMyPlanDepList();
        requestMyPlanArrList();

        // The tap position is used as an index into depData or arrData, which only works because
        // those lists were built in the adapter's item order.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.d("position = [%d]", position);

                Bundle bundle = new Bundle();
                // Outside delete mode a tap opens flight detail with the tab code and the row's
                // usid under BUNDLE_KEY_FIMS_ID.
                if(!isShowDelete) {
                    if(tabType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                        bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.DEPARTURE.getCode());
                        bundle.putString("BUNDLE_KEY_FIMS_ID", depData.get(position).getUsid());
                        goFlightDetail(bundle);
                    } else {
                        bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());
                        bundle.putString("BUNDLE_KEY_FIMS_ID", arrData.get(position).getUsid());
                        goFlightDetail(bundle);
                    }
                } else {
                    // In delete mode the stored flag is set to the opposite of the row's current
                    // isSelect. The new state then goes to setSelectBtn, so iCheckCnt follows it:
                    // an unchecked row is written as true and the count goes up by one.
                    boolean check = false;
                    if(tabType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                        check = depData.get(position).isSelect();
                        myPlanRealmController.updateCheck(depData.get(position).getUsid(), !check);
                        // The adapter is fully redrawn so the checkbox shows the updated flag.
                        adapter.notifyDataSetChanged();
                        check = !check;
                    } else {
                        check = arrData.get(position).isSelect();
                        myPlanRealmController.updateCheck(arrData.get(position).getUsid(), !check);
                        adapter.notifyDataSetChanged();
                        check = !check;
                    }
                    setSelectBtn(check);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
                Logger.d("long click position = [%d]", position);
            }
        }));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.d(dy);
                if(!isShowDelete) {
                    if (dy > 0) {
                        listBottomMenu.setVisibility(View.GONE);
                    } else {
                        listBottomMenu.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(dy > 0) {
                        llListDelete.setVisibility(View.GONE);
                    } else {
                        llListDelete.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Card taps read cardData by position; this relies on getCardList adding rows to the
        // adapter in the same order.
        cardRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, cardRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.d("position = [%d]", position);

                // Card rows use their own stored flight type instead of tabType, since the card
                // list is not split by tab.
                if(!isShowDelete) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TAP_TYPE", cardData.get(position).getFlightType());
                    bundle.putString("BUNDLE_KEY_FIMS_ID", cardData.get(position).getUsid());
                    goFlightDetail(bundle);
                } else {
                    // Same toggle as in the list: the stored flag is written as the opposite of
                    // isSelect, and the new value adjusts iCheckCnt.
                    boolean check = cardData.get(position).isSelect();
                    myPlanRealmController.updateCheck(cardData.get(position).getUsid(), !check);
                    cardAdapter.notifyDataSetChanged();
                    check = !check;
                    setSelectBtn(check);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
                Logger.d("long click position = [%d]", position);
            }
        }));

        cardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // In card layout only the bottom menu reacts to scrolling; while in delete mode,
                // scrolling leaves the delete bar as it is.
                super.onScrolled(recyclerView, dx, dy);
                Logger.d(dy);
                if(!isShowDelete) {
                    if (dy > 0) {
                        cardBottomMenu.setVisibility(View.GONE);
                    } else {
                        cardBottomMenu.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Does nothing without homeViewManager. Otherwise it marks the trip as coming from My Plan and
     * registers this fragment so the detail screen can call onChangeMyPlanDep or
     * onChangeMyPlanArr.
     */
    private void goFlightDetail(@NonNull Bundle data) {
        if(homeViewManager!=null) {
            data.putBoolean("BUNDLE_KEY_MYPLAN_BACK", true);
            InterfaceManager.getInstance().setOnChangeMyPlanListener(this);
            homeViewManager.goFlightDetail(data);
        }
    }

    /**
     * Adjusts the check count by one and colours only the select-delete button of the current
     * layout: color_666666 while the count is positive, white otherwise. A non-positive result is
     * clamped to zero, so calling this with false at zero (0 → -1 → 0) just repaints the button
     * white.
     */
    private void setSelectBtn(boolean bCheck) {
        if(bCheck) {
            ++iCheckCnt;
        } else {
            --iCheckCnt;
        }

        if(iCheckCnt>0) {
            if(bListType) {
                btnListSelDel.setTextColor(getResources().getColor(R.color.color_666666));
            } else {
                btnCardSelDel.setTextColor(getResources().getColor(R.color.color_666666));
            }
        } else {
            if(bListType) {
                btnListSelDel.setTextColor(getResources().getColor(R.color.white));
            } else {
                btnCardSelDel.setTextColor(getResources().getColor(R.color.white));
            }
            iCheckCnt = 0;
        }
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        if(iCheckCnt>0) {
            iCheckCnt = 0;
            myPlanRealmController.initCheck();
        }
        InterfaceManager.getInstance().setOnChangeMyPlanListener(null);
        removePollingTask();
    }

    @Override
    public void onPause() {
        Logger.d(">> onPause()");
        super.onPause();
        removePollingTask();
    }

    @Override
    public void onResume() {

        super.onResume();
        Logger.d(">> onResume()");
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");

    }


    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        switch (v.getId()) {
            case R.id.iv_myplan_sort:           // 정렬
                // Delete mode is left before sorting. The list is then rebuilt from the store
                // only, with no server call, and the new order is saved for the next visit.
                isShowDelete = false;
                initRemove(false);
                isDesc = !isDesc;
                if (isDesc) {
                    ivSort.setBackgroundResource(R.drawable.btn_sort_desc);
                } else {
                    ivSort.setBackgroundResource(R.drawable.btn_sort_asce);
                }
                setMyPlanList();
                preference.setMyPlanOrder(isDesc);
                break;
            case R.id.iv_myplan_update:         // 새로고침
                // In list layout only the active tab's direction is refetched. Cards show both
                // directions, so card layout refetches both.
                if(bListType) {
                    if(tabType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                        requestMyPlanDepList();
                    } else {
                        requestMyPlanArrList();
                    }
                } else {
                    requestMyPlanDepList();
                    requestMyPlanArrList();
                }
                break;
            case R.id.iv_myplan_view_type:      // 리스트 <-> 카드 형태 전환

                // Only the preference is toggled here. bListType changes when setMyPlanList runs,
                // either right away inside a request when there is nothing to fetch or after a
                // response. Until then, initRemove(false) below still acts on the old layout.
                preference.setMyPlanListType(!bListType);
                isShowDelete = false;
                initRemove(false);

                // 데이터 표시
                requestMyPlanDepList();
                requestMyPlanArrList();

                // With iCheckCnt forced to zero, setSelectBtn(false) takes the clamp path and
                // paints the select-delete button white.
                if(iCheckCnt>0) {
                    iCheckCnt = 0;
                    myPlanRealmController.initCheck();
                    setSelectBtn(false);
                }
                break;
            case R.id.ll_myplan_employee_list_dep_tab:      // 출발 TAB
                // A tap on the already active departure tab does nothing; only a switch from
                // arrival resets delete mode, changes the tab and refetches.
                if(tabType.equalsIgnoreCase(FlightEnum.ARRIVAL.getCode())) {
                    isShowDelete = false;
                    initRemove(false);

                    setListTab(true);
                    requestMyPlanDepList();

                    // Checks made on the other tab are cleared in the store, so they do not carry
                    // over to this tab's rows.
                    if(iCheckCnt>0) {
                        iCheckCnt = 0;
                        myPlanRealmController.initCheck();
                        setSelectBtn(false);
                    }
                }
                break;
            case R.id.ll_myplan_employee_list_arr_tab:      // 도착 TAB
                // Mirror of the departure case: it acts only when switching away from departure.
                if(tabType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                    isShowDelete = false;
                    initRemove(false);

                    setListTab(false);
                    requestMyPlanArrList();

                    if(iCheckCnt>0) {
                        iCheckCnt = 0;
                        myPlanRealmController.initCheck();
                        setSelectBtn(false);
                    }
                }
                break;
            case R.id.ll_myplan_employee_list_search:       // 편명검색하기-리스트
                isShowDelete = false;
                initRemove(false);

                // From the list, search opens on the active tab (false means use tabType).
                goSearchFlight(false);
                break;
            case R.id.ll_myplan_employee_card_search:       // 편명검색하기-카드
                isShowDelete = false;
                initRemove(false);

                // From the cards, search always opens on departure.
                goSearchFlight(true);
                break;
            case R.id.tv_myplan_list_sel_delete:            // 선택삭제버튼-리스트
            case R.id.tv_myplan_card_sel_delete:            // 선택삭제버튼-카드
                // The popup opens only when at least one row is checked; otherwise the tap is
                // ignored.
                if(iCheckCnt>0) {
                    showSelectDeletePopup();
                }
                break;
            case R.id.tv_myplan_list_all_delete:            // 전체삭제버튼-리스트
            case R.id.tv_myplan_card_all_delete:            // 전체삭제버튼-카드
                // Delete-all needs no checked rows, so its confirmation always opens.
                showAllDeletePopup();
                break;
            case R.id.ll_myplan_list_bottom_menu_1:         // 하단메뉴-리스트
            case R.id.ll_myplan_card_bottom_menu_1:         // 하단메뉴-카드
                // Opens the left menu only when homeCallbacks is present.
                if (homeCallbacks!=null) {
                    homeCallbacks.openLeftMenu();
                }
                break;
            case R.id.ll_myplan_list_bottom_menu_2:         // 하단메뉴-리스트
            case R.id.ll_myplan_card_bottom_menu_2:         // 하단메뉴-카드
                goMenu(MenuEnum.SLIDE_HOME);
                break;
            case R.id.ll_myplan_list_bottom_menu_4:         // 하단메뉴-리스트
            case R.id.ll_myplan_card_bottom_menu_4:         // 하단메뉴-카드
                goMenu(MenuEnum.SLIDE_FAVORITE);
                break;
            default:
                break;
        }
    }

    /**
     * 리스트 <-> 카드 형태 전환
     */
    private void setMyPlanList() {
        bListType = preference.getMyPlanListType();
        if(bListType) {
            ivListType.setBackgroundResource(R.drawable.btn_type_list);
            llList.setVisibility(View.VISIBLE);
            llCard.setVisibility(View.GONE);

            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            cardRecyclerView.setVisibility(View.GONE);

            // List layout loads only the active tab's direction.
            if (tabType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                getDepList();
            } else {
                getArrList();
            }
        } else {
            ivListType.setBackgroundResource(R.drawable.btn_type_card);
            llList.setVisibility(View.GONE);
            llCard.setVisibility(View.VISIBLE);

            cardRecyclerView.setAdapter(cardAdapter);
            recyclerView.setVisibility(View.GONE);
            cardRecyclerView.setVisibility(View.VISIBLE);
            getCardList();
        }
        if(homeViewManager!=null) {
            homeViewManager.hideLoadingPopup();
        }
    }


    /**
     * 탭 Layout 설정
     * @param bDept
     */
    private void setListTab(boolean bDept) {
        Logger.d(">> setListTab()");
        if(bDept) {
            tabType = FlightEnum.DEPARTURE.getCode();
            llListDepTab.setBackgroundResource(R.drawable.myplan_employee_departure);
            llListArrTab.setBackgroundResource(R.drawable.myplan_employee_disable);

            LinearLayout.LayoutParams depParam = (LinearLayout.LayoutParams) llListDepTab.getLayoutParams();
            depParam.topMargin = (int)getResources().getDimension(R.dimen.dimen_5dp);
            llListDepTab.setLayoutParams(depParam);

            LinearLayout.LayoutParams arrParam = (LinearLayout.LayoutParams) llListArrTab.getLayoutParams();
            arrParam.topMargin = (int)getResources().getDimension(R.dimen.dimen_8dp);
            llListArrTab.setLayoutParams(arrParam);

            tvHeaderDest.setText(R.string.flights_list_header_dest);
            tvHeaderCheckin.setText(R.string.flights_list_header_checkin);
            tvHeaderGate.setText(R.string.flights_list_header_gate);
        } else {
            tabType = FlightEnum.ARRIVAL.getCode();
            llListDepTab.setBackgroundResource(R.drawable.myplan_employee_disable);
            llListArrTab.setBackgroundResource(R.drawable.myplan_employee_arrival);

            LinearLayout.LayoutParams depParam = (LinearLayout.LayoutParams) llListDepTab.getLayoutParams();
            depParam.topMargin = (int)getResources().getDimension(R.dimen.dimen_8dp);
            llListDepTab.setLayoutParams(depParam);

            LinearLayout.LayoutParams arrParam = (LinearLayout.LayoutParams) llListArrTab.getLayoutParams();
            arrParam.topMargin = (int)getResources().getDimension(R.dimen.dimen_5dp);
            llListArrTab.setLayoutParams(arrParam);

            tvHeaderDest.setText(R.string.flights_list_header_origin);
            tvHeaderCheckin.setText(R.string.flights_list_header_carousel);
            tvHeaderGate.setText(R.string.flights_list_header_exit);
        }
    }

    /**
     * My Plan 출발 데이터 가져오기
     */
    private void getDepList() {
        Logger.d(">> getDepList()");

        depData = myPlanRealmController.getMyPlanSortShowList(tabType, isDesc, true, "DEP");
        List<MyPlanRealmData> removeData = myPlanRealmController.getMyPlanSortShowList(tabType, true, false, "DEP");
        if((depData!=null && depData.size()>0) || (removeData!=null && removeData.size()>0)) {
            showNoResult(false);
            adapter.clear();
            // Rows are added to the adapter in the same order as depData, which keeps the
            // position-based tap lookup correct.
            for(int i=0; i< depData.size(); i++) {
                adapter.addItem(depData.get(i));
            }
            for(int i=0; i<removeData.size(); i++) {
                depData.add(removeData.get(i));
                adapter.addItem(removeData.get(i));
            }
            adapter.notifyDataSetChanged();
        } else {
            showNoResult(true);
        }
    }

    /**
     * My Plan 도착 데이터 가져오기
     */
    private void getArrList() {
        Logger.d(">> getArrList()");

        arrData = myPlanRealmController.getMyPlanSortShowList(tabType, isDesc, true, "ARR");
        List<MyPlanRealmData> removeData = myPlanRealmController.getMyPlanSortShowList(tabType, true, false, "ARR");
        if((arrData!=null && arrData.size()>0) || (removeData!=null && removeData.size()>0)) {
            showNoResult(false);
            adapter.clear();
            for(int i=0; i< arrData.size(); i++) {
                adapter.addItem(arrData.get(i));
            }
            for(int i=0; i<removeData.size(); i++) {
                arrData.add(removeData.get(i));
                adapter.addItem(removeData.get(i));
            }
            adapter.notifyDataSetChanged();
        } else {
            showNoResult(true);
        }
    }

    /**
     * My Plan 데이터 가져오기
     */
    private void getCardList() {
        Logger.d(">> getCardList()");

        cardData = myPlanRealmController.getMyPlanSortCardShowList(isDesc, true);
        List<MyPlanRealmData> removeData = myPlanRealmController.getMyPlanSortCardShowList(true, false);

        if((cardData!=null && cardData.size()>0) || (removeData!=null && removeData.size()>0)) {
            showCardNoResult(false);
            cardAdapter.clear();
            for(int i=0; i< cardData.size(); i++) {
                cardAdapter.addItem(cardData.get(i));
            }

            for(int i=0; i<removeData.size(); i++) {
                cardData.add(removeData.get(i));
                cardAdapter.addItem(removeData.get(i));
            }
            cardAdapter.notifyDataSetChanged();
        } else {
            showCardNoResult(true);
        }
    }

    /**
     * My Plan 출발 데이터 http 요청
     */
    public void requestMyPlanDepList() {
        Logger.d(">> requestMyPlanDepList()");

        if(homeViewManager!=null) {
            homeViewManager.showLoadingPopup();
        }

        depServerList = myPlanRealmController.getMyPlanServerList(FlightEnum.DEPARTURE.getCode(), "DEP");
        if(depServerList!=null && depServerList.size()>0) {
            String usidList = "";
            for(int i=0; i< depServerList.size(); i++) {
                usidList += depServerList.get(i).getUsid();
                if(i!=depServerList.size()-1) {
                    usidList += ",";
                }
            }
            Logger.d(usidList);

            // A successful reply goes through saveMyPlanRealm, which also redraws. Error and
            // failure only hide the loading popup and leave the current rows on screen.
            flightApi.getFlightDepMyPlan(usidList, new RetroCallback() {
                @Override
                public void onError(Throwable t) {
                    Logger.d(t);
                    if(homeViewManager!=null) {
                        homeViewManager.hideLoadingPopup();
                    }
                }

                @Override
                public void onSuccess(int code, Object receivedData) {
                    FlightResponse.FlightMyPlanData resultData = (FlightResponse.FlightMyPlanData) receivedData;
                    List<FlightInfo.FlightData> flightList = new ArrayList<>();
                    flightList = resultData.getData();

                    saveMyPlanRealm(FlightEnum.DEPARTURE.getCode(), flightList);
                }

                @Override
                public void onFailure(int code) {
                    Logger.d(code);
                    if(homeViewManager!=null) {
                        homeViewManager.hideLoadingPopup();
                    }
                }
            });
        } else {
            if(homeViewManager!=null) {
                homeViewManager.hideLoadingPopup();
                setMyPlanList();
            }
        }
    }

    /**
     * My Plan 도착 데이터 http 요청
     */
    public void requestMyPlanArrList() {
        Logger.d(">> requestMyPlanArrList()");

        if(homeViewManager!=null) {
            homeViewManager.showLoadingPopup();
        }

        arrServerList = myPlanRealmController.getMyPlanServerList(FlightEnum.ARRIVAL.getCode(), "ARR");
        if(arrServerList!=null && arrServerList.size()>0) {
            String usidList = "";
            for(int i=0; i< arrServerList.size(); i++) {
                usidList += arrServerList.get(i).getUsid();
                if(i!=arrServerList.size()-1) {
                    usidList += ",";
                }
            }
            Logger.d(usidList);

            // As with departures, only onSuccess leads to a save and redraw; the other callbacks
            // just hide the loading popup.
            flightApi.getFlightArrMyPlan(usidList, new RetroCallback() {
                @Override
                public void onError(Throwable t) {
                    Logger.d(t);
                    if(homeViewManager!=null) {
                        homeViewManager.hideLoadingPopup();
                    }
                }

                @Override
                public void onSuccess(int code, Object receivedData) {
                    FlightResponse.FlightMyPlanData resultData = (FlightResponse.FlightMyPlanData) receivedData;
                    List<FlightInfo.FlightData> flightList = new ArrayList<>();
                    flightList = resultData.getData();

                    saveMyPlanRealm(FlightEnum.ARRIVAL.getCode(), flightList);
                }

                @Override
                public void onFailure(int code) {
                    Logger.d(code);
                    if(homeViewManager!=null) {
                        homeViewManager.hideLoadingPopup();
                    }
                }
            });
        } else {
            if(homeViewManager!=null) {
                homeViewManager.hideLoadingPopup();
                setMyPlanList();
            }
        }
    }

    /**
     * MY Plan 데이터 저장
     * @param type
     * @param flightList
     */
    private void saveMyPlanRealm(String type, List<FlightInfo.FlightData> flightList) {
        Logger.d(">> saveMyPlanRealm()");
        if(flightList!=null && flightList.size()>0) {
            List<MyPlanRealmData> list = new ArrayList<>();
            for(int i=0; i< flightList.size(); i++) {
                MyPlanRealmData flight = new MyPlanRealmData();
                flight.setUsid(flightList.get(i).getUsid());
                flight.setFimsId(flightList.get(i).getFimsFlightId());
                flight.setFlightType(type);
                // The date key is the schedule date parsed as an int, so a non-numeric date throws
                // NumberFormatException.
                flight.setDateKey(Integer.parseInt(flightList.get(i).getScheduleDate()));
                flight.setSuffixedFlightPid(flightList.get(i).getSuffixedFlightPid());
                flight.setTerminal(flightList.get(i).getTerminalNo());
                // Date and time are concatenated into one string, so date D and time T are stored
                // as "DT"; the estimate below is built the same way.
                flight.setScheduleTime(flightList.get(i).getScheduleDate() + flightList.get(i).getScheduleTime());
                flight.setGate(flightList.get(i).getGateNo());
                // The estimate is written only when an estimate date exists; otherwise the field
                // stays unset.
                if(!StringUtil.isEmpty(flightList.get(i).getEstimateDate())) {
                    flight.setEstimateTime(flightList.get(i).getEstimateDate() + flightList.get(i).getEstimateTime());
                }
                // The localized remark texts are read only when a remark code is present.
                if(!StringUtil.isEmpty(flightList.get(i).getGeneralRemarkCode())) {
                    flight.setGeneralRemark(flightList.get(i).getGeneralRemarkCode());
                    flight.setGeneralRemarkKo(flightList.get(i).getLocaledGeneralRemark().getKo());
                    flight.setGeneralRemarkEn(flightList.get(i).getLocaledGeneralRemark().getEn());
                    flight.setGeneralRemarkJa(flightList.get(i).getLocaledGeneralRemark().getJa());
                    flight.setGeneralRemarkZh(flightList.get(i).getLocaledGeneralRemark().getZh());
                }

                // Departures store the check-in counter range, walking time and destination names;
                // arrivals store the carousel, exit door and origin names. The airport names are
                // copied only when the airport code is non-empty.
                if(type.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                    flight.setCheckinCounter(flightList.get(i).getCounterNoRange());
                    flight.setWalkingTime(flightList.get(i).getWalkingTime());
                    if(!StringUtil.isEmpty(flightList.get(i).getDestinationAirportCode())) {
                        flight.setDestinationAirport(flightList.get(i).getDestinationAirportCode());
                        flight.setDestinationAirportKo(flightList.get(i).getLocaledDestinationAirport().getKo());
                        flight.setDestinationAirportEn(flightList.get(i).getLocaledDestinationAirport().getEn());
                        flight.setDestinationAirportJa(flightList.get(i).getLocaledDestinationAirport().getJa());
                        flight.setDestinationAirportZh(flightList.get(i).getLocaledDestinationAirport().getZh());
                    }
                } else {
                    flight.setCarousel(flightList.get(i).getCarouselNo());
                    flight.setExit(flightList.get(i).getExitDoorNo());
                    if(!StringUtil.isEmpty(flightList.get(i).getOriginAirportCode())) {
                        flight.setOriginAirport(flightList.get(i).getOriginAirportCode());
                        flight.setOriginAirportKo(flightList.get(i).getLocaledOriginAirport().getKo());
                        flight.setOriginAirportEn(flightList.get(i).getLocaledOriginAirport().getEn());
                        flight.setOriginAirportJa(flightList.get(i).getLocaledOriginAirport().getJa());
                        flight.setOriginAirportZh(flightList.get(i).getLocaledOriginAirport().getZh());
                    }
                }
                list.add(flight);
            }

            myPlanRealmController.add(list);
        } else {
            if(homeViewManager!=null) {
                homeViewManager.hideLoadingPopup();
            }
        }
        setMyPlanList();
    }

    /**
     * 데이터 없음 표시
     * @param bNoneResult
     */
    private void showNoResult(boolean bNoneResult) {
        llListNoResult.setVisibility((bNoneResult ? View.VISIBLE : View.GONE));
        recyclerView.setVisibility(bNoneResult ? View.GONE : View.VISIBLE);
    }
    /**
     * Card counterpart of showNoResult.
     */
    private void showCardNoResult(boolean bNoneResult) {
        llCardNoResult.setVisibility((bNoneResult ? View.VISIBLE : View.GONE));
        cardRecyclerView.setVisibility(bNoneResult ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActionBarClick(int id) {
        switch(id) {
            case 1:
                isShowDelete = !isShowDelete;
                initRemove(isShowDelete);
                break;
            case 3:
                goSearchFlight(!bListType);
                break;
        }
    }

    /**
     * 삭제버튼 표시
     * @param bShow : 버튼표시 여부
     */
    private void initRemove(boolean bShow) {
        boolean bDataShow = false;
        LinearLayout llDelete;
        if(bListType) {
            adapter.showCheckBox(bShow);
            adapter.notifyDataSetChanged();
            llDelete = llListDelete;
            if(tabType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                // Only the rows of the active tab decide whether there is anything to delete in
                // list layout.
                bDataShow = (depData!=null && depData.size()>0) ? true: false;
            } else {
                bDataShow = (arrData!=null && arrData.size()>0) ? true: false;
            }
        } else {
            cardAdapter.showCheckBox(bShow);
            cardAdapter.notifyDataSetChanged();
            llDelete = llCardDelete;
            bDataShow = (cardData!=null && cardData.size()>0) ? true: false;
        }

        if(bShow) {
            if(bDataShow) {
                llDelete.setVisibility(View.VISIBLE);
                if (bListType) {
                    listBottomMenu.setVisibility(View.GONE);
                } else {
                    cardBottomMenu.setVisibility(View.GONE);
                }
            }
            setSelectBtn(false);
        } else {
            llDelete.setVisibility(View.GONE);
        }
    }

    /**
     * 선택삭제 Dialog
     */
    private void showSelectDeletePopup() {
        // Non-cancelable, so the user must press close or confirm. The choice returns to
        // onEventFromPopup under POPUP_SELECT.
        ButtonPopup dialog = new ButtonPopup(context, this, POPUP_SELECT);
        dialog.setPopupTitle(R.string.home_bottom_menu_3);
        dialog.setContentText(R.string.myplan_select_delete_popup_msg);
        dialog.setButtonText(R.string.common_close, R.string.common_confirm);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 전체삭제 Dialog
     */
    private void showAllDeletePopup() {
        // Same dialog setup as the select-delete popup, with the delete-all message and the
        // POPUP_ALL request code.
        ButtonPopup dialog = new ButtonPopup(context, this, POPUP_ALL);
        dialog.setPopupTitle(R.string.home_bottom_menu_3);
        dialog.setContentText(R.string.myplan_all_delete_popup_msg);
        dialog.setButtonText(R.string.common_close, R.string.common_confirm);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onEventFromPopup(int result, int requestCode) {
        Logger.d(">> onEventFromPopup()");
        switch(requestCode) {
            case POPUP_SELECT:              // 선택삭제 Dialog
                switch (result) {
                    case 4:                 // 확인
                        startSelDelete();
                        break;
                    case 2:                 // 닫기
                        break;
                }
                break;
            case POPUP_ALL:                 // 전체삭제 Dialog
                switch (result) {
                    case 4:                 // 확인
                        startAllDelete();
                        break;
                    case 2:                 // 닫기
                        isShowDelete = false;
                        initRemove(false);

                        if(iCheckCnt>0) {
                            iCheckCnt = 0;
                            myPlanRealmController.initCheck();
                        }
                        break;
                }
                break;
        }

    }

    /**
     * 편명검색 Fragment 이동
     */
    private void goSearchFlight(boolean departure) {
        Bundle bundle = new Bundle();
        if(departure) {
            bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.DEPARTURE.getCode());
        } else {
            bundle.putString("BUNDLE_KEY_TAP_TYPE", tabType);
        }
        bundle.putBoolean("BUNDLE_KEY_MYPLAN_BACK", true);

        InterfaceManager.getInstance().setOnChangeMyPlanListener(this);

        homeViewManager.goMyPlanFlightSearch(bundle);
    }

    /**
     * 선택삭제 실행
     */
    private void startSelDelete() {
        isShowDelete = false;
        iCheckCnt = 0;
        if(bListType) {
            adapter.showCheckBox(false);
            if (tabType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                if (depData != null && depData.size() > 0) {
                    for (int i = 0; i < depData.size(); i++) {
                        if (depData.get(i).isSelect()) {
                            String usid = depData.get(i).getUsid();
                            // The local delete happens right away, whatever the outcome of the
                            // server request on the next line.
                            myPlanRealmController.delete(usid);
                            requestDeleteBookmark(usid);
                        }
                    }
                }
                adapter.clear();
                getDepList();
            } else {
                if (arrData != null && arrData.size() > 0) {
                    for (int i = 0; i < arrData.size(); i++) {
                        if (arrData.get(i).isSelect()) {
                            String usid = arrData.get(i).getUsid();
                            myPlanRealmController.delete(usid);
                            requestDeleteBookmark(usid);
                        }
                    }
                }
                adapter.clear();
                getArrList();
            }
            // After deletion the delete bar is replaced by the bottom menu again.
            llListDelete.setVisibility(View.GONE);
            listBottomMenu.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            cardAdapter.showCheckBox(false);
            if(cardData!=null && cardData.size()>0) {
                for(int i=0; i<cardData.size(); i++) {
                    if(cardData.get(i).isSelect()) {
                        String usid = cardData.get(i).getUsid();
                        myPlanRealmController.delete(usid);
                        requestDeleteBookmark(usid);
                    }
                }
            }
            cardAdapter.clear();
            getCardList();
            llCardDelete.setVisibility(View.GONE);
            cardBottomMenu.setVisibility(View.VISIBLE);
            cardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 전체삭제 실행
     */
    private void startAllDelete() {
        isShowDelete = false;
        iCheckCnt = 0;
        if (bListType) {
            adapter.showCheckBox(false);
            if (tabType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                deleteList = myPlanRealmController.getMyPlanShowList(tabType);
                deleteMyPlan(deleteList);
                adapter.clear();
                getDepList();
            } else {
                deleteList = myPlanRealmController.getMyPlanShowList(tabType);
                deleteMyPlan(deleteList);
                adapter.clear();
                getArrList();
            }
            llListDelete.setVisibility(View.GONE);
            listBottomMenu.setVisibility(View.VISIBLE);
        } else {
            cardAdapter.showCheckBox(false);
            deleteList = myPlanRealmController.findAllList();
            deleteMyPlan(deleteList);
            cardAdapter.clear();
            getCardList();
            llCardDelete.setVisibility(View.GONE);
            cardBottomMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * My Plan Data Delete
     * @param list
     */
    private void deleteMyPlan(List<MyPlanRealmData> list) {
        if(list!=null && list.size()>0) {
            for(int i=0; i< list.size(); i++) {
                String usid = list.get(i).getUsid();
                Logger.d(usid);
                myPlanRealmController.delete(usid);
                requestDeleteBookmark(usid);
            }
        }
    }

    /**
     * My Plan Bookmark 삭제 http 요청
     * @param usid : 운항편 ID
     */
    private void requestDeleteBookmark(String usid) {
        Logger.d(">> requestDeleteBookmark()");

        bookmarkApi.deleteBookmark(HardwareUtil.getDeviceId(context), usid, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                BookmarkResponse.PostInfo postInfo = (BookmarkResponse.PostInfo) receivedData;

                Logger.d(postInfo.getCode());
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 300:
                Logger.d(">> backRefresh()");
                Logger.d(bListType);
                Logger.d(tabType);
                if(bListType) {
                    if(tabType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                        getDepList();
                    } else {
                        getArrList();
                    }
                } else {
                    getCardList();
                }
                break;
        }
    }

    @Override
    public void onChangeMyPlanDep() {
        Logger.d(">> onChangeMyPlanDep()");
        refreshMyPlanList();
    }

    @Override
    public void onChangeMyPlanArr() {
        Logger.d(">> onChangeMyPlanArr()");
        refreshMyPlanList();
    }

    /**
     * FlightSearch, FlightDetail에서 myplan이 변경됐을경우 화면 reload
     */
    private void refreshMyPlanList() {
        Logger.d(">> refreshMyPlanList()");
        Logger.d(bListType);
        Logger.d(tabType);
        if(bListType) {
            if (tabType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                getDepList();
            } else {
                getArrList();
            }
        } else {
            getCardList();
        }
        if(homeViewManager!=null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * Does nothing when homeViewManager is absent.
     */
    private void goMenu(MenuEnum menu) {
        if(homeViewManager!=null) {
            homeViewManager.goMainMenu(menu);
        }
    }
}
