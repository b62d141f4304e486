/*
 * Hosts a two-tab pager of shopping pages, one tab per terminal, under a search-mode action bar.
 * The factories put the arguments in place. initView reads the menu, terminal and sub-menu
 * position from them and builds the pages from those fields through getPages. It opens the second
 * tab when the terminal is T2. Both tabs receive the same argument bundle, and action id 3 from
 * the action bar leads to the total search menu.
 */
package com.eltevia.icairport.facility;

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

public class ShoppingTabFragment extends BaseSmartTabFragment {
	public static final String TAG = ShoppingTabFragment.class.getSimpleName();
	/**
	 * menu and menuPos are read from the arguments in initView. getPages copies them into each
	 * tab's bundle, so they must be set before the adapter is built.
	 */
	private MenuEnum menu;
	private String terminal;
	private int menuPos;


	public static Fragment newInstance() {
		ShoppingTabFragment fragment = new ShoppingTabFragment();
		Bundle bundle = new Bundle();
		return fragment;
	}

	public static Fragment newInstance(MenuEnum menu) {
		ShoppingTabFragment fragment = new ShoppingTabFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_KEY_MENU", menu);
		fragment.setArguments(bundle);
		return fragment;
	}

	public void ShoppingTabFragment() { }

	public static Fragment newInstance (Bundle bundle) {
		ShoppingTabFragment fragment = new ShoppingTabFragment();
		fragment.setArguments(bundle);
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
		menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
		// A missing terminal key falls back to the T1 code, so the pager then stays on the first
		// tab.
		terminal = getArguments().getString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
		menuPos = getArguments().getInt("BUNDLE_KEY_SUB_MENU_POS", 0);
		String swipeAreaTitle = getString(menu.getTitleResId());
		actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, swipeAreaTitle, R.color.color_header);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_KEY_MENU", menu);

		// Returning POSITION_NONE makes the ViewPager treat every page as gone on
		// notifyDataSetChanged, so all tab fragments are rebuilt rather than reused.
		FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
		};

		mainViewPager.setAdapter(adapter); //page 지정
		// Index 1 is the T2 tab, the second item added in getPages. The code comparison ignores
		// case, so a lower-case code also selects it.
		if (terminal.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
			mainViewPager.setCurrentItem(1);
		}
 		mainSmartTab.setViewPager(mainViewPager); //tablayout 에 viewpager append
	}

	@Override
	protected void initEvent() {
		
	}

	@Override
	protected void clear() {

	}

	private FragmentPagerItems getPages() {

		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_KEY_MENU", menu);
		bundle.putInt("BUNDLE_KEY_SUB_MENU_POS", menuPos);


		// Each newInstance call is used only for its class. The pager items recreate the fragment
		// from that class with the shared bundle as its arguments.
		return FragmentPagerItems.with(this.getContext())
				.add(getResources().getString(R.string.flights_list_t1),  ShoppingT1TabFragment.newInstance().getClass(), bundle)
				.add(getResources().getString(R.string.flights_list_t2),  ShoppingT2TabFragment.newInstance().getClass(), bundle)
				.create();
	}

	@Override
	public void onActionBarClick(int actionId) {
		// Action ids other than 3 are ignored.
		switch (actionId) {
		case 3:
			if (homeViewManager != null) {
				homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
			}
			break;
		}
	}

}
