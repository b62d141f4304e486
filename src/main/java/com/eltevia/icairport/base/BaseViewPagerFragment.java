/*
 * Shows subclass-supplied pages in a ViewPager inside the fragment_myplan_passenger layout.
 * initView creates the adapter from getPageFragmentList and looks up the arrow, update and search
 * views; initEvent attaches one shared click listener to four of them, so it must run after
 * initView. clear empties the adapter's page list and drops the adapter reference.
 */
package com.eltevia.icairport.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ViewPager pages come from getPageFragmentList and are served through this fragment's
 * child FragmentManager.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

	public static final String TAG = "BaseViewPagerFragment";

	private RelativeLayout rlArrowLeft, rlArrowRight;
	private LinearLayout llNoResult, llFlightSearch;
	private TextView tvUpdate;
	private ImageView ivUpdate;

	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		 
		Logger.d(">> initView()");
		
		viewPager = (ViewPager)rootView.findViewById(R.id.pager);
		viewPager.setOnPageChangeListener(onPageChangeListener);

		// createPagerAdapter also stores the adapter in pagerAdapter, which clear later uses.
		viewPager.setAdapter(createPagerAdapter());

		rlArrowLeft = (RelativeLayout) rootView.findViewById(R.id.rl_myplan_left_arrow);
		rlArrowRight = (RelativeLayout) rootView.findViewById(R.id.rl_myplan_right_arrow);
		tvUpdate = (TextView) rootView.findViewById(R.id.tv_myplan_passenger_update_date);
		ivUpdate = (ImageView) rootView.findViewById(R.id.iv_myplan_passenger_update);
		llNoResult = (LinearLayout) rootView.findViewById(R.id.ll_myplan_passenger_noresult);
		llFlightSearch = (LinearLayout) rootView.findViewById(R.id.ll_myplan_passenger_search);
		
	}

	@Override
	protected void initEvent() {
		Logger.d(">> initEvent()");
		
		rlArrowLeft.setOnClickListener(onClickListener);
		rlArrowRight.setOnClickListener(onClickListener);
		ivUpdate.setOnClickListener(onClickListener);
		llFlightSearch.setOnClickListener(onClickListener);
	}

	@Override
	protected void clear() {
		Logger.d(">> clear()");

		// The null check and reset make a second clear call do nothing.
		if (pagerAdapter != null) {
			pagerAdapter.clear();
			pagerAdapter = null;
		}
	}

	private PagerAdapter createPagerAdapter() {
		// Pages are nested fragments, so they are managed by the child FragmentManager.
		pagerAdapter =  new PagerAdapter(getChildFragmentManager(), getPageFragmentList());
		return pagerAdapter;
	}
	

	protected abstract List<Fragment> getPageFragmentList();

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_myplan_passenger;
	}
	
	/**
	 * Page changes are observed but every callback is empty.
	 */
	ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int i, float v, int i1) {}

		@Override
		public void onPageSelected(int i) {}

		@Override
		public void onPageScrollStateChanged(int i) {}
	};
	
	/**
	 * FragmentStatePagerAdapter may destroy and later re-request pages; getItem hands back the
	 * same instance from the list each time.
	 */
	private class PagerAdapter extends FragmentStatePagerAdapter {
		
		private List<Fragment> fragmentList = new ArrayList<Fragment>();
		
		public PagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			// The adapter keeps the list object it was given, replacing the empty list from the
			// field initializer, so clear empties that same list.
			this.fragmentList = fragmentList;
		}
		
		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			// A null list is treated as zero pages.
			return (fragmentList == null) ? 0 : fragmentList.size();
		}
		
		public void clear() {
			if(fragmentList != null) {
				fragmentList.clear(); 
			}
		}

	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			v.getId();
		}
	};
}
