/*
 * Hosts the prohibited-items screen as two tabs. getPages builds two entries that both use
 * ProhibitedItemFragment, one with BUNDLE_KEY_MENU_POS 0 and one with 1. initView calls
 * super.initView first, then sets up the action bar and wires the adapter to mainViewPager and
 * mainSmartTab. The search button in the action bar leads to total search.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.brilebex.logger.Logger;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseSmartTabFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;

public class ProhibitedTabFragment extends BaseSmartTabFragment {

    public static final String TAG = "ProhibitedTabFragment";

    private boolean isResult = false;

    /**
     * The bundle is never attached, so getArguments is null and initView leaves isResult false.
     */
    public static Fragment newInstance()
    {
        ProhibitedTabFragment fragment = new ProhibitedTabFragment();
        Bundle bundle = new Bundle();
        return fragment;
    }


    public static Fragment newInstance(MenuEnum menu)
    {
        ProhibitedTabFragment fragment = new ProhibitedTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menu);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The caller's bundle becomes the arguments as given. It can carry BUNDLE_KEY_RESULT for
     * initView.
     */
    public static Fragment newInstance(Bundle bundle)
    {
        ProhibitedTabFragment fragment = new ProhibitedTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        super.initView();

        if (getArguments() != null) {
            // isResult defaults to false when the key is absent.
            isResult = getArguments().getBoolean("BUNDLE_KEY_RESULT", false);
        }

        // 액션바 모드 설정
        actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, R.string.prohibited_item, R.color.color_header);

        // Returning POSITION_NONE makes the pager treat every page as changed whenever the adapter
        // is notified, so the pages are rebuilt.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages()) {
            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        };

        // The pager gets its adapter before the tab strip is bound to it, so the tabs can read the
        // page titles.
        mainViewPager.setAdapter(adapter);
        mainSmartTab.setViewPager(mainViewPager);
    }


    // 탭 메뉴 셋팅
    private FragmentPagerItems getPages() {
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();

        bundle1.putInt("BUNDLE_KEY_MENU_POS", 0);
        bundle2.putInt("BUNDLE_KEY_MENU_POS", 1);

        // A throwaway instance is created only to get its class. The adapter builds each page
        // itself and passes the matching bundle, whose index ProhibitedItemFragment.initView
        // reads.
        return FragmentPagerItems.with(context)
                .add(getResources().getString(R.string.prohibited_item), ProhibitedItemFragment.newInstance().getClass(), bundle1)
                .add(getResources().getString(R.string.prohibited_item_faq), ProhibitedItemFragment.newInstance().getClass(), bundle2)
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

    }


    @Override
    public void onActionBarClick(int id) {
        switch (id) {
            // Id 3 opens total search when homeViewManager is present. It then falls through to
            // default, which does nothing more.
            case 3:
                // 통합검색으로 이동
                if(homeViewManager != null)
                    homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
            default:
                break;
        }
    }


    public void AirportTabFragment() {}
}
