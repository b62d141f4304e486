/*
 * Shows the passenger-category tabs for terminal T2 and serves as the last page of
 * RealTimeT2TabFragment. initView finds the pager and tab strip in rootView, attaches an adapter
 * over the two pages from getPages, and binds the strip afterwards. Each page is a
 * PassengerCongestionFragment built as a child fragment from its class and a bundle with the T2
 * code and a category label.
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
import com.eltevia.icairport.data.code.TerminalEnum;

public class PassengerCongestionT2TabFragment extends BaseFragment {

    public static final String TAG = PassengerCongestionT2TabFragment.class.getSimpleName();

    public static Fragment newInstance(){
        return new PassengerCongestionT2TabFragment();
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        ViewPager pager = rootView.findViewById(R.id.vp_t2_pager);
        SmartTabLayout tabStrip = rootView.findViewById(R.id.stl_t2_sub_tab);

        // Returning POSITION_NONE means no page fragment is kept across a data-set change; all of
        // them are rebuilt.
        pager.setAdapter(new FragmentStatePagerItemAdapter(
                getChildFragmentManager(), getPages()) {
            @Override public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });

        // This must come after setAdapter, since the strip builds one tab per adapter page from
        // the adapter's titles.
        tabStrip.setViewPager(pager);

        tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    @Override
    protected void initEvent() {
    }


    /**
     * The two pages differ only in BUNDLE_KEY_SUB_MENU. It is set from passenger_category_1 and
     * passenger_category_2, the same resources used for the tab titles.
     */
    private FragmentPagerItems getPages() {

        Bundle bundle1, bundle2;
        bundle1 = new Bundle();
        bundle2 = new Bundle();

        bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
        bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());

        bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.passenger_category_1));
        bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.passenger_category_2));


        return FragmentPagerItems.with(getContext())
                .add(getResources().getString(R.string.passenger_category_1), PassengerCongestionFragment.newInstance().getClass(), bundle1)
                .add(getResources().getString(R.string.passenger_category_2), PassengerCongestionFragment.newInstance().getClass(), bundle2)
                .create();
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
    }

    /**
     * initView depends on this layout holding vp_t2_pager and stl_t2_sub_tab. If either id is
     * missing, findViewById gives null and the calls on it in initView throw.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_t2_sub_tab;
    }
}
