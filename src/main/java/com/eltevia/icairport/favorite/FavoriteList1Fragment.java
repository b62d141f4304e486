/*
 * Lists the user's saved favorites of category "1" for one terminal, read from Realm through
 * FavoriteRealmController, and opens the facility detail for a tapped row. initView reads the
 * menu, terminal and sub-menu arguments and binds the list, the empty-state layout and four
 * bottom-menu buttons. initEvent depends on those views: it registers for favorite-change events,
 * fills the list via setFacility, and wires the click and scroll listeners. favoriteDataList and
 * the adapter are filled from the same list in the same order, so a row position indexes straight
 * into favoriteDataList. Scrolling hides or shows the bottom menu.
 */
package com.eltevia.icairport.favorite;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class FavoriteList1Fragment extends BaseFragment implements View.OnClickListener, ToolButton.OnChangeFavoriteListener {
    public static final String TAG = FavoriteList1Fragment.class.getSimpleName();

    /**
     * The menu comes from the arguments. setFacility loads data only for SLIDE_FAVORITE, and the
     * same value is forwarded to the detail page.
     */
    private MenuEnum menu;
    /**
     * The terminal code from the arguments is compared with the T1 code to choose which favorites
     * to load, and it is forwarded to the detail page.
     */
    private String terminalId;
    private String midCategory;

    private Handler handler = new Handler();

    private RecyclerView recyclerView;
    private FavoriteListAdapter adapter;
    /**
     * This stays null when menu is not SLIDE_FAVORITE, in which case setFacility shows the
     * empty-state layout.
     */
    private List<FavoriteData> favoriteDataList;
    private LinearLayout m_llNoResult;
    private FavoriteRealmController favoriteRealmController;

    private RelativeLayout bottomMenu;

    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        FavoriteList1Fragment fragment = new FavoriteList1Fragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_favorite_list;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        terminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        midCategory = getArguments().getString("BUNDLE_KEY_SUB_MENU");

        recyclerView = rootView.findViewById(R.id.rv_favorite_list);

        // A vertical divider using the line_divider drawable is drawn between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));

        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FavoriteListAdapter();
        recyclerView.setAdapter(adapter);

        // 즐겨찾기 검색 결과 없음 담김 Layout
        m_llNoResult = rootView.findViewById(R.id.ll_favorite_no_result);

        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        // Both favorite list fragments report under the same "FavoriteFragment" name.
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FavoriteFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // Registers this fragment through the InterfaceManager singleton so that favorite changes
        // reach onChangeFavorite.
        InterfaceManager.getInstance().setOnChangeFavoriteListener(this);

        // This must run after initView, which created the adapter and found the empty-state layout
        // that setFacility uses.
        setFacility();

        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.d("position = [%d]", position);
                // The row position is used as an index into favoriteDataList. It matches the
                // adapter order because setFacility adds the items in list order.
                goFavoriteDetailPage(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
                Logger.d("long click position = [%d]", position);
            }
        }));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.d(dy);
                // dy is the vertical scroll delta since the last callback. A positive value such
                // as dy = 12 hides the bottom menu, while zero or a negative value such as dy = -5
                // shows it again.
                if (dy > 0) {
                    bottomMenu.setVisibility(View.GONE);
                } else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 즐겨찾기 세부페이지 이동
     *
     * @param position
     */
    private void goFavoriteDetailPage(int position) {
        // Without a home view manager the tap does nothing.
        if (homeViewManager != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", menu);
            // Only entries whose category is "1", ignoring case, open the facility detail. The
            // usid becomes the facility id and the sub menu is fixed to "1".
            if ("1".equalsIgnoreCase(favoriteDataList.get(position).getCategory())) {
                bundle.putString("BUNDLE_KEY_FACILITY_ID", favoriteDataList.get(position).getUsid());
                bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalId);
                bundle.putString("BUNDLE_KEY_SUB_MENU", "1");
                homeViewManager.goFacilityDetail(bundle);
            }
        }
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        removePollingTask();
        // Any loading popup is hidden only when a home view manager is attached.
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * 즐겨찾기 리스트 셋팅
     */
    private void setFacility() {
        favoriteRealmController = new FavoriteRealmController(context);

        // This is true only when the terminal id equals the T1 code, ignoring case. Any other id,
        // such as the T2 code, gives false.
        boolean isT1 = terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode());

        Logger.d(isT1);
        Logger.d(midCategory);
        // The category argument "1" limits the query to this tab's favorites.
        if (menu == MenuEnum.SLIDE_FAVORITE) {
            favoriteDataList = favoriteRealmController.getFavoriteListFromCategory(isT1, "1");
        }

        // A null or empty result shows the empty-state layout instead of the list.
        if (favoriteDataList != null && favoriteDataList.size() > 0) {
            showNoResult(false);
            Logger.d(favoriteDataList.size());
            for (int i = 0; i < favoriteDataList.size(); i++) {
                adapter.addItem(favoriteDataList.get(i));
            }
            // A single notify after the loop redraws the list with all the added rows.
            adapter.notifyDataSetChanged();
        } else {
            // 즐겨찾기 검색결과 없음 Layout 화면 보여주기
            showNoResult(true);
        }

    }

    private void showNoResult(boolean flag) {
        // Exactly one of the empty-state layout and the list is visible: true shows the empty
        // state, false shows the list.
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
        // Button 1 opens the left menu through the home callbacks. Buttons 2 to 4 switch the main
        // menu to home, my plan and favorites.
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

    @Override
    public void onChangeFavorite() {
        // Fragment 내에서 즐겨찾기 변경 이벤트를 받는다.
        Logger.d(terminalId);
    }

    /**
     * Does nothing when no home view manager is attached.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }
}
