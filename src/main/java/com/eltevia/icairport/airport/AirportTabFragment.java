/*
 * Top-level screen that splits airport information into Terminal 1 and Terminal 2 tabs under an
 * action bar. initView runs the base setup first, then reads the menu, terminal, starting position
 * and result flag from the arguments. It picks the action-bar mode, fills the inherited pager with
 * the two pages from getPages, and opens the T2 tab when the terminal code matches T2. Both pages
 * receive one bundle holding the menu and position, which AirportT2TabFragment reads back in its
 * own initView.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.brilebex.logger.Logger;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseSmartTabFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.util.FirebaseUtil;

public class AirportTabFragment extends BaseSmartTabFragment {

    public static final String TAG = AirportTabFragment.class.getSimpleName();

    private MenuEnum menu;
    /**
     * Defaults to the T1 code, so without a terminal argument the first tab stays selected.
     */
    private String terminal = TerminalEnum.T1.getCode();
    private int menuPos = 0;
    /**
     * True when the screen is opened as a result view; it switches the action bar to a back button
     * instead of search.
     */
    private boolean isResult = false;

    public void AirportTabFragment() {
    }

    public static Fragment newInstance() {
        AirportTabFragment masterFragment = new AirportTabFragment();
        Bundle args = new Bundle();
        return masterFragment;
    }

    public static Fragment newInstance(MenuEnum menu) {
        AirportTabFragment masterFragment = new AirportTabFragment();
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_MENU", menu);
        masterFragment.setArguments(args);
        return masterFragment;
    }
    /**
     * Passes the caller's bundle through as is, so it can carry BUNDLE_KEY_TERMINAL_ID,
     * BUNDLE_KEY_MENU_POS and BUNDLE_KEY_RESULT, which the menu-only factory does not set.
     */
    public static Fragment newInstance(Bundle bundle) {
        AirportTabFragment masterFragment = new AirportTabFragment();
        masterFragment.setArguments(bundle);
        return masterFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_smart_tab;
    }

    @Override
    protected void clear() {
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        // The base setup comes first because actionbar, mainViewPager and mainSmartTab are
        // inherited fields used just below.
        super.initView();

        // A MenuEnum under BUNDLE_KEY_MENU is required here, since its title resource is read in
        // both branches below.
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        terminal = getArguments().getString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
        menuPos = getArguments().getInt("BUNDLE_KEY_MENU_POS", 0);
        isResult = getArguments().getBoolean("BUNDLE_KEY_RESULT", false);
        if(isResult) {
            actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, menu.getTitleResId(), R.color.color_header);
        } else {
            actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, menu.getTitleResId(), R.color.color_header);
        }

        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        };
        mainViewPager.setAdapter(adapter);

        // Tab index 1 is the T2 page from getPages; the comparison ignores case, and any other
        // code leaves index 0 selected.
        if(terminal.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
            mainViewPager.setCurrentItem(1);
        }
        mainSmartTab.setViewPager(mainViewPager);

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirportFragment");
    }

    @Override
    protected void initEvent() {

    }

    private FragmentPagerItems getPages() {
        Bundle bundle = new Bundle();
        // The same bundle goes to both pages, so the T1 and T2 tabs see the same menu and
        // position.
        bundle.putSerializable("BUNDLE_KEY_MENU", menu);
        bundle.putInt("BUNDLE_KEY_MENU_POS", menuPos);

        FragmentPagerItems pages = FragmentPagerItems.with(context)
                .add(getResources().getString(R.string.flights_list_t1),
                        AirportT1TabFragment.newInstance().getClass(),
                        bundle)
                .add(getResources().getString(R.string.flights_list_t2),
                        AirportT2TabFragment.newInstance().getClass(),
                        bundle)
                .create();

        return pages;
    }

    @Override
    public void onActionBarClick(int position) {
        // Position 3 opens total search only when homeViewManager is set; the others go to the
        // base handler (the result view's back button).
        switch (position) {
            case 3: {
                if(homeViewManager != null) {
                    homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
                }
                break;
            }
            default:
                super.onActionBarClick(position);
        }
    }
}
