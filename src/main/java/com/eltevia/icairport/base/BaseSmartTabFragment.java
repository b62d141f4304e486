/*
 * Base for fragments using the fragment_flight_smart_tab layout: initView looks up its
 * SmartTabLayout and ViewPager into protected fields for subclasses, clear does nothing, and
 * onActionBarClick only logs before delegating to BaseFragment.
 */
package com.eltevia.icairport.base;

import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.eltevia.icairport.R;

public abstract class BaseSmartTabFragment extends BaseFragment {

	private final int SHORTTiME_CLICK_INTERVAL = 1000; // 매우짧은클릭 간격. 1 second
	private long mLastClickTime = 0;

	protected SmartTabLayout mainSmartTab;
	protected ViewPager mainViewPager;

	@Override
	protected void initView() {
		Logger.d(">> initView()");
		mainSmartTab = (SmartTabLayout)rootView.findViewById(R.id.stl_st_main_tab);
		mainViewPager = (ViewPager)rootView.findViewById(R.id.main_st_view_pager);
	}

	@Override
	protected void clear() {

	}

	@Override
	public void onActionBarClick(int actionBarBtnID) {

		Logger.d(">> onActionBarClick()");

		super.onActionBarClick(actionBarBtnID);

	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_flight_smart_tab;
	}

}
