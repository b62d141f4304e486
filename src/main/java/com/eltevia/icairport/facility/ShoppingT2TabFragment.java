/*
 * Builds a tabbed pager of Terminal 2 facility pages, with one tab per sub-category of the menu
 * passed in the fragment arguments. initView reads that menu and the starting tab index, shows the
 * matching tab strip and hands the pager an adapter. The adapter's pages come from getPages, which
 * fills one argument bundle per tab. Most menus get list pages that carry the T2 terminal code,
 * the menu and the category label. The map menu instead gets map pages, each with a
 * locale-specific image file name from getImageFileName. getPages reads the menu field, so it must
 * run after initView has set it.
 */
package com.eltevia.icairport.facility;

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
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.util.LocaleUtil;

import java.util.List;

/**
 * Holds one parameterised pager screen for several Terminal 2 facility menus. The menu chosen at
 * runtime decides the tab count, tab titles, page class and page arguments.
 */
public class ShoppingT2TabFragment extends BaseFragment {

    public static final String TAG = ShoppingT2TabFragment.class.getSimpleName();

    private int nOldTabIndex = 0;
    /**
     * Map entries cached by the last getImageFileName call and replaced on every call. They are
     * only read for the map menu.
     */
    private List<FacilityData.Map> maps = null;
    private String m_strMenuId = null;
    /**
     * Menu taken from the arguments in initView. It selects the branch in both initView and
     * getPages.
     */
    private MenuEnum menu;
    /**
     * Tab index to open first; it is ignored for the map menu, which always opens at index 3.
     */
    private int menuPos;

    /**
     * Returns a fragment without arguments. The caller must attach a bundle holding at least
     * BUNDLE_KEY_MENU before the view is built, because initView reads getArguments() without a
     * null check.
     */
    public static Fragment newInstance() {
        return new ShoppingT2TabFragment();
    }

    /**
     * Fixes the menu id to the shop sub-menu id whatever menu later arrives in the arguments.
     */
    public ShoppingT2TabFragment() {
        m_strMenuId = MenuEnum.SLIDE_SUB_SHOP.getId();
    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain both tab strips and the pager vp_facility_t2, since initView
        // looks up all three by id.
        return R.layout.fragment_facility_t2_tab;
    }

    /**
     * No listeners are set up here. The only page listener is attached at the end of initView,
     * once the pager exists.
     */
    @Override
    protected void initEvent() {

    }

    /**
     * Only logs. Fields such as menu and maps keep their values until initView runs again.
     */
    @Override
    protected void clear() {
        Logger.d(">> clear()");
    }

    /**
     * Reads the arguments, picks and shows one tab strip, builds the adapter and selects the first
     * page, then binds the strip to the pager. The strip is bound last so that it starts on the
     * page already chosen.
     */
    @Override
    protected void initView() {
        Logger.d(">> initView()");

        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TAP_TYPE", m_strMenuId);

        // A missing BUNDLE_KEY_MENU gives null here. Null falls to the else branch below, and
        // getPages matches no menu with it.
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        // Defaults to 0, the first tab, when the key is absent.
        menuPos = getArguments().getInt("BUNDLE_KEY_SUB_MENU_POS", 0);

        // Id of the strip that will be bound to the pager. Each branch below sets it, so the
        // initial 0 is never used for the lookup.
        int  resId = 0;

        // The medical menu uses its own strip, so the general strip is hidden first and the
        // medical one shown.
        if (menu == MenuEnum.SLIDE_SUB_CONV1) {
            SmartTabLayout tabLayout = rootView.findViewById(R.id.stl_facility_sub_info_t2);
            tabLayout.setVisibility(View.GONE);
            tabLayout = rootView.findViewById(R.id.stl_facility_sub_metical_info_t2);
            tabLayout.setVisibility(View.VISIBLE);
            resId = R.id.stl_facility_sub_metical_info_t2;
        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT3) {
            SmartTabLayout tabLayout = rootView.findViewById(R.id.stl_facility_sub_info_t2);
            tabLayout.setVisibility(View.GONE);
            tabLayout = rootView.findViewById(R.id.stl_facility_sub_metical_info_t2);
            tabLayout.setVisibility(View.GONE);
            resId = R.id.stl_facility_sub_info_t2;
        } else {
            SmartTabLayout tabLayout = rootView.findViewById(R.id.stl_facility_sub_metical_info_t2);
            tabLayout.setVisibility(View.GONE);
            tabLayout = rootView.findViewById(R.id.stl_facility_sub_info_t2);
            tabLayout.setVisibility(View.VISIBLE);
            resId = R.id.stl_facility_sub_info_t2;
        }

        final ViewPager viewPager = rootView.findViewById(R.id.vp_facility_t2);
        // Looked up by the id chosen above, so this is always the strip the branch left in its
        // intended state.
        final SmartTabLayout viewPagerTab = rootView.findViewById(resId);

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        // getPages runs here, after menu and menuPos are set.
        FragmentStatePagerItemAdapter pagerAdapter = new FragmentStatePagerItemAdapter(
                getChildFragmentManager(), getPages()) {
            // Always recreate pages when the adapter is refreshed
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

        };

        // The adapter must be set before setCurrentItem, because the pager can only select an
        // index that exists in the adapter.
        viewPager.setAdapter(pagerAdapter);

        // The map menu always opens on its fourth page, map_category_4, which is index 3 of its
        // five pages. Other menus open on menuPos, so a caller passing 2 for the shop menu lands
        // on shop_category_3.
        if (menu == MenuEnum.SLIDE_SUB_SHOP2) {
            viewPager.setCurrentItem(3);
        } else {
            viewPager.setCurrentItem(menuPos);
        }

        // Binding after setCurrentItem lets the strip take the pager's current page as its
        // starting tab. It also fills the strip with the adapter's page titles.
        viewPagerTab.setViewPager(viewPager);

        // Set on the strip rather than the pager, so the strip can keep its own indicator tracking
        // and pass selection events on to this listener. The listener only logs the stored index
        // and the new position.
        viewPagerTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Logger.d("nOldTabIndex = [%d], position = [%d]", nOldTabIndex, position);
            }
        });

    }

    /**
     * Returns the page list for the current menu. Each branch fills one bundle per tab, in tab
     * order, and adds the pages in that same order. For any menu it does not match, including
     * null, it returns null. Bundles a branch does not use are created but stay empty.
     */
    private FragmentPagerItems getPages(){
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();
        Bundle bundle4 = new Bundle();
        Bundle bundle5 = new Bundle();
        Bundle bundle6 = new Bundle();
        Bundle bundle7 = new Bundle();
        Bundle bundle8 = new Bundle();
        Bundle bundle9 = new Bundle();
        Bundle bundle10 = new Bundle();
        Bundle bundle11 = new Bundle();

        // Stays null unless one of the menu branches below assigns it.
        FragmentPagerItems pages = null;

        // Shop menu: eleven list pages. Every page gets the same T2 code and menu, and differs
        // only in its category label.
        if (menu == MenuEnum.SLIDE_SUB_SHOP) {
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle5.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle6.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle7.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle8.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle9.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle10.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle11.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());

            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle3.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle4.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle5.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle6.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle7.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle8.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle9.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle10.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle11.putSerializable("BUNDLE_KEY_MENU", menu);

            // The sub-menu value is the same string used as the matching tab title below. Each
            // list page therefore receives the label of its own tab, for example bundle3 carries
            // shop_category_3 for the third tab.
            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_1));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_2));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_3));
            bundle4.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_4));
            bundle5.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_5));
            bundle6.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_6));
            bundle7.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_7));
            bundle8.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_8));
            bundle9.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_9));
            bundle10.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_10));
            bundle11.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.shop_category_11));

            // The instance made by newInstance() is used only for its class. The adapter builds
            // each page from that class and passes it the bundle given alongside it, so changing a
            // tab means keeping its title, class and bundle in step.
            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.shop_category_1), FacilityListFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.shop_category_2), FacilityListFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.shop_category_3), FacilityListFragment.newInstance().getClass(), bundle3)
                    .add(getResources().getString(R.string.shop_category_4), FacilityListFragment.newInstance().getClass(), bundle4)
                    .add(getResources().getString(R.string.shop_category_5), FacilityListFragment.newInstance().getClass(), bundle5)
                    .add(getResources().getString(R.string.shop_category_6), FacilityListFragment.newInstance().getClass(), bundle6)
                    .add(getResources().getString(R.string.shop_category_7), FacilityListFragment.newInstance().getClass(), bundle7)
                    .add(getResources().getString(R.string.shop_category_8), FacilityListFragment.newInstance().getClass(), bundle8)
                    .add(getResources().getString(R.string.shop_category_9), FacilityListFragment.newInstance().getClass(), bundle9)
                    .add(getResources().getString(R.string.shop_category_10), FacilityListFragment.newInstance().getClass(), bundle10)
                    .add(getResources().getString(R.string.shop_category_11), FacilityListFragment.newInstance().getClass(), bundle11)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_SHOP1) {
            // Food menu: eight list pages with the same three keys as the shop branch. Bundles 9
            // to 11 stay empty and are not added.
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle5.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle6.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle7.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle8.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());

            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle3.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle4.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle5.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle6.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle7.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle8.putSerializable("BUNDLE_KEY_MENU", menu);

            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_1));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_2));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_3));
            bundle4.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_4));
            bundle5.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_5));
            bundle6.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_6));
            bundle7.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_7));
            bundle8.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.food_category_8));

            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.food_category_1), FacilityListFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.food_category_2), FacilityListFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.food_category_3), FacilityListFragment.newInstance().getClass(), bundle3)
                    .add(getResources().getString(R.string.food_category_4), FacilityListFragment.newInstance().getClass(), bundle4)
                    .add(getResources().getString(R.string.food_category_5), FacilityListFragment.newInstance().getClass(), bundle5)
                    .add(getResources().getString(R.string.food_category_6), FacilityListFragment.newInstance().getClass(), bundle6)
                    .add(getResources().getString(R.string.food_category_7), FacilityListFragment.newInstance().getClass(), bundle7)
                    .add(getResources().getString(R.string.food_category_8), FacilityListFragment.newInstance().getClass(), bundle8)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_SHOP2) {
            // Map menu: five map pages. Each one gets only an image file name, taken from the T2
            // map list at indexes 0 to 4, so that list needs at least five entries. The fifth
            // title uses a T2-specific string.
            bundle1.putString("BUNDLE_KEY_MAP_IMAGE", getImageFileName(0));
            bundle2.putString("BUNDLE_KEY_MAP_IMAGE", getImageFileName(1));
            bundle3.putString("BUNDLE_KEY_MAP_IMAGE", getImageFileName(2));
            bundle4.putString("BUNDLE_KEY_MAP_IMAGE", getImageFileName(3));
            bundle5.putString("BUNDLE_KEY_MAP_IMAGE", getImageFileName(4));

            // Map pages use FacilityMap, not the list fragment, and get no terminal or menu keys.
            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.map_category_1), FacilityMap.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.map_category_2), FacilityMap.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.map_category_3), FacilityMap.newInstance().getClass(), bundle3)
                    .add(getResources().getString(R.string.map_category_4), FacilityMap.newInstance().getClass(), bundle4)
                    .add(getResources().getString(R.string.map_category_t2_5), FacilityMap.newInstance().getClass(), bundle5)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_CONV) {
            // Four list pages for this menu, each labelled with its own rest_category string.
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());

            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle3.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle4.putSerializable("BUNDLE_KEY_MENU", menu);

            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.rest_category_1));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.rest_category_2));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.rest_category_3));
            bundle4.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.rest_category_4));

            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.rest_category_1), FacilityListFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.rest_category_2), FacilityListFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.rest_category_3), FacilityListFragment.newInstance().getClass(), bundle3)
                    .add(getResources().getString(R.string.rest_category_4), FacilityListFragment.newInstance().getClass(), bundle4)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_CONV1) {
            // Medical menu: two list pages. initView shows the separate medical strip for this
            // menu.
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());

            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);

            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.medical_category_1));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.medical_category_2));

            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.medical_category_1), FacilityListFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.medical_category_2), FacilityListFragment.newInstance().getClass(), bundle2)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_CONV2) {
            // Four list pages labelled with the finance_category strings.
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());

            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle3.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle4.putSerializable("BUNDLE_KEY_MENU", menu);

            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.finance_category_1));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.finance_category_2));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.finance_category_3));
            bundle4.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.finance_category_4));

            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.finance_category_1), FacilityListFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.finance_category_2), FacilityListFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.finance_category_3), FacilityListFragment.newInstance().getClass(), bundle3)
                    .add(getResources().getString(R.string.finance_category_4), FacilityListFragment.newInstance().getClass(), bundle4)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_CONV3) {
            // Eight list pages labelled with the other_category strings.
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle2.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle3.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle4.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle5.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle6.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle7.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle8.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());

            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle2.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle3.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle4.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle5.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle6.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle7.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle8.putSerializable("BUNDLE_KEY_MENU", menu);

            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_1));
            bundle2.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_2));
            bundle3.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_3));
            bundle4.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_4));
            bundle5.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_5));
            bundle6.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_6));
            bundle7.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_7));
            bundle8.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.other_category_8));

            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.other_category_1), FacilityListFragment.newInstance().getClass(), bundle1)
                    .add(getResources().getString(R.string.other_category_2), FacilityListFragment.newInstance().getClass(), bundle2)
                    .add(getResources().getString(R.string.other_category_3), FacilityListFragment.newInstance().getClass(), bundle3)
                    .add(getResources().getString(R.string.other_category_4), FacilityListFragment.newInstance().getClass(), bundle4)
                    .add(getResources().getString(R.string.other_category_5), FacilityListFragment.newInstance().getClass(), bundle5)
                    .add(getResources().getString(R.string.other_category_6), FacilityListFragment.newInstance().getClass(), bundle6)
                    .add(getResources().getString(R.string.other_category_7), FacilityListFragment.newInstance().getClass(), bundle7)
                    .add(getResources().getString(R.string.other_category_8), FacilityListFragment.newInstance().getClass(), bundle8)
                    .create();
        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT3) {
            // Airport menu: a single list page whose label doubles as its only tab title. initView
            // hides both strips for this menu.
            bundle1.putString("BUNDLE_KEY_TERMINAL_ID", TerminalEnum.T2.getCode());
            bundle1.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle1.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.slide_airport_guide_sub_menu_3));

            pages = FragmentPagerItems.with(getContext())
                    .add(getResources().getString(R.string.slide_airport_guide_sub_menu_3), FacilityListFragment.newInstance().getClass(), bundle1)
                    .create();
        }

        // Passed straight to the adapter in initView.
        return pages;
    }

    /**
     * Picks the image file name for map entry pos in the app's language. Korean is checked first,
     * then Japanese, then Chinese, and English is used for everything else. For a Japanese app
     * with pos 2, it returns maps.get(2).getMapJaImageFileUrl(). A pos at or beyond the list size
     * throws from List.get.
     */
    private String getImageFileName(int pos) {

        String imageFileName = "";

        // The list is fetched again on every call, so the five calls from getPages read it five
        // times and leave the last result in the field.
        maps = DataManager.getInstance(context).getFacilityT2MapList();

        // The first matching language wins, so an app language that passes more than one check
        // gets the earlier one.
        if (LocaleUtil.isAppKorean(context)) {
            imageFileName = maps.get(pos).getMapKoImageFileUrl();
        } else if (LocaleUtil.isAppJapanese(context)) {
            imageFileName = maps.get(pos).getMapJaImageFileUrl();
        } else if (LocaleUtil.isAppChinese(context)) {
            imageFileName = maps.get(pos).getMapZhImageFileUrl();
        } else {
            // English is the fallback for any language not matched above.
            imageFileName = maps.get(pos).getMapEnImageFileUrl();
        }

        return imageFileName;
    }
}
