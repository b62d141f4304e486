/*
 * Shows the Terminal 1 favorites as a four-page ViewPager under a SmartTabLayout strip, and serves
 * as one tab of the parent favorites screen. The menu and an optional sub-category index come from
 * the fragment arguments. initView switches which of two tab strips is visible, builds the pages
 * through getPages, selects the requested page and then binds the strip to the pager. getPages
 * relies on the menu field already being set, and both getLayoutResource and initView set it from
 * BUNDLE_KEY_MENU. Pages are produced only for SLIDE_FAVORITE, each carrying the T1 terminal code,
 * the menu and its own category label.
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

public class FavoriteT1TabFragment extends BaseFragment{

    public final static String TAG = "FavoriteT1TabFragment";

    /**
     * Returns an instance without arguments; the parent tab fragment registers this class with a
     * bundle instead, and getArguments() is dereferenced later without a null check.
     */
    public static Fragment newInstance() {
        Fragment fragment = null;
        fragment = new FavoriteT1TabFragment();

        return fragment;
    }

    /**
     * Stays at 0 in this class and is printed next to the new position whenever a page is
     * selected.
     */
    private int nOldTabIndex = 0;

    //탭 선택을 위한 스트링
    private String m_strSubCategory;
    private MenuEnum menu;

    @Override
    protected int getLayoutResource() {
        // Sets menu here as well as in initView; if the fragment has no arguments bundle this
        // throws.
        menu = (MenuEnum)getArguments().getSerializable("BUNDLE_KEY_MENU");
        Logger.d(menu);
        return R.layout.fragment_facility_t1_tab;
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
        menu = (MenuEnum)getArguments().getSerializable("BUNDLE_KEY_MENU");
        m_strSubCategory = getArguments().getString( "BUNDLE_KEY_SUB_MENU" );
        ViewPager viewPager = (ViewPager)rootView.findViewById( R.id.vp_facility_t1 );
        // For SLIDE_FAVORITE the alternative strip is hidden and the info strip shown; for any
        // other menu both keep their layout visibility, while pagerTab below is always the info
        // strip.
        if( menu == MenuEnum.SLIDE_FAVORITE){
          ((SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_metical_info_t1)).setVisibility(View.GONE);
          ((SmartTabLayout) rootView.findViewById(R.id.stl_facility_sub_info_t1)).setVisibility(View.VISIBLE);
        }
        SmartTabLayout pagerTab = (SmartTabLayout) rootView.findViewById( R.id.stl_facility_sub_info_t1 );
        // Returning POSITION_NONE makes the ViewPager treat every page as changed when the adapter
        // is notified, so pages are destroyed and rebuilt from their class and arguments rather
        // than reused.
        FragmentStatePagerItemAdapter adpater = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages())
        {
            @Override
            public int getItemPosition( Object object ) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter( adpater );
        // Maps the sub-category text to a page index, e.g. "2" selects the third tab; any other
        // value, or an empty or null one, leaves the pager on page 0.
        if( !StringUtil.isEmpty( m_strSubCategory ) )
        {
            // 대분류 선택 처리
            if( m_strSubCategory.equalsIgnoreCase( "0") )
            {
                viewPager.setCurrentItem( 0);
            }
            else if( m_strSubCategory.equalsIgnoreCase( "1" ) )
            {
                viewPager.setCurrentItem( 1);
            }
            else if( m_strSubCategory.equalsIgnoreCase( "2" ) )
            {
                viewPager.setCurrentItem( 2);
            }
            else if( m_strSubCategory.equalsIgnoreCase( "3" ) )
            {
                viewPager.setCurrentItem( 3);
            }
        }
        // The page is chosen before the strip is bound, so the strip attaches to a pager already
        // on that page.
        pagerTab.setViewPager( viewPager );
        // The listener only logs; the selected position is not stored.
        pagerTab.setOnPageChangeListener( new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected( int position )
            {
                super.onPageSelected( position );
                Logger.d( "nOldTabIndex = [%d], position = [%d]", nOldTabIndex, position );
            }
        } );

    }

    private FragmentPagerItems getPages()
    {
        // One bundle per page, index-aligned with the four add() calls below.
        Bundle[] b = new Bundle[4];
        for (int i = 0; i < 4; i++) {
            b[i] = new Bundle();
        }

        FragmentPagerItems pages = null;

        // For any other menu pages stays null, and that null is what initView hands to the
        // adapter.
        if(menu == MenuEnum.SLIDE_FAVORITE)
        {
            b[0].putString( "BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            b[1].putString( "BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            b[2].putString( "BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            b[3].putString( "BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T1.getCode());
            b[0].putSerializable( "BUNDLE_KEY_MENU", menu);
            b[1].putSerializable( "BUNDLE_KEY_MENU", menu);
            b[2].putSerializable( "BUNDLE_KEY_MENU", menu);
            b[3].putSerializable( "BUNDLE_KEY_MENU", menu);
            // Each child receives its own category label as BUNDLE_KEY_SUB_MENU; page 2 gets
            // favorite_category_3, the same text used as its tab title.
            b[0].putString( "BUNDLE_KEY_SUB_MENU", getString( R.string.favorite_category_1));
            b[1].putString( "BUNDLE_KEY_SUB_MENU", getString( R.string.favorite_category_2));
            b[2].putString( "BUNDLE_KEY_SUB_MENU", getString( R.string.favorite_category_3));
            b[3].putString( "BUNDLE_KEY_SUB_MENU", getString( R.string.favorite_category_4));

            // Pages are registered by class plus bundle; the adapter instantiates each class with
            // its bundle when the page is needed, so the instance from newInstance() serves only
            // to obtain the class.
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
