/*
 * Lists the current terminal's favorites in a RecyclerView and opens either the bus detail or the
 * facility detail for a tapped row. initView reads the menu, terminal ID and sub-menu from the
 * arguments and builds the list, the empty view and the bottom menu. initEvent then loads rows
 * through setFacility and wires the click and scroll listeners, so initView must run first. The
 * adapter is filled from favoriteDataList in the same order, so a tapped position indexes that
 * list directly. Scrolling down hides the bottom menu, and any other scroll shows it.
 */
package com.eltevia.icairport.favorite;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.realm.FavoriteRealmController;
import com.eltevia.icairport.realm.data.FavoriteData;
import com.eltevia.icairport.util.FirebaseUtil;

import java.util.List;

public class FavoriteListFragment extends BaseFragment implements View.OnClickListener, ToolButton.OnChangeFavoriteListener {
    public static final String TAG = "FavoriteListFragment";

    /**
     * Read from the arguments. Rows are loaded only when this is SLIDE_FAVORITE, and it is
     * forwarded unchanged to either detail screen.
     */
    private MenuEnum menu;
    /**
     * Decides through a case-insensitive match with the T1 code which terminal's favorites load,
     * and is forwarded to both detail screens. It must be non-null before setFacility runs.
     */
    private String terminalId;
    private String midCategory;

    private RecyclerView recyclerView;
    private FavoriteListAdapter adapter;
    private FavoriteRealmController favoriteRealmController;
    /**
     * Loaded rows, held in adapter order. The value stays null when the menu is not
     * SLIDE_FAVORITE.
     */
    private List<FavoriteData> favoriteDataList;

    private Handler handler = new Handler();

    /* >>> No Result */
    private LinearLayout m_llNoResult;
    /* <<< No Result */
    /* >>>> 메뉴 */
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;
    /* <<<< 메뉴 */

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");

        // initView reads three keys from the arguments, but this Bundle starts with none of them.
        Fragment fragment = new FavoriteListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_favorite_list;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        /* >>>>>> 데이터 셋팅 */
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        terminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        midCategory = getArguments().getString("BUNDLE_KEY_SUB_MENU");

        /* <<<<<< 데이터 셋팅 */

        recyclerView = rootView.findViewById(R.id.rv_favorite_list);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Created before initEvent, which appends the loaded rows to it through setFacility.
        adapter = new FavoriteListAdapter();
        recyclerView.setAdapter(adapter);

        /* >>> No Result */
        m_llNoResult = rootView.findViewById(R.id.ll_favorite_no_result);
        /* <<< No Result */

        /* >>>> 메뉴 */
        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);
        /* <<<< 메뉴 */

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FavoriteFragment");
    }

    @Override
    protected void initEvent() {
        // Relies on recyclerView, the adapter and the empty view set up in initView, because
        // setFacility below fills them.
        Logger.d(">> initEvent()");
        /* >>>> Facility Favorite on off  */
        InterfaceManager.getInstance().setOnChangeFavoriteListener(this);
        /* <<<< Facility Favorite on off  */
        /* >>>>>> 데이터 셋팅 */
        setFacility();
        /* <<<<<< 데이터 셋팅 */
        /* >>>> 메뉴 */
        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);
        /* <<<< 메뉴 */

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.d("position = [%d]", position);
                goFavoriteDetailPage(position);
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
                // A positive dy, such as 12 when moving down the list, hides the menu. A dy of 0
                // or less, such as 0 or -8, shows it.
                if (dy > 0) {
                    bottomMenu.setVisibility(View.GONE);
                } else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void goFavoriteDetailPage(int position) {
        if (homeViewManager != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", menu);
            // Category "3", matched ignoring case, opens the bus detail and sends the area code as
            // the platform. Every other category opens the facility detail with the usid as the
            // facility ID. Both paths send sub-menu "0" and the terminal ID. Nothing happens
            // without a homeViewManager.
            if("3".equalsIgnoreCase(favoriteDataList.get(position).getCategory())) {
                bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalId);
                bundle.putString("BUNDLE_KEY_BUS_ID", favoriteDataList.get(position).getUsid());
                bundle.putString("BUNDLE_KEY_SUB_MENU", "0");
                bundle.putString("BUNDLE_KEY_BUS_PLATFORM", favoriteDataList.get(position).getAreaCode());
                homeViewManager.goBusDetail(bundle);
            }else {
                bundle.putString("BUNDLE_KEY_FACILITY_ID", favoriteDataList.get(position).getUsid());
                bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalId);
                bundle.putString("BUNDLE_KEY_SUB_MENU", "0");
                homeViewManager.goFacilityDetail(bundle);
            }
        }
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        // Shares its teardown with onPause, and additionally hides the loading popup when a
        // homeViewManager is present.
        removePollingTask();
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    private void setFacility() {
        //Terminal에 따른 데이터 셋팅
        favoriteRealmController = new FavoriteRealmController(context);
        // False for any code other than T1, regardless of case.
        boolean isT1 = terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode());
        Logger.d(isT1);
        Logger.d(midCategory);

        // Only the SLIDE_FAVORITE entry loads rows. Whatever categories are returned, the adapter
        // and goFavoriteDetailPage both treat category "3" as a bus row and any other category as
        // a facility row. Other menus leave the list null, and the no-result view appears.
        if (menu == MenuEnum.SLIDE_FAVORITE) { //즐겨찾기에서 진입
            favoriteDataList = favoriteRealmController.getFavoriteList(isT1, false, null);
        }

        if (favoriteDataList != null && favoriteDataList.size() > 0) {
            showNoResult(false);
            Logger.d(favoriteDataList.size());
            // Appends to the adapter without clearing it, so each call adds to whatever it already
            // holds. One notifyDataSetChanged then covers the whole batch.
            for (int i = 0; i < favoriteDataList.size(); i++) {
                adapter.addItem(favoriteDataList.get(i));
            }
            adapter.notifyDataSetChanged();
        } else {
            showNoResult(true);
        }
    }

    private void showNoResult(boolean flag) {
        // Keeps the empty view and the list mutually exclusive on screen.
        m_llNoResult.setVisibility(flag ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);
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
        // Button 1 opens the left menu through homeCallbacks, and buttons 2 to 4 route to home, my
        // plan and favorites through goMenu. A null callback object makes the tap do nothing.
        switch (v.getId()) {
            /* >>>> 메뉴 */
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
            /* <<<< 메뉴 */
            default:
                break;
        }
    }

    /* Facility Favorite on off */
    @Override
    public void onChangeFavorite() {
        // Only logs the terminal. The list keeps the rows setFacility loaded.
        Logger.d(terminalId);
    }

    private void goMenu(MenuEnum menuEnum) {
        // No navigation happens while no homeViewManager is attached.
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menuEnum);
        }
    }

}
