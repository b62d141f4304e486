/*
 * Shows the guide for moving between terminals, filling images, descriptions and location labels
 * for the terminal id passed in the arguments. initView binds the views and registers a scroll
 * listener that hides the bottom menu while scrolling down and shows it while scrolling up or
 * resting at the top. initEvent then loads the terminal-specific content and wires the click
 * listeners. Clicks on the tool buttons and the bottom menu become navigation requests or a call
 * popup through homeViewManager and homeCallbacks, each null-checked before use. terminalId must
 * be set in initView before initEvent and goTransportLink read it.
 */
package com.eltevia.icairport.transport;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.bumptech.glide.Glide;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

public class MovingTerminalFragment extends BaseFragment implements
        View.OnClickListener {

    public static final String TAG = MovingTerminalFragment.class.getSimpleName();

    /**
     * Terminal code from the arguments, or empty when there are none; any value that does not
     * match T1 is treated as the other terminal.
     */
    private String terminalId;
    /**
     * Clamped scroll offset from the previous scroll event, used to tell the direction of the next
     * one.
     */
    private int oldScrollPos = 0;

    // terminal & path img
    private ImageView ivMovingTerminal;
    private ImageView ivMovingPath;

    // content
    private TextView tvContent;
    private TextView tvContent2;

    // tool button
    private ToolButton m_tool_shuttle;
    private ToolButton m_tool_arex;
    private ToolButton m_tool_taxi;
    private ToolButton m_tool_call;
    private TextView tvLocation_1;
    private TextView tvLocation_2;
    private TextView tvLocation_3;

    private ScrollView scrollView;

    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    public static Fragment newInstance() {
        return new MovingTerminalFragment();
    }

    public static Fragment newInstance(Bundle args) {
        Logger.d(">> newInstance()");

        MovingTerminalFragment fragment = new MovingTerminalFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_moving_terminal;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        terminalId = getArguments() != null ? getArguments().getString("BUNDLE_KEY_TERMINAL_ID") : "";
        ivMovingTerminal = (ImageView) rootView.findViewById(R.id.iv_moving_terminal);
        ivMovingPath = (ImageView) rootView.findViewById(R.id.iv_moving_path);
        tvContent = (TextView) rootView.findViewById(R.id.tv_moving_terminal_content_1);
        tvContent2 = (TextView) rootView.findViewById(R.id.tv_moving_terminal_content_1_2);

        tvLocation_1 = (TextView) rootView.findViewById(R.id.tv_moving_terminal_location_1);
        tvLocation_2 = (TextView) rootView.findViewById(R.id.tv_moving_terminal_location_2);
        tvLocation_3 = (TextView) rootView.findViewById(R.id.tv_moving_terminal_location_3);

        m_tool_shuttle = (ToolButton) rootView.findViewById(R.id.tool_arrow_1);
        m_tool_arex = (ToolButton) rootView.findViewById(R.id.tool_arrow_2);
        m_tool_taxi = (ToolButton) rootView.findViewById(R.id.tool_arrow_3);
        m_tool_call = (ToolButton) rootView.findViewById(R.id.tool_arrow_4);

        scrollView = rootView.findViewById(R.id.sv_moving_terminal);

        bottomMenu =  rootView.findViewById(R.id.ic_bottom_menu);

        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {

                        if(scrollView != null && scrollView.getChildCount() > 0) {
                            // Maximum scroll is the bottom of the last child minus the visible
                            // height; content ending at 2400 in an 800-tall view gives 1600.
                            int maxScroll = scrollView.getChildAt(scrollView.getChildCount()-1).getBottom() - scrollView.getHeight();
                            int currentScroll = scrollView.getScrollY();

                            // Clamping to 0..maxScroll stops overscroll bounce from reading as a
                            // direction change; scrollY 1650 with a maximum of 1600 becomes 1600,
                            // and -30 becomes 0.
                            int newScrollPos = (currentScroll > maxScroll)? maxScroll : currentScroll;
                            newScrollPos = (newScrollPos < 0)? 0 : newScrollPos;

                            // A positive delta means the content moved down, so the menu is hidden
                            // to free space.
                            if(newScrollPos - oldScrollPos > 0)	{	// scroll down

                                bottomMenu.setVisibility(View.GONE);

                            } else if(newScrollPos - oldScrollPos == 0) {

                                // With no movement the menu stays hidden unless the view sits at
                                // the very top, so it reappears after a scroll back to 0.
                                if (newScrollPos > 0) {
                                    bottomMenu.setVisibility(View.GONE);
                                } else {
                                    bottomMenu.setVisibility(View.VISIBLE);
                                }
                            } else {

                                // A negative delta means scrolling up, which brings the menu back.
                                bottomMenu.setVisibility(View.VISIBLE);

                            }

                            // Saved only after the comparison, so the next event measures against
                            // this clamped value.
                            oldScrollPos = newScrollPos;
                        }
                    }
                }
        );

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "TransportFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // T1 branch; any other code, including an empty one, gets the T2 content.
        if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            Glide.with(context).load(R.drawable.moving_terminal_t1).into(ivMovingTerminal);
            Glide.with(context).load(R.drawable.moving_path_t1).into(ivMovingPath);

            String content = getString(R.string.moving_terminal_content_1_1);
            // Finds the other terminal's name inside the description and colors that span; with
            // index 10 and length 2, characters 10 to 12 are colored. If the name is not found,
            // tvContent keeps the text from the layout.
            int findIndex = content.indexOf(getString(R.string.flights_list_t2));
            int t2Length = getString(R.string.flights_list_t2).length();
            if(findIndex != -1){
                tvContent.setText(StringUtil.translateColor(content,findIndex,findIndex+t2Length,getResources().getColor(R.color.color_459197)));
            }

            tvContent2.setText(getString(R.string.moving_terminal_content_1_2));


            tvLocation_1.setText(R.string.moving_terminal_table_location_1);
            tvLocation_2.setText(R.string.moving_terminal_table_location_2);
            tvLocation_3.setText(R.string.moving_terminal_table_location_3);

        } else {
            Glide.with(context).load(R.drawable.moving_terminal_t2).into(ivMovingTerminal);
            Glide.with(context).load(R.drawable.moving_path_t2).into(ivMovingPath);

            String content = getString(R.string.moving_terminal_t2_content_1_1);
            int findIndex = content.indexOf(getString(R.string.flights_list_t1));
            int t1Length = getString(R.string.flights_list_t1).length();
            if(findIndex != -1){
                tvContent.setText(StringUtil.translateColor(content,findIndex, findIndex+t1Length,getResources().getColor(R.color.color_459197)));
            }

            // Only the Korean text gets a bold highlighted span; other locales show the plain
            // string.
            if(LocaleUtil.isAppKorean(context)){
                String content_2 = getString(R.string.moving_terminal_t2_content_1_2);
                int findIndex_2 = content_2.indexOf(getString(R.string.moving_terminal_t2_content_1_2_1));
                int len = getString(R.string.moving_terminal_t2_content_1_2_1).length();
                if(findIndex_2 != -1){
                    tvContent2.setText(StringUtil.translateBoldColor(content_2, findIndex_2,findIndex_2+len, getResources().getColor(R.color.color_459197)));
                }
            }else {
                tvContent2.setText(getString(R.string.moving_terminal_t2_content_1_2));
            }

            tvLocation_1.setText(R.string.moving_terminal_table_t2_location_1);
            tvLocation_2.setText(R.string.moving_terminal_table_t2_location_2);
            tvLocation_3.setText(R.string.moving_terminal_table_t2_location_3);
        }

        // All eight listeners go to this fragment, and onClick tells the views apart by id.
        m_tool_shuttle.setOnClickListener(this);
        m_tool_arex.setOnClickListener(this);
        m_tool_taxi.setOnClickListener(this);
        m_tool_call.setOnClickListener(this);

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
        int id = view.getId();

        switch (id) {
            // The first three tool buttons open a transport sub-menu at the position given as the
            // argument; the fourth opens a call popup with a title and number taken from string
            // resources.
            case R.id.tool_arrow_1:
                goTransportLink(3);
                break;
            case R.id.tool_arrow_2:
                goTransportLink(1);
                break;
            case R.id.tool_arrow_3:
                goTransportLink(2);
                break;
            case R.id.tool_arrow_4:
                goCall(getString(R.string.moving_terminal_link_4_call),
                        getString(R.string.moving_terminal_link_4));
                break;
            case R.id.ll_bottom_menu_1: {
                // The first bottom item opens the left menu through homeCallbacks; the other three
                // switch the main menu to home, my plan or favorites.
                if (homeCallbacks != null) homeCallbacks.openLeftMenu();
            } break;
            case R.id.ll_bottom_menu_2: {
                goMenu(MenuEnum.SLIDE_HOME);
            } break;
            case R.id.ll_bottom_menu_3: {
                goMenu(MenuEnum.SLIDE_MY_PLAN);
            } break;
            case R.id.ll_bottom_menu_4: {
                // 공항 즐겨찾기
                goMenu(MenuEnum.SLIDE_FAVORITE);
            } break;
        }
    }

    // type. extra
    // 1 = arex
    // 2 = taxi
    // 3 = shuttle
    private void goTransportLink(int type) {
        // Builds the navigation bundle with menu position 0 for T1 and 1 for any other terminal,
        // and the sub-menu position from type; shuttle in T2 gives menu 1 and sub-menu 3. Nothing
        // happens when homeViewManager is null.
        Bundle bundle = new Bundle();

        int menuIdx = 0;

        if (!terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            menuIdx = 1;
        }

        bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_TRANSPORT);
        bundle.putInt("BUNDLE_KEY_MENU_POS", menuIdx);
        bundle.putInt("BUNDLE_KEY_SUB_MENU_POS", type);

        if (homeViewManager != null) homeViewManager.goTransportLink(bundle);
    }

    /**
     * Only shows a popup with the title and number through homeViewManager; nothing is dialed
     * here, and the call is skipped when the manager is null.
     */
    private void goCall(String title, String number) {
        if (homeViewManager != null) {
            homeViewManager.showCallPopup(title, number);
        }
    }

    /**
     * Switches the main menu through homeViewManager and is ignored when the manager is null.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) homeViewManager.goMainMenu(menu);
    }

}
