/*
 * Hosts the departure and arrival search input screens as two tabs in a ViewPager with a smart tab
 * strip. initView reads the tab type, back flag and search position from the arguments before
 * super.initView, and getPages passes the last two only to the bundle of the tab matching the
 * type. onResume selects page 0 for the departure code and page 1 for anything else.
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
import com.eltevia.icairport.data.code.FlightEnum;

/**
 * 항공 정보 검색 화면 TAP 구성 Fragment
 */
public class FlightSearchTabFragment extends BaseSmartTabFragment {
    public static final String TAG = "FlightSearchTabFragment";

    private String m_strFlightType;

    /**
     * Forwarded only to the tab matching m_strFlightType; false when the argument is absent.
     */
    private boolean isMyPlanBack = false;

    /**
     * Defaults to -1 when BUNDLE_KEY_MYPLAN_SEARCH_DATE is absent and is forwarded like the back
     * flag.
     */
    private int position;

    public static Fragment newInstance() {
        return newInstance(new Bundle());
    }

    public static Fragment newInstance(String strType) {
        FlightSearchTabFragment fragment = new FlightSearchTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TAP_TYPE", strType);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static Fragment newInstance(Bundle bundle) {
        FlightSearchTabFragment fragment = new FlightSearchTabFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // Read before super.initView and the pager setup, because getPages uses all three values.
        m_strFlightType = getArguments().getString("BUNDLE_KEY_TAP_TYPE");
        isMyPlanBack = getArguments().getBoolean("BUNDLE_KEY_MYPLAN_BACK");
        position = getArguments().getInt("BUNDLE_KEY_MYPLAN_SEARCH_DATE", -1);

        super.initView();

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.flight_search_title, R.color.color_header);

        FragmentStatePagerItemAdapter pagerItemAdapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages())
        {
            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the ViewPager recreate its pages whenever the adapter
                // reports a data change instead of keeping the old fragments.
                return POSITION_NONE;
            }
        };

        mainViewPager.setAdapter(pagerItemAdapter);
        mainSmartTab.setViewPager(mainViewPager);
        // Page changes are only logged with the tab title.
        mainSmartTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    Logger.d(getString(R.string.flights_departure_info_title));
                } else if (position == 1) {
                    Logger.d(getString(R.string.flights_arrival_info_title));
                }
            }
        });
    }

    private FragmentPagerItems getPages() {
        Bundle bundleDepart = new Bundle();
        Bundle bundleArr = new Bundle();

        if (FlightEnum.DEPARTURE.getCode().equalsIgnoreCase(m_strFlightType)) {
            bundleDepart.putInt("BUNDLE_KEY_MYPLAN_SEARCH_DATE", position);
            bundleDepart.putBoolean("BUNDLE_KEY_MYPLAN_BACK", isMyPlanBack);
        } else {
            bundleArr.putInt("BUNDLE_KEY_MYPLAN_SEARCH_DATE", position);
            bundleArr.putBoolean("BUNDLE_KEY_MYPLAN_BACK", isMyPlanBack);
        }

        // Each pager item is given a fragment class and a bundle; the adapter creates the fragment
        // from them, so the instance from newInstance is used only for its class.
        return FragmentPagerItems.with(getContext())
                .add(getString(R.string.flights_departure_info_title), DepartureFlightSearchInputFragment.newInstance().getClass(), bundleDepart)
                .add(getString(R.string.flights_arrival_info_title), ArrivalFlightSearchInputFragment.newInstance().getClass(), bundleArr)
                .create();
    }

    @Override
    public void onResume() {
        Logger.d(">> onResume()");

        super.onResume();

        // 출/도착 구분 분기 처리
        if (FlightEnum.DEPARTURE.getCode().equalsIgnoreCase(m_strFlightType)) {
            // Runs on every resume, so the tab matching the type is reselected even if the user
            // switched tabs.
            mainViewPager.setCurrentItem(0);
        } else {
            mainViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
    }

    @Override
    public void onActionBarClick(int buttonId) {
        // Button id 1 is the back button and finishes the screen; others are ignored.
        switch (buttonId) {
            // 뒤로 가기 버튼
            case 1: {
                finish();
                break;
            }

            default: {
                break;
            }
        }
    }
}
