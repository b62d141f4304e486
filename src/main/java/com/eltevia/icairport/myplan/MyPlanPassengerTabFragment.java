/*
 * Shows a two-page pager of departure and arrival plan lists inside the base smart-tab screen, and
 * lets the action bar open a flight search that starts from the current tab and the stored search
 * date. initView reads the beacon flag and start page from the optional arguments, builds the
 * pages (only the departure page gets the beacon flag), and links the pager to the tab strip. The
 * adapter reports every page as POSITION_NONE, so each notifyDataSetChanged, whether on tab
 * selection or on return with request code 300, recreates the pages. clear resets the stored
 * search date to -1.
 */
package com.eltevia.icairport.myplan;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseSmartTabFragment;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.util.FirebaseUtil;

public class MyPlanPassengerTabFragment extends BaseSmartTabFragment {

    public static final String TAG = MyPlanPassengerTabFragment.class.getSimpleName();
    private FragmentStatePagerItemAdapter mainAdapter;
    private IIACGuidePreference preference;
    /**
     * Read from the arguments in initView before getPages runs, so the departure page receives the
     * caller's value, or false by default.
     */
    private boolean isBeaconDuty = false;
    /**
     * Index of the page shown first: 0 is departure and 1 is arrival, following the order in which
     * getPages adds them.
     */
    private int menuPos = 0;


    /**
     * Creates the fragment with no arguments, so initView keeps the defaults: beacon flag false
     * and start page 0.
     */
    public static Fragment newInstance() {
        MyPlanPassengerTabFragment fragment = null;
        Bundle data = new Bundle();
        fragment = new MyPlanPassengerTabFragment();
        return fragment;
    }

    /**
     * initView reads BUNDLE_KEY_BEACON_DUTY and BUNDLE_KEY_MENU_POS from b.
     */
    public static Fragment newInstance(Bundle b) {
        Logger.d(">> newInstance()");
        MyPlanPassengerTabFragment fragment = null;
        fragment = new MyPlanPassengerTabFragment();
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_smart_tab;
    }


    @Override
    protected void initView() {
        Logger.d(">> initView()");
        super.initView();

        // Arguments are optional here; without them the field defaults stay in force.
        if (getArguments() != null) {
            isBeaconDuty = getArguments().getBoolean("BUNDLE_KEY_BEACON_DUTY", false);
            menuPos = getArguments().getInt("BUNDLE_KEY_MENU_POS", 0);
        }

        actionbar.setTitleMode(ActionBarView.ActionBarMode.SLIDE_FLIGHT_SEARCH, R.string.home_bottom_menu_3, R.color.color_header);

        // clear and onActionBarClick both use preference, so they rely on initView having run
        // first.
        preference = IIACGuidePreference.getInstance(context);

        // Returning POSITION_NONE for every page makes the pager treat all current pages as
        // removed on each notifyDataSetChanged, so their fragments are created again from the page
        // list.
        mainAdapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        // setCurrentItem only has pages to select once the adapter is set, and setViewPager builds
        // its tabs from the pager's adapter, so this order is required.
        mainViewPager.setAdapter(mainAdapter);
        mainViewPager.setCurrentItem(menuPos);
        mainSmartTab.setViewPager(mainViewPager);
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "MyPlanFragment");


        // Selecting either tab recreates the pages through the POSITION_NONE adapter; no other
        // positions exist.
        mainSmartTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    Logger.d(getString(R.string.flights_departure_info_title));
                    mainAdapter.notifyDataSetChanged();
                } else if (position == 1) {
                    Logger.d(getString(R.string.flights_arrival_info_title));
                    mainAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only the class of each newly created tab fragment is used; the pager item instantiates its
     * own copy. The departure entry gets bundle b, and the arrival entry gets no arguments.
     */
    private FragmentPagerItems getPages() {
        Bundle b = new Bundle();
        b.putBoolean("BUNDLE_KEY_BEACON_DUTY", isBeaconDuty);
        return FragmentPagerItems.with(getContext())
                .add(getString(R.string.flights_departure_info_title), MyPlanDepTabFragment.newInstance().getClass(), b)
                .add(getResources().getString(R.string.flights_arrival_info_title), MyPlanArrTabFragment.newInstance().getClass())
                .create();
    }

    @Override
    protected void initEvent() {


    }


    @Override
    protected void clear() {
        // -1 is stored as the search date, and onActionBarClick later forwards whatever value is
        // stored.
        preference.setMyPlanSearchDate(-1);
    }

    @Override
    public void onActionBarClick(int menuId) {
        // Only menu id 3 is handled; every other id is ignored.
        switch (menuId) {
            case 3:
                Bundle b = new Bundle();

                // Defaults to the departure code and switches to arrival only when page 1 is
                // showing, which matches the page order in getPages.
                String selTab = FlightEnum.DEPARTURE.getCode();
                if (mainViewPager.getCurrentItem() == 1) {
                    selTab = FlightEnum.ARRIVAL.getCode();
                }

                b.putString("BUNDLE_KEY_TAP_TYPE", selTab);
                // Forwards the stored search date, which may be the -1 written by clear.
                b.putInt("BUNDLE_KEY_MYPLAN_SEARCH_DATE", preference.getMyPlanSearchDate());

                Logger.d(preference.getMyPlanSearchDate());
                homeViewManager.goMyPlanFlightSearch(b);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 300: returning from the my-plan flight search
        if (requestCode == 300) {
            Logger.d(">> backRefresh()");
            // Recreates all pages after the search screen returns; resultCode and data are not
            // checked.
            mainAdapter.notifyDataSetChanged();
        }

    }

    public void FavoriteTabFragment() {
    }
}
