/*
 * Top-level favorites screen with two terminal tabs, T1 and T2, each hosting its own four-page
 * child fragment. initView reads the menu, terminal id and sub-category from the arguments, titles
 * the action bar from the menu, attaches the adapter and preselects the terminal tab before
 * binding the tab strip. The menu and sub-category are forwarded unchanged to both terminal tabs,
 * and the action-bar search button leads to the total search menu.
 */
package com.eltevia.icairport.favorite;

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
import com.eltevia.icairport.util.StringUtil;

public class FavoriteTabFragment extends BaseSmartTabFragment
{
    public final static String TAG = "FavoriteTabFragment";

    private MenuEnum menu = null;

    private String m_strTerminalId;
    private String m_strSubCategory;

    public void FavoriteTabFragment() { }

    /**
     * Arguments are an empty bundle, so at initView menu is null, the title is empty and the child
     * tabs are given a null menu.
     */
    public static Fragment newInstance()
    {
        Fragment fragment = null;

        fragment = new FavoriteTabFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only the menu is set; terminal id and sub-category stay null, so the first (T1) tab is
     * shown.
     */
    public static Fragment newInstance(MenuEnum menu)
    {
        Fragment fragment = null;

        fragment = new FavoriteTabFragment();
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_MENU", menu);

        fragment.setArguments(args);

        return fragment;
    }



    /**
     * The caller's bundle is used as is and may carry BUNDLE_KEY_MENU, BUNDLE_KEY_TERMINAL_ID and
     * BUNDLE_KEY_SUB_MENU; a null bundle leaves getArguments() null and initView would throw.
     */
    public static Fragment newInstance( Bundle bundle )
    {
        Logger.d( ">> newInstance()" );
        FavoriteTabFragment fragment = null;
        fragment = new FavoriteTabFragment();
        fragment.setArguments( bundle );

        return fragment;
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_flight_smart_tab;
    }

    @Override
    protected void clear() {}

    @Override
    protected void initEvent() {}

    @Override
    protected void initView()
    {
        Logger.d( ">> initView()" );
        // Runs before actionbar, mainViewPager and mainSmartTab are used; these are inherited from
        // BaseSmartTabFragment and not assigned in this class.
        super.initView();

        menu = (MenuEnum) getArguments().getSerializable( "BUNDLE_KEY_MENU" );
        m_strTerminalId = getArguments().getString( "BUNDLE_KEY_TERMINAL_ID" );
        m_strSubCategory = getArguments().getString( "BUNDLE_KEY_SUB_MENU" );

        // Without BUNDLE_KEY_MENU the title is left empty.
        String strTitle = menu != null ? getString( menu.getTitleResId() ) : "";

        actionbar.setTitleMode( ActionBarView.ActionBarMode.SEARCH, strTitle, R.color.color_header );

        Bundle args = new Bundle();
        args.putSerializable( "BUNDLE_KEY_MENU", menu );

        // POSITION_NONE forces both terminal tabs to be rebuilt whenever the adapter is notified.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), getPages())
        {

            @Override
            public int getItemPosition( Object object ) {
                return POSITION_NONE;
            }
        };

        mainViewPager.setAdapter( adapter );

        // The T1 code selects tab 0; any other non-empty id, such as the T2 code, selects tab 1;
        // empty or null keeps tab 0.
        if( !StringUtil.isEmpty( m_strTerminalId ) )
        {
            // 터미널 사전 선택 처리
            if( m_strTerminalId.equalsIgnoreCase( TerminalEnum.T1.getCode() ) )
            {
                mainViewPager.setCurrentItem( 0 );
            }
            else
            {
                mainViewPager.setCurrentItem( 1 );
            }
        }

        mainSmartTab.setViewPager( mainViewPager );
    }

    private FragmentPagerItems getPages()
    {
        // A single bundle is passed to both tabs, so T1 and T2 get the same menu and sub-category;
        // neither carries a terminal id, since each child supplies its own.
        Bundle t1b = new Bundle();
        t1b.putSerializable( "BUNDLE_KEY_MENU", menu );
        t1b.putString( "BUNDLE_KEY_SUB_MENU", m_strSubCategory );

        FragmentPagerItems items = FragmentPagerItems.with( getContext() )
                .add( getResources().getString( R.string.flights_list_t1 ), FavoriteT1TabFragment.newInstance().getClass(), t1b )
                .add( getResources().getString( R.string.flights_list_t2 ), FavoriteT2TabFragment.newInstance().getClass(), t1b )
                .create();

        return items;
    }

    @Override
    public void onActionBarClick( int id )
    {
        // Only id 3, the search button, is handled; when homeViewManager is null the click does
        // nothing.
        switch( id )
        {
            // search button
            case 3:
                if( homeViewManager != null )
                {
                    homeViewManager.goMenu( MenuEnum.TOTAL_SEARCH );
                }
                break;
        }
    }
}
