/*
 * Airport guide page whose visible section follows the menu argument: departure, arrival or
 * transfer. initView shows one of three included layouts and binds the matching tool buttons into
 * shared fields, and initEvent tags each bound button with an index so onClick can route by view
 * ID and index. Departure buttons open mobile check-in or a browser link, transfer buttons open
 * airline assignment at a position, and the bottom bar opens the side menu or switches the main
 * menu. A scroll listener hides the bottom bar while scrolling down and shows it when scrolling up
 * or at the top. initView must run before initEvent, which reads menu and the bound buttons.
 */
package com.eltevia.icairport.airport;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.util.FirebaseUtil;

public class AirportTap1 extends BaseFragment implements View.OnClickListener {

    public static final String TAG = AirportTap1.class.getSimpleName();
    private Bundle m_bundle;
    private String m_strMenuId;

    private ScrollView scrollView;
    /**
     * Last clamped scroll offset, compared with the new one to tell the scroll direction.
     */
    private int oldScrollPos = 0;
    private MenuEnum menu;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1, bottomMenu_2, bottomMenu_3, bottomMenu_4;
    /**
     * Shared by the departure and transfer sections: they hold tool_arrow_* views for departure
     * and tool_transfer_* views for transfer, where the fourth stays null; for arrival all four
     * stay null.
     */
    private ToolButton tool_arrow_1, tool_arrow_2, tool_arrow_3, tool_arrow_4;
    private Handler handler = new Handler();
    private ToolButton tool_favorite;
    private boolean isFavorite = false;

    private static final int MSG_REFRESH = 0;
    /**
     * Time of the previous tap in elapsedRealtime milliseconds, used by onClick to drop taps that
     * come too close together.
     */
    private long mLastClickTime = 0;


    public static Fragment newInstance() {
        AirportTap1 tabFragment = new AirportTap1();
        return tabFragment;
    }
    public static Fragment newInstance(MenuEnum menu) {
        Logger.d(">> newInstance()");
        Logger.d(menu.getId());
        AirportTap1 tabFragment = new AirportTap1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menu);
        tabFragment.setArguments(bundle);

        return tabFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_airport_tap_1;
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        removePollingTask();
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // A menu other than the three handled ones leaves the sections as the layout defines them
        // and all tool buttons null.
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");

        LinearLayout departure = (LinearLayout) rootView.findViewById(R.id.include_departure);
        LinearLayout arrival = (LinearLayout) rootView.findViewById(R.id.include_arrival);
        LinearLayout transfer = (LinearLayout) rootView.findViewById(R.id.include_transfer);

        if(menu == MenuEnum.SLIDE_SUB_AIRPORT) {
            departure.setVisibility(View.VISIBLE);
            arrival.setVisibility(View.GONE);
            transfer.setVisibility(View.GONE);

            tool_arrow_1 = (ToolButton) rootView.findViewById(R.id.tool_arrow_1);
            tool_arrow_2 = (ToolButton) rootView.findViewById(R.id.tool_arrow_2);
            tool_arrow_3 = (ToolButton) rootView.findViewById(R.id.tool_arrow_3);
            tool_arrow_4 = (ToolButton) rootView.findViewById(R.id.tool_arrow_4);

        } else if(menu == MenuEnum.SLIDE_SUB_AIRPORT1) {
            departure.setVisibility(View.GONE);
            arrival.setVisibility(View.VISIBLE);
            transfer.setVisibility(View.GONE);
        } else if(menu == MenuEnum.SLIDE_SUB_AIRPORT2) {
            departure.setVisibility(View.GONE);
            arrival.setVisibility(View.GONE);
            transfer.setVisibility(View.VISIBLE);

            // Transfer reuses the arrow fields so initEvent can tag them the same way; onClick
            // tells them apart by their tool_transfer IDs.
            tool_arrow_1 = (ToolButton) rootView.findViewById(R.id.tool_transfer_1);
            tool_arrow_2 = (ToolButton) rootView.findViewById(R.id.tool_transfer_2);
            tool_arrow_3 = (ToolButton) rootView.findViewById(R.id.tool_transfer_3);
        }

        scrollView = (ScrollView) rootView.findViewById(R.id.sv_airport_1);
        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);

        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView == null) {
                    return;
                }
                if (scrollView.getChildCount() > 0) {
                    // The maximum offset is the last child's bottom minus the view height; for
                    // example, content bottom 2000 and height 800 give 1200, so an overscrolled
                    // 1300 is clamped to 1200.
                    int maxScrollYPos = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
                    int scrollY = scrollView.getScrollY();
                    int scroll = scrollY <= maxScrollYPos ? scrollY : maxScrollYPos;

                    // When content is shorter than the view the maximum is negative, for example
                    // -200, and the clamp lifts scroll to 0, which keeps the bar visible below.
                    if (scroll < 0) {
                        scroll = 0;
                    }
                    // A growing offset means scrolling down and hides the bar, and a shrinking one
                    // shows it; an unchanged offset shows it only at the top. For example, 300
                    // after 200 hides it, and 150 after 300 shows it.
                    if (scroll - oldScrollPos > 0) {
                        bottomMenu.setVisibility(View.GONE);
                    } else if (scroll - oldScrollPos == 0) {
                        if (scroll > 0) {
                            bottomMenu.setVisibility(View.GONE);
                        } else {
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomMenu.setVisibility(View.VISIBLE);
                    }
                    // The clamped value is stored instead of raw scrollY, so overscrolling past
                    // either end does not count as movement.
                    oldScrollPos = scroll;
                }
            }
        });

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirportFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // Tags 0 to 3 become the nIndx values onClick switches on; setClickTagListener skips null
        // buttons.
        if(menu == MenuEnum.SLIDE_SUB_AIRPORT) {
            setClickTagListener(tool_arrow_1, 0);
            setClickTagListener(tool_arrow_2, 1);
            setClickTagListener(tool_arrow_3, 2);
            setClickTagListener(tool_arrow_4, 3);
        } else if(menu == MenuEnum.SLIDE_SUB_AIRPORT2) {
            setClickTagListener(tool_arrow_1, 0);
            setClickTagListener(tool_arrow_2, 1);
            setClickTagListener(tool_arrow_3, 2);
        }

        // Bottom-bar items all carry tag 0 because onClick routes them by view ID; the tag is
        // still needed for the int cast in onClick.
        setClickTagListener(bottomMenu_1, 0);
        setClickTagListener(bottomMenu_2, 0);
        setClickTagListener(bottomMenu_3, 0);
        setClickTagListener(bottomMenu_4, 0);
    }

    private void setTab() {
        removePollingTask();
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any queued refresh message so it is not handled while the fragment is paused.
        removePollingTask();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // A refresh message only clears further queued refreshes; nothing is reloaded here.
        if (msg.what == MSG_REFRESH) {
            Logger.d(">> onHandleMessage(MSG_REFRESH)");

            removePollingTask();
        }
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");

        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    /**
     * Every view wired here gets this fragment as click listener together with a tag, because
     * onClick reads that tag back for each click.
     */
    private void setClickTagListener(View v, int nIndx) {
        setClickListener(v);
        setIndexTag(v, nIndx);
    }

    private void setClickListener(View v) {
        if (v != null) {
            v.setOnClickListener(this);
        }
    }

    private void setIndexTag(View v, int nIndx) {
        if (v != null) {
            v.setTag(nIndx);
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");

        // The cast unboxes the Integer tag set by setIndexTag.
        final int nIndx = (int) v.getTag();

        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - mLastClickTime;
        // The time is recorded before the interval check, so a rejected tap also restarts the
        // interval; while taps keep coming faster than the interval, every one after the first is
        // ignored.
        mLastClickTime = currentClickTime;
        // 중복클릭 방지
        if (elapsedTime < HomeConstant.MIN_CLICK_INTERVAL) {
            return;
        }
        switch (v.getId()) {
            // bottom menu
            case R.id.ll_bottom_menu_1:
                if (homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;
            case R.id.ll_bottom_menu_2: {
                goMenu(MenuEnum.SLIDE_HOME);
                break;
            }
            case R.id.ll_bottom_menu_3: {
                goMenu(MenuEnum.SLIDE_MY_PLAN);
                break;
            }
            case R.id.ll_bottom_menu_4: {
                goMenu(MenuEnum.SLIDE_FAVORITE);
                break;
            }

            case R.id.tool_arrow_1:
            case R.id.tool_arrow_2:
            case R.id.tool_arrow_3:
            case R.id.tool_arrow_4:
                // Arrow buttons act only in the departure menu: index 0 opens mobile check-in
                // through the view manager, and 1 to 3 each open a fixed web address.
                if(menu == MenuEnum.SLIDE_SUB_AIRPORT) {
                    switch (nIndx) {
                        case 0: {
                            homeViewManager.goMenu(MenuEnum.MOBILE_CHECKIN);
                            break;
                        }
                        case 1: {
                            goBrowserUrl("https://www.arex.or.kr");
                            break;
                        }
                        case 2: {
                            goBrowserUrl("http://www.calt.co.kr");
                            break;
                        }
                        case 3: {
                            goBrowserUrl("https://www.letskorail.com/ebizcom/cs/guide/terminal/terminal01.do");
                            break;
                        }
                    }
                }
                break;

            case R.id.tool_transfer_1:
            case R.id.tool_transfer_2:
            case R.id.tool_transfer_3:
                // Transfer indices 0 to 2 pass straight through as the position for airline
                // assignment.
                if(menu == MenuEnum.SLIDE_SUB_AIRPORT2) {
                    switch (nIndx) {
                        case 0: {
                            goAirlineAssign(0);
                            break;
                        }
                        case 1: {
                            goAirlineAssign(1);
                            break;
                        }
                        case 2: {
                            goAirlineAssign(2);
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Does nothing when homeViewManager is null; otherwise it sends the transfer assignment title
     * and the chosen position.
     */
    private void goAirlineAssign(int pos) {
        if(homeViewManager != null) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_SUB_MENU", getString(R.string.transfer_assignment));
            bundle.putInt("BUNDLE_KEY_SUB_MENU_POS", pos);
            homeViewManager.goAirlineAssign(bundle);
        }
    }

    /**
     * Opens the address with an ACTION_VIEW intent, so a browser or another app that handles it
     * shows the page.
     */
    private void goBrowserUrl(String url) {
        Intent linkIntent = new Intent(Intent.ACTION_VIEW);
        linkIntent.setData(Uri.parse(url));
        startActivity(linkIntent);
    }

    /**
     * The parameter shadows the menu field; it is the target menu, not this page's own menu.
     */
    private void goMenu(MenuEnum menu) {
        if(homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }
}
