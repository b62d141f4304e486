/*
 * Parking fee information screen built on BaseFragment's hooks. initView sets a back-style action
 * bar and hides the third title, its subtitle, the link arrow and the reserve row unless the app
 * is in Korean. It also adds a scroll listener that hides the bottom menu while scrolling down or
 * resting at the bottom, and shows it when scrolling up or at the top. initEvent then attaches
 * this fragment as the click listener to views looked up in initView, so it must run after
 * initView. Clicks open the web fee link, the left menu, or one of three main menus, and each is
 * skipped when its manager or callback is null.
 */
package com.eltevia.icairport.realtime;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.LocaleUtil;

public class ParkingFeeInfoFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "ParkingFeeInfoFragment";

    private ToolButton tool_arrow;
    private ScrollView scrollView;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    /**
     * The last clamped scroll offset. Each scroll event compares the new offset with it to tell
     * the direction.
     */
    private int oldScrollPos = 0;

    /**
     * Creates the fragment with no arguments bundle.
     */
    public static Fragment newInstance() {
        return new ParkingFeeInfoFragment();
    }

    /**
     * The menu is stored under "BUNDLE_KEY_MENU". A null menuEnum fails already at the getId
     * logging call.
     */
    public static Fragment newInstance(MenuEnum menuEnum) {
        Logger.d(">> newInstance()");
        Logger.d(menuEnum.getId());

        ParkingFeeInfoFragment fragment = new ParkingFeeInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menuEnum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.real_time_info_parking_link_1, R.color.color_header);

        tool_arrow = (ToolButton) rootView.findViewById(R.id.tool_parking_fee_arrow_1);
        // In any language other than Korean these four views are set to GONE, and tool_arrow stays
        // hidden even though initEvent still gives it a click listener.
        if (!LocaleUtil.isAppKorean(context)) {
            ((LinearLayout) rootView.findViewById(R.id.tv_parking_fee_info_title_3)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.tv_parking_fee_info_sub_title_3)).setVisibility(View.GONE);
            tool_arrow.setVisibility(View.GONE);
            ((TableRow) rootView.findViewById(R.id.tr_parking_reserve)).setVisibility(View.GONE);
        }

        scrollView = (ScrollView)rootView.findViewById(R.id.sv_parking_fee_info);
        bottomMenu = (RelativeLayout)rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = (LinearLayout)rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout)rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout)rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout)rootView.findViewById(R.id.ll_bottom_menu_4);

        addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener()
                {

                    @Override
                    public void onScrollChanged()
                    {
                        if(scrollView != null && scrollView.getChildCount() > 0)
                        {
                            // Uses the last child, normally the single content view, to work out
                            // the furthest the view can scroll.
                            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                            // diff is the maximum scroll offset. Example: content bottom 3000 px
                            // and view height 1000 px gives diff 2000.
                            int diff = (view.getBottom() - (scrollView.getHeight()));
                            int yPos = scrollView.getScrollY();

                            // 아래로 내려갔을때는 ymax 값이며 위로 올라갔을때는 0이다
                            int scrollY = Math.min(yPos, diff);

                            // 음수값은 0으로 맞춘다
                            scrollY = Math.max(scrollY, 0);

                            // Moving down, for example from 500 to 600, hides the bottom menu.
                            if(scrollY - oldScrollPos > 0)
                            {
                                // 그냥 좀 내려간 상태..
                                bottomMenu.setVisibility(View.GONE);
                            }
                            else if(scrollY - oldScrollPos == 0)
                            {
                                // 아래에 붙었을때..
                                if(scrollY > 0){
                                    // 바텀탭 제거
                                    bottomMenu.setVisibility(View.GONE);
                                }else{
                                    bottomMenu.setVisibility(View.VISIBLE);
                                }

                            }
                            else
                            {
                                // 위로 올라가는 상태..
                                bottomMenu.setVisibility(View.VISIBLE);
                            }
                            // Saves the clamped value so the next event compares against the same
                            // range.
                            oldScrollPos = scrollY;
                        }
                    }
                });

        // Reports this screen to analytics with fixed arguments each time the view is built.
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "ParkingFragment");

    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        tool_arrow.setOnClickListener(this);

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
    public void onClick(View view) {
        Logger.d(">> onClick()");
        // Only the arrow and the four bottom menu items are handled. Any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.tool_parking_fee_arrow_1:
                if (homeViewManager != null) {
                    // Opens the external parking fee page through the home view manager. Nothing
                    // happens if the manager is not set.
                    homeViewManager.goWebMenu(MenuEnum.PARKING_FEE_INFO_LINK);
                }
                break;
            case R.id.ll_bottom_menu_1:
                if(homeCallbacks != null){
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
     * Shared by the three main menu items, and does nothing when homeViewManager is null.
     */
    private void goMenu(MenuEnum menuEnum){
        if(homeViewManager != null){
            homeViewManager.goMainMenu(menuEnum);
        }
    }

    @Override
    protected int getLayoutResource() {
        // Layout that must contain every view id looked up in initView, or the casts and listeners
        // there fail.
        return R.layout.fragment_parking_fee_info;
    }
}
