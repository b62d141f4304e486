/*
 * Lists the stops of one shuttle route, picked by a route ID that initView reads from the
 * arguments. initEvent first looks for that route's stop list cached in DataManager, and calls the
 * transport API only when that list is null or empty. On success the response fills the adapter
 * and is written back to DataManager under the same ID-to-list mapping, so reopening the route
 * reads the cache. Tapping a row passes the route ID and row position to the home view manager to
 * open the timetable. The bottom menu navigates elsewhere and hides while the list scrolls down.
 * initEvent relies on the views and the ID that initView sets.
 */
package com.eltevia.icairport.staff;

import android.os.Bundle;
import android.view.View;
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
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroTransport;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.retrofit.response.TransportResponse;
import com.eltevia.icairport.util.FirebaseUtil;

import java.util.ArrayList;
import java.util.List;

public class ShuttleBusListFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "ShuttleBusListFragment";

    private RetroTransport transportApi;
    /**
     * Stops being shown. It is replaced either by the cached list or by the server's list, and row
     * positions index into it.
     */
    private List<TransportData.ShuttleStop> stopList;
    /**
     * Route ID used to choose the cache list, as the request parameter, and as the value handed to
     * the timetable screen.
     */
    private String usid;

    private TextView tvNoResult;
    private RecyclerView recyclerView;
    private ShuttleBusListAdapter adapter;

    /**
     * Bottom menu container, hidden and shown by the scroll listener; its four buttons are wired
     * to onClick in initEvent.
     */
    private RelativeLayout bottomMenu = null;
    private LinearLayout bottomMenu_1 = null;
    private LinearLayout bottomMenu_2 = null;
    private LinearLayout bottomMenu_3 = null;
    private LinearLayout bottomMenu_4 = null;

    /**
     * Starts empty so the check in initEvent has a list to test even before any cache lookup.
     */
    public ShuttleBusListFragment() {
        stopList = new ArrayList<>();
    }

    /**
     * The arguments start empty; initView reads the route ID from them under
     * BUNDLE_KEY_SHUTTLE_BUS_ID.
     */
    public static Fragment newInstance() {
        Logger.d(">> newInstance()");

        ShuttleBusListFragment fragment = new ShuttleBusListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shuttle_bus_list;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        Bundle argument = getArguments();
        // The same key carries the ID on to the timetable screen in goBusTimetable.
        usid = argument.getString("BUNDLE_KEY_SHUTTLE_BUS_ID");

        recyclerView = rootView.findViewById(R.id.rv_shuttle_bus_list);
        //divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Draws the line_divider drawable between rows.
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShuttleBusListAdapter();
        recyclerView.setAdapter(adapter);

        tvNoResult = rootView.findViewById(R.id.tv_no_result);

        // API client used by requestShuttleBusList.
        transportApi = RetroTransport.getInstance(context).createTransportApi();

        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);


        // Records an analytics event each time the view is set up.
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "ShuttleBusFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");


        // Each recognised ID maps to its own DataManager getter. An ID matching none of them
        // leaves stopList unchanged, so the empty list from the constructor sends the code on to a
        // network request.
        if (usid.equalsIgnoreCase(
                "00002"))
            stopList = DataManager.getInstance(context).getT1ParkingList();//주차장 T1
        else if (usid.equalsIgnoreCase("00000"))
            stopList = DataManager.getInstance(context).getAiccList();//항공등록동
        else if (usid.equalsIgnoreCase("00001"))
            stopList = DataManager.getInstance(context).getCargoList();//한국공항공사 화물동
        else if (usid.equalsIgnoreCase(
                "00004"))
            stopList = DataManager.getInstance(context).getT2ParkingList();//주차장 T2

        // A null or empty cache both lead to the request, so a cached empty list is fetched again
        // rather than shown.
        if (stopList != null && stopList.size() > 0) {
            setShuttleBusStop();
        } else {
            requestShuttleBusList();
        }

        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);


        // A normal tap opens the timetable for that row. A long tap is only logged.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.d("position = [%d]", position);
                goBusTimetable(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
                Logger.d("long click position = [%d]", position);
            }
        }));


        // Only onScrolled acts; onScrollStateChanged just calls through to the superclass.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.d(dy);

                // A positive dy means the content moved up as the user scrolled down, so the menu
                // hides. Any dy of 0 or less, scrolling up included, shows it.
                if (dy > 0) {
                    bottomMenu.setVisibility(View.GONE);
                } else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The position matches stopList because the adapter received the stops in list order. Without
     * a homeViewManager the tap does nothing.
     */
    private void goBusTimetable(int position) {

        if (homeViewManager != null) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_SHUTTLE_BUS_ID", usid);
            bundle.putInt("BUNDLE_KEY_SHUTTLE_BUS_STOP_POS", position);
            homeViewManager.goShuttleBusTimetable(bundle);
        }
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        removePollingTask();
    }

    /**
     * Hides the loading popup in both branches, which closes the one requestShuttleBusList opened.
     * An empty or null list shows the no-result text in place of the list.
     */
    private void setShuttleBusStop() {

        if (stopList != null && stopList.size() > 0) {
            showNoResult(false);
            for (int i = 0; i < stopList.size(); i++) adapter.addItem(stopList.get(i));
            adapter.notifyDataSetChanged();
        } else {
            showNoResult(true);
        }

        if (homeViewManager != null)
            homeViewManager.hideLoadingPopup();
    }

    /**
     * Shows the loading popup. Each callback path closes it: onError and onFailure directly, and
     * onSuccess through setShuttleBusStop.
     */
    private void requestShuttleBusList() {

        Logger.d(">> requestShuttleBusList()");

        if (homeViewManager != null)
            homeViewManager.showLoadingPopup();

        transportApi.getShuttleBusTimeInfo(
                usid,
                new RetroCallback() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.d(t);
                        if (homeViewManager != null)
                            homeViewManager.hideLoadingPopup();
                    }

                    @Override
                    public void onSuccess(int code, Object receivedData) {
                        // The cast assumes the callback delivers a ShuttleInfo for this call.
                        TransportResponse.ShuttleInfo response = (TransportResponse.ShuttleInfo) receivedData;
                        // The list is shown before it is cached, and setShuttleBusStop handles a
                        // null or empty result.
                        stopList = response.getData().getStops();
                        setShuttleBusStop();

                        // Uses the same ID-to-list mapping as the lookup in initEvent, so the next
                        // open of this route finds these stops and skips the request.
                        if (usid.equalsIgnoreCase(
                                "00002"))
                            DataManager.getInstance(context).setT1ParkingList(stopList);//주차장 T1
                        else if (usid.equalsIgnoreCase("00000"))
                            DataManager.getInstance(context).setAiccList(stopList);//항공등록동
                        else if (usid.equalsIgnoreCase("00001"))
                            DataManager.getInstance(context).setCargoList(stopList);//한국공항공사 화물동
                        else if (usid.equalsIgnoreCase(
                                "00004"))
                            DataManager.getInstance(context).setT2ParkingList(stopList);//주차장 T2

                    }

                    // Gets only a status code, which is logged; no stops are shown and the
                    // no-result text is not switched on.
                    @Override
                    public void onFailure(int code) {
                        Logger.d(code);
                        if (homeViewManager != null)
                            homeViewManager.hideLoadingPopup();
                    }
                });
    }

    /**
     * Keeps exactly one of the no-result text and the list visible.
     */
    private void showNoResult(boolean show) {
        tvNoResult.setVisibility((show) ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility((show) ? View.GONE : View.VISIBLE);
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
     * Button 1 opens the left menu through homeCallbacks; buttons 2 to 4 go to the home, my-plan
     * and favourite main menus.
     */
    @Override
    public void onClick(View view) {
        Logger.d(">> onClick()");
        int id = view.getId();
        switch (id) {
            case R.id.ll_bottom_menu_1:
                Logger.d("++ menu_1");
                if (homeCallbacks != null)
                    homeCallbacks.openLeftMenu();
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
        }

    }

    /**
     * Does nothing when there is no homeViewManager.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null)
            homeViewManager.goMainMenu(menu);
    }

}
