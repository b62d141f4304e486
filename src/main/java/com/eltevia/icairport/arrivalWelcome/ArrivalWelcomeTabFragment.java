/*
 * Builds a two-tab arrival welcome screen with one tab for T1 and one for T2. Each tab hosts an
 * ArrivalWelcomeFragment, which receives its terminal code through its arguments. initView sets
 * the action bar title, attaches a FragmentStatePagerItemAdapter to the ViewPager and binds the
 * SmartTabLayout to that pager. Switching tabs or clearing the screen hides the soft keyboard.
 * Action bar button 3 is routed through homeViewManager, and every other id goes to the base
 * class.
 */
package com.eltevia.icairport.arrivalWelcome;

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
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.util.HardwareUtil;

/**
 * <pre>
 * 도착환영 메뉴에 대한 화면 클래스
 * </pre>.
 */

public class ArrivalWelcomeTabFragment extends BaseFragment{
	public static final String TAG = "ArrivalWelcomeTabFragment";

	private ViewPager mainViewPager;
	private SmartTabLayout mainSmartTab;

	public static Fragment newInstance() {
		Fragment fragment = new ArrivalWelcomeTabFragment();
		return fragment;
	}

	/**
	 * The menu is stored as a Serializable in the fragment arguments under "BUNDLE_KEY_MENU".
	 */
	public static Fragment newInstance(MenuEnum menuEnum) {
		Bundle param = new Bundle();
		param.putSerializable("BUNDLE_KEY_MENU", menuEnum);

		Fragment fragment = new ArrivalWelcomeTabFragment();
		fragment.setArguments(param);
		return fragment;
	}

	public static Fragment newInstance(Bundle param) {
		Logger.d(">> newInstance()");
		Fragment fragment = new ArrivalWelcomeTabFragment();
		fragment.setArguments(param);
		return fragment;
	}
	
	@Override
	protected void initView() {
		Logger.d(">> initView()");
		
		actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK,R.string.slide_staff_sub_menu_0,R.color.color_header);

		FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()){
			// Returning POSITION_NONE makes the ViewPager treat every page as changed on
			// notifyDataSetChanged, so pages are rebuilt instead of kept.
			@Override
			public int getItemPosition(Object item) {
				return POSITION_NONE;
			}
		};

		mainSmartTab = (SmartTabLayout) rootView.findViewById(R.id.stl_st_main_tab);
		mainViewPager = (ViewPager) rootView.findViewById(R.id.main_st_view_pager);

		mainViewPager.setAdapter(adapter);
		// The tab layout builds its tabs from the pager's adapter, which is why the adapter is set
		// first.
		mainSmartTab.setViewPager(mainViewPager);
		// The listener is registered on the tab layout, which forwards page changes from the
		// pager, so the keyboard is hidden whenever another terminal tab is selected.
		mainSmartTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				HardwareUtil.hideSoftKeyboard(context);
			}
		});


	}

	/**
	 * Each tab gets its own Bundle holding the terminal code under "BUNDLE_KEY_TERMINAL_ID". The
	 * adapter creates ArrivalWelcomeFragment from its class and passes that bundle as arguments.
	 * newInstance() is called only to obtain the class, and that instance is discarded.
	 */
	private FragmentPagerItems getPages() {
		Bundle t1Bundle= new Bundle();
		Bundle t2Bundle = new Bundle();

		t1Bundle.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
		t2Bundle.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());

		return FragmentPagerItems.with(getContext())
				.add(getResources().getString(R.string.flights_list_t1), ArrivalWelcomeFragment.newInstance().getClass(), t1Bundle)
				.add(getResources().getString(R.string.flights_list_t2), ArrivalWelcomeFragment.newInstance().getClass(), t2Bundle)
				.create();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_flight_smart_tab;
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void clear() {
		// Hides the keyboard when the screen is cleared, so it does not stay open over the next
		// screen.
		HardwareUtil.hideSoftKeyboard(context);
	}
	
	@Override
	public void onActionBarClick(int id) {
		Logger.d(">> onActionBarClick()");
		// button id 3 opens the total search menu
		if (id != 3) {
			super.onActionBarClick(id);
		} else if (homeViewManager != null) {
			HardwareUtil.hideSoftKeyboard(context);
			homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
		}
	}
}
