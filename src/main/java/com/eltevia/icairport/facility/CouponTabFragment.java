/*
 * Hosts a two-tab pager of coupon lists, one for general campaigns and one for duty-free, with a
 * tab strip bound to the pager and the action bar in search mode. initView reads an optional start
 * tab from the arguments, builds the pages from getPages and selects that tab. Each page is a
 * CouponListFragment created by the pager with a bundle naming its campaign code. One action-bar
 * button opens the total search menu.
 */
package com.eltevia.icairport.facility;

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
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.code.CampaignType;
import com.eltevia.icairport.retrofit.response.FacilityData;

import java.util.List;

public class CouponTabFragment extends BaseFragment {
	public static final String TAG = "CouponTabFragment";
	private int menuPos;
	private MenuEnum menu;
	private int nOldTabIndex = 0;
	private List<FacilityData.Map> maps = null;
	
	public CouponTabFragment() {
	}

	public static Fragment newInstance() {
		CouponTabFragment fragment = new CouponTabFragment();
		return fragment;
	}

	public static Fragment newInstance(Bundle args) {
		CouponTabFragment fragment = new CouponTabFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_center_tab;
	}

	@Override
	protected void initView() {
		Logger.d(">> initView()");

		
		try {
			// getArguments() returns null when the no-argument newInstance was used, and the catch
			// turns that case into tab 0.
			menuPos = getArguments().getInt("BUNDLE_KEY_MENU_POS", 0);
		} catch (NullPointerException e) {
			menuPos = 0;
		}
		actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, R.string.slide_shop_sub_menu_3, R.color.color_header);
		final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.vp_center);
        final SmartTabLayout viewPagerTab = (SmartTabLayout) rootView.findViewById(R.id.stl_center_tab);


        // Returning POSITION_NONE makes ViewPager treat every page as changed on
        // notifyDataSetChanged, so pages are rebuilt instead of reused.
        final FragmentStatePagerItemAdapter ad = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(ad);
        // setCurrentItem has no effect while the pager has no adapter, so the adapter is set on
        // the line above first.
        viewPager.setCurrentItem(menuPos);
        viewPagerTab.setViewPager(viewPager);
        viewPagerTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Logger.d("nOldTabIndex = [%d], position = [%d]", nOldTabIndex, position);
            }
        });

	}
	
    /**
     * The order here fixes the page indexes: 0 is general and 1 is duty-free, which is what
     * BUNDLE_KEY_MENU_POS selects. Each entry registers a title from the campaign type's string
     * resource, the fragment class and its own argument bundle. The pager creates the fragment
     * from that class and hands it the bundle, which CouponListFragment reads as
     * BUNDLE_KEY_TAP_TYPE.
     */
    private FragmentPagerItems getPages() {
        Bundle args1 = new Bundle();
        Bundle args2 = new Bundle();

		args1.putString("BUNDLE_KEY_TAP_TYPE", CampaignType.General.getCode());
		args2.putString("BUNDLE_KEY_TAP_TYPE", CampaignType.DutyFree.getCode());

        FragmentPagerItems.Creator Create =  FragmentPagerItems.with(getContext()).add(getResources().getString(CampaignType.General.getText()), CouponListFragment.newInstance().getClass(), args1)
        												   .add(getResources().getString(CampaignType.DutyFree.getText()), CouponListFragment.newInstance().getClass(), args2);
       
        return Create.create();
    }

	@Override
	protected void initEvent() {
	}

	@Override
	protected void clear() {
		Logger.d(">> clear()");

	}

	@Override
	public void onActionBarClick(int actionBarBtnID)
	{
		switch (actionBarBtnID)
		{
		// Only button 3 is handled, and it opens the total search menu. Other ids are ignored.
		case 3:
			if (homeViewManager != null)
			{
				homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
			}
			break;
		}
	}

}
