/*
 * Shows Terminal 2 accessibility categories as swipeable tabs. initView reads the menu and
 * starting position from its arguments, builds a pager adapter from getPages, and links a tab
 * strip to the pager. getPages gives every page the same fragment class and a bundle holding the
 * T2 terminal code plus a string resource ID that names its category, which is also the tab title.
 * Pages are built only for SLIDE_SUB_AIRPORT4, so initView must set the menu field before getPages
 * runs.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.code.TerminalEnum;

public class AirportT2TabFragment extends BaseFragment {

    public static final String TAG = AirportT2TabFragment.class.getSimpleName();
    private int nOldTabIndex = 0;

    private MenuEnum menu;
    private String m_strMenuId = null;
    private int menuPos = 0;

    public AirportT2TabFragment() {
        this.m_strMenuId = MenuEnum.SLIDE_SUB_SHOP.getId();
    }

    public static Fragment newInstance() {
        AirportT2TabFragment masterFragment = new AirportT2TabFragment();
        return masterFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_facility_t2_tab;
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // The menu and position come from the bundle that AirportTabFragment.getPages attaches to
        // this page; getPages below depends on menu being read first.
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        menuPos = getArguments().getInt("BUNDLE_KEY_MENU_POS");

        ViewPager pager = (ViewPager) rootView.findViewById(R.id.vp_facility_t2);
        SmartTabLayout tab = (SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_info_t2);

        // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
        // notified, so pages are rebuilt instead of kept.
        pager.setAdapter(new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        });

        // The page is selected before the tab strip is attached, so the strip starts on the
        // requested tab; only 0 to 4 name one of the five category pages.
        pager.setCurrentItem(menuPos);

        tab.setViewPager(pager);
        // The listener only logs the newly selected position next to nOldTabIndex.
        tab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                Logger.d("nOldTabIndex = [%d], position = [%d]", nOldTabIndex, position);
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Builds one bundle per category with the same terminal code; the stored int is the string
     * resource ID itself, not its text.
     */
    private FragmentPagerItems getPages() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
        bundle.putInt("BUNDLE_KEY_SUB_MENU", R.string.disabled_elderly_category_1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
        bundle2.putInt("BUNDLE_KEY_SUB_MENU", R.string.disabled_elderly_category_3);

        Bundle bundle3 = new Bundle();
        bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
        bundle3.putInt("BUNDLE_KEY_SUB_MENU", R.string.disabled_elderly_category_4);

        Bundle bundle4 = new Bundle();
        bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
        bundle4.putInt("BUNDLE_KEY_SUB_MENU", R.string.disabled_elderly_category_5);

        Bundle bundle5 = new Bundle();
        bundle5.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
        bundle5.putInt("BUNDLE_KEY_SUB_MENU", R.string.disabled_elderly_category_6);

        // For any menu other than SLIDE_SUB_AIRPORT4, pages stays null and null is what the
        // adapter receives.
        FragmentPagerItems pages = null;
        if (menu == MenuEnum.SLIDE_SUB_AIRPORT4) {
            // newInstance() is called only for its class; the adapter creates its own instance per
            // page from that class with the paired bundle as arguments. Category 2 is not in the
            // list, so tab index 1 holds category 3.
            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.disabled_elderly_category_1),
                            AirportDisabledFragment.newInstance().getClass(),
                            bundle)
                    .add(getResources().getString(R.string.disabled_elderly_category_3),
                            AirportDisabledFragment.newInstance().getClass(),
                            bundle2)
                    .add(getResources().getString(R.string.disabled_elderly_category_4),
                            AirportDisabledFragment.newInstance().getClass(),
                            bundle3)
                    .add(getResources().getString(R.string.disabled_elderly_category_5),
                            AirportDisabledFragment.newInstance().getClass(),
                            bundle4)
                    .add(getResources().getString(R.string.disabled_elderly_category_6),
                            AirportDisabledFragment.newInstance().getClass(),
                            bundle5)
                    .create();
        }

        return pages;
    }
}
