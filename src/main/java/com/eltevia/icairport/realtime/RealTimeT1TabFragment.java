/*
 * Shows the real-time information tabs for terminal T1 as a page of RealTimeTabFragment. initView
 * reads the starting sub-menu position from its arguments, builds four pages with getPages,
 * selects the requested page and then binds the SmartTabLayout. Pages 0 and 1 are
 * RealTimeFragment, page 2 is ArrCongestionFragment and page 3 is the nested
 * PassengerCongestionT1TabFragment. The adapter makes each page as a child fragment with the T1
 * code and its category label.
 */
package com.eltevia.icairport.realtime;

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

public class RealTimeT1TabFragment extends BaseFragment {

	public static final String TAG = RealTimeT1TabFragment.class.getSimpleName();

	public static Fragment newInstance(){
		return new RealTimeT1TabFragment();
	}

	private MenuEnum menu;
	private int menuPos = 0;
	private boolean isPfms = true;

	@Override
	protected void initView() {
		Logger.d(">> initView()");

		if(getArguments() != null){
			menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
			// getInt yields 0 when the key is absent, so the first page is shown by default.
			// RealTimeTabFragment passes the same position to both terminal tabs.
			menuPos = getArguments().getInt("BUNDLE_KEY_SUB_MENU_POS");
		}

		ViewPager pager = rootView.findViewById(R.id.vp_transport_t1);
		SmartTabLayout tabStrip = rootView.findViewById(R.id.stl_transport_sub_info_t1);

		pager.setAdapter(new FragmentStatePagerItemAdapter(
				getChildFragmentManager(), getPages()) {
			@Override public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
		});
		// This must follow setAdapter, because ViewPager ignores a selection while it has no
		// adapter. A position past the last page is clamped, so a menuPos of 7 selects page 3.
		pager.setCurrentItem(menuPos);

		tabStrip.setViewPager(pager);
		tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
			}
		});
	}

	private FragmentPagerItems getPages() {
        Bundle bundle1, bundle2, bundle3, bundle4;
        bundle1 = new Bundle();
        bundle2 = new Bundle();
        bundle3 = new Bundle();
        bundle4 = new Bundle();

		bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
		bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
		bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
		bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());

		bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.real_time_info_category_1));
		bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.real_time_info_category_2));
        bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.real_time_info_category_3));
        bundle4.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.real_time_info_category_4));

		// Each page's BUNDLE_KEY_SUB_MENU uses the same string resource as its tab title. Only the
		// classes are taken from the newInstance() calls; the adapter creates the page fragments
		// itself.
		return FragmentPagerItems.with(getContext())
				.add(getResources().getString(R.string.real_time_info_category_1), RealTimeFragment.newInstance().getClass(), bundle1)
				.add(getResources().getString(R.string.real_time_info_category_2), RealTimeFragment.newInstance().getClass(), bundle2)
                .add(getResources().getString(R.string.real_time_info_category_3), ArrCongestionFragment.newInstance().getClass(), bundle3)
                .add(getResources().getString(R.string.real_time_info_category_4), PassengerCongestionT1TabFragment.newInstance().getClass(), bundle4)
                .create();
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void clear() {
		Logger.d(">> clear()");
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_transport_t1_tab;
	}
}
