/*
 * Shows an airport info page in a ScrollView whose bottom menu hides while the user scrolls down
 * and reappears on scrolling up or at the top. initView finds the views in the inherited rootView
 * and registers the scroll listener, which compares each clamped position with oldScrollPos.
 * initEvent then attaches this fragment as click listener, so it must run after initView. onClick
 * hands navigation to the inherited homeViewManager or homeCallbacks, and clear, onPause and
 * onHandleMessage drop queued MSG_REFRESH messages from the inherited m_hThisHandler.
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
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.util.FirebaseUtil;

public class AirportTap3 extends BaseFragment implements View.OnClickListener {


    public static final String TAG = "AirportTap3";

    /**
     * Code of the only message onHandleMessage acts on; removePollingTask deletes queued messages
     * that carry it.
     */
    private static final int MSG_REFRESH = 0;

    private String m_strTapType;
    private Bundle m_bundle;

    private ToolButton tool_arrow_1;
    private ScrollView scrollView;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1, bottomMenu_2, bottomMenu_3, bottomMenu_4;

    /**
     * Last clamped scroll position; it starts at 0, the top, and is rewritten after each callback
     * so the next one can tell the direction.
     */
    private int oldScrollPos = 0;
    private Handler handler = new Handler();


    public static Fragment newInstance() {
        Logger.d(">> newInstance()");

        return new AirportTap3();
    }

    public static Fragment newInstance(MenuEnum item) {
        Logger.d(">> newInstance()");

        AirportTap3 fragment = new AirportTap3();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads BUNDLE_KEY_TAP_TYPE, so arguments must be set; getString gives null when the key is
     * absent.
     */
    protected void handleBundle() {

        m_bundle = getArguments();
        m_strTapType = m_bundle.getString("BUNDLE_KEY_TAP_TYPE");
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        tool_arrow_1 = rootView.findViewById(R.id.tool_arrow_1);
        scrollView = rootView.findViewById(R.id.sv_airport_3);
        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView != null && scrollView.getChildCount() > 0) {
                    // The furthest offset is the last child's bottom minus the visible height:
                    // content ending at 2000 px in an 800 px view gives 1200, and shorter content
                    // gives a negative value.
                    int maxScroll = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
                    int scrollY = scrollView.getScrollY();

                    // Clamps into 0..maxScroll, so an overscroll to 1250 reads as 1200 and the
                    // bounce back gives diff 0 rather than an upward move that would show the
                    // menu; a negative maxScroll ends at 0.
                    int scrollPos = scrollY > maxScroll ? maxScroll : scrollY;
                    scrollPos = scrollPos < 0 ? 0 : scrollPos;

                    int diff = scrollPos - oldScrollPos;

                    // Scrolling down (old 300, new 450, diff 150) hides the menu and scrolling up
                    // shows it. With no change the menu stays hidden except at the very top.
                    if (diff > 0) {
                        bottomMenu.setVisibility(View.GONE);
                    } else if (diff == 0) {
                        if (scrollPos > 0) {
                            bottomMenu.setVisibility(View.GONE);
                        } else {
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomMenu.setVisibility(View.VISIBLE);
                    }
                    oldScrollPos = scrollPos;
                }
            }
        });
        FirebaseUtil.setMenuAnalyticsEventContent(context,0, "P", "AirportFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        tool_arrow_1.setOnClickListener(this);
        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

    }

    @Override
    protected int getLayoutResource() {

        return R.layout.fragment_airport_tap_3;
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        removePollingTask();
    }

    private void setTab() {

        // 기존 갱신 메시지 제거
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

    /**
     * MSG_REFRESH only clears further queued MSG_REFRESH messages; other codes are ignored.
     */
    @Override
    protected void onHandleMessage(Message msg) {

        switch (msg.what) {
            case MSG_REFRESH:
                Logger.d(">> onHandleMessage(MSG_REFRESH)");

                removePollingTask();
                break;
            default:
                break;
        }
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");

        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    /**
     * The arrow opens SLIDE_SUB_AIRPORT3 through homeViewManager.goMenu, entry 1 opens the left
     * menu, and entries 2 to 4 switch main menus through goMainMenu; a tap does nothing when its
     * target is null.
     */
    @Override
    public void onClick(View view) {
        Logger.d(">> onClick()");

        switch (view.getId()) {
            case R.id.tool_arrow_1:
                if (homeViewManager != null) {
                    homeViewManager.goMenu(MenuEnum.SLIDE_SUB_AIRPORT3);
                }
                break;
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

    private void goMenu(MenuEnum slideMenu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(slideMenu);
        }
    }
}
