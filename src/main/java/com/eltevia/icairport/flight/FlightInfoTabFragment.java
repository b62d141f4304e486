/*
 * Hosts the flight-information screen as two swipeable tabs, departures first and arrivals second,
 * wired to the shared view pager and tab strip from the base class. initView sets the action-bar
 * title, builds the pages, links pager and tabs, and asks DataManager to prepare both flight
 * lists. onActionBarClick turns action id 3 into a flight search for the tab in view; other ids go
 * to the base class.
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
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.code.FlightEnum;

public class FlightInfoTabFragment extends BaseSmartTabFragment {
    public static final String TAG = "FlightInfoTabFragment";

    public void FlightInfoTabFragment() {

    }

    public static Fragment newInstance() {
        FlightInfoTabFragment instance = new FlightInfoTabFragment();
        Bundle args = new Bundle();
        return instance;
    }

    @Override
    protected void clear() {

    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        super.initView();

        actionbar.setTitleMode(ActionBarView.ActionBarMode.SLIDE_FLIGHT, R.string.flights_flight_info, R.color.color_header);

        // newInstance is called here only to obtain each fragment class; the pager items create
        // their own instances from those classes, in the order departure then arrival.
        FragmentPagerItems pages = FragmentPagerItems.with(getContext())
                .add(getString(R.string.flights_departure_info_title), FlightDepFragment.newInstance().getClass())
                .add(getString(R.string.flights_arrival_info_title), FlightArrFragment.newInstance().getClass())
                .create();

        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), pages);

        mainViewPager.setAdapter(adapter);
        mainSmartTab.setViewPager(mainViewPager);
        mainSmartTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Positions follow the order pages were added: 0 is departures and 1 is arrivals.
                if (position == 0) {
                    Logger.d(getString(R.string.flights_departure_info_title));

                } else if ( position == 1) {
                    Logger.d(getString(R.string.flights_arrival_info_title));

                }
            }
        });

        // Both lists are prepared each time initView runs, whichever tab is shown first.
        DataManager.getInstance(context).initFlightDepList();
        DataManager.getInstance(context).initFlightArrList();
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
    }


    @Override
    public void onActionBarClick(int id) {

        Logger.d(">> onActionBarClick()");

        switch (id) {
            case 3:

                String strSearchType = null;
                // Only page 1 searches arrivals; any other current page searches departures.
                if ( mainViewPager.getCurrentItem() == 1) {
                    strSearchType = FlightEnum.ARRIVAL.getCode();

                } else {
                    strSearchType = FlightEnum.DEPARTURE.getCode();
                }

                homeViewManager.goFlightSearch(strSearchType);
                break;
            default:
                super.onActionBarClick(id);
                break;
        }
    }
}
