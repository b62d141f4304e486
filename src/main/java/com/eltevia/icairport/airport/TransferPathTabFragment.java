/*
 * Hosts a tabbed pager of three TransferPathFragment pages, one per transfer sub-category, when
 * the sub-menu argument equals transfer_category_2. Each page gets its own bundle whose
 * BUNDLE_KEY_SUB_MENU value tells it which route layout to show, and the tab title uses the same
 * string. A tap on ll_transfer_path asks homeViewManager to open the transfer information menu.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;

/**
 *  <pre>
 *  com.eltevia.icairport.airport
 *  TransferPathTabFragment.java
 *
 *  환승 서브 탭 화면
 *  </pre>
 */
public class TransferPathTabFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "TransferPathTabFragment";

    private String subMenu;
    /**
     * Read from BUNDLE_KEY_SUB_MENU_POS in initView. getInt gives 0 when the key is absent.
     */
    private int position = 0;

    /**
     * 생성자
     */
    public TransferPathTabFragment() {

    }

    /**
     * 새로운 인스턴스 생성
     *
     * @return Fragment
     */
    public static Fragment newInstance() {

        TransferPathTabFragment fragment = new TransferPathTabFragment();
        return fragment;
    }

    /**
     * 새로운 인스턴스 생성
     *
     * @param args - args
     * @return Fragment
     */
    public static Fragment newInstance(Bundle args) {

        TransferPathTabFragment fragment = new TransferPathTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * collback메소드  - 화면 초기화
     */
    @Override
    protected void initView() {

        Logger.d(">> initView()");

        // No default is given, so the arguments must carry BUNDLE_KEY_SUB_MENU, because getPages
        // compares it.
        subMenu = getArguments().getString("BUNDLE_KEY_SUB_MENU");
        position = getArguments().getInt("BUNDLE_KEY_SUB_MENU_POS");

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.vp_t1_pager_transfer);
        SmartTabLayout layoutId = (SmartTabLayout) rootView.findViewById(R.id.stl_t1_sub_tab_transfer);

        // getPages runs here, before the adapter exists, and returns null for any sub-menu other
        // than transfer_category_2. Returning POSITION_NONE makes the ViewPager drop and re-create
        // every page whenever the adapter reports a data change.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        viewPager.setAdapter(adapter);

        // Binds the tab strip only after the adapter is set, so the tabs are built from the page
        // titles.
        layoutId.setViewPager(viewPager);
        layoutId.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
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

        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();

        // Each page gets a separate bundle, so the three pages read different sub-category
        // strings.
        bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transfer_sub_category_1));
        bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transfer_sub_category_2));
        bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transfer_sub_category_3));

        if (subMenu.equalsIgnoreCase(getString(R.string.transfer_category_2))) {
            // Only the class of each new instance is passed on. The pager creates the pages from
            // that class together with the matching bundle.
            FragmentPagerItems pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.transfer_sub_category_1), TransferPathFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.transfer_sub_category_2), TransferPathFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.transfer_sub_category_3), TransferPathFragment.newInstance().getClass(), bundle3)
                    .create();

            return pages;
        }

        return null;
    }


    /**
     * collback메소드  - 이벤트 등록
     */
    @Override
    protected void initEvent() {

        ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path)).setOnClickListener(this);
    }

    /**
     * 클릭 이벤트
     *
     * @param view - view
     */
    @Override
    public void onClick(View view) {

        Logger.d(">> onClick()");

        int id = view.getId();

        // Only ll_transfer_path is handled. It switches to TRANSFER_INFORMATION when
        // homeViewManager is set, and any other id does nothing.
        switch (id) {
            case R.id.ll_transfer_path:

                if (homeViewManager != null) {
                    homeViewManager.goMenu(MenuEnum.TRANSFER_INFORMATION);
                }

                break;
        }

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
        // This layout must contain vp_t1_pager_transfer, stl_t1_sub_tab_transfer and
        // ll_transfer_path.
        return R.layout.fragment_t1_sub_tab_transfer;
    }
}
