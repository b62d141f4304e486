/*
 * Hosts the arrival screen's three tabs (all terminals, T1, T2) as pages of a ViewPager bound to a
 * SmartTabLayout. The pages are declared in getPages by title and fragment class, and the state
 * pager adapter creates the fragments. Because getItemPosition always answers POSITION_NONE, a
 * data-set change makes the pager rebuild every page.
 */
package com.eltevia.icairport.flight;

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
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.util.FirebaseUtil;

public class FlightArrFragment extends BaseFragment
{
    public static final String TAG = FlightArrFragment.class.getSimpleName();

    private int nOldTabIndex = 0;

    @Override
    protected int getLayoutResource() { return R.layout.fragment_flight_arr; }

    public static Fragment newInstance()
    {
        Fragment fragment = new FlightArrFragment();
        fragment.setArguments(new Bundle());

        return fragment;
    }

    @Override
    protected void initView()
    {
        Logger.d(">> initView()");
        ViewPager flightViewPager = (ViewPager)rootView.findViewById(R.id.flight_arr_view_pager);
        SmartTabLayout smartTabLayout = (SmartTabLayout)rootView.findViewById(R.id.stl_flight_arr_sub_info);


        // POSITION_NONE makes the pager treat each page as gone on notifyDataSetChanged, so pages
        // are recreated rather than reused.
        FragmentStatePagerItemAdapter pagerItemAdapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        flightViewPager.setAdapter(pagerItemAdapter);
        // Binding the tabs to the pager keeps tab taps and swipes in step.
        smartTabLayout.setViewPager(flightViewPager);
        // The listener only logs the selected position next to nOldTabIndex.
        smartTabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);

                Logger.d("nOldTabIndex = [%d], position = [%d]", nOldTabIndex, position);
            }
        });

        //FRB Tracking 추가 [S]
        FirebaseUtil.setMenuAnalyticsEventContent(context, MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(), "P", "FlightFragment");
        //FRB Tracking 추가 [E]
    }

    @Override
    protected  void initEvent()
    {
    }

    /**
     * Titles come from TerminalEnum string resources; the adapter receives only each page's class
     * and builds the fragment itself, so the instances returned by newInstance serve only for
     * getClass().
     */
    private FragmentPagerItems getPages()
    {
        //@formatter:off
        Bundle        all     = new Bundle();
        Bundle        t1      = new Bundle();
        Bundle        t2      = new Bundle();

        all.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());
        all.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.ALL.getCode());

        t1.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());
        t1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());

        t2.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());
        t2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());

        FragmentPagerItems pages;
        // The order of the add calls gives the tab positions: ALL at 0, T1 at 1, T2 at 2.
        pages = FragmentPagerItems.with(getContext())
                .add(getResources().getString(TerminalEnum.ALL.getText())     , FlightArrAll.newInstance().getClass())
                .add(getResources().getString(TerminalEnum.T1.getText())      , FlightArrT1.newInstance().getClass())
                .add(getResources().getString(TerminalEnum.T2.getText())      , FlightArrT2.newInstance().getClass())
                .create();

        return pages;
        //@formatter:on
    }

    @Override
    protected void clear()
    {
        // Only logs; FlightArrAll stops its own polling in its clear and onPause.
        Logger.d(">> clear()");
    }
}
