/*
 * Shows one airport info page as either its departure or its arrival include, chosen by the
 * MenuEnum argument. initView reads the menu, sets which include is visible and finds tool_arrow_1
 * only for the departure form. It then finds the scroll and bottom-menu views and registers the
 * scroll listener that hides the bottom menu while scrolling down and shows it on scrolling up.
 * initEvent repeats the menu test before attaching the arrow listener, so it must run after
 * initView. Taps go to the inherited homeViewManager or homeCallbacks, and clear, onPause and
 * onHandleMessage drop queued MSG_REFRESH messages from m_hThisHandler.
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

public class AirportTap5 extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "AirportTap5";

    private static final int MSG_REFRESH = 0;

    private String m_strTapType;
    private ScrollView scrollView;
    private RelativeLayout bottomMenu;
    private ToolButton tool_arrow_1;
    private LinearLayout bottomMenu_1, bottomMenu_2, bottomMenu_3, bottomMenu_4;

    /**
     * Last clamped scroll position, starting at 0; each callback compares against it to tell the
     * direction.
     */
    private int oldScrollPos = 0;
    private Handler handler = new Handler();

    private MenuEnum menu;

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");

        return new AirportTap5();
    }

    /**
     * Stores item under BUNDLE_KEY_MENU, the key initView reads back; the no-argument factory sets
     * no arguments.
     */
    public static Fragment newInstance(MenuEnum item) {
        Logger.d(">> newInstance()");

        AirportTap5 fragment = new AirportTap5();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // The menu comes from the newInstance(MenuEnum) factory. The no-argument factory leaves
        // getArguments() null, so menu stays null.
        Bundle args = getArguments();
        menu = args != null ? (MenuEnum) args.getSerializable("BUNDLE_KEY_MENU") : null;
        LinearLayout includeDeparture = rootView.findViewById(R.id.include_departure);
        LinearLayout includeArrival = rootView.findViewById(R.id.include_arrival);

        // SLIDE_SUB_AIRPORT shows departures and binds the arrow, and SLIDE_SUB_AIRPORT1 shows
        // arrivals only. Any other menu, null included, leaves both includes as the layout sets
        // them with no arrow bound.
        if(menu == MenuEnum.SLIDE_SUB_AIRPORT){
            includeDeparture.setVisibility(View.VISIBLE);
            includeArrival.setVisibility(View.GONE);
            tool_arrow_1 = rootView.findViewById(R.id.tool_arrow_1);
        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT1){
            includeDeparture.setVisibility(View.GONE);
            includeArrival.setVisibility(View.VISIBLE);
        }
        scrollView = rootView.findViewById(R.id.sv_airport_5);
        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView != null && scrollView.getChildCount() > 0) {
                    // Last child's bottom minus visible height, e.g. 2000 - 800 = 1200; content
                    // shorter than the view makes this negative, and the clamps below then pin the
                    // position at 0.
                    int maxScroll = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
                    int scrollY = scrollView.getScrollY();

                    int scrollPos = scrollY > maxScroll ? maxScroll : scrollY;
                    scrollPos = scrollPos < 0 ? 0 : scrollPos;

                    int diff = scrollPos - oldScrollPos;

                    // Diff 150 (300 to 450) hides the menu and a negative diff shows it. A zero
                    // diff keeps the menu hidden unless at the top, and clamping makes an
                    // overscroll bounce count as zero.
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

        // Only the SLIDE_SUB_AIRPORT form found tool_arrow_1 in initView; in other forms it is
        // null and must not get a listener.
        if(menu == MenuEnum.SLIDE_SUB_AIRPORT){
            tool_arrow_1.setOnClickListener(this);
        }

        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

    }

    @Override
    protected int getLayoutResource() {

        return R.layout.fragment_airport_tap_5;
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

    @Override
    protected void onHandleMessage(Message msg) {

        // MSG_REFRESH only clears further queued MSG_REFRESH messages; other codes are ignored.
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

    @Override
    public void onClick(View view) {
        Logger.d(">> onClick()");

        // The arrow opens SLIDE_SUB_AIRPORT3 through homeViewManager.goMenu, entry 1 opens the
        // left menu, and entries 2 to 4 switch main menus through goMainMenu; a tap does nothing
        // when its target is null.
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
