/*
 * Hosts a tabbed pager with one page per transfer sub-category. The page class is chosen from the
 * sub-menu argument: TransferListFragment pages for transfer_category_3 and AirlineAssignFragment
 * pages for transfer_assignment. Each page receives its own bundle holding the sub-category title,
 * which also serves as its tab title. In the assignment case the action bar is shown in back mode
 * and the pager jumps to the requested tab; otherwise the action bar is hidden.
 */
package com.eltevia.icairport.airport;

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
import com.eltevia.icairport.custom.ActionBarView;

/**
 * <pre>
 *  com.eltevia.icairport.airport
 *	 TransferTabFragment.java
 *
 * 서브 탭 화면
 * </pre>
 */
public class TransferTabFragment extends BaseFragment{

	public static final String TAG = "TransferTabFragment";

	private String subMenu;
	/**
	 * Initial tab index read from BUNDLE_KEY_SUB_MENU_POS. It is applied only for
	 * transfer_assignment and is 0 when the key is missing.
	 */
	private int position = 0;


	/**
	 * 생성자
	 */
	public TransferTabFragment() {
	}

	/**
	 * 새로운 인스턴스 생성
	 *
	 * @return Fragment
	 */
	public static Fragment newInstance() {

		TransferTabFragment fragment = new TransferTabFragment();

		return fragment;
	}

	/**
	 * 새로운 인스턴스 생성
	 *
	 * @param args - args
	 * @return Fragment
	 */
	public static Fragment newInstance(Bundle args) {

		TransferTabFragment fragment = new TransferTabFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * collback메소드 - 화면 초기화
	 */
	@Override
	protected void initView() {

		Logger.d(">> initView()");

		subMenu = getArguments().getString("BUNDLE_KEY_SUB_MENU");
		position = getArguments().getInt("BUNDLE_KEY_SUB_MENU_POS");

		ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.vp_t1_pager);
		SmartTabLayout tabLayout = (SmartTabLayout) rootView.findViewById(R.id.stl_t1_sub_tab);

		// getPages runs here and yields null for any sub-menu other than the two it handles.
		// POSITION_NONE forces every page to be rebuilt on a data-set change.
		FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
		};

		viewPager.setAdapter(adapter);

		// setCurrentItem relies on the adapter set just above; for example, position 2 opens the
		// third sub-category tab.
		if (subMenu.equalsIgnoreCase(getString(R.string.transfer_assignment))) {
			actionbar.setVisibility(View.VISIBLE);

			actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.transfer_assignment, R.color.color_header);
			viewPager.setCurrentItem(position);
		} else {
			actionbar.setVisibility(View.GONE);

		}

		// Binds the tab strip once the adapter is in place, and its titles come from the page
		// list.
		tabLayout.setViewPager(viewPager);
		tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
			}
		});

	}

	/**
	 * 서브 탭 리스트
	 */
	private FragmentPagerItems getPages() {

		// Each page gets a separate bundle, so every page reads its own sub-category title.
		Bundle bundle1 = new Bundle();
		Bundle bundle2 = new Bundle();
		Bundle bundle3 = new Bundle();

		bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transfer_sub_category_1));
		bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transfer_sub_category_2));
		bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transfer_sub_category_3));

		// transfer_category_3 gives facility-list pages. Each page's title picks T1, CON or T2
		// inside TransferListFragment.
		if (subMenu.equalsIgnoreCase(getString(R.string.transfer_category_3))) {

			FragmentPagerItems pages = FragmentPagerItems.with(getContext())
					.add(getResources().getString(R.string.transfer_sub_category_1), TransferListFragment.newInstance().getClass(), bundle1)
					.add(getResources().getString(R.string.transfer_sub_category_2), TransferListFragment.newInstance().getClass(), bundle2)
					.add(getResources().getString(R.string.transfer_sub_category_3), TransferListFragment.newInstance().getClass(), bundle3)
					.create();

			return pages;
		} else if (subMenu.equalsIgnoreCase(getString(R.string.transfer_assignment))) {

			// Only the class of each new instance is used. The pager instantiates the page from
			// that class with the matching bundle.
			FragmentPagerItems pages = FragmentPagerItems.with(getContext())
					.add(getResources().getString(R.string.transfer_sub_category_1), AirlineAssignFragment.newInstance().getClass(), bundle1)
					.add(getResources().getString(R.string.transfer_sub_category_2), AirlineAssignFragment.newInstance().getClass(), bundle2)
					.add(getResources().getString(R.string.transfer_sub_category_3), AirlineAssignFragment.newInstance().getClass(), bundle3)
					.create();

			return pages;
		}

		// Any other sub-menu yields no page list.
		return null;
	}

	/**
	 * collback메소드 - 이벤트 등록
	 */
	@Override
	protected void initEvent() {

	}

	/**
	 * collback메소드 - 화면 변경이 되면서 데이터 정리
	 */
	@Override
	protected void clear() {

		Logger.d(">> clear()");
	}


	@Override
	protected int getLayoutResource() {
		// This layout must contain vp_t1_pager and stl_t1_sub_tab.
		return R.layout.fragment_t1_sub_tab;
	}
}
