/*
 * Shows a scrollable airport screen whose bottom menu hides while the user scrolls down and
 * reappears when scrolling up or resting at the top. The four bottom menu entries either open the
 * left menu through homeCallbacks or switch the main menu through homeViewManager, and either call
 * is skipped while that object is null. An analytics event is logged once the view is set up. Any
 * MSG_REFRESH message queued on the inherited m_hThisHandler is removed on pause, on clear and
 * when one is handled.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.eltevia.icairport.util.FirebaseUtil;

public class AirportTap9 extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "AirportTap9";

    /**
     * What code of the refresh message; removePollingTask drops every queued message with this
     * code from m_hThisHandler.
     */
    private static final int MSG_REFRESH = 0;

    private Bundle m_bundle;

    /**
     * Clamped scroll offset seen by the previous scroll callback, compared with the new one to
     * tell the scroll direction.
     */
    private int oldScrollPos = 0;

    private Handler handler = new Handler();

    private ScrollView scrollView;

    private RelativeLayout bottomMenu;

    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        return new AirportTap9();
    }

    /**
     * Stores the menu under BUNDLE_KEY_MENU as a Serializable; handleBundle later takes the whole
     * arguments bundle into m_bundle, which stays null for the no-argument factory.
     */
    public static Fragment newInstance(MenuEnum menu) {
        Logger.d(">> newInstance()");

        AirportTap9 fragment = new AirportTap9();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menu);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void handleBundle() {
        m_bundle = getArguments();
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        scrollView = (ScrollView) rootView.findViewById(R.id.sv_airport_9);

        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The scroll view may be missing or empty; the last child's bottom marks where the
                // content ends.
                if (scrollView != null && 0 < scrollView.getChildCount()) {
                    View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                    // How far the view can scroll, e.g. content bottom 2000 and view height 800
                    // give 1400; offsets outside 0..maxScrollY are clamped so they do not count as
                    // movement.
                    int maxScrollY = view.getBottom() - scrollView.getHeight();
                    int ypos = scrollView.getScrollY();
                    if (ypos > maxScrollY) {
                        ypos = maxScrollY;
                    }

                    // Checked after the upper clamp, so when the content is shorter than the view
                    // and maxScrollY is negative, ypos still ends at 0.
                    if (ypos < 0) {
                        ypos = 0;
                    }
                    // Scrolling down hides the menu and scrolling up shows it; with no change it
                    // shows only at the top, e.g. old 0 and new 0 keep it visible, old 300 and new
                    // 300 keep it hidden.
                    if (ypos - oldScrollPos > 0) {
                        bottomMenu.setVisibility(View.GONE);
                    } else if (ypos - oldScrollPos == 0) {
                        if(ypos > 0) {
                            bottomMenu.setVisibility(View.GONE);
                        } else {
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomMenu.setVisibility(View.VISIBLE);
                    }

                    // Saved after clamping so the next comparison uses the bounded value.
                    oldScrollPos = ypos;
                }
            }
        });

        // analytics event
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0,"P","AirportFragment");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_airport_tap_9;
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        // 타이머 삭제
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
        // Drops any refresh message still queued when the fragment pauses.
        super.onPause();
        removePollingTask();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Handling a refresh only clears further queued refreshes; any other what value is
        // ignored.
        switch (msg.what) {
            case MSG_REFRESH:
                Logger.d(">> onHandleMessage(MSG_REFRESH)");
                removePollingTask();
                break;
        }
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        switch (v.getId()) {
            // The first entry opens the left menu instead of switching the main menu.
            case R.id.ll_bottom_menu_1:
                if (null != homeCallbacks) {
                    homeCallbacks.openLeftMenu();
                }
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

            // This id calls homeViewManager.goMenu, not goMainMenu as the other entries do.
            case R.id.tool_arrow_1:
                if ( homeViewManager != null )
                    homeViewManager.goMenu(MenuEnum.SLIDE_SUB_AIRPORT3);
                break;
        }
    }

    private void goMenu(MenuEnum menu) {
        if( homeViewManager != null )
            homeViewManager.goMainMenu(menu);
    }
}
