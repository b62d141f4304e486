/*
 * Hosts a tabbed guide screen whose title, action-bar mode and tab list all depend on the MenuEnum
 * passed in the arguments. initView reads the menu, starting tab index and result flag from the
 * arguments, sets the action bar, then fills a ViewPager from getPages and links it to a
 * SmartTabLayout strip. getPages reads the menu field, so it must run after initView has set it.
 * Each tab's page is built by the adapter from a fragment class and a Bundle, which is how per-tab
 * sub-menu strings reach the pages.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.LocaleUtil;

/**
 * 공통 TabFragment
 */
public class AirportCommonTabFragment extends BaseFragment {

    public static final String TAG = "AirportCommonTabFragment";

    private int nOldTabIndex = 0;
    private String m_strMenuId = null;
    /**
     * Read from the arguments in initView; selects the title and the tab set.
     */
    private MenuEnum menu;
    /**
     * Index of the tab shown first, counted in the list getPages builds, so its meaning depends on
     * the menu and, for SLIDE_SUB_AIRPORT, on the app locale.
     */
    private int menuPos;

    /**
     * True puts a back button in the action bar instead of search.
     */
    private boolean isResult = false;
    public static Fragment newInstance() {
        return new AirportCommonTabFragment();
    }

    public static Fragment newInstance(MenuEnum menu) {
        AirportCommonTabFragment fragment = new AirportCommonTabFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menu);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Takes a caller-built Bundle, which lets callers also pass BUNDLE_KEY_MENU_POS and
     * BUNDLE_KEY_RESULT; the other factories set neither.
     */
    public static Fragment newInstance(Bundle bundle) {
        AirportCommonTabFragment fragment = new AirportCommonTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_facility_common_tab;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        menuPos = getArguments().getInt("BUNDLE_KEY_MENU_POS", 0);
        isResult = getArguments().getBoolean("BUNDLE_KEY_RESULT", false);

        // Default title for SLIDE_SUB_AIRPORT and for any menu not listed below.
        int strRes = R.string.slide_airport_guide_sub_menu_0;

        if (menu == MenuEnum.SLIDE_SUB_AIRPORT1) {
            strRes = R.string.slide_airport_guide_sub_menu_1;
        }
        else if (menu == MenuEnum.SLIDE_SUB_AIRPORT2) {
            strRes = R.string.slide_airport_guide_sub_menu_2;
        }
        else if (menu == MenuEnum.SLIDE_SUB_AIRPORT5) {
            strRes = R.string.slide_airport_guide_sub_menu_5;
        }
        else if (menu == MenuEnum.SLIDE_SUB_AIRPORT6) {
            strRes = R.string.slide_airport_guide_sub_menu_6;
        }

        if (isResult) {
            actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, strRes, R.color.color_header);
        }
        else {
            actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, strRes, R.color.color_header);
        }

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.vp_facility_common);
        SmartTabLayout viewPagerTab = (SmartTabLayout) rootView.findViewById(R.id.stl_facility_common);

        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page instead of keeping
        // the existing ones.
        viewPager.setAdapter(new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE; // 어댑터를 초기화한다.
            }
        });
        // 뷰페이저 페이지 초기화
        Logger.d(menuPos);
        // ViewPager clamps an out-of-range index to the last page, e.g. menuPos 7 with seven tabs
        // selects index 6.
        viewPager.setCurrentItem(menuPos);
        viewPagerTab.setViewPager(viewPager);

        // firebase analytics
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirportFragment");
    }

    private FragmentPagerItems getPages() {

        // Stays null when the menu matches none of the branches below.
        FragmentPagerItems items = null;
        // One Bundle shared by most tabs, so anything put into it before create() is seen by every
        // tab that uses it.
        Bundle b = new Bundle();
        b.putSerializable("BUNDLE_KEY_MENU", menu);

        if (menu == MenuEnum.SLIDE_SUB_AIRPORT) {
            if (LocaleUtil.isAppKorean(context)) {
                // Only the class of each created fragment is kept; the adapter builds the real
                // page from that class and b, so b supplies the page's arguments.
                items = FragmentPagerItems.with(getContext())
                        .add(getString(R.string.airport_departure_title_1), AirportTap1.newInstance().getClass(), b)
                        .add(getString(R.string.airport_departure_title_2), AirportTap2.newInstance(menu).getClass(), b)
                        .add(getString(R.string.airport_departure_title_3), AirportTap3.newInstance(menu).getClass(), b)
                        .add(getString(R.string.airport_departure_title_4), AirportTap4.newInstance(menu).getClass(), b)
                        .add(getString(R.string.airport_departure_title_5), AirportTap5.newInstance(menu).getClass(), b)
                        .add(getString(R.string.airport_departure_title_6), AirportTap6.newInstance(menu).getClass(), b)
                        .add(getString(R.string.airport_departure_title_7), AirportTap7.newInstance().getClass(), b)
                        .add(getString(R.string.airport_departure_title_8), AirportTap8.newInstance(menu).getClass(), b)
                        .create();
            } else {
                // The non-Korean list omits the title_3 tab, so from the third tab on, positions
                // are one lower than in the Korean list (title_8 is index 6 rather than 7).
                items = FragmentPagerItems.with(getContext())
                        .add(getString(R.string.airport_departure_title_1), AirportTap1.newInstance().getClass(), b)
                        .add(getString(R.string.airport_departure_title_2), AirportTap2.newInstance(menu).getClass(), b)
                        .add(getString(R.string.airport_departure_title_4), AirportTap4.newInstance(menu).getClass(), b)
                        .add(getString(R.string.airport_departure_title_5), AirportTap5.newInstance(menu).getClass(), b)
                        .add(getString(R.string.airport_departure_title_6), AirportTap6.newInstance(menu).getClass(), b)
                        .add(getString(R.string.airport_departure_title_7), AirportTap7.newInstance().getClass(), b)
                        .add(getString(R.string.airport_departure_title_8), AirportTap8.newInstance(menu).getClass(), b)
                        .create();
            }
        }
        else if (menu == MenuEnum.SLIDE_SUB_AIRPORT1) {
            // Arrival titles are paired with different tab classes (title_3 uses AirportTap4, and
            // so on), and every tab shares b, which holds only BUNDLE_KEY_MENU.
            items = FragmentPagerItems.with(getContext())
                    .add(R.string.airport_arrival_title_1, AirportTap1.newInstance().getClass(), b)
                    .add(R.string.airport_arrival_title_2, AirportTap2.newInstance().getClass(), b)
                    .add(R.string.airport_arrival_title_3, AirportTap4.newInstance().getClass(), b)
                    .add(R.string.airport_arrival_title_4, AirportTap5.newInstance().getClass(), b)
                    .add(R.string.airport_arrival_title_5, AirportTap6.newInstance().getClass(), b)
                    .add(R.string.airport_arrival_title_6, AirportTap7.newInstance().getClass(), b)
                    .create();
        }
        else if (menu == MenuEnum.SLIDE_SUB_AIRPORT2) {
            // b now also carries the transfer_category_2 string, so tabs 1, 2 and 4 all receive
            // it, while tab 3 gets bundle1 with transfer_category_3 and no BUNDLE_KEY_MENU.
            b.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transfer_category_2));
            Bundle bundle1 = new Bundle();
            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transfer_category_3));
            items = FragmentPagerItems.with(getContext())
                    .add(R.string.transfer_category_1, AirportTap1.newInstance().getClass(), b)
                    .add(R.string.transfer_category_2, TransferPathTabFragment.newInstance().getClass(), b)
                    .add(R.string.transfer_category_3, TransferTabFragment.newInstance().getClass(), bundle1)
                    .add(R.string.transfer_category_4, AirportTap2.newInstance().getClass(), b)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT5) {
            items = FragmentPagerItems.with(getContext())
                    .add(getString(R.string.slide_animal_guide_sub_menu_0), AirportTap9.newInstance(menu).getClass(), b)
                    .add(getString(R.string.slide_animal_guide_sub_menu_1), AirportTap4.newInstance(menu).getClass(), b)
                    .add(R.string.slide_animal_guide_sub_menu_2, AirportTap7.newInstance().getClass(), b )
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT6) {
            // The three tabs share one class and differ only in the sub-menu string of their own
            // Bundle; b also carries BUNDLE_KEY_MENU, while bundle1 and bundle2 do not.
            Bundle bundle1 = new Bundle();
            Bundle bundle2 = new Bundle();
            b.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.slide_artwork_sub_menu_0));
            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.slide_artwork_sub_menu_1));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.slide_artwork_sub_menu_2));
            items = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.slide_artwork_sub_menu_0), AirportTap10.newInstance().getClass(), b)
                    .add(getResources().getString(R.string.slide_artwork_sub_menu_1), AirportTap10.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.slide_artwork_sub_menu_2), AirportTap10.newInstance().getClass(), bundle2)
                    .create();
        }

        return items;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

    }

    @Override
    public void onActionBarClick(int viewId) {
        Logger.d(">> onActionBarClick()");

        // event 3 opens the total search; everything else goes to the base handler
        if (viewId != 3) {
            super.onActionBarClick(viewId);
        } else if ( homeViewManager != null ) {
            homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
        }
    }
}
