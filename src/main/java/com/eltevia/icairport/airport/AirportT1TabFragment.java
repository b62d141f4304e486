/*
 * Hosts a tab strip and a view pager for terminal 1 facility categories, each page being an
 * AirportDisabledFragment. initView reads the menu and the start position from the arguments,
 * builds the page list through getPages, binds the adapter to the pager and the tab strip, and
 * selects the start page. getPages reads the menu field that initView sets just before it, so
 * those two steps must keep that order. Only one menu value yields any pages.
 */
package com.eltevia.icairport.airport;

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
import com.eltevia.icairport.data.code.TerminalEnum;

public class AirportT1TabFragment extends BaseFragment {
	public static final String TAG = "AirportT1TabFragment";
	private MenuEnum menu;
	private int nOldTabIndex = 0;
	private String m_strMenuId = null;
	private int menuPos = 0;

	public static Fragment newInstance() {
		Fragment fragment = new AirportT1TabFragment();
		return fragment;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_facility_t1_tab;
	}

	@Override
	protected void initView() {
		Logger.d(">> initView()");

		// Both keys must be supplied by whoever creates this fragment. getInt falls back to 0, the
		// first tab, when the position key is absent.
		menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
		menuPos = getArguments().getInt("BUNDLE_KEY_MENU_POS");

		ViewPager viewPager = rootView.findViewById(R.id.vp_facility_t1);
		SmartTabLayout viewPagerTab = rootView.findViewById(R.id.stl_facility_sub_info_t1);

		// POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
		// runs, so all pages are rebuilt rather than reused.
		FragmentStatePagerItemAdapter adapterL2V2 = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
		};

		viewPager.setAdapter(adapterL2V2);
		// Set before the tab strip is attached so the strip starts on the same page. For example,
		// menuPos 2 opens the third category tab.
		viewPager.setCurrentItem(menuPos);
		viewPagerTab.setViewPager(viewPager);

		// Logs the stored index alongside the newly selected position when a page is selected.
		viewPagerTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);

				Logger.d("nOldTabIndex = [%d], position = [%d]", nOldTabIndex, position);

			}
		});
	}

	@Override
	protected void initEvent() {

	}

	private FragmentPagerItems getPages() {
		FragmentPagerItems pagerItems = null;

		// Each child bundle carries the T1 terminal code and the string resource id of its
		// category, so a page knows which category it shows. The tab title for that page is the
		// text of the same resource id.
		Bundle childBundle1 = new Bundle();
		childBundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
		childBundle1.putInt("BUNDLE_KEY_SUB_MENU", R.string.disabled_elderly_category_1);

		Bundle childBundle2 = new Bundle();
		childBundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
		childBundle2.putInt("BUNDLE_KEY_SUB_MENU", R.string.disabled_elderly_category_2);

		Bundle childBundle3 = new Bundle();
		childBundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
		childBundle3.putInt("BUNDLE_KEY_SUB_MENU", R.string.disabled_elderly_category_3);

		Bundle childBundle4 = new Bundle();
		childBundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
		childBundle4.putInt("BUNDLE_KEY_SUB_MENU", R.string.disabled_elderly_category_4);

		Bundle childBundle5 = new Bundle();
		childBundle5.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
		childBundle5.putInt("BUNDLE_KEY_SUB_MENU", R.string.disabled_elderly_category_5);

		Bundle childBundle6 = new Bundle();
		childBundle6.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
		childBundle6.putInt("BUNDLE_KEY_SUB_MENU", R.string.disabled_elderly_category_6);


		// For any other menu value pagerItems stays null, and null is returned.
		if (menu == MenuEnum.SLIDE_SUB_AIRPORT4) {
			// Only the class of each AirportDisabledFragment.newInstance() result is used. The
			// library builds a new fragment of that class for each page, with the matching bundle
			// as its arguments, giving six tabs in this order.
			pagerItems = FragmentPagerItems.with(getContext())
					.add(getResources().getString(R.string.disabled_elderly_category_1), AirportDisabledFragment.newInstance().getClass(), childBundle1)
					.add(getResources().getString(R.string.disabled_elderly_category_2), AirportDisabledFragment.newInstance().getClass(), childBundle2)
					.add(getResources().getString(R.string.disabled_elderly_category_3), AirportDisabledFragment.newInstance().getClass(), childBundle3)
					.add(getResources().getString(R.string.disabled_elderly_category_4), AirportDisabledFragment.newInstance().getClass(), childBundle4)
					.add(getResources().getString(R.string.disabled_elderly_category_5), AirportDisabledFragment.newInstance().getClass(), childBundle5)
					.add(getResources().getString(R.string.disabled_elderly_category_6), AirportDisabledFragment.newInstance().getClass(), childBundle6)
					.create();
		}


		return pagerItems;
	}

	@Override
	protected void clear() {
		Logger.d(">> clear()");
	}
}
