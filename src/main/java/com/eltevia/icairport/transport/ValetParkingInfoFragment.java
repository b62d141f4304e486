/*
 * Shows valet parking information for one terminal, hides or shows the bottom menu as the page
 * scrolls, and routes bottom-menu taps to home navigation. initView reads the terminal code from
 * the fragment arguments and fills one of two info blocks with HTML text. It also registers a
 * scroll listener that compares each clamped scroll offset with the one kept in oldScrollPos.
 * initEvent then attaches this fragment as click listener to the four bottom-menu views that
 * initView looked up, so initEvent needs initView to have run first.
 */
package com.eltevia.icairport.transport;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.util.FirebaseUtil;

public class ValetParkingInfoFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = ValetParkingInfoFragment.class.getSimpleName();
    //UI
    private RelativeLayout bottomMenu;
    private ScrollView scrollView;
    /**
     * Last clamped scroll offset seen by the scroll listener; it starts at 0, so the first event
     * is compared against the top of the page.
     */
    private int oldScrollPos = 0;

    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    //UI
    private TextView tvHtml;

    //DATA
    private String terminal;

    public static Fragment newInstance() {
        ValetParkingInfoFragment fragment = new ValetParkingInfoFragment();
        return fragment;
    }

    /**
     * Callers pass the terminal code under "BUNDLE_KEY_TERMINAL_ID"; the no-argument newInstance
     * leaves arguments unset, which leads initView to the T2 layout.
     */
    public static Fragment newInstance(Bundle args) {
        Logger.d(">> newInstance()");
        ValetParkingInfoFragment fragment = new ValetParkingInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        Bundle args = getArguments();
        // A missing Bundle or key leaves terminal null, and equalsIgnoreCase(null) is false, so
        // any value other than the T1 code, including null, takes the else branch.
        terminal = args != null ? args.getString("BUNDLE_KEY_TERMINAL_ID") : null;
        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.valet_parking_link_1, R.color.color_header);

        // Only one of the two info blocks stays visible, and tvHtml points at the text view inside
        // that block, whose string resource is parsed as HTML.
        if (TerminalEnum.T1.getCode().equalsIgnoreCase(terminal)) {
            ((LinearLayout) rootView.findViewById(R.id.ll_valet_parking_t1_info)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.ll_valet_parking_t2_info)).setVisibility(View.GONE);
            tvHtml = (TextView) rootView.findViewById(R.id.tv_valet_parking_info_t1_html);
            tvHtml.setText(Html.fromHtml(getString(R.string.valet_parking_info_desc_1_1)));
        } else {
            ((LinearLayout) rootView.findViewById(R.id.ll_valet_parking_t1_info)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.ll_valet_parking_t2_info)).setVisibility(View.VISIBLE);
            tvHtml = (TextView) rootView.findViewById(R.id.tv_valet_parking_info_t2_html);
            tvHtml.setText(Html.fromHtml(getString(R.string.valet_parking_info_t2_desc_1_1)));
        }

        scrollView = (ScrollView) rootView.findViewById(R.id.sv_valet_parking_info);
        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);

        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);


        // 스크롤 방향에 따라 바텀 메뉴 표시/숨김
        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                if (scrollView != null && scrollView.getChildCount() > 0) {
                    // The bottom of the last child minus the viewport height is the largest scroll
                    // offset; for example, a bottom of 2000 in an 800-high view gives 1200.
                    int maxScrollHeight = (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()) - scrollView.getHeight();
                    int currentScrollPos = scrollView.getScrollY();

                    // Clamping to [0, maxScrollHeight] stops overscroll from counting as movement.
                    // With the 1200 maximum, a reported 1250 becomes 1200, and -30 becomes 0.
                    currentScrollPos = currentScrollPos <= maxScrollHeight ? currentScrollPos : maxScrollHeight;
                    currentScrollPos = currentScrollPos < 0 ? 0 : currentScrollPos;

                    // Scrolling down hides the menu and scrolling up shows it. With no movement,
                    // the menu is shown only when the page is at the very top.
                    if (currentScrollPos - oldScrollPos > 0) {
                        bottomMenu.setVisibility(View.GONE);
                    } else if (currentScrollPos - oldScrollPos == 0) {
                        if (currentScrollPos > 0) {
                            bottomMenu.setVisibility(View.GONE);
                        } else {
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    } else if (currentScrollPos - oldScrollPos < 0) {
                        bottomMenu.setVisibility(View.VISIBLE);
                    }
                    // The clamped value is stored, so a later bounce back from overscroll compares
                    // against the real limit.
                    oldScrollPos = currentScrollPos;
                }
            }
        });

        // Logs a menu analytics event for this screen each time the view is initialised.
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "ParkingFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        // These fields are assigned in initView; onClick tells the four views apart by their view
        // ids.
        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        removePollingTask();
    }

    private void setTab() {
        removePollingTask();

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        removePollingTask();
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");

    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");

        switch (v.getId()) {
            //Bottom Menu Btn
            case R.id.ll_bottom_menu_1:
                // Opening the side menu depends on homeCallbacks being set; if it is null, the tap
                // does nothing.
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
        }
    }


    /**
     * Navigation is skipped silently when homeViewManager is null.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_valet_parking_info;
    }

}
