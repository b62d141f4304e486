/*
 * Shows one of four staff bus sections: reserve, route info, info or help. The section is picked
 * by the string resource ID stored under BUNDLE_KEY_SUB_MENU in the arguments. initView makes the
 * matching included layout visible and binds that section's arrow buttons to the shared m_arrow
 * fields. initEvent then makes this fragment their click listener, and onClick maps each arrow's
 * view ID to a web menu entry. A scroll listener hides the bottom menu while scrolling down and
 * shows it when scrolling up or resting at the top.
 */
package com.eltevia.icairport.staff;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ToolButton;

public class StaffBusFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "StaffBusFragment";

    private MenuEnum menu;
    /**
     * These hold whichever section's arrows initView found. Route info binds only m_arrow_1, so
     * the other two stay null there.
     */
    private ToolButton m_arrow_1;
    private ToolButton m_arrow_2;
    private ToolButton m_arrow_3;
    /**
     * Stays -1 until initView replaces it with the chosen section's string resource ID, or with 0.
     */
    private int m_subTabResId = -1;
    private ScrollView scrollView;
    /**
     * Clamped scroll offset from the previous callback, compared with the new one to tell the
     * scroll direction.
     */
    private int oldScrollPos = 0;

    private RelativeLayout bottomMenu = null;
    private LinearLayout bottomMenu_1 = null;
    private LinearLayout bottomMenu_2 = null;
    private LinearLayout bottomMenu_3 = null;
    private LinearLayout bottomMenu_4 = null;


    public static Fragment newInstance() {
        return new StaffBusFragment();
    }

    public static Fragment newInstance(MenuEnum menu) {
        Logger.d(">> newInstance()");
        Logger.d(menu.getId());

        StaffBusFragment fragment = new StaffBusFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menu);
        fragment.setArguments(bundle);

        return fragment;
    }

    private Bundle m_bundle;
    private String m_strMenuId;
    private String m_terminalCode;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_staff_bus;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        Bundle arguments = getArguments();
        // Missing arguments, or a missing key, give 0. Then no section below matches, no layout is
        // revealed and every arrow stays null.
        m_subTabResId = arguments == null ? 0 : arguments.getInt(
                "BUNDLE_KEY_SUB_MENU");

        // Only the branch whose resource ID matches runs, so just one included layout becomes
        // visible.
        if (m_subTabResId
                == R.string.staff_bus_category_1) {
            LinearLayout _layout = rootView.findViewById(R.id.include_bus_reserve);
            _layout.setVisibility(View.VISIBLE);
            m_arrow_1 = rootView.findViewById(R.id.tool_reserve_arrow_1);
            m_arrow_2 = rootView.findViewById(R.id.tool_reserve_arrow_2);
            m_arrow_3 = rootView.findViewById(R.id.tool_reserve_arrow_3);
        } else if (m_subTabResId
                == R.string.staff_bus_category_2) {
            LinearLayout _layout = rootView.findViewById(R.id.include_bus_route_info);
            _layout.setVisibility(View.VISIBLE);
            // Route info has a single arrow button.
            m_arrow_1 = rootView.findViewById(R.id.tool_route_info_arrow_1);
        } else if (m_subTabResId
                == R.string.staff_bus_category_3) {
            LinearLayout _layout = rootView.findViewById(R.id.include_bus_info);
            _layout.setVisibility(View.VISIBLE);
            m_arrow_1 = rootView.findViewById(R.id.tool_info_arrow_1);
            m_arrow_2 = rootView.findViewById(R.id.tool_info_arrow_2);
            m_arrow_3 = rootView.findViewById(R.id.tool_info_arrow_3);
        } else if (m_subTabResId
                == R.string.staff_bus_category_4) {
            LinearLayout _layout = rootView.findViewById(R.id.include_bus_help);
            _layout.setVisibility(View.VISIBLE);
            m_arrow_1 = rootView.findViewById(R.id.tool_help_arrow_1);
            m_arrow_2 = rootView.findViewById(R.id.tool_help_arrow_2);
            m_arrow_3 = rootView.findViewById(R.id.tool_help_arrow_3);
        }


        scrollView = rootView.findViewById(R.id.sv_staff_bus);

        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);


        // Runs on each scroll change and compares the clamped offset with the previous one.
        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                if (scrollView == null || scrollView.getChildCount() <= 0)
                    return;

                // The last child's bottom edge is the height of the content.
                View childView = scrollView.getChildAt(scrollView.getChildCount() - 1);
                // largest possible scroll offset
                int diff = (childView.getBottom() - scrollView.getHeight());
                int scrollY = scrollView.getScrollY();

                // current scroll position, clamped to [0, diff]
                int pos = diff <= scrollY ? diff : scrollY;
                if (pos < 0)
                    pos = 0;

                // A larger offset than before means scrolling down.
                if (pos - oldScrollPos > 0) {
                    // scrolling down hides the bottom menu
                    bottomMenu.setVisibility(View.GONE);
                } else if (pos - oldScrollPos == 0) {
                    // An unchanged offset keeps the menu hidden anywhere but the top, so it only
                    // reappears when scrolling up or reaching offset 0.
                    if (pos > 0)
                        bottomMenu.setVisibility(View.GONE);
                    else
                        bottomMenu.setVisibility(View.VISIBLE);
                } else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }

                // Stored for comparison in the next callback.
                oldScrollPos = pos;
            }
        });

    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // The route-info section has only one arrow to wire. In the other branch, any arrows left
        // null are skipped by setClickListener.
        if (m_subTabResId
                == R.string.staff_bus_category_2)
            setClickListener(m_arrow_1);
        else {
            setClickListener(m_arrow_1);
            setClickListener(m_arrow_2);
            setClickListener(m_arrow_3);
        }

        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);


    }

    /**
     * The null check lets initEvent pass all three arrows even when the visible section, or no
     * section, bound fewer.
     */
    private void setClickListener(View v) {
        if (v == null)
            return;

        v.setOnClickListener(this);
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        removePollingTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
    }

    /**
     * Bottom-menu IDs navigate within the app. Each arrow ID opens the web menu entry for its
     * section and index.
     */
    @Override
    public void onClick(View view) {
        Logger.d(">> onClick()");
        int id = view.getId();
        switch (id) {
            // 하단 메뉴
            case R.id.ll_bottom_menu_1:
                if (homeCallbacks != null)
                    homeCallbacks.openLeftMenu();
                break;

            case R.id.ll_bottom_menu_2:
                goMenu(MenuEnum.SLIDE_HOME);
                break;

            case R.id.ll_bottom_menu_3:
                goMenu(MenuEnum.SLIDE_MY_PLAN);
                break;

            case R.id.ll_bottom_menu_4:
                goMenu(MenuEnum.SLIDE_FAVORITE);
                break;

            //Help
            case R.id.tool_help_arrow_1:
                homeViewManager.goWebMenu(MenuEnum.STAFF_BUS_HELP_1);
                break;
            case R.id.tool_help_arrow_2:
                homeViewManager.goWebMenu(MenuEnum.STAFF_BUS_HELP_2);
                break;
            case R.id.tool_help_arrow_3:
                homeViewManager.goWebMenu(MenuEnum.STAFF_BUS_HELP_3);
                break;

            //Info
            case R.id.tool_info_arrow_1:
                homeViewManager.goWebMenu(MenuEnum.STAFF_BUS_INFO_1);
                break;
            case R.id.tool_info_arrow_2:
                homeViewManager.goWebMenu(MenuEnum.STAFF_BUS_INFO_2);
                break;
            case R.id.tool_info_arrow_3:
                homeViewManager.goWebMenu(MenuEnum.STAFF_BUS_INFO_3);
                break;

            //RouteInfo
            case R.id.tool_route_info_arrow_1:
                homeViewManager.goWebMenu(MenuEnum.STAFF_BUS_ROUTE_INFO);
                break;

            //Reserve
            case R.id.tool_reserve_arrow_1:
                homeViewManager.goWebMenu(MenuEnum.STAFF_BUS_RESERVE_1);
                break;
            case R.id.tool_reserve_arrow_2:
                homeViewManager.goWebMenu(MenuEnum.STAFF_BUS_RESERVE_2);
                break;
            case R.id.tool_reserve_arrow_3:
                homeViewManager.goWebMenu(MenuEnum.STAFF_BUS_RESERVE_3);
                break;

        }

    }

    /**
     * Does nothing when there is no homeViewManager.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null)
            homeViewManager.goMainMenu(menu);
    }

}
