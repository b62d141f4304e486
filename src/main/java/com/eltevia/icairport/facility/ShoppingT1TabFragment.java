/*
 * Shows a swipeable row of tabbed pages for one terminal's facility menu, and the MenuEnum passed
 * in the fragment arguments decides which pages appear. getLayoutResource reads that menu first.
 * initView then uses it to pick which tab strip is shown, to build the pages through getPages and
 * to choose the starting page. For list pages, getPages fills one Bundle per tab with the T1
 * terminal code, the menu and the tab's category label. For map pages it fills each Bundle with a
 * locale-specific map image URL from getImageFileName. The menu field is the state that links
 * these steps, so the order in which they are called matters.
 */
package com.eltevia.icairport.facility;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.util.LocaleUtil;

import java.util.List;

/**
 * A BaseFragment subclass that supplies the layout id and the view setup hooks. rootView and
 * context are used below but not declared here, so they come from the base class.
 */
public class ShoppingT1TabFragment extends BaseFragment {

    public static final String TAG = "ShoppingT1TabFragment";
    /**
     * Only the page-change log reads this field, and nothing in this class assigns it after its
     * initial 0.
     */
    private int nOldTabIndex = 0;
    /**
     * Set only in getLayoutResource. initView and getPages both branch on it, so it must be set
     * before either of them runs.
     */
    private MenuEnum menu;
    /**
     * Overwritten on every getImageFileName call with the terminal map list from DataManager. No
     * other method here reads it.
     */
    private List<FacilityData.Map> maps = null;
    /**
     * The starting page index taken from the arguments. It is ignored when the menu is
     * SLIDE_SUB_SHOP2.
     */
    private int menuPos;

    /**
     * Returns a fragment with no arguments. The caller must attach a Bundle holding
     * BUNDLE_KEY_MENU before the fragment is shown: getArguments() returns null when none were
     * set, and getLayoutResource would then throw a NullPointerException.
     */
    public static Fragment newInstance() {
        return new ShoppingT1TabFragment();
    }

    @Override
    protected int getLayoutResource() {
        // The menu is read here rather than in initView because the later steps depend on it. If
        // the key were missing, menu would be null, initView would fall to its else branch and
        // getPages would return null.
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        Logger.d(menu);
        return R.layout.fragment_facility_t1_tab;
    }

    @Override
    protected void initView() {

        Logger.d(">> initView()");
        // Defaults to page 0 when the caller passes no sub-menu position.
        menuPos = getArguments().getInt("BUNDLE_KEY_SUB_MENU_POS", 0);
        Logger.d(menuPos);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.vp_facility_t1);

        SmartTabLayout stLayout;


        // Each branch shows at most one of the two tab strips and binds stLayout to a strip. Both
        // strips live in the same layout, so every branch sets both visibilities explicitly.
        if (menu == MenuEnum.SLIDE_SUB_CONV1) {
            ((SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_info_t1)).setVisibility(View.GONE);
            ((SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_metical_info_t1)).setVisibility(View.VISIBLE);
            stLayout = (SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_metical_info_t1);
        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT3) {
            ((SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_info_t1)).setVisibility(View.GONE);
            ((SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_metical_info_t1)).setVisibility(View.GONE);
            // Both strips are hidden for SLIDE_SUB_AIRPORT3, whose getPages branch builds a single
            // page. stLayout is still bound to the general strip so that setViewPager below has a
            // target.
            stLayout = (SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_info_t1);
        } else {

            ((SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_metical_info_t1)).setVisibility(View.GONE);
            ((SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_info_t1)).setVisibility(View.VISIBLE);
            // The general strip is the default for every other menu, including ones that getPages
            // does not handle.
            stLayout = (SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_info_t1);

        }


        // The adapter receives the pages built for the current menu. Only each page's class and
        // Bundle are passed, and the adapter builds the child fragments through the child fragment
        // manager, so they belong to this fragment.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes ViewPager treat every existing page as removed
                // whenever the adapter reports a data change. All pages are then rebuilt instead
                // of being reused at their old positions.
                return POSITION_NONE;
            }
        };

        pager.setAdapter(adapter);

        // For SLIDE_SUB_SHOP2 the pager always opens on index 3, the fourth of its five map pages,
        // whatever menuPos says.
        if (menu == MenuEnum.SLIDE_SUB_SHOP2) {
            pager.setCurrentItem(3);
        } else {
            // ViewPager clamps the requested index to the last page. For example, menuPos 5 with
            // the single SLIDE_SUB_AIRPORT3 page opens page 0.
            pager.setCurrentItem(menuPos);
        }


        // The strip is attached after the adapter and the starting page are set, so it is built
        // from the final page list.
        stLayout.setViewPager(pager);
        // The listener only logs the selected position. No state changes on page swipes.
        stLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Logger.d("nOldTabIndex = [%d], position = [%d]", nOldTabIndex, position);
            }
        });
    }

    @Override
    protected void clear() {
        // Only logs. Nothing built in initView is released here.
        Logger.d(">> clear()");
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Builds the tab list for the current menu. Each branch fills as many Bundles as it has tabs:
     * all eleven for SLIDE_SUB_SHOP, eight for SLIDE_SUB_SHOP1 and SLIDE_SUB_CONV3, five for
     * SLIDE_SUB_SHOP2, four for SLIDE_SUB_CONV and SLIDE_SUB_CONV2, two for SLIDE_SUB_CONV1 and
     * one for SLIDE_SUB_AIRPORT3.
     */
    private FragmentPagerItems getPages() {
        // A page keeps the Bundle passed with it, so every tab needs its own Bundle. A single
        // shared Bundle would end up holding only the last category label.
        Bundle bundle = new Bundle();
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();
        Bundle bundle4 = new Bundle();
        Bundle bundle5 = new Bundle();
        Bundle bundle6 = new Bundle();
        Bundle bundle7 = new Bundle();
        Bundle bundle8 = new Bundle();
        Bundle bundle9 = new Bundle();
        Bundle bundle10 = new Bundle();

        // Stays null when menu matches none of the branches below, and that null is what the
        // method returns.
        FragmentPagerItems pages = null;


        // Bundle number i goes to tab i + 1. For example, bundle3 is paired with shop_category_4
        // both as its label and as its tab title.
        if (menu == MenuEnum.SLIDE_SUB_SHOP) { // 쇼핑
            // Every list page gets the same T1 terminal code.
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle5.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle6.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle7.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle8.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle9.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle10.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());

            // The menu is passed down as well, so each list page knows which menu opened it.
            bundle.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle3.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle4.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle5.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle6.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle7.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle8.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle9.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle10.putSerializable("BUNDLE_KEY_MENU", menu);

            // The sub-menu string is the same localized text as the tab title. It is the only
            // value that tells one tab's page from another's.
            bundle.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_1));
            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_2));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_3));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_4));
            bundle4.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_5));
            bundle5.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_6));
            bundle6.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_7));
            bundle7.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_8));
            bundle8.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_9));
            bundle9.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_10));
            bundle10.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_11));


            // Only the class of the throwaway newInstance() result is used. The adapter creates
            // the actual page fragments from that class and the matching Bundle.
            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.shop_category_1), FacilityListFragment.newInstance().getClass(), bundle)
                    .add(getResources().getString(R.string.shop_category_2), FacilityListFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.shop_category_3), FacilityListFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.shop_category_4), FacilityListFragment.newInstance().getClass(), bundle3)
                    .add(getResources().getString(R.string.shop_category_5), FacilityListFragment.newInstance().getClass(), bundle4)
                    .add(getResources().getString(R.string.shop_category_6), FacilityListFragment.newInstance().getClass(), bundle5)
                    .add(getResources().getString(R.string.shop_category_7), FacilityListFragment.newInstance().getClass(), bundle6)
                    .add(getResources().getString(R.string.shop_category_8), FacilityListFragment.newInstance().getClass(), bundle7)
                    .add(getResources().getString(R.string.shop_category_9), FacilityListFragment.newInstance().getClass(), bundle8)
                    .add(getResources().getString(R.string.shop_category_10), FacilityListFragment.newInstance().getClass(), bundle9)
                    .add(getResources().getString(R.string.shop_category_11), FacilityListFragment.newInstance().getClass(), bundle10)
                    .create();

        } else if (menu == MenuEnum.SLIDE_SUB_SHOP1) { // 식음료

            // Same three-key pattern as the branch above, for eight tabs.
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle5.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle6.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle7.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());

            bundle.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle3.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle4.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle5.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle6.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle7.putSerializable("BUNDLE_KEY_MENU", menu);

            // These labels must stay in step with the tab titles added below, one index for one
            // index.
            bundle.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_1));
            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_2));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_3));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_4));
            bundle4.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_5));
            bundle5.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_6));
            bundle6.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_7));
            bundle7.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_8));


            // Eight FacilityListFragment pages, one per label above.
            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.food_category_1), FacilityListFragment.newInstance().getClass(), bundle)
                    .add(getResources().getString(R.string.food_category_2), FacilityListFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.food_category_3), FacilityListFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.food_category_4), FacilityListFragment.newInstance().getClass(), bundle3)
                    .add(getResources().getString(R.string.food_category_5), FacilityListFragment.newInstance().getClass(), bundle4)
                    .add(getResources().getString(R.string.food_category_6), FacilityListFragment.newInstance().getClass(), bundle5)
                    .add(getResources().getString(R.string.food_category_7), FacilityListFragment.newInstance().getClass(), bundle6)
                    .add(getResources().getString(R.string.food_category_8), FacilityListFragment.newInstance().getClass(), bundle7)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_SHOP2) { // 면세
            // The map pages get only an image URL, with no terminal code, menu or sub-menu label.
            // Indexes 0 to 4 select entries of the T1 map list in order, so the list must hold at
            // least five entries.
            bundle.putString("BUNDLE_KEY_MAP_IMAGE", getImageFileName(0));
            bundle1.putString("BUNDLE_KEY_MAP_IMAGE", getImageFileName(1));
            bundle2.putString("BUNDLE_KEY_MAP_IMAGE", getImageFileName(2));
            bundle3.putString("BUNDLE_KEY_MAP_IMAGE", getImageFileName(3));
            bundle4.putString("BUNDLE_KEY_MAP_IMAGE", getImageFileName(4));

            // Five FacilityMap pages. The order here must match the map indexes above, because
            // initView always opens index 3.
            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.map_category_1), FacilityMap.newInstance().getClass(), bundle)
                    .add(getResources().getString(R.string.map_category_2), FacilityMap.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.map_category_3), FacilityMap.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.map_category_4), FacilityMap.newInstance().getClass(), bundle3)
                    .add(getResources().getString(R.string.map_category_5), FacilityMap.newInstance().getClass(), bundle4)
                    .create();

        } else if (menu == MenuEnum.SLIDE_SUB_CONV) { // 휴식편의시설
            // Four tabs, filled with the same three keys as the other list branches.
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());

            bundle.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle3.putSerializable("BUNDLE_KEY_MENU", menu);

            bundle.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.rest_category_1));
            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.rest_category_2));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.rest_category_3));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.rest_category_4));


            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.rest_category_1), FacilityListFragment.newInstance().getClass(), bundle)
                    .add(getResources().getString(R.string.rest_category_2), FacilityListFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.rest_category_3), FacilityListFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.rest_category_4), FacilityListFragment.newInstance().getClass(), bundle3)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_CONV1) { // 의료서비스
            // Two tabs. initView shows the separate strip for SLIDE_SUB_CONV1, so these two tabs
            // appear there instead of in the general strip.
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());

            bundle.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);

            bundle.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.medical_category_1));
            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.medical_category_2));


            // Two FacilityListFragment pages, paired with bundle and bundle1 in order.
            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.medical_category_1), FacilityListFragment.newInstance().getClass(), bundle)
                    .add(getResources().getString(R.string.medical_category_2), FacilityListFragment.newInstance().getClass(), bundle1)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_CONV2) { // 금융서비스
            // Four tabs, filled in the same way as the SLIDE_SUB_CONV branch.
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());


            bundle.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle3.putSerializable("BUNDLE_KEY_MENU", menu);

            bundle.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.finance_category_1));
            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.finance_category_2));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.finance_category_3));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.finance_category_4));


            // Four FacilityListFragment pages, one per label above.
            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.finance_category_1), FacilityListFragment.newInstance().getClass(), bundle)
                    .add(getResources().getString(R.string.finance_category_2), FacilityListFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.finance_category_3), FacilityListFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.finance_category_4), FacilityListFragment.newInstance().getClass(), bundle3)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_CONV3) { // 기타서비스
            // Eight tabs. Here the label assignments directly follow the menu assignments.
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle5.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle6.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle7.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());

            bundle.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle3.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle4.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle5.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle6.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle7.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_1));
            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_2));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_3));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_4));
            bundle4.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_5));
            bundle5.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_6));
            bundle6.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_7));
            bundle7.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_8));


            // Eight FacilityListFragment pages, one per label above.
            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.other_category_1), FacilityListFragment.newInstance().getClass(), bundle)
                    .add(getResources().getString(R.string.other_category_2), FacilityListFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.other_category_3), FacilityListFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.other_category_4), FacilityListFragment.newInstance().getClass(), bundle3)
                    .add(getResources().getString(R.string.other_category_5), FacilityListFragment.newInstance().getClass(), bundle4)
                    .add(getResources().getString(R.string.other_category_6), FacilityListFragment.newInstance().getClass(), bundle5)
                    .add(getResources().getString(R.string.other_category_7), FacilityListFragment.newInstance().getClass(), bundle6)
                    .add(getResources().getString(R.string.other_category_8), FacilityListFragment.newInstance().getClass(), bundle7)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT3) { // 공항안내
            // A single page whose title and sub-menu label are the same string. initView hides
            // both tab strips for this menu.
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.slide_airport_guide_sub_menu_3));
            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.slide_airport_guide_sub_menu_3), FacilityListFragment.newInstance().getClass(), bundle)
                    .create();
        }


        // A null result leaves the pager with a null page list.
        return pages;
    }

    /**
     * @param nPos : 1F면세지역 출국장(0) , 1F면세지역 입국장(1) , 2F상업지역 출국장(2) , 2F상업지역 입국장(3), 3F상업지역(4)
     */
    private String getImageFileName(int nPos) {

        // Fetched again on each call, so building the five map pages reads the list five times.
        // List.get throws IndexOutOfBoundsException if nPos is beyond the list's size.
        maps = DataManager.getInstance(context).getFacilityT1MapList();
        String mapUrl;

        // The app language picks which URL is used: Korean first, then Japanese, then Chinese, and
        // English for any other language. For example, a Japanese app with nPos 2 returns the
        // Japanese URL of the third map entry.
        if (LocaleUtil.isAppKorean(context)) {
            mapUrl = maps.get(nPos).getMapKoImageFileUrl();
        } else if (LocaleUtil.isAppJapanese(context)) {
            mapUrl = maps.get(nPos).getMapJaImageFileUrl();
        } else if (LocaleUtil.isAppChinese(context)) {
            mapUrl = maps.get(nPos).getMapZhImageFileUrl();
        } else {
            // Any app language other than the three checked above falls back to the English URL.
            mapUrl = maps.get(nPos).getMapEnImageFileUrl();
        }

        return mapUrl; // 이미지 이름
    }

}
