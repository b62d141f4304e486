/*
 * Shows a single airport information page with no section choice. initView finds the scroll view
 * and bottom bar and registers a scroll listener that hides the bar when scrolling down and shows
 * it when scrolling up or resting at the top. initEvent makes the four bar items clickable, and
 * onClick turns each one into opening the left menu or switching the main menu. Queued MSG_REFRESH
 * messages on the base handler are dropped on pause, on clear and whenever one is handled.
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

public class AirportTap8 extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "AirportTap8";
    private static final int MSG_REFRESH = 0;

    private ScrollView scrollView;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;
    /**
     * Previous clamped scroll offset, starting at the top (0); the listener compares each new
     * offset with it to tell the direction.
     */
    private int oldScrollPos = 0;

    private Bundle m_bundle;
    private String m_strTapType;

    private Handler handler = new Handler();

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        Fragment f = new AirportTap8();
        return f;
    }

    /**
     * The menu passed here is stored under BUNDLE_KEY_MENU, but initView never reads it, so both
     * factories produce the same page.
     */
    public static Fragment newInstance(MenuEnum _menu) {
        Logger.d(">> newInstance()");
        Fragment f = new AirportTap8();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", _menu);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_airport_tap_8;
    }

    /**
     * Keeps the arguments and reads the string under BUNDLE_KEY_TAP_TYPE into m_strTapType;
     * m_bundle is dereferenced directly, so arguments must be set before this runs.
     */
    protected void handleBundle() {
        m_bundle = getArguments();
        m_strTapType = m_bundle.getString("BUNDLE_KEY_TAP_TYPE");
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        scrollView = rootView.findViewById(R.id.sv_airport_8);
        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView != null && scrollView.getChildCount() > 0) {
                    // Scroll limit is the last child's bottom minus the visible height, so a child
                    // ending at 1800 in a 600-high view allows offsets up to 1200.
                    int currentScrollViewHeight = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
                    int scrollY = scrollView.getScrollY();
                    // Clamps the offset into 0..limit so that overscroll is ignored; with a limit
                    // of 1200, 1290 becomes 1200 and -15 becomes 0.
                    int scrollY2 = scrollY <= currentScrollViewHeight ? scrollY : currentScrollViewHeight;
                    scrollY = scrollY2 < 0 ? 0 : scrollY2;
                    // An offset going from 100 to 180 hides the bar and one going back down shows
                    // it; with no change the bar is visible only at offset 0.
                    if (scrollY - oldScrollPos > 0) {
                        bottomMenu.setVisibility(View.GONE);
                    } else if (scrollY - oldScrollPos == 0) {
                        if (scrollY > 0) {
                            bottomMenu.setVisibility(View.GONE);
                        } else {
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomMenu.setVisibility(View.VISIBLE);
                    }

                    oldScrollPos = scrollY;
                }
            }
        });

         //Firebase용 사이트명 변경
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirportFragment");

    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        // Registered without null checks or tags, so initView must have found all four items
        // first; onClick needs no tag because it switches on the id alone.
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

    @Override
    protected void onHandleMessage(Message m) {
        // Handling a refresh only removes any further pending ones, so no refresh cycle continues
        // from here.
        if (m.what == MSG_REFRESH) {
            Logger.d(">> onHandleMessage(MSG_REFRESH)");
            removePollingTask();
        }
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
        // Every pending MSG_REFRESH on m_hThisHandler is dropped.
        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        int viewId = v.getId();
        switch (viewId) {
            case R.id.ll_bottom_menu_1:
                if (homeCallbacks != null) {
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
        }
    }

    /**
     * Switches the main menu through homeViewManager and is skipped when homeViewManager is null.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }
}
