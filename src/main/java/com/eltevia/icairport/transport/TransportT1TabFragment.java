/*
 * Shows the Terminal 1 transport screen as a tab strip over a ViewPager whose pages depend on the
 * menu value in the fragment arguments. initView reads the menu and the starting tab from the
 * arguments, then builds the adapter from getPages, which picks the page set from that menu. The
 * transport menu yields five TransportFragment pages. The parking menu yields four or five
 * ParkingFragment pages, depending on the app locale. The moving-terminal menu yields one
 * MovingTerminalFragment page, and the tab strip is hidden. Every page gets its own Bundle
 * carrying the T1 terminal code, and transport and parking pages also carry their category title.
 */
package com.eltevia.icairport.transport;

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
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.LocaleUtil;

public class TransportT1TabFragment extends BaseFragment {
    public static final String TAG = "TransportT1TabFragment";
    /**
     * Index of the tab selected first. It is read from BUNDLE_KEY_SUB_MENU_POS, which
     * TransportTabFragment fills with its own sub-menu position, and it is 0 when the key is
     * absent.
     */
    private int iMenuPos = 0;
    private String m_strSubCategory;
    /**
     * Decides which page set getPages builds and whether the tab strip is hidden.
     */
    private MenuEnum menu;
    private int nOldTabIndex = 0;

    public static Fragment newInstance() {
        return new TransportT1TabFragment();
    }

    @Override
    protected int getLayoutResource() {
        // menu is also read here from the argument key. initView assigns it again from the same
        // key before getPages runs, so the page set does not depend on this assignment.
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        Logger.d(menu);

        return R.layout.fragment_transport_t1_tab;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        m_strSubCategory = getArguments().getString("BUNDLE_KEY_SUB_MENU");
        iMenuPos = getArguments().getInt("BUNDLE_KEY_SUB_MENU_POS");

        ViewPager mainViewPager = rootView.findViewById(R.id.vp_transport_t1);
        SmartTabLayout mainSmartTab = rootView.findViewById(R.id.stl_transport_sub_info_t1);

        // The adapter creates each page from the class and Bundle listed in getPages. Returning
        // POSITION_NONE tells ViewPager that no existing page keeps its place, so after
        // notifyDataSetChanged every page is destroyed and recreated rather than reused.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        // The pager needs its adapter before setCurrentItem can select a page, and
        // SmartTabLayout.setViewPager builds its tab titles from the pager's adapter, so these
        // calls must stay in this order. ViewPager clamps an out-of-range index: with the
        // four-page parking list, a position of 4 opens the last tab, index 3.
        mainViewPager.setAdapter(adapter);
        mainViewPager.setCurrentItem(iMenuPos);
        mainSmartTab.setViewPager(mainViewPager);

        // The moving-terminal menu has a single page, so the tab strip is hidden instead of
        // showing one lone tab.
        if(menu==MenuEnum.SLIDE_SUB_TRANSPORT2) {
            mainSmartTab.setVisibility(View.GONE);
        }

        // SmartTabLayout passes the pager's page changes on to this listener, so every tab switch
        // hides the soft keyboard and it does not stay open over the new page.
        mainSmartTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Logger.d("nOldTabIndex = [%d], position = [%d]", nOldTabIndex, position);
                HardwareUtil.hideSoftKeyboard(context);
            }
        });
    }

    /**
     * Builds the page list for menu and returns null when menu matches none of the three handled
     * values. Each page gets a separate Bundle so their arguments stay independent. The tab title
     * passed to add is the same string put under BUNDLE_KEY_SUB_MENU in that page's Bundle.
     */
    private FragmentPagerItems getPages() {

        FragmentPagerItems pages = null;

        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();
        Bundle bundle4 = new Bundle();
        Bundle bundle5 = new Bundle();

        if (menu == MenuEnum.SLIDE_SUB_TRANSPORT) {

            // Every transport page is tied to Terminal 1 through the terminal code.
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle5.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());

            // Only the transport pages receive the menu; the parking and moving-terminal pages get
            // none.
            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle3.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle4.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle5.putSerializable("BUNDLE_KEY_MENU", menu);

            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transport_category_1));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transport_category_2));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transport_category_3));
            bundle4.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transport_category_4));
            bundle5.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transport_category_5));

            // newInstance() is called only to obtain the class. The adapter creates the page
            // itself from that class, with the Bundle as its arguments.
            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.transport_category_1), TransportFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.transport_category_2), TransportFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.transport_category_3), TransportFragment.newInstance().getClass(), bundle3)
                    .add(getResources().getString(R.string.transport_category_4), TransportFragment.newInstance().getClass(), bundle4)
                    .add(getResources().getString(R.string.transport_category_5), TransportFragment.newInstance().getClass(), bundle5)
                    .create();

        } else if (menu == MenuEnum.SLIDE_SUB_TRANSPORT1) {

            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            bundle5.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());

            // Parking pages carry the terminal code and category title but no menu.
            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.parking_category_1));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.parking_category_2));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.parking_category_3));
            bundle4.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.parking_category_4));
            bundle5.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.parking_category_5));

            // The fifth parking category is only shown in the Korean locale
            if (LocaleUtil.isAppKorean(context)) {
                pages = FragmentPagerItems.with(getContext())
                .add(getResources().getString(R.string.parking_category_1), ParkingFragment.newInstance().getClass(), bundle1)
                        .add(getResources().getString(R.string.parking_category_2), ParkingFragment.newInstance().getClass(), bundle2)
                        .add(getResources().getString(R.string.parking_category_3), ParkingFragment.newInstance().getClass(), bundle3)
                        .add(getResources().getString(R.string.parking_category_4), ParkingFragment.newInstance().getClass(), bundle4)
                        .add(getResources().getString(R.string.parking_category_5), ParkingFragment.newInstance().getClass(), bundle5)
                        .create();
            }
            else {
                // Outside the Korean locale, bundle5 is filled but never added, which leaves four
                // tabs with positions 0 to 3.
                pages = FragmentPagerItems.with(getContext())
                        .add(getResources().getString(R.string.parking_category_1), ParkingFragment.newInstance().getClass(), bundle1)
                        .add(getResources().getString(R.string.parking_category_2), ParkingFragment.newInstance().getClass(), bundle2)
                        .add(getResources().getString(R.string.parking_category_3), ParkingFragment.newInstance().getClass(), bundle3)
                        .add(getResources().getString(R.string.parking_category_4), ParkingFragment.newInstance().getClass(), bundle4)
                        .create();
            }
        } else if(menu == MenuEnum.SLIDE_SUB_TRANSPORT2) {

            // The single moving-terminal page gets only the terminal code, and its tab title comes
            // straight from a string resource id.
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            pages = FragmentPagerItems.with(getContext())
                    .add(R.string.slide_transport_sub_menu_2, MovingTerminalFragment.newInstance().getClass(), bundle1)
                    .create();
        }
        return pages;
    }


}
