/*
 * Shows the Terminal 2 favorites as a four-page ViewPager under a SmartTabLayout strip, and serves
 * as the second tab of the parent favorites screen. initView reads the menu and optional
 * sub-category index from the arguments, switches which tab strip is visible, builds the pages,
 * selects the requested page and binds the strip. getPages depends on menu being assigned first,
 * which initView does before creating the adapter. Pages exist only for SLIDE_FAVORITE, each given
 * the T2 terminal code, the menu and its category label.
 */
package com.eltevia.icairport.favorite;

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
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.util.StringUtil;

public class FavoriteT2TabFragment extends BaseFragment {

    public final static String TAG = "FavoriteT2TabFragment";
    /**
     * Stays at 0 in this class and is printed beside the selected position on each page change.
     */
    private int nOldTabIndex = 0;

    //탭 선택을 위한 스트링
    private String m_strSubCategory;
    private MenuEnum menu;

    /**
     * Returns an instance without arguments; the parent registers this class with a bundle, and
     * initView reads getArguments() without a null check.
     */
    public static Fragment newInstance() {
        Fragment fragment = null;

        fragment = new FavoriteT2TabFragment();

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        // Unlike the T1 tab, menu is not read here; initView assigns it before getPages needs it.
        return R.layout.fragment_facility_t2_tab;
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
    }

    @Override
    protected void initEvent() {}

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        // Must happen before getPages() runs in the adapter constructor below, otherwise getPages
        // sees a null menu and returns null.
        menu = (MenuEnum)getArguments().getSerializable("BUNDLE_KEY_MENU");
        m_strSubCategory = getArguments().getString( "BUNDLE_KEY_SUB_MENU" );
        // Only SLIDE_FAVORITE swaps the strips; for other menus the layout's own visibility stays,
        // yet pagerTab below is still the info strip.
        if( menu == MenuEnum.SLIDE_FAVORITE){
            ((SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_metical_info_t2)).setVisibility(View.GONE);
            ((SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_info_t2)).setVisibility(View.VISIBLE);
        }
        ViewPager viewPager = (ViewPager) rootView.findViewById( R.id.vp_facility_t2 );
        SmartTabLayout pagerTab = (SmartTabLayout) rootView.findViewById( R.id.stl_facility_sub_info_t2 );
        // POSITION_NONE makes the ViewPager discard and recreate every page whenever the adapter
        // is notified, instead of keeping existing page fragments.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages())
        {

            @Override
            public int getItemPosition( Object object ) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter( adapter );

        // Translates "0" to "3" into the page index, e.g. "3" selects the fourth tab; unmatched,
        // empty or null values leave the pager on page 0.
        if( !StringUtil.isEmpty( m_strSubCategory ) )
        {
            // 대분류 선택 처리
            if( m_strSubCategory.equalsIgnoreCase( "0") )
            {
                viewPager.setCurrentItem( 0);
            }
            else if( m_strSubCategory.equalsIgnoreCase( "1") )
            {
                viewPager.setCurrentItem( 1);
            }
            else if( m_strSubCategory.equalsIgnoreCase( "2") )
            {
                viewPager.setCurrentItem( 2);
            }
            else if( m_strSubCategory.equalsIgnoreCase( "3") )
            {
                viewPager.setCurrentItem( 3);
            }
        }

        // Bound after setCurrentItem so the strip starts on the page already chosen.
        pagerTab.setViewPager( viewPager );

        // Logs only; nothing is updated on selection.
        pagerTab.setOnPageChangeListener( new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected( position );
                Logger.d( "nOldTabIndex = [%d], position = [%d]" , nOldTabIndex , position );

            }
        } );
    }

    private FragmentPagerItems getPages()
    {
        // Four bundles, one per page, in the same order as the add() calls.
        Bundle[] b = new Bundle[4];
        for (int i = 0; i < 4; i++) {
            b[i] = new Bundle();
        }

        FragmentPagerItems pages = null;

        // Any menu other than SLIDE_FAVORITE returns null, which initView passes to the adapter.
        if( menu == MenuEnum.SLIDE_FAVORITE)
        {
            b[0].putString( "BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            b[1].putString( "BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            b[2].putString( "BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            b[3].putString( "BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            b[0].putSerializable( "BUNDLE_KEY_MENU", menu);
            b[1].putSerializable( "BUNDLE_KEY_MENU", menu);
            b[2].putSerializable( "BUNDLE_KEY_MENU", menu);
            b[3].putSerializable( "BUNDLE_KEY_MENU", menu);
            // Each page gets its own category label as BUNDLE_KEY_SUB_MENU, matching its tab
            // title, e.g. the first page gets favorite_category_1.
            b[0].putString( "BUNDLE_KEY_SUB_MENU", getString( R.string.favorite_category_1));
            b[1].putString( "BUNDLE_KEY_SUB_MENU", getString( R.string.favorite_category_2));
            b[2].putString( "BUNDLE_KEY_SUB_MENU", getString( R.string.favorite_category_3));
            b[3].putString( "BUNDLE_KEY_SUB_MENU", getString( R.string.favorite_category_4));

            // The adapter builds each page from the registered class and bundle when it is shown;
            // newInstance() here is only a way to get the class.
            pages = FragmentPagerItems.with( getContext() )
                    .add( getResources().getString(R.string.favorite_category_1), FavoriteListFragment.newInstance().getClass(), b[0] )
                    .add( getResources().getString(R.string.favorite_category_2), FavoriteList1Fragment.newInstance().getClass(), b[1] )
                    .add( getResources().getString(R.string.favorite_category_3), FavoriteList2Fragment.newInstance().getClass(), b[2] )
                    .add( getResources().getString(R.string.favorite_category_4), FavoriteList3Fragment.newInstance().getClass(), b[3] )
                    .create();

        }

        return pages;
    }

}
