/*
 * Shows the buses for one terminal and bus platform, both read from the fragment arguments. The
 * list is fetched once from the transport API and handed to a BusListAdapter. initView must run
 * before initEvent, because it sets up the views, the adapter and the API client that initEvent
 * uses to start the request and register listeners. The response is kept in busList, and the item
 * click handler looks up a row's position there to open the bus detail screen with the same
 * terminal and platform. Scrolling down hides the bottom menu and any other scroll shows it; its
 * four entries open the left menu or a main menu section.
 */
package com.eltevia.icairport.transport;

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
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.code.PlatformEnum;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroTransport;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.retrofit.response.TransportResponse;
import com.eltevia.icairport.util.FirebaseUtil;

import java.util.ArrayList;
import java.util.List;

public class BusListFragment extends BaseFragment implements View.OnClickListener{
    public static final String TAG = BusListFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private BusListAdapter adapter;

    /**
     * Shown in place of the list when a response carries no buses.
     */
    private TextView tvNoResult;
    private String terminalId;
    private String platform;
    /**
     * Replaced by each successful response. Click positions are looked up here, so it must hold
     * the same items, in the same order, as the adapter.
     */
    private List<TransportData.BusData> busList = new ArrayList<>();
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    private RetroTransport transportApi;

    /**
     * This leaves the arguments empty, so initView keeps the default title. Use
     * newInstance(Bundle) with BUNDLE_KEY_BUS_PLATFORM set.
     */
    public static Fragment newInstance() {
        Logger.d(">> newInstance()");

        BusListFragment newFrag = new BusListFragment();
        Bundle newArgs = new Bundle();
        newFrag.setArguments(newArgs);
        return newFrag;
    }

    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");

        BusListFragment newFrag = new BusListFragment();
        newFrag.setArguments(bundle);

        return newFrag;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bus_list;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // getArguments must be non-null; both newInstance overloads set a Bundle. A key that is
        // absent reads as null.
        terminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        platform = getArguments().getString("BUNDLE_KEY_BUS_PLATFORM");
        // The title defaults to the first bus link string. A null platform, or one that matches
        // none of the four codes, keeps this default.
        int busLinkTitle = R.string.bus_link_1;

        if (platform == null) {
            busLinkTitle = R.string.bus_link_1;
        } else if (platform.equalsIgnoreCase(PlatformEnum.Gyeonggi.getCode())) {
            busLinkTitle = R.string.bus_link_2;
        } else if (platform.equalsIgnoreCase(PlatformEnum.Incheon.getCode())) {
            busLinkTitle = R.string.bus_link_3;
        } else if (platform.equalsIgnoreCase(PlatformEnum.Late.getCode())) {
            busLinkTitle = R.string.bus_link_4;
        } else if (platform.equalsIgnoreCase(PlatformEnum.Local.getCode())) {
            busLinkTitle = R.string.bus_link_5;
        }
        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, busLinkTitle, R.color.color_header);

        recyclerView = rootView.findViewById(R.id.rv_bus_list);
        // The list gets a vertical divider drawn with the line_divider drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BusListAdapter();
        recyclerView.setAdapter(adapter);
        tvNoResult = rootView.findViewById(R.id.tv_no_result);
        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        // Created here so that requestBusList, called from initEvent, has a client to use.
        transportApi = RetroTransport.getInstance(context).createTransportApi();
        // firebase screen name
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "TransportFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // The request starts before the listeners are registered; its callbacks arrive later and
        // fill the list.
        requestBusList();

        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Logger.d("position = [%d]", position);
                // Positions come from adapter rows, and the adapter was filled from busList in
                // order, so a position picks the same bus in both.
                goBusDetail(busList.get(position).getBusId());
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

    /**
     * Passes the terminal, the tapped bus id and the platform on to the detail screen; without a
     * homeViewManager the tap does nothing.
     */
    private void goBusDetail(String busUsid) {
        if (homeViewManager != null) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalId);
            bundle.putString("BUNDLE_KEY_BUS_ID", busUsid);
            bundle.putString("BUNDLE_KEY_BUS_PLATFORM", platform);
            homeViewManager.goBusDetail(bundle);
        }
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        // removePollingTask only logs, so clear has no other effect.
        removePollingTask();

    }

    /**
     * Rows are appended to whatever the adapter already holds, and notifyDataSetChanged runs once
     * after the loop. A null or empty list shows the no-result text instead.
     */
    private void setBusList() {
        if (busList != null && busList.size() > 0) {
            showNoResult(false);
            for (int i = 0; i < busList.size(); i++) {
                adapter.addItem(busList.get(i));
            }
            adapter.notifyDataSetChanged();
        } else {
            showNoResult(true);
        }

        // Runs on both branches, so the loading popup shown by requestBusList closes whether or
        // not buses came back.
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    private void requestBusList() {
        Logger.d(">> requestBusList()");

        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        // Each of the three outcomes ends the loading popup. onError and onFailure hide it
        // directly, and onSuccess hides it through setBusList.
        transportApi.getBusInfo(terminalId, platform, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);

                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                TransportResponse.BusInfo bus = (TransportResponse.BusInfo) receivedData;
                // getData may yield null; setBusList treats null the same as an empty list.
                busList = bus.getData();
                setBusList();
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

    /**
     * Shows exactly one of the two views: true shows the no-result text and hides the list, false
     * does the reverse.
     */
    private void showNoResult(boolean visibility) {
        tvNoResult.setVisibility(visibility ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(visibility ? View.GONE: View.VISIBLE);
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
        // Dispatches on the clicked view's id; ids other than the four menu entries are ignored.
        switch (v.getId()) {
            case R.id.ll_bottom_menu_1:
                // The left menu opens only when homeCallbacks is set.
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
