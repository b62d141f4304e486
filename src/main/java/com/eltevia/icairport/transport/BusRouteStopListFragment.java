/*
 * Shows the stops along one bus route, identified by the terminal and bus id in the fragment
 * arguments. A header shows the bus name and a region label picked from the platform. initView
 * sets up the views, the adapter and the API client; initEvent then fills the header, starts the
 * single route-stop request and registers listeners, so it must run after initView. Results are
 * appended to a BusRouteStopListAdapter while a loading popup is shown. Row clicks only log,
 * scrolling down hides the bottom menu, and the menu's four entries open the left menu or a main
 * menu section.
 */
package com.eltevia.icairport.transport;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.common.RecyclerItemClickListener;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.code.PlatformEnum;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroTransport;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.retrofit.response.TransportResponse;
import com.eltevia.icairport.util.FirebaseUtil;

import java.util.ArrayList;
import java.util.List;

public class BusRouteStopListFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = BusRouteStopListFragment.class.getSimpleName();

    private BusRouteStopListAdapter adapter;
    private RecyclerView recyclerView;

    private TextView tvRegion;
    private TextView tvBusName;
    private String terminalId;
    private String busUsid;
    private String platform;
    private String strbusName;
    /**
     * Replaced by each successful response before its stops are copied into the adapter.
     */
    private List<TransportData.BusRouteStop> busRouteStopList = new ArrayList<>();
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    private RetroTransport transportApi;

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");

        BusRouteStopListFragment newFrag = new BusRouteStopListFragment();
        Bundle newArgs = new Bundle();
        newFrag.setArguments(newArgs);
        return newFrag;
    }

    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");

        BusRouteStopListFragment newFrag = new BusRouteStopListFragment();
        newFrag.setArguments(bundle);

        return newFrag;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bus_route_stop;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        terminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        platform = getArguments().getString("BUNDLE_KEY_BUS_PLATFORM");
        busUsid = getArguments().getString("BUNDLE_KEY_BUS_ID");
        strbusName = getArguments().getString("BUNDLE_KEY_BUS_NAME");
        // The action bar title is the same for every platform here. The platform instead picks the
        // region label in initEvent.
        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.bus_detail_link_1, R.color.color_header);
        recyclerView = rootView.findViewById(R.id.rv_bus_route_stop_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BusRouteStopListAdapter();
        recyclerView.setAdapter(adapter);

        tvBusName = rootView.findViewById(R.id.tv_bus_route_stop_name);
        tvRegion = rootView.findViewById(R.id.tv_bus_route_stop_region);
        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        transportApi = RetroTransport.getInstance(context).createTransportApi();
        // firebase screen name
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "TransportFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        tvBusName.setText(strbusName);
        // Uses the same platform-to-string mapping as BusListFragment's title, but shows the
        // result in tvRegion. platform must be non-null here because equalsIgnoreCase is called on
        // it directly.
        int busLinkTitle = R.string.bus_link_1;

        if (platform.equalsIgnoreCase(PlatformEnum.Gyeonggi.getCode())) {
            busLinkTitle = R.string.bus_link_2;
        } else if (platform.equalsIgnoreCase(PlatformEnum.Incheon.getCode())) {
            busLinkTitle = R.string.bus_link_3;
        } else if (platform.equalsIgnoreCase(PlatformEnum.Late.getCode())) {
            busLinkTitle = R.string.bus_link_4;
        } else if (platform.equalsIgnoreCase(PlatformEnum.Local.getCode())) {
            busLinkTitle = R.string.bus_link_5;
        }

        // Takes a string resource id, so the label is resolved from the app's strings.
        tvRegion.setText(busLinkTitle);

        // The request starts before the listeners are registered; its callbacks fill the adapter
        // later.
        requestBusRouteStopList();

        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

        // Row taps and long presses are only logged; no stop opens a further screen.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Logger.d("position = [%d]", position);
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
                // dy is positive when the list scrolls toward its end, which hides the menu. Zero
                // or a negative value shows the menu again.
                if (dy > 0) {
                    bottomMenu.setVisibility(View.GONE);
                } else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        removePollingTask();
        // Also hides the loading popup, in case the request is still pending when clear runs.
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }

    }

    /**
     * There is no no-result view on this screen, so a null or empty response leaves the list
     * blank. Stops are appended to any rows the adapter already holds.
     */
    private void setBusRouteStopList() {
        if (busRouteStopList != null && busRouteStopList.size() > 0) {
            for (int i = 0; i < busRouteStopList.size(); i++) {
                adapter.addItem(busRouteStopList.get(i));
            }
            adapter.notifyDataSetChanged();
        }

        // Runs whether or not stops came back, which ends the popup shown by
        // requestBusRouteStopList.
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    private void requestBusRouteStopList() {
        Logger.d(">> requestBusList()");

        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        // Only the terminal and bus id are sent; the platform is used just for the header label.
        transportApi.getBusRouteStopInfo(terminalId, busUsid, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);

                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                TransportResponse.BusRouteStopInfo bus = (TransportResponse.BusRouteStopInfo) receivedData;
                // getData may yield null; setBusRouteStopList skips the copy in that case.
                busRouteStopList = bus.getData();
                setBusRouteStopList();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();

    }

    private void removePollingTask() {
        // Only logs, so onPause and clear do nothing more through this call.
        Logger.d(">> removePollingTask()");

    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        // Dispatches on the clicked view's id; ids other than the four menu entries are ignored.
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
        }
    }

    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }
}
