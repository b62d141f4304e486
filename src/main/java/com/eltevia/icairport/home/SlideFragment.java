/*
 * Builds the slide-out menu list and routes its taps. initView fills a SlideMenuAdapter from
 * buildMenuItems and listens for row clicks, and initEvent registers this fragment with
 * slideListener. Row taps and taps passed from the adapter both end in onMenuClick, which either
 * closes the menu and opens a screen through homeViewManager or expands or collapses a sub-menu
 * header, with selectedMenu holding the one header currently open.
 */
package com.eltevia.icairport.home;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import a9.MenuType;

import c9.SlideMenuItem;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;

import java.util.ArrayList;
import java.util.List;

import n9.LanguageUtils;

import x5.Logger;

import y8.BaseFragment;

/**
 * <pre>
 * 프로그램 개요
 * - 슬라이드 형식의 드래그 메뉴
 *
 * 클래스 개요
 * - 각 메뉴별로 클릭 처리
 * </pre>
 */
public class SlideFragment extends BaseFragment implements IntroActivity.IntroCallback,
        AdapterView.OnItemClickListener, SlideMenuAdapter.OnMenuClickListener {

    /**
     * Debounce timestamp for row taps only; adapter callbacks into onMenuClick do not pass through
     * it.
     */
    private long lastItemClickTime = 0;

    private ListView menuListView;
    private SlideMenuAdapter menuAdapter;

    /**
     * The expanded sub-menu header, or null when none is; only one header is tracked at a time.
     */
    private MenuType selectedMenu = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_slide;
    }

    @Override
    protected void initView() {
        menuListView = rootView.findViewById(R.id.lv_menu);

        // The item list is built once here, so the Korean-only rows reflect the device language at
        // view creation.
        menuAdapter = new SlideMenuAdapter(context, buildMenuItems(), this);
        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(this);
    }

    @Override
    protected void initEvent()
    {
        // Null-guarded, so without a slide listener this fragment is never registered for menu
        // events.
        if (slideListener != null)
            slideListener.registerMenuListener(this);
    }

    private void dismissSlideMenu()
    {
        if (slideListener != null)
            slideListener.closeSlideMenu();
    }

    private List<SlideMenuItem> buildMenuItems()
    {
        List<SlideMenuItem> list = new ArrayList<>();

        // Row 0 packs three entries into one item; onItemClick skips position 0, so a plain tap on
        // that row opens nothing.
        list.add(new SlideMenuItem(MenuType.SLIDE_MY_PLAN, MenuType.SLIDE_NOTICE, MenuType.SLIDE_SETTING));
        list.add(new SlideMenuItem(MenuType.SLIDE_HOME));
        list.add(new SlideMenuItem(MenuType.SLIDE_FLIGHTS));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_FLIGHT));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_FLIGHT1));
        list.add(new SlideMenuItem(MenuType.SLIDE_SHOP));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_SHOP));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_SHOP1));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_SHOP3));
        list.add(new SlideMenuItem(MenuType.SLIDE_CONV));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_CONV));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_CONV1));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_CONV2));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_CONV3));
        list.add(new SlideMenuItem(MenuType.SLIDE_TRANSPORT));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_TRANSPORT));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_TRANSPORT1));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_TRANSPORT2));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_TRANSPORT4));
        list.add(new SlideMenuItem(MenuType.SLIDE_NAVI));
        list.add(new SlideMenuItem(MenuType.SLIDE_AIRPORT));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_AIRPORT));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_AIRPORT1));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_AIRPORT2));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_AIRPORT3));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_AIRPORT4));
        // Korean-only rows shift the positions of later rows by one between languages, so code
        // must go by the item's menu type, not its index.
        if (LanguageUtils.isKorean(context)) {
            list.add(new SlideMenuItem(MenuType.SLIDE_SUB_AIRPORT5));
        }
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_AIRPORT6));
        list.add(new SlideMenuItem(MenuType.SLIDE_FAVORITE));
        list.add(new SlideMenuItem(MenuType.SLIDE_STAFF));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_STAFF));
        list.add(new SlideMenuItem(MenuType.SLIDE_SUB_STAFF1));
        if (LanguageUtils.isKorean(context)) {
            list.add(new SlideMenuItem(MenuType.SLIDE_SUB_STAFF3));
        }

        return list;
    }

    @Override
    protected void clear() {
        if (menuAdapter != null)
            menuAdapter.clear();

        // The adapter is cleared and then detached so the list view holds no items after teardown.
        menuListView.setAdapter(null);
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int pos, long id)
    {
        long now = SystemClock.elapsedRealtime();
        long deltaTime = now - lastItemClickTime;

        // The time is stored before the check, so a quick second tap restarts the window; taps 400
        // ms apart are all dropped after the first.
        lastItemClickTime = now;

        if (deltaTime < 600L)
            return;


        SlideMenuItem item = menuAdapter.getItem(pos);

        // Position 0 and a missing item both end the tap without action.
        if (pos == 0 || item == null)
            return;

        onMenuClick(item.getMenuType());
    }




    /**
     * SlideMenuAdapter.OnMenuClickListener
     */
    @Override
    public void onMenuClick(MenuType menu)
    {
        Logger.log(">> onMenuClick");

        // Entries with a main menu, or that are not sub-menu headers, close the slide menu and
        // open their screen. A sub-menu header instead toggles its expanded state.
        if (menu.getMainMenu() != null || !menu.getSubMenu()) {

            dismissSlideMenu();

            if (homeViewManager != null)
                homeViewManager.goMainMenu(menu);
        }
        else {

            // Passes true when this header differs from the current selection, so tapping the same
            // header twice sends true, then false.
            menuAdapter.setMenuSelected(menu, selectedMenu != menu);

            if (selectedMenu == menu) {
                selectedMenu = null;
            }
            else {
                selectedMenu = menu;
            }

            // The list is redrawn so the changed expansion shows.
            menuAdapter.notifyDataSetChanged();
        }
    }
}
