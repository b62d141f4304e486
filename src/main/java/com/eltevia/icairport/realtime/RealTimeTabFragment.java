/*
 * Top-level real-time information screen with one tab per terminal. initView sets the search-mode
 * action bar and fills the inherited mainViewPager with a RealTimeT1TabFragment page and a
 * RealTimeT2TabFragment page. It then selects the terminal named in the arguments and binds
 * mainSmartTab. Both pages receive the same sub-menu position, which each terminal tab uses to
 * pick its starting page.
 */
package com.eltevia.icairport.realtime;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseSmartTabFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.code.TerminalEnum;

public class RealTimeTabFragment extends BaseSmartTabFragment {

	public static final String TAG = RealTimeTabFragment.class.getSimpleName();

	public static Fragment newInstance(){
		return new RealTimeTabFragment();
	}

	private MenuEnum menu;
	private String terminal = TerminalEnum.T1.getCode();
	private int menuPos = 0;

	public static Fragment newInstance(MenuEnum menu) {
		RealTimeTabFragment fragment = new RealTimeTabFragment();
		Bundle args = new Bundle();
		args.putSerializable("BUNDLE_KEY_MENU", menu);
		fragment.setArguments(args);
		return fragment;
	}

	public static Fragment newInstance(Bundle bundle) {
		Logger.d(">> newInstance()");
		RealTimeTabFragment fragment = new RealTimeTabFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initView() {
		Logger.d(">> initView()");

		// This is called first, before the inherited actionbar, mainViewPager and mainSmartTab are
		// used below.
		super.initView();

		if(getArguments() != null){
			// Missing keys fall back to T1 and position 0. That is the case for arguments from
			// newInstance(MenuEnum), which hold only the menu.
			terminal = getArguments().getString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
			menuPos = getArguments().getInt("BUNDLE_KEY_SUB_MENU_POS", 0);
		}

		actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, R.string.real_time_info_title, R.color.color_header);

		mainViewPager.setAdapter(new FragmentStatePagerItemAdapter(
				getChildFragmentManager(), getPages()) {
			@Override public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
		});
		// Any terminal other than T2, compared ignoring case, leaves the pager on page 0, the T1
		// tab.
		if (terminal.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
			mainViewPager.setCurrentItem(1);
		}

        mainSmartTab.setViewPager(mainViewPager);
	}

	@Override
	protected void initEvent() {

	}

	private FragmentPagerItems getPages() {

		Bundle bundle1, bundle2;
		bundle1 = new Bundle();
		bundle2 = new Bundle();
		
		// Both terminal tabs get the same position even though T1 has four pages and T2 has three,
		// so one value can pick different categories in each.
		bundle1.putInt("BUNDLE_KEY_SUB_MENU_POS", menuPos);
		bundle2.putInt("BUNDLE_KEY_SUB_MENU_POS", menuPos);

		return FragmentPagerItems.with(getContext())
				.add(getResources().getString(R.string.flights_list_t1), RealTimeT1TabFragment.newInstance().getClass(), bundle1)
				.add(getResources().getString(R.string.flights_list_t2), RealTimeT2TabFragment.newInstance().getClass(), bundle2)
                .create();
	}

	public void RealTimeTabFragment() {

	}

	@Override
	public void onActionBarClick(int actionBarBtnID) {
		// Other button ids do nothing, and neither does id 3 while homeViewManager is null.
		if (actionBarBtnID == 3 && homeViewManager != null) {
			// 해당 페이지에서 통합검색 버튼 클릭시 페이지 이동 처리
			homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
		}
	}

	@Override
	protected void clear() {
	}

}
