/*
 * Hosts two pager tabs, departures then arrivals, each a FlightSeasonFragment told its direction
 * through the BUNDLE_KEY_TAP_TYPE argument. initView sets the action bar title, builds the pager
 * adapter from getPages and binds the tab strip to the pager. Action bar clicks go to the home
 * callbacks or the home view manager.
 */
package com.eltevia.icairport.flight;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseSmartTabFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.code.FlightEnum;

/**
 * File : FlightSeasonTabFragment<br>
 * Desc : 운행시간표 Tab 컨트롤 프래그먼트.
 */

public class FlightSeasonTabFragment extends BaseSmartTabFragment {

    public static final String TAG = FlightSeasonTabFragment.class.getSimpleName();

    public static Fragment newInstance() {
        Fragment fragment = new FlightSeasonTabFragment();
        Bundle bundle = new Bundle();

        return fragment;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        super.initView();

        // 상단 액션바 변경
        actionbar.setTitleMode(ActionBarView.ActionBarMode.SLIDE_SEARCH, R.string.slide_flight_sub_menu_1, R.color.color_header);

        // Adapter
        FragmentStatePagerItemAdapter pagerItemAdapter = new FragmentStatePagerItemAdapter(
                getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager treat every page as changed whenever the adapter
                // reports a change, so pages are rebuilt rather than kept.
                return POSITION_NONE;
            }
        };

        mainViewPager.setAdapter(pagerItemAdapter);
        // The tab strip builds its tabs from the pager's adapter, so it is bound after setAdapter.
        mainSmartTab.setViewPager(mainViewPager);

        mainSmartTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Page 0 is departures and page 1 arrivals, matching the order in getPages; this
                // handler only logs the title.
                if (position == 0) {
                    Logger.d(getString(R.string.flights_departure_info_title));
                } else if (position == 1) {
                    Logger.d(getString(R.string.flights_arrival_info_title));
                }
            }
        });
    }

    private FragmentPagerItems getPages() {
        Bundle departureBundle = new Bundle();
        Bundle arrivalBundle = new Bundle();

        // Both pages use one fragment class and differ only by this code, which
        // FlightSeasonFragment reads in initView.
        departureBundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.DEPARTURE.getCode());
        arrivalBundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());

        // Only the class of each new instance is used; the library creates each page fragment
        // itself, with its bundle as arguments.
        return FragmentPagerItems.with(getContext())
                .add(getString(R.string.flights_departure_info_title), FlightSeasonFragment.newInstance().getClass(), departureBundle)
                .add(getString(R.string.flights_arrival_info_title), FlightSeasonFragment.newInstance().getClass(), arrivalBundle)
                .create();
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
    }

    @Override
    protected void clear() {

    }

    @Override
    public void onActionBarClick(int id) {
        switch (id) {
            // Id 1 opens the side menu and id 3 opens total search; other ids do nothing.
            case 1:
                if (homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;

            case 3:
                if (homeViewManager != null) {
                    homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
                }
                break;
        }
    }

    public void FlightInfoTabFragment() {
    }
}
