/*
 * Shows one pager page per date from DateTimeUtil.getMyPlanDays, along with a text line for the
 * selected page's date. initView builds a MyPlanPassengerPagerAdapter, adds the dates in order and
 * opens on page 7. The page listener stores each new index in m_prevPosition and refreshes the
 * date text from dateList at that index. initView must run before initEvent, since initEvent
 * attaches listeners to views that initView looks up. clear empties and drops the nested fragment
 * adapter if one is set.
 */
package com.eltevia.icairport.myplan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPlanPassengerFragment extends BaseFragment {

    public static final String TAG = "MyPlanPassengerFragment";

    private ViewPager viewPager;

    private RelativeLayout rlArrowLeft;
    private RelativeLayout rlArrowRight;

    private TextView tvUpdate;

    private ImageView ivUpdate;

    private LinearLayout llNoResult;
    private LinearLayout llFlightSearch;

    private MyPlanPassengerPagerAdapter adapter;
    private PagerAdapter pagerAdapter;

    private String[] dateList;
    /**
     * Index of the selected page and of the dateList entry shown in tvUpdate. Pages and dateList
     * share indexes because the dates were added to the adapter in the same order.
     */
    private int m_prevPosition;

    public MyPlanPassengerFragment() {
    }

    public static Fragment newInstance() {
        return new MyPlanPassengerFragment();
    }

    /**
     * Same as newInstance(), but attaches the bundle as fragment arguments before the fragment is
     * added.
     */
    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");
        Fragment fragment = new MyPlanPassengerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        actionbar.setTitleMode(ActionBarView.ActionBarMode.SLIDE_FLIGHT_SEARCH, R.string.home_bottom_menu_3, R.color.color_header);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        rlArrowLeft = (RelativeLayout) rootView.findViewById(R.id.rl_myplan_left_arrow);
        rlArrowRight = (RelativeLayout) rootView.findViewById(R.id.rl_myplan_right_arrow);

        tvUpdate = (TextView) rootView.findViewById(R.id.tv_myplan_passenger_update_date);
        ivUpdate = (ImageView) rootView.findViewById(R.id.iv_myplan_passenger_update);

        llNoResult = (LinearLayout) rootView.findViewById(R.id.ll_myplan_passenger_noresult);
        llFlightSearch = (LinearLayout) rootView.findViewById(R.id.ll_myplan_passenger_search);

        adapter = new MyPlanPassengerPagerAdapter(context);
        dateList = DateTimeUtil.getMyPlanDays(context);
        for (int i = 0; i < dateList.length; i++) {
            adapter.addItem(dateList[i]);
        }

        viewPager.setAdapter(adapter);
        // Each page change stores the new index before setUpdateDate reads it, so the date text
        // follows the page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Logger.d("select page = [%d -> %d]", m_prevPosition, position);
                m_prevPosition = position;
                setUpdateDate();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Starts on page index 7, so dateList needs at least 8 entries or the array read below
        // throws. The index is set before setCurrentItem so that, if the listener fires for this
        // call, it logs 7 as both old and new.
        m_prevPosition = 7;
        viewPager.setCurrentItem(m_prevPosition);
        // Sets the date text directly so it is correct whether or not a page-selected callback
        // arrives for the first page.
        tvUpdate.setText(StringUtil.myPlanUpdateDateFormat(dateList[m_prevPosition]));
    }

    /**
     * Reads dateList at m_prevPosition, so that index must be updated first.
     */
    private void setUpdateDate() {
        tvUpdate.setText(StringUtil.myPlanUpdateDateFormat(dateList[m_prevPosition]));
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        rlArrowLeft.setOnClickListener(onClickListener);
        rlArrowRight.setOnClickListener(onClickListener);

        ivUpdate.setOnClickListener(onClickListener);
        llFlightSearch.setOnClickListener(onClickListener);
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    };

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        if (pagerAdapter != null) {
            pagerAdapter.clear();
            pagerAdapter = null;
        }
    }

    private PagerAdapter createPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_myplan_passenger;
    }

    /**
     * Serves fragments by position from the list it was given. The list reference is stored as
     * passed, so clear also empties the caller's list.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();

        public PagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields 0 pages instead of throwing here.
            return (fragmentList == null) ? 0 : fragmentList.size();
        }

        public void clear() {
            if (fragmentList != null) {
                fragmentList.clear();
            }
        }
    }
}
