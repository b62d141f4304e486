/*
 * Shows a list of airport facilities for one terminal and one sub-category. The list is read from
 * the local Realm store through FacilityRealmController and fed into FacilityListAdapter. initView
 * reads the menu, terminal id and sub-menu text from the fragment arguments and finds the views.
 * initEvent uses those values, so it depends on initView having run: it picks the query, fills the
 * list, and attaches the tap and scroll listeners. facilityRealmDataList is the shared state:
 * setFacility copies it into the adapter in order, and goFacilityDetailPage indexes it by the
 * tapped position, while a four-button bottom bar routes to other menus and hides on downward
 * scrolls.
 */
package com.eltevia.icairport.facility;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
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
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.realm.FacilityRealmController;
import com.eltevia.icairport.realm.data.FacilityRealmData;
import com.eltevia.icairport.retrofit.RetroFacility;
import com.eltevia.icairport.util.FirebaseUtil;

import java.util.List;

public class FacilityListFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "FacilityListFragment";
    private Handler handler = new Handler();
    /**
     * Set from the arguments in initView. terminalId must be non-null before initEvent, because
     * initEvent calls equalsIgnoreCase on it. midCategory must be non-null for every menu except
     * the immigration one.
     */
    private MenuEnum menu;
    private String terminalId;
    private String midCategory;
    /**
     * Time of the latest tap in elapsedRealtime milliseconds. It is updated on every tap,
     * including rejected ones. It starts at 0, so the first tap is measured against time since
     * boot and passes.
     */
    private long mLastClickTime = 0;

    //API
    private RetroFacility facilityApi;

    private RecyclerView recyclerView;
    private FacilityListAdapter adapter;

    private TextView tvNoResult;

    private RelativeLayout bottomMenu;

    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    private FacilityRealmController facilityRealmController;
    /**
     * Stays null when no branch in initEvent matches; setFacility treats null the same as an empty
     * result.
     */
    private List<FacilityRealmData> facilityRealmDataList;

    public FacilityListFragment(){}

    /**
     * Returns a fragment with an empty argument Bundle. initView reads BUNDLE_KEY_MENU,
     * BUNDLE_KEY_TERMINAL_ID and BUNDLE_KEY_SUB_MENU from the arguments.
     */
    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        FacilityListFragment fragment = new FacilityListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_facility_list;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // menu is compared by identity with MenuEnum constants in initEvent. If the key is absent,
        // menu is null, no branch matches, and the no-result text is shown.
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        terminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        midCategory = getArguments().getString("BUNDLE_KEY_SUB_MENU");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_facility_list);
        // Draws the line_divider drawable between vertical rows in place of the default divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts empty; setFacility fills it later in initEvent.
        adapter = new FacilityListAdapter();
        recyclerView.setAdapter(adapter);

        tvNoResult = rootView.findViewById(R.id.tv_no_result);

        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);

        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        facilityApi = RetroFacility.getInstance(context).createFacilityApi();

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FacilityFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // Every Realm query below runs through this one controller instance, created with the
        // fragment's context.
        facilityRealmController = new FacilityRealmController(context);

        // True only when the terminal id equals the T1 code, ignoring case; any other id gives
        // false. The value is passed as the first argument of every query below.
        boolean isT1 = terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode());

        // 쇼핑
        if(menu == MenuEnum.SLIDE_SUB_SHOP){

            // The sub-menu text is matched case-insensitively against localized string resources,
            // so midCategory must carry the text the current locale resolves. A value that matches
            // no branch leaves the list null. Each query takes the terminal flag, a boolean, and
            // zero or more category codes as varargs.
            if(midCategory.equalsIgnoreCase(getString(R.string.shop_category_1))){
                // The first shopping option passes no codes with false, unlike the options below
                // it, which list one to three codes each.
                facilityRealmDataList = facilityRealmController.getShoppingListFromCategory(isT1, false);
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.shop_category_2))){
                facilityRealmDataList = facilityRealmController.getShoppingListFromCategory(isT1, false, "10301");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.shop_category_3))){
                facilityRealmDataList = facilityRealmController.getShoppingListFromCategory(isT1, false, "10302", "10316");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.shop_category_4))){
                facilityRealmDataList = facilityRealmController.getShoppingListFromCategory(isT1, false, "10303", "10315");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.shop_category_5))){
                facilityRealmDataList = facilityRealmController.getShoppingListFromCategory(isT1, false, "10304", "13014");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.shop_category_6))){
                facilityRealmDataList = facilityRealmController.getShoppingListFromCategory(isT1, false, "10305");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.shop_category_7))){
                facilityRealmDataList = facilityRealmController.getShoppingListFromCategory(isT1, false, "10306");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.shop_category_8))){
                facilityRealmDataList = facilityRealmController.getShoppingListFromCategory(isT1, false, "10307");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.shop_category_9))){
                facilityRealmDataList = facilityRealmController.getShoppingListFromCategory(isT1, false, "10308", "10312", "10313");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.shop_category_10))){
                facilityRealmDataList = facilityRealmController.getShoppingListFromCategory(isT1, false, "10309");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.shop_category_11))){
                // This is the only shopping option that passes true as the second argument, and it
                // passes no codes.
                facilityRealmDataList = facilityRealmController.getShoppingListFromCategory(isT1, true);
            }
        }

        // 식음
        else if(menu == MenuEnum.SLIDE_SUB_SHOP1){

            if(midCategory.equalsIgnoreCase(getString(R.string.food_category_1))){
                facilityRealmDataList = facilityRealmController.getFoodListFromCategory(isT1, false);
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.food_category_2))){
                facilityRealmDataList = facilityRealmController.getFoodListFromCategory(isT1, false, "10201", "10203");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.food_category_3))){
                facilityRealmDataList = facilityRealmController.getFoodListFromCategory(isT1, false, "10202");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.food_category_4))){
                facilityRealmDataList = facilityRealmController.getFoodListFromCategory(isT1, false, "10208", "10209", "10210", "10212");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.food_category_5))){
                facilityRealmDataList = facilityRealmController.getFoodListFromCategory(isT1, false, "10204");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.food_category_6))){
                facilityRealmDataList = facilityRealmController.getFoodListFromCategory(isT1, false, "10205", "10211");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.food_category_7))){
                facilityRealmDataList = facilityRealmController.getFoodListFromCategory(isT1, false, "10206");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.food_category_8))){
                // As with shopping, the last food option is the only one passing true, and it
                // passes no codes.
                facilityRealmDataList = facilityRealmController.getFoodListFromCategory(isT1, true);
            }
        }

        // 편의시설
        else if(menu == MenuEnum.SLIDE_SUB_CONV) {

            if(midCategory.equalsIgnoreCase(getString(R.string.rest_category_1))){
                // This option passes the union of the codes used by the three options below it:
                // 10602, then 10604 and 10606, then 10707 and 0001J.
                facilityRealmDataList = facilityRealmController.getRestListFromCategory(isT1, false, "10602", "10604", "10606", "10707", "0001J");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.rest_category_2))){
                facilityRealmDataList = facilityRealmController.getRestListFromCategory(isT1, false, "10602");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.rest_category_3))){
                facilityRealmDataList = facilityRealmController.getRestListFromCategory(isT1, false, "10604", "10606");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.rest_category_4))){
                facilityRealmDataList = facilityRealmController.getRestListFromCategory(isT1, false, "10707", "0001J");
            }
        }

        // 의료시설
        else if(menu == MenuEnum.SLIDE_SUB_CONV1){

            if(midCategory.equalsIgnoreCase(getString(R.string.medical_category_1))){
                facilityRealmDataList = facilityRealmController.getMedicalListFromCategory(isT1, false, "10704");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.medical_category_2))){
                facilityRealmDataList = facilityRealmController.getMedicalListFromCategory(isT1, false, "10705", "0000Y");
            }
        }

        // 금융
        else if(menu == MenuEnum.SLIDE_SUB_CONV2){

            if(midCategory.equalsIgnoreCase(getString(R.string.finance_category_1))){
                facilityRealmDataList = facilityRealmController.getFinanceListFromCategory(isT1, false, "10709", "10710");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.finance_category_2))){
                facilityRealmDataList = facilityRealmController.getFinanceListFromCategory(isT1, false, "10401", "10403");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.finance_category_3))){
                facilityRealmDataList = facilityRealmController.getFinanceListFromCategory(isT1, false, "10402");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.finance_category_4))){
                facilityRealmDataList = facilityRealmController.getFinanceListFromCategory(isT1, false, "10404");
            }
        }

        // 기타
        else if(menu == MenuEnum.SLIDE_SUB_CONV3){

            if(midCategory.equalsIgnoreCase(getString(R.string.other_category_1))){
                facilityRealmDataList = facilityRealmController.getOtherListFromCategory(isT1, false, "10501");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.other_category_2))){
                facilityRealmDataList = facilityRealmController.getOtherListFromCategory(isT1, false, "10701", "10702");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.other_category_3))){
                facilityRealmDataList = facilityRealmController.getOtherListFromCategory(isT1, false, "10605");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.other_category_4))){
                facilityRealmDataList = facilityRealmController.getOtherListFromCategory(isT1, false, "10601", "00006");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.other_category_5))){
                facilityRealmDataList = facilityRealmController.getOtherListFromCategory(isT1, false, "10603");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.other_category_6))){
                facilityRealmDataList = facilityRealmController.getOtherListFromCategory(isT1, false, "10703");
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.other_category_7))){
                // This is the only option in this group passing true, and it passes no codes; the
                // option after it goes back to false with one code.
                facilityRealmDataList = facilityRealmController.getOtherListFromCategory(isT1, true);
            }
            else if(midCategory.equalsIgnoreCase(getString(R.string.other_category_8))){
                facilityRealmDataList = facilityRealmController.getOtherListFromCategory(isT1, false, "00011");
            }
        }

        // 출입국사무소
        else if(menu == MenuEnum.SLIDE_SUB_AIRPORT3){
            // Immigration ignores midCategory and always runs one query with one fixed code, so
            // the sub-menu argument may be absent for this menu.
            facilityRealmDataList = facilityRealmController.getImmigrationListFromCategory(isT1, false, "10796");
        }

        // All four bottom buttons share this fragment's onClick, which dispatches on view id.
        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

        // Runs after the query above, so the adapter receives whichever list was chosen, or the
        // no-result state if none was.
        setFacility();

        //상세리스트 진입
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                long currentClickTime = SystemClock.elapsedRealtime();
                long elapsedTime = currentClickTime - mLastClickTime;
                mLastClickTime = currentClickTime;

                // 중복클릭 방지 시간 설정
                if (elapsedTime < HomeConstant.MIN_CLICK_INTERVAL){
                    return;
                }

                Logger.d("position = [%d]", position);

                // position comes from the RecyclerView and indexes facilityRealmDataList directly.
                // This holds because setFacility added the items to the adapter in list order.
                goFacilityDetailPage(position);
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

                // A positive dy (the user scrolling further down the list) hides the bottom bar. A
                // dy of zero or below shows it again; RecyclerView also reports 0,0 after a layout
                // pass.
                if (dy>0){
                    bottomMenu.setVisibility(View.GONE);

                } else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Does nothing when homeViewManager is null. The detail screen gets the same menu and
     * terminal, plus the usid of the tapped facility; pos must be a valid index into
     * facilityRealmDataList.
     */
    private void goFacilityDetailPage(int pos){
        if (homeViewManager != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalId);
            bundle.putString("BUNDLE_KEY_FACILITY_ID", facilityRealmDataList.get(pos).getUsid());

            homeViewManager.goFacilityDetail(bundle);
        }
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        removePollingTask();
    }

    private void setFacility(){

        // A null list, when no category matched, and an empty query result both end in the
        // no-result state.
        if (facilityRealmDataList!=null && facilityRealmDataList.size()>0){
            showNoResult(false);
            // Items are appended in list order, and the adapter is refreshed once after the loop
            // rather than once per item.
            for (int i=0; i<facilityRealmDataList.size(); i++){
                adapter.addItem(facilityRealmDataList.get(i));
            }
            adapter.notifyDataSetChanged();

        } else {
            showNoResult(true);
        }
    }

    /**
     * Sets the text and the list to opposite states so that exactly one is visible. GONE also
     * frees the hidden view's layout space.
     */
    private void showNoResult(boolean isVisible){
        tvNoResult.setVisibility(isVisible? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isVisible? View.GONE : View.VISIBLE);
    }


    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    /**
     * Only logs. It is called from both clear and onPause.
     */
    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        // Button 1 opens the side menu through homeCallbacks; buttons 2 to 4 switch main menus
        // through goMenu. Each action is skipped when its host reference is null, and other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.ll_bottom_menu_1:
                Logger.d("++ menu_1");
                if(homeCallbacks != null) {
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
        }
    }

    /**
     * The parameter shadows the menu field: it names the destination main menu, not this list's
     * menu.
     */
    private void goMenu(MenuEnum menu){
        if(homeViewManager != null){
            homeViewManager.goMainMenu(menu);
        }
    }
}
