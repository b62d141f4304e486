/*
 * Shows the airport railroad fare table for one terminal, and hides or shows a bottom navigation
 * bar as the user scrolls. initView reads the terminal id from the arguments and fills the fare
 * cells with either the T1 string set or the other set. It then looks up the scroll view and menu
 * views and registers the scroll listener. initEvent attaches this fragment as click listener to
 * the four menu items, so it relies on the fields initView assigned. Taps go either to the
 * side-menu callback or to the main-menu manager, and each is skipped when its target is null.
 */
package com.eltevia.icairport.transport;

import android.os.Bundle;
import android.os.Handler;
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
import com.eltevia.icairport.custom.CustomizedSubTitleView;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.util.FirebaseUtil;

public class ArexFareFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "ArexFareFragment";

    private Handler handler = new Handler();

    private String m_strTerminalId;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;
    private ScrollView scrollView;
    /**
     * Clamped scroll offset from the previous scroll event, starting at 0 (the top); comparing the
     * new offset against it gives the direction of movement.
     */
    private int oldScrollPos = 0;

    /**
     * initView reads the terminal id from the arguments, so a fragment created here needs
     * arguments set before its view is built.
     */
    public static Fragment newInstance() {
        return new ArexFareFragment();
    }

    /**
     * The bundle should carry the terminal id under "BUNDLE_KEY_TERMINAL_ID"; any value other than
     * the T1 code selects the second fare set.
     */
    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");
        ArexFareFragment fragment = new ArexFareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_arex_fare;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.arex_link_1, R.color.color_header);
        // Must not be null, because setArexFareTable calls equalsIgnoreCase on it straight away.
        m_strTerminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        setArexFareTable();

        // init bottom menu
        scrollView = rootView.findViewById(R.id.sv_arex_fare);
        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView == null) {
                    return;
                }

                // With no child there is no content height to measure, so the event is ignored.
                if (scrollView.getChildCount() <= 0) {
                    return;
                }

                // This is the farthest the content can scroll: the bottom of the last child minus
                // the visible height. For example, a child ending at 2000 px in an 800 px tall
                // view gives 1200.
                int maxScrollY = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();

                int currentScrollPos = scrollView.getScrollY();
                // Clamping to [0, maxScrollY] keeps overscroll values (for example 1250 against a
                // maximum of 1200, or -30 at the top) from counting as extra movement, so the menu
                // does not flicker when the view bounces at either end.
                currentScrollPos = currentScrollPos > maxScrollY ? maxScrollY : currentScrollPos;
                currentScrollPos = currentScrollPos < 0 ? 0 : currentScrollPos;

                // Positive means the user scrolled down, and negative means the user moved back
                // toward the top.
                int movedPos = currentScrollPos - oldScrollPos;

                // Scrolling down hides the menu and scrolling up shows it again. For example,
                // moving from 300 to 340 gives 40 and hides it, then moving from 340 to 320 gives
                // -20 and shows it.
                if (movedPos > 0) {
                    bottomMenu.setVisibility(View.GONE);
                } else if (movedPos == 0) {
                    if (currentScrollPos > 0) {
                        bottomMenu.setVisibility(View.GONE);
                    } else {
                        bottomMenu.setVisibility(View.VISIBLE);
                    }
                } else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }
                // Stored after the comparison so that the next event measures movement from this
                // clamped position.
                oldScrollPos = currentScrollPos;
            }
        });

        // Sends an analytics event through FirebaseUtil with the label "TransportFragment" each
        // time initView runs.
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "TransportFragment");
    }

    /**
     * The T1 code, compared case-insensitively, selects the T1 subtitle, station name and thirteen
     * fares; every other id selects the alternative set. Both branches write the same view ids, so
     * the layout must hold the subtitle, the station cell and fare cells 1 to 13.
     */
    private void setArexFareTable() {
        if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            CustomizedSubTitleView titleView = rootView.findViewById(R.id.tv_arex_fare_title_2);
            titleView.setText(getString(R.string.arex_fare_title_2_t1));

            TextView textView;

            textView = rootView.findViewById(R.id.tv_arex_station_1);
            textView.setText(getString(R.string.arex_fare_table_t1_station_1));

            textView = rootView.findViewById(R.id.tv_arex_fare_1);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_1));
            textView = rootView.findViewById(R.id.tv_arex_fare_2);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_2));
            textView = rootView.findViewById(R.id.tv_arex_fare_3);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_3));
            textView = rootView.findViewById(R.id.tv_arex_fare_4);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_4));
            textView = rootView.findViewById(R.id.tv_arex_fare_5);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_5));
            textView = rootView.findViewById(R.id.tv_arex_fare_6);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_6));
            textView = rootView.findViewById(R.id.tv_arex_fare_7);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_7));
            textView = rootView.findViewById(R.id.tv_arex_fare_8);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_8));
            textView = rootView.findViewById(R.id.tv_arex_fare_9);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_9));
            textView = rootView.findViewById(R.id.tv_arex_fare_10);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_10));
            textView = rootView.findViewById(R.id.tv_arex_fare_11);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_11));
            textView = rootView.findViewById(R.id.tv_arex_fare_12);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_12));
            textView = rootView.findViewById(R.id.tv_arex_fare_13);
            textView.setText(getString(R.string.arex_fare_table_t1_fare_13));
        } else {
            CustomizedSubTitleView titleView = rootView.findViewById(R.id.tv_arex_fare_title_2);
            titleView.setText(getString(R.string.arex_fare_title_2_t2));

            TextView textView;

            textView = rootView.findViewById(R.id.tv_arex_station_1);
            textView.setText(getString(R.string.arex_fare_table_t2_station_1));

            textView = rootView.findViewById(R.id.tv_arex_fare_1);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_1));
            textView = rootView.findViewById(R.id.tv_arex_fare_2);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_2));
            textView = rootView.findViewById(R.id.tv_arex_fare_3);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_3));
            textView = rootView.findViewById(R.id.tv_arex_fare_4);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_4));
            textView = rootView.findViewById(R.id.tv_arex_fare_5);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_5));
            textView = rootView.findViewById(R.id.tv_arex_fare_6);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_6));
            textView = rootView.findViewById(R.id.tv_arex_fare_7);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_7));
            textView = rootView.findViewById(R.id.tv_arex_fare_8);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_8));
            textView = rootView.findViewById(R.id.tv_arex_fare_9);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_9));
            textView = rootView.findViewById(R.id.tv_arex_fare_10);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_10));
            textView = rootView.findViewById(R.id.tv_arex_fare_11);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_11));
            textView = rootView.findViewById(R.id.tv_arex_fare_12);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_12));
            textView = rootView.findViewById(R.id.tv_arex_fare_13);
            textView.setText(getString(R.string.arex_fare_table_t2_fare_13));
        }
    }

    /**
     * Attaches click handling to the four menu items found in initView; calling it before initView
     * would reach null fields.
     */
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

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        // The first item opens the side menu through homeCallbacks, and the other three switch the
        // main menu to home, my plan or favourites via goMenu. Any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.ll_bottom_menu_1 :
                if (homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;
            case R.id.ll_bottom_menu_2 :
                goMenu(MenuEnum.SLIDE_HOME);
                break;
            case R.id.ll_bottom_menu_3 :
                goMenu(MenuEnum.SLIDE_MY_PLAN);
                break;
            case R.id.ll_bottom_menu_4 :
                goMenu(MenuEnum.SLIDE_FAVORITE);
                break;
        }
    }

    /**
     * Does nothing when homeViewManager is null, so the tap is simply dropped.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }
}
