/*
 * Shows the current terminal's bus favorites (category "3") in a RecyclerView, and opens the bus
 * detail screen when a row is tapped. initView reads the menu, terminal ID and sub-menu from the
 * arguments and builds the list, the empty view and the bottom menu. initEvent then loads rows
 * through setFacility and wires the listeners, so it depends on initView having run first.
 * favoriteDataList and the adapter hold the same rows in the same order, which lets a tapped
 * position index favoriteDataList directly. Scrolling down hides the bottom menu, and any other
 * scroll shows it.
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

public class FavoriteList3Fragment extends BaseFragment implements View.OnClickListener, ToolButton.OnChangeFavoriteListener {
    public static final String TAG = "FavoriteList3Fragment";

    /**
     * Read from the arguments in initView. setFacility loads rows only when this is
     * SLIDE_FAVORITE, and the value is passed unchanged to the detail screen.
     */
    private MenuEnum menu;
    /**
     * Compared with the T1 code, ignoring case, to choose which terminal's favorites to load, and
     * forwarded to the detail screen. It must be non-null by the time setFacility runs.
     */
    private String terminalId;
    private String midCategory;

    private RecyclerView recyclerView;
    private FavoriteListAdapter adapter;
    private FavoriteRealmController favoriteRealmController;
    /**
     * Holds the rows loaded from Realm, in adapter order. It stays null when the menu is not
     * SLIDE_FAVORITE, and then the adapter has no rows to tap.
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

        // initView reads three keys from these arguments, but the Bundle created here starts
        // empty.
        Fragment fragment = new FavoriteList3Fragment();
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
        // One adapter per view build. setFacility appends to it, so the adapter must exist before
        // initEvent runs.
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
        // setFacility below uses the adapter, recyclerView and empty view created in initView, so
        // initView must have run before this method.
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
                // dy is the vertical scroll delta in pixels. A positive value, such as 12 when
                // moving further down the list, hides the menu. A value of 0 or less, such as -5
                // or 0, shows it again.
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
            // Only bus rows navigate: the category must equal "3", ignoring case. A tap on any
            // other row does nothing. The position is valid for favoriteDataList because the
            // adapter was filled from it in the same order.
            if("3".equalsIgnoreCase(favoriteDataList.get(position).getCategory())) {
                bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalId);
                bundle.putString("BUNDLE_KEY_BUS_ID", favoriteDataList.get(position).getUsid());
                bundle.putString("BUNDLE_KEY_SUB_MENU", "0");
                // The favorite's area code is sent as the bus platform.
                bundle.putString("BUNDLE_KEY_BUS_PLATFORM", favoriteDataList.get(position).getAreaCode());
                homeViewManager.goBusDetail(bundle);
            }
        }
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        // Shares its teardown with onPause, and also closes any loading popup when a
        // homeViewManager is attached.
        removePollingTask();
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    private void setFacility() {
        //Terminal에 따른 데이터 셋팅
        favoriteRealmController = new FavoriteRealmController(context);
        // Any code other than T1, in any letter case, gives false.
        boolean isT1 = terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode());
        Logger.d(isT1);
        Logger.d(midCategory);

                // Only entry from SLIDE_FAVORITE loads data, and only category "3". Any other menu
                // leaves favoriteDataList null, so the no-result view is shown.
                if (menu == MenuEnum.SLIDE_FAVORITE) { //즐겨찾기에서 진입
                    favoriteDataList = favoriteRealmController.getFavoriteListFromCategory(isT1, "3");
        }

        if (favoriteDataList != null && favoriteDataList.size() > 0) {
            showNoResult(false);
            Logger.d(favoriteDataList.size());
            // Rows are appended without clearing the adapter first. A single notifyDataSetChanged
            // then redraws them all at once.
            for (int i = 0; i < favoriteDataList.size(); i++) {
                adapter.addItem(favoriteDataList.get(i));
            }
            adapter.notifyDataSetChanged();
        } else {
            showNoResult(true);
        }
    }

    private void showNoResult(boolean flag) {
        // The empty view and the list are never visible at the same time.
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
        // Button 1 opens the left menu through homeCallbacks. Buttons 2 to 4 go to home, my plan
        // and favorites through goMenu. Nothing happens when the callback object involved is null.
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
        // Only logs. The displayed list keeps the rows loaded by setFacility.
        Logger.d(terminalId);
    }

    private void goMenu(MenuEnum menuEnum) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menuEnum);
        }
    }

}
