/*
 * Shows an airport information screen that picks a departure or arrival section from the MenuEnum
 * argument and turns small arrow buttons into navigation or call prompts. initView reads the menu,
 * toggles the included layouts and looks up one or two arrow buttons for the section. For
 * SLIDE_SUB_AIRPORT5 it also hides a quarantine block. It then sets up a scroll listener that
 * hides the bottom bar while scrolling down and shows it when scrolling up or at the top.
 * initEvent tags each wired view with an index, and onClick combines that index with the stored
 * menu to choose an action, so initView must run before initEvent and both must run before any
 * click.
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

public class AirportTap7 extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "AirportTap7";
    private static final int MSG_REFRESH = 0;

    private ScrollView scrollView;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;
    private int oldScrollPos = 0;

    private String m_strTapType;
    private MenuEnum menu;
    /**
     * Arrow buttons whose ids depend on the section; each stays null when its branch does not look
     * it up, as tool_arrow_2 does for SLIDE_SUB_AIRPORT5.
     */
    private ToolButton tool_arrow_1, tool_arrow_2;

    private Handler handler = new Handler();

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        Fragment f = new AirportTap7();
        return f;
    }

    public static Fragment newInstance(MenuEnum _menu) {
        Logger.d(">> newInstance()");
        Fragment f = new AirportTap7();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", _menu);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_airport_tap_7;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        // Arguments hold a MenuEnum under BUNDLE_KEY_MENU; without them menu stays null.
        Bundle args = getArguments();
        menu = args != null ? (MenuEnum) args.getSerializable("BUNDLE_KEY_MENU") : null;
        // Logs the menu id only when an argument was present, so no method is called on null.
        if (menu != null) {
            Logger.d(menu.getId());
        }
        LinearLayout includeDeparture = rootView.findViewById(R.id.include_departure);
        LinearLayout includeArrival = rootView.findViewById(R.id.include_arrival);
        // A null menu or any unlisted value matches no branch, so both includes keep their layout
        // visibility and no arrow is found.
        if (menu == MenuEnum.SLIDE_SUB_AIRPORT) {
            includeDeparture.setVisibility(View.VISIBLE);
            includeArrival.setVisibility(View.GONE);

            tool_arrow_1 = rootView.findViewById(R.id.tool_arrow_1);
            tool_arrow_2 = rootView.findViewById(R.id.tool_arrow_2);
        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT1) {
            includeDeparture.setVisibility(View.GONE);
            includeArrival.setVisibility(View.VISIBLE);

            tool_arrow_1 = rootView.findViewById(R.id.tool_arr_arrow_1);
            tool_arrow_2 = rootView.findViewById(R.id.tool_arr_arrow_2);
        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT5) {
            includeDeparture.setVisibility(View.GONE);
            includeArrival.setVisibility(View.VISIBLE);

            tool_arrow_1 = rootView.findViewById(R.id.tool_arr_arrow_1);

            LinearLayout linearLayout = rootView.findViewById(R.id.ll_arrival_quarantine_plant);
            linearLayout.setVisibility(View.GONE);
        }


        scrollView = rootView.findViewById(R.id.sv_airport_7);
        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView != null && scrollView.getChildCount() > 0) {
                    // Maximum scroll offset is the last child's bottom minus the viewport height;
                    // for example, 2400 - 900 gives 1500.
                    int currentScrollViewHeight = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
                    int scrollY = scrollView.getScrollY();
                    // Clamp the raw offset to 0..max so that overscroll at either end reads as no
                    // movement; with a max of 1500, 1560 becomes 1500 and -20 becomes 0.
                    int scrollY2 = scrollY <= currentScrollViewHeight ? scrollY : currentScrollViewHeight;
                    scrollY = scrollY2 < 0 ? 0 : scrollY2;
                    // An offset rising from 200 to 350 hides the bar and a falling one shows it;
                    // an unchanged offset shows the bar only at the top (0).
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
        // Tags 0 and 1 tell the two arrows apart in onClick; both menus give the same tags, so the
        // menu value decides what each tag does.
        if (menu == MenuEnum.SLIDE_SUB_AIRPORT) {
            setClickTagListener(tool_arrow_1, 0);
            setClickTagListener(tool_arrow_2, 1);
        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT1) {
            setClickTagListener(tool_arrow_1, 0);
            setClickTagListener(tool_arrow_2, 1);
        } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT5) {
            // Only one arrow exists in this section, so a click here can only carry tag 0.
            setClickTagListener(tool_arrow_1, 0);
        }

        // Bottom-bar items also get tag 0, so every registered view has an Integer tag for the
        // unboxing in onClick.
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
        // Clears queued refresh messages on pause, the same as clear().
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
        // Removes all queued MSG_REFRESH messages.
        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    /**
     * Registers this fragment for clicks and tags the view with index; a null view is skipped, so
     * arrows that this section did not find stay inert.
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
        // Read before the id switch; this relies on every view routed here having been tagged
        // through setClickTagListener.
        int tagVal = (Integer) v.getTag();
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
            case R.id.tool_arrow_1:
            case R.id.tool_arrow_2:
            case R.id.tool_arr_arrow_1:
            case R.id.tool_arr_arrow_2:
                // In the departure section, tag 0 opens SLIDE_SUB_AIRPORT3 and tag 1 opens
                // FAST_TRACK.
                if (menu == MenuEnum.SLIDE_SUB_AIRPORT) {
                    switch (tagVal) {
                        case 0:
                            homeViewManager.goMenu(MenuEnum.SLIDE_SUB_AIRPORT3);
                            break;
                        case 1:
                            homeViewManager.goMenu(MenuEnum.FAST_TRACK);
                            break;
                    }
                } else if (menu == MenuEnum.SLIDE_SUB_AIRPORT1 || menu == MenuEnum.SLIDE_SUB_AIRPORT5) {
                    switch (tagVal) {
                        case 0:
                            homeViewManager.showCallPopup(getResources().getString(R.string.arrival_animal_quarantine_section_link_call_1),
                                    getResources().getString(R.string.arrival_animal_quarantine_section_link_1));
                            break;
                        case 1:
                            homeViewManager.showCallPopup(getResources().getString(R.string.arrival_animal_quarantine_section_link_call_2),
                                    getResources().getString(R.string.arrival_animal_quarantine_section_link_2));
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Forwards to homeViewManager.goMainMenu and is skipped when homeViewManager is null.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }
}
