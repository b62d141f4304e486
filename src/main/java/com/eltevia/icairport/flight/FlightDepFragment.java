/*
 * Hosts the departure flight screen as a tab strip over a view pager with three pages, all
 * terminals, T1 and T2, backed by FlightDepAll, FlightDepT1 and FlightDepT2. initView wires the
 * pager, the tab strip and an analytics event; initEvent does nothing and clear only logs.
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

public class FlightDepFragment extends BaseFragment {
    public static final String TAG = FlightDepFragment.class.getSimpleName();
    // 이전 선택 탭
    private int nOldTabIndex = 0;

    public static Fragment newInstance() {
        FlightDepFragment fragment = new FlightDepFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        ViewPager viewPager = rootView.findViewById(R.id.flight_dep_view_pager);
        SmartTabLayout viewPagerTab = rootView.findViewById(R.id.stl_flight_sub_info);

        // 화면 갱신
        viewPager.setAdapter(new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });

        // Bound after the pager has its adapter, since the tab strip reads its page titles from
        // that adapter.
        viewPagerTab.setViewPager(viewPager);

        // The listener only logs the old and new positions; the pager itself switches the page.
        viewPagerTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Logger.d("nOldTabIndex = [%d], position = [%d]", nOldTabIndex, position);
            }
        });
        FirebaseUtil.setMenuAnalyticsEventContent(context, MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(), "P", "FlightFragment");
    }

    /**
     * Each page is registered by its class with a title from TerminalEnum, in the order all, T1,
     * T2, which fixes tab positions 0 to 2; the adapter creates the page fragments itself.
     */
    private FragmentPagerItems getPages() {
        Bundle allBundle = new Bundle();
        Bundle allT1Bundle = new Bundle();
        Bundle allT2Bundle = new Bundle();
        allBundle.putString("BUNDLE_KEY_TAP_TYPE",  FlightEnum.DEPARTURE.getCode());
        allBundle.putString("BUNDLE_KEY_TERMINAL_ID",  TerminalEnum.ALL.getCode());

        allT1Bundle.putString("BUNDLE_KEY_TAP_TYPE",  FlightEnum.DEPARTURE.getCode());
        allT1Bundle.putString("BUNDLE_KEY_TERMINAL_ID",  TerminalEnum.T1.getCode());

        allT2Bundle.putString("BUNDLE_KEY_TAP_TYPE",  FlightEnum.DEPARTURE.getCode());
        allT2Bundle.putString("BUNDLE_KEY_TERMINAL_ID",  TerminalEnum.T2.getCode());
        return FragmentPagerItems.with(getContext())
                .add(getResources().getString(TerminalEnum.ALL.getText()), FlightDepAll.newInstance().getClass())
                .add(getResources().getString(TerminalEnum.T1.getText()), FlightDepT1.newInstance().getClass())
                .add(getResources().getString(TerminalEnum.T2.getText()), FlightDepT2.newInstance().getClass())
                .create();
    }

    @Override
    protected void initEvent() { }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_dep;
    }
}
