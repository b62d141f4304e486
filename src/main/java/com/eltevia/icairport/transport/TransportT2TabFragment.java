/*
 * Shows the Terminal 2 transport screen as a tab strip over a ViewPager, built the same way as the
 * Terminal 1 screen but with T2 terminal codes. initView reads menu and the starting tab from the
 * arguments before getPages picks the pages from menu. The transport menu yields four
 * TransportFragment pages. The parking menu yields four or five ParkingFragment pages, depending
 * on the app locale. The moving-terminal menu yields a single MovingTerminalFragment page, and the
 * tab strip is hidden.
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

public class TransportT2TabFragment extends BaseFragment {
    public static final String TAG = "TransportT2TabFragment";
    private int iMenuPos = 0;
    private String m_strSubCategory;
    private MenuEnum menu;
    private int nOldTabIndex = 0;

    public static Fragment newInstance() {
        return new TransportT2TabFragment();
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_transport_t2_tab;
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
        // menu must be set before the adapter is built below, because getPages chooses the pages
        // from it.
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        m_strSubCategory = getArguments().getString("BUNDLE_KEY_SUB_MENU");
        // The starting tab comes from the parent's sub-menu position and is 0 if the key is
        // absent. ViewPager clamps it, so a position of 4 on the four-page transport list lands on
        // index 3.
        iMenuPos = getArguments().getInt("BUNDLE_KEY_SUB_MENU_POS");

        ViewPager mainViewPager = rootView.findViewById(R.id.vp_transport_t2);
        SmartTabLayout mainSmartTab = rootView.findViewById(R.id.stl_transport_sub_info_t2);

        // POSITION_NONE makes ViewPager drop and recreate every page after notifyDataSetChanged
        // instead of keeping existing ones.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        // setAdapter must precede setCurrentItem, and setViewPager reads tab titles from the
        // adapter, so this order is required.
        mainViewPager.setAdapter(adapter);
        mainViewPager.setCurrentItem(iMenuPos);
        mainSmartTab.setViewPager(mainViewPager);

        // The moving-terminal menu shows one page, so the tab strip is hidden.
        if(menu==MenuEnum.SLIDE_SUB_TRANSPORT2) {
            mainSmartTab.setVisibility(View.GONE);
        }

        // Each tab switch hides the soft keyboard so it does not linger over the newly selected
        // page.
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
     * Returns null when menu is none of the three handled values. Each page gets its own Bundle,
     * and its tab title matches the BUNDLE_KEY_SUB_MENU string stored in that Bundle.
     */
    private FragmentPagerItems getPages() {

        FragmentPagerItems pages = null;

        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();
        Bundle bundle4 = new Bundle();

        if (menu == MenuEnum.SLIDE_SUB_TRANSPORT) {

            // Terminal 2 has four transport categories, one fewer than Terminal 1, so only four
            // bundles are filled here.
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());

            // Only transport pages carry the menu; parking and moving-terminal pages do not.
            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle3.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle4.putSerializable("BUNDLE_KEY_MENU", menu);

            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transport_category_1));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transport_category_2));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transport_category_3));
            bundle4.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transport_category_4));

            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.transport_category_1), TransportFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.transport_category_2), TransportFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.transport_category_3), TransportFragment.newInstance().getClass(), bundle3)
                    .add(getResources().getString(R.string.transport_category_4), TransportFragment.newInstance().getClass(), bundle4)
                    .create();

        } else if (menu == MenuEnum.SLIDE_SUB_TRANSPORT1) {
            // bundle5 is needed only here, for the fifth parking page that is added in the Korean
            // locale.
            Bundle bundle5 = new Bundle();
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle5.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());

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
            } else {
                // Outside the Korean locale the fifth bundle is filled but not added, so the list
                // has four tabs.
                pages = FragmentPagerItems.with(getContext())
                        .add(getResources().getString(R.string.parking_category_1), ParkingFragment.newInstance().getClass(), bundle1)
                        .add(getResources().getString(R.string.parking_category_2), ParkingFragment.newInstance().getClass(), bundle2)
                        .add(getResources().getString(R.string.parking_category_3), ParkingFragment.newInstance().getClass(), bundle3)
                        .add(getResources().getString(R.string.parking_category_4), ParkingFragment.newInstance().getClass(), bundle4)
                        .create();
            }

        } else if(menu == MenuEnum.SLIDE_SUB_TRANSPORT2) {

            // The moving-terminal page receives only the terminal code, and its title comes from a
            // string resource id.
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            pages = FragmentPagerItems.with(getContext())
                    .add(R.string.slide_transport_sub_menu_2, MovingTerminalFragment.newInstance().getClass(), bundle1)
                    .create();
        }

        return pages;
    }


}
