/*
 * Shows the real-time information tabs for terminal T2 on three pages, with no page for
 * real_time_info_category_2. initView reads the starting sub-menu position from its arguments,
 * attaches an adapter over the pages from getPages, selects that page and binds the
 * SmartTabLayout. Each page is a child fragment that the adapter builds from a class and a bundle
 * with the T2 code and its category label.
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

public class RealTimeT2TabFragment extends BaseFragment {

    public static final String TAG = RealTimeT2TabFragment.class.getSimpleName();

    public static Fragment newInstance(){
        return new RealTimeT2TabFragment();
    }

    private MenuEnum menu;
	private int menuPos = 0;
	private boolean isPfms = true;

	@Override
	protected void initView() {
        Logger.d(">> initView()");

        if(getArguments() != null){
            menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
            // A missing key gives 0, which is also the page the pager starts on.
            menuPos = getArguments().getInt("BUNDLE_KEY_SUB_MENU_POS");
        }

        ViewPager pager = rootView.findViewById(R.id.vp_transport_t2);
        SmartTabLayout tabStrip = rootView.findViewById(R.id.stl_transport_sub_info_t2);

        pager.setAdapter(new FragmentStatePagerItemAdapter(
                getChildFragmentManager(), getPages()) {
            @Override public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
		// Skipping 0 changes nothing, since the pager already starts on page 0. Positions count
		// this file's pages, so a menuPos of 2 opens the passenger tabs here but
		// ArrCongestionFragment in RealTimeT1TabFragment.
		if(menuPos != 0) {
			pager.setCurrentItem(menuPos);
		}

        tabStrip.setViewPager(pager);
        tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    private FragmentPagerItems getPages() {

        Bundle bundle1, bundle2, bundle3;
        bundle1 = new Bundle();
        bundle2 = new Bundle();
        bundle3 = new Bundle();
        
        bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
        bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
        bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());

        bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.real_time_info_category_1));
        // bundle2 and bundle3 hold categories 3 and 4, so page indexes no longer match category
        // numbers; for example, page 1 is category 3.
        bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.real_time_info_category_3));
        bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.real_time_info_category_4));

        // The last page nests PassengerCongestionT2TabFragment, which builds its own pager of
        // passenger categories.
        return FragmentPagerItems.with(getContext())
                .add(getResources().getString(R.string.real_time_info_category_1), RealTimeFragment.newInstance().getClass(), bundle1)
                .add(getResources().getString(R.string.real_time_info_category_3), ArrCongestionFragment.newInstance().getClass(), bundle2)
                .add(getResources().getString(R.string.real_time_info_category_4), PassengerCongestionT2TabFragment.newInstance().getClass(), bundle3)
                .create();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_transport_t2_tab;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
    }
}
