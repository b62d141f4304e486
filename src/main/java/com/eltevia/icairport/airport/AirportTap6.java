/*
 * Shows an airport information screen whose departure or arrival section is picked by the MenuEnum
 * passed to newInstance, and turns taps into navigation. initView reads that argument, toggles the
 * two included layouts and looks up the scroll view and bottom bar. It also registers a scroll
 * listener that hides the bar while scrolling down and shows it when scrolling up or resting at
 * the top. initEvent wires click listeners onto the views initView found, so it must run after
 * initView. onClick maps each view id to a menu change through homeViewManager or homeCallbacks.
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

public class AirportTap6 extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "AirportTap6";
    /**
     * What-code of the only message this fragment handles; handling it just drops any further
     * queued copies and never reposts one.
     */
    private static final int MSG_REFRESH = 0;

    private ScrollView scrollView;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;
    /**
     * Last clamped scroll offset seen by the scroll listener, starting at 0 (the top); the next
     * offset is compared with it to tell the scroll direction.
     */
    private int oldScrollPos = 0;

    private String m_strTapType;
    private MenuEnum menu;
    private ToolButton tool_arrow_1;

    private Handler handler = new Handler();

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        Fragment f = new AirportTap6();
        return f;
    }

    /**
     * Stores the menu under BUNDLE_KEY_MENU so that initView can choose a section; the no-argument
     * factory leaves the arguments null, so both includes keep the visibility set in the layout
     * file.
     */
    public static Fragment newInstance(MenuEnum _menu) {
        Logger.d(">> newInstance()");
        Fragment f = new AirportTap6();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", _menu);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_airport_tap_6;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        Bundle args = getArguments();
        menu = args != null ? (MenuEnum) args.getSerializable("BUNDLE_KEY_MENU") : null;
        LinearLayout includeDeparture = rootView.findViewById(R.id.include_departure);
        LinearLayout includeArrival = rootView.findViewById(R.id.include_arrival);
        // A null menu or any other value matches neither branch, so tool_arrow_1 stays null and
        // initEvent skips it.
        if (menu == MenuEnum.SLIDE_SUB_AIRPORT) {
            includeDeparture.setVisibility(View.VISIBLE);
            includeArrival.setVisibility(View.GONE);
        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT1) {
            includeDeparture.setVisibility(View.GONE);
            includeArrival.setVisibility(View.VISIBLE);

            tool_arrow_1 = rootView.findViewById(R.id.tool_arr_arrow_1);
        }


        scrollView = rootView.findViewById(R.id.sv_airport_6);
        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView != null && scrollView.getChildCount() > 0) {
                    // Largest valid scroll offset is the bottom of the last child minus the
                    // visible height; a child ending at 2000 in an 800-high view gives 1200.
                    int currentScrollViewHeight = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
                    int scrollY = scrollView.getScrollY();
                    // Clamp the offset into 0..max so that overscroll does not count as movement;
                    // with a max of 1200, a reading of 1250 becomes 1200 and -30 becomes 0.
                    int scrollY2 = scrollY <= currentScrollViewHeight ? scrollY : currentScrollViewHeight;
                    scrollY = scrollY2 < 0 ? 0 : scrollY2;
                    // Moving down (for example from 300 to 420) hides the bar and moving up shows
                    // it; with no movement the bar stays hidden unless the view is at the top.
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

                    // Keep the clamped value so that the next callback compares against it.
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
        if (menu == MenuEnum.SLIDE_SUB_AIRPORT) {

        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT1) {
            // tool_arrow_1 is only looked up for SLIDE_SUB_AIRPORT1, so it is only wired there;
            // the departure branch has no extra view to wire.
            setClickTagListener(tool_arrow_1, 0);
        }

        setClickTagListener(bottomMenu_1, 0);
        setClickTagListener(bottomMenu_2, 0);
        setClickTagListener(bottomMenu_3, 0);
        setClickTagListener(bottomMenu_4, 0);
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        removePollingTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops queued refresh messages when the fragment leaves the foreground, just as clear()
        // does.
        removePollingTask();
    }

    @Override
    protected void onHandleMessage(Message m) {
        if (m.what == MSG_REFRESH) {
            Logger.d(">> onHandleMessage(MSG_REFRESH)");
            removePollingTask();
        }
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
        // removeMessages drops every pending MSG_REFRESH on m_hThisHandler.
        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    /**
     * Sets this fragment as the click listener and stores index as an Integer tag; both helpers
     * skip a null view, so a view that was not found stays unwired.
     */
    private void setClickTagListener(View view, int index) {
        setClickListener(view);
        setIndexTag(view, index);
    }

    private void setClickListener(View view) {
        if (view != null) {
            Logger.d("setClickListener");
            view.setOnClickListener(this);
        }
    }

    private void setIndexTag(View view, int index) {
        if (view != null) {
            Logger.d("setIndexTag");
            view.setTag(Integer.valueOf(index));
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        // Dispatch uses only the view id and never reads the tag set in initEvent; each navigation
        // is skipped when its callback or manager is null.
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
            // Reachable only when initView found tool_arr_arrow_1, that is for SLIDE_SUB_AIRPORT1;
            // it opens SLIDE_SUB_AIRPORT3 through the manager's goMenu rather than goMainMenu.
            case R.id.tool_arr_arrow_1:
                if(homeViewManager != null) {
                    homeViewManager.goMenu(MenuEnum.SLIDE_SUB_AIRPORT3);
                }
                break;
        }
    }

    /**
     * Switches the main menu through homeViewManager.goMainMenu and does nothing when
     * homeViewManager is null.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }
}
