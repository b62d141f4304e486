/*
 * Builds a tabbed pager screen for one of two staff menus, chosen by the MenuEnum that
 * newInstance(MenuEnum) stores in the arguments. initView reads that menu, sets the action bar
 * title from it in search mode, and picks which of two tab strips in the layout to show and bind.
 * It then fills a ViewPager with the page list from getPages, which depends on the menu field that
 * initView has just set. SLIDE_SUB_STAFF1 yields shuttle bus list pages keyed by a bus id string.
 * SLIDE_SUB_STAFF2 yields four staff bus pages keyed by a title resource id.
 */
package com.eltevia.icairport.staff;

import android.os.Bundle;
import android.view.View;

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

public class StaffCommonTabFragment extends BaseFragment {

	public static final String TAG = StaffCommonTabFragment.class.getSimpleName();

	private String 		m_strMenuId = null;
	/**
	 * Set in initView before getPages is called; getPages branches on it, so it must be assigned
	 * first.
	 */
	private MenuEnum menu;

	public static Fragment newInstance() {
		Fragment fragment = new StaffCommonTabFragment();
		return fragment;
	}

	/**
	 * Stores the menu under "BUNDLE_KEY_MENU", the same key initView reads back.
	 */
	public static Fragment newInstance(MenuEnum menu) {
		Fragment fragment = new StaffCommonTabFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_KEY_MENU", menu);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initView() {
		Logger.d(">> initView()");
		
		menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
		Logger.d(menu.getId());

		actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, menu.getTitleResId(), R.color.color_header);


		ViewPager vp_staff_common	= (ViewPager)rootView.findViewById(R.id.vp_staff_common);
		SmartTabLayout stl_staff_common = null;

		// The layout holds two tab strips. STAFF1 shows the shuttle strip and hides the common
		// one, and STAFF2 does the reverse. Any other menu leaves visibility as the layout defines
		// it and binds the common strip.
		if(menu == MenuEnum.SLIDE_SUB_STAFF1){
			((SmartTabLayout)rootView.findViewById(R.id.stl_staff_shuttle)).setVisibility(View.VISIBLE);
			((SmartTabLayout)rootView.findViewById(R.id.stl_staff_common)).setVisibility(View.GONE);
			stl_staff_common = (SmartTabLayout)rootView.findViewById(R.id.stl_staff_shuttle);
		}else if(menu == MenuEnum.SLIDE_SUB_STAFF2){
			((SmartTabLayout)rootView.findViewById(R.id.stl_staff_shuttle)).setVisibility(View.GONE);
			((SmartTabLayout)rootView.findViewById(R.id.stl_staff_common)).setVisibility(View.VISIBLE);
			stl_staff_common = (SmartTabLayout)rootView.findViewById(R.id.stl_staff_common);
		}else{
			stl_staff_common = (SmartTabLayout)rootView.findViewById(R.id.stl_staff_common);
		}

		// Pages are child fragments, so their lifecycle follows this fragment. Returning
		// POSITION_NONE makes the pager drop and recreate every page on a data-set change instead
		// of keeping existing page fragments.
		FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
				getChildFragmentManager(), getPages()) {
			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
		};

		vp_staff_common.setAdapter(adapter);
		// Bound after setAdapter because the tab strip builds its tabs from the pager's adapter
		// titles.
		stl_staff_common.setViewPager(vp_staff_common);

	}

	/**
	 * Each page gets its own Bundle, which the adapter passes as arguments to a new instance of
	 * the given fragment class. Menus other than the two staff menus fall through and null is
	 * returned.
	 */
	private FragmentPagerItems getPages() {
		FragmentPagerItems pages = null;

		Bundle menu1	= new Bundle();
		Bundle menu2	= new Bundle();
		Bundle menu3	= new Bundle();
		Bundle menu4	= new Bundle();


		if(menu == MenuEnum.SLIDE_SUB_STAFF1){

			menu1.putString("BUNDLE_KEY_SHUTTLE_BUS_ID", "00002");

			menu2.putString("BUNDLE_KEY_SHUTTLE_BUS_ID", "00000");

			menu3.putString("BUNDLE_KEY_SHUTTLE_BUS_ID", "00001");

			menu4.putString("BUNDLE_KEY_SHUTTLE_BUS_ID", "00004");

			// Three tabs are added here, titled categories 2 to 4 and carrying the menu2 to menu4
			// bundles. Only the class of the temporary newInstance() result is used, and the pager
			// creates its own instances from it.
			pages = FragmentPagerItems.with(getContext())
						.add(getString(R.string.staff_shuttle_category_2),
								ShuttleBusListFragment.newInstance().getClass(),
								menu2)
						.add(getString(R.string.staff_shuttle_category_3),
								ShuttleBusListFragment.newInstance().getClass(),
								menu3)
						.add(getString(R.string.staff_shuttle_category_4),
								ShuttleBusListFragment.newInstance().getClass(),
								menu4)
					  .create();

		}else if(menu == MenuEnum.SLIDE_SUB_STAFF2){

			// Each page receives the string resource id of its own tab title, so the tab label and
			// the page's sub-menu key come from the same resource.
			menu1.putInt("BUNDLE_KEY_SUB_MENU", R.string.staff_bus_category_1);

			menu2.putInt("BUNDLE_KEY_SUB_MENU", R.string.staff_bus_category_2);

			menu3.putInt("BUNDLE_KEY_SUB_MENU", R.string.staff_bus_category_3);

			menu4.putInt("BUNDLE_KEY_SUB_MENU", R.string.staff_bus_category_4);


			pages = FragmentPagerItems.with(getContext())
					.add(getString(R.string.staff_bus_category_1),
							StaffBusFragment.newInstance().getClass(),
							menu1)
					.add(getString(R.string.staff_bus_category_2),
							StaffBusFragment.newInstance().getClass(),
							menu2)
					.add(getString(R.string.staff_bus_category_3),
							StaffBusFragment.newInstance().getClass(),
							menu3)
					.add(getString(R.string.staff_bus_category_4),
							StaffBusFragment.newInstance().getClass(),
							menu4)

					.create();
		}
		return pages;
	}


	@Override
	protected void initEvent() {

	}

	@Override
	protected void clear() {
		Logger.d(">> clear()");
	}

	@Override
	public void onActionBarClick(int id) {
		// Only id 3 is handled. A click made while homeViewManager is null does nothing.
		if (id == 3 && homeViewManager != null) { // 검색
			homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_staff_common_tab;
	}

}
