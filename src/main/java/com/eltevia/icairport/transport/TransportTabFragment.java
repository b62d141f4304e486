/*
 * Shows the top-level transport screen: an action bar titled from the menu and a two-tab pager
 * that switches between the Terminal 1 and Terminal 2 screens. initView reads the menu, the
 * terminal tab position, the sub-menu position and a result flag from the arguments, sets the
 * action bar mode, and then builds the pages. Both terminal pages receive one shared Bundle
 * holding the menu and the sub-menu position, which each child reads to pick its page set and
 * starting tab. The search button on the action bar hides the keyboard and navigates to
 * TOTAL_SEARCH through homeViewManager.
 */
package com.eltevia.icairport.transport;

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
import com.eltevia.icairport.util.HardwareUtil;

public class TransportTabFragment extends BaseFragment {
    public static final String TAG = "TransportTabFragment";

    private int iMenuPos = 0;
    private int iSubMenuPos = 0;
    private MenuEnum menu;
    private ViewPager mainViewPager;
    private SmartTabLayout mainSmartTab;
    private boolean isResult = false;

    /**
     * Unlike the overloads below, this one attaches no argument Bundle to the fragment.
     */
    public static Fragment newInstance() {
        TransportTabFragment fragment = new TransportTabFragment();
        Bundle bundle = new Bundle();
        return fragment;
    }

    /**
     * Carries only the menu, so the positions read as 0 and the result flag as false. That opens
     * the Terminal 1 tab on its first category, with the action bar in search mode.
     */
    public static Fragment newInstance(MenuEnum menuEnum) {
        TransportTabFragment fragment = new TransportTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menuEnum);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Takes a caller-built Bundle, which may hold BUNDLE_KEY_MENU, BUNDLE_KEY_MENU_POS,
     * BUNDLE_KEY_SUB_MENU_POS and BUNDLE_KEY_RESULT, all read by initView.
     */
    public static Fragment newInstance(Bundle bundle) {

        Logger.d(">> newInstance()");
        final TransportTabFragment fragment = new TransportTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_smart_tab;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void clear() {
        // Hides the soft keyboard when this screen is cleared.
        HardwareUtil.hideSoftKeyboard(context);
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");


        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        iMenuPos = getArguments().getInt("BUNDLE_KEY_MENU_POS");
        iSubMenuPos = getArguments().getInt("BUNDLE_KEY_SUB_MENU_POS");
        isResult = getArguments().getBoolean("BUNDLE_KEY_RESULT", false);
        // menu must be present in the arguments, because its title resource names the action bar.
        String menu_title = getString(menu.getTitleResId());
        // A result view shows a back button. Otherwise the bar is in search mode, and its search
        // button is handled in onActionBarClick.
        if (isResult) {
            actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, menu_title, R.color.color_header);
        } else {
            actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, menu_title, R.color.color_header);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menu);

        // POSITION_NONE makes ViewPager recreate both terminal pages after notifyDataSetChanged
        // instead of reusing them.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        mainSmartTab = rootView.findViewById(R.id.stl_st_main_tab);
        mainViewPager = rootView.findViewById(R.id.main_st_view_pager);

        // iMenuPos picks the terminal tab: 0 opens Terminal 1 and 1 opens Terminal 2. The adapter
        // is set first so the tab strip can read its titles.
        mainViewPager.setAdapter(adapter);
        mainViewPager.setCurrentItem(iMenuPos);
        mainSmartTab.setViewPager(mainViewPager);
        mainSmartTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                HardwareUtil.hideSoftKeyboard(context);
            }
        });
    }

    /**
     * Both terminal pages share one Bundle, so each child screen gets the same menu and the same
     * BUNDLE_KEY_SUB_MENU_POS, which it reads as its own starting tab. For example, a sub-menu
     * position of 2 opens the third category on whichever terminal is shown.
     */
    private FragmentPagerItems getPages() {

        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menu);
        bundle.putInt("BUNDLE_KEY_SUB_MENU_POS", iSubMenuPos);

        return FragmentPagerItems.with(getContext())
                .add(getResources().getString(R.string.flights_list_t1), TransportT1TabFragment.newInstance().getClass(), bundle)
                .add(getResources().getString(R.string.flights_list_t2), TransportT2TabFragment.newInstance().getClass(), bundle)
                .create();
    }

    public void FavoriteTabFragment() {

    }

    @Override
    public void onActionBarClick(int resId) {
        Logger.d(">> onActionBarClick()");
        switch (resId) {
            // Search action: opens the total search menu
            case 3:
                // If homeViewManager is null the click does nothing. Any other resource id falls
                // through to BaseFragment's handling.
                if (homeViewManager != null) {
                    HardwareUtil.hideSoftKeyboard(context);
                    homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
                }
                break;
            default:
                super.onActionBarClick(resId);
                break;
        }

    }
}
