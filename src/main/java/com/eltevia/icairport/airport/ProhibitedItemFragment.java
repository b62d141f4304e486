/*
 * Shows one of two pages of a prohibited-items screen, picked by the integer under
 * BUNDLE_KEY_MENU_POS: page 0 shows one button that opens a web menu, and page 1 shows twenty
 * expandable FAQ rows plus a call button. initView looks up the views for the chosen page and for
 * the shared bottom menu, and registers a scroll listener. initEvent then makes this fragment the
 * click listener of those same views, so it must run after initView. onClick routes by view id:
 * FAQ rows go through setShow and showFaqDesc so at most one answer is open, and the other views
 * hand navigation to homeViewManager or homeCallbacks.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
import android.os.Handler;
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

public class ProhibitedItemFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "ProhibitedItemFragment";

    private Bundle m_bundle;

    private String m_strMenuId;

    private MenuEnum menu;

    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;
    /**
     * Looked up only when menuPos is 0. On the FAQ page it stays null.
     */
    private LinearLayout llBtn;

    // FAQ 항목
    private RelativeLayout faq_1;
    /**
     * faq_1 through faq_20 are looked up only when menuPos is 1 and stay null on page 0. initEvent
     * reads them only in its non-zero branch.
     */
    private RelativeLayout faq_2;
    private RelativeLayout faq_3;
    private RelativeLayout faq_4;
    private RelativeLayout faq_5;
    private RelativeLayout faq_6;
    private RelativeLayout faq_7;
    private RelativeLayout faq_8;
    private RelativeLayout faq_9;
    private RelativeLayout faq_10;
    private RelativeLayout faq_11;
    private RelativeLayout faq_12;
    private RelativeLayout faq_13;
    private RelativeLayout faq_14;
    private RelativeLayout faq_15;
    private RelativeLayout faq_16;
    private RelativeLayout faq_17;
    private RelativeLayout faq_18;
    private RelativeLayout faq_19;
    private RelativeLayout faq_20;

    /**
     * The call button on the FAQ page. Like the FAQ rows, it is null on page 0.
     */
    private ToolButton tbCall;

    // ScrollView
    private ScrollView scrollView;
    /**
     * The last clamped scroll offset the scroll listener saw. The next event compares against it
     * to tell whether the user scrolled up or down.
     */
    private int oldScrollPos = 0;
    /**
     * The page index read in initView. initView looks up FAQ views only for exactly 1, while
     * initEvent treats any non-zero value as the FAQ page, so only 0 and 1 line up between the
     * two.
     */
    private int menuPos = 0;

    // FAQ
    private boolean isFaq1 = false;
    /**
     * These flags hold the open state of each FAQ row. setShow clears all twenty before one is
     * set, so at most one is true at a time.
     */
    private boolean isFaq2 = false;
    private boolean isFaq3 = false;
    private boolean isFaq4 = false;
    private boolean isFaq5 = false;
    private boolean isFaq6 = false;
    private boolean isFaq7 = false;
    private boolean isFaq8 = false;
    private boolean isFaq9 = false;
    private boolean isFaq10 = false;
    private boolean isFaq11 = false;
    private boolean isFaq12 = false;
    private boolean isFaq13 = false;
    private boolean isFaq14 = false;
    private boolean isFaq15 = false;
    private boolean isFaq16 = false;
    private boolean isFaq17 = false;
    private boolean isFaq18 = false;
    private boolean isFaq19 = false;
    private boolean isFaq20 = false;

    private Handler handler = new Handler();

    public ProhibitedItemFragment()
    {

    }

    /**
     * This overload sets no arguments, so initView falls back to menuPos 0 and shows the
     * lookup-button page.
     */
    public static Fragment newInstance()
    {
        return new ProhibitedItemFragment();
    }


    /**
     * Stores the menu under BUNDLE_KEY_MENU. initView reads only BUNDLE_KEY_MENU_POS, so a
     * fragment built here also shows page 0. The menu must be non-null because getId is called on
     * it for logging.
     */
    public static Fragment newInstance(MenuEnum menu)
    {
        Logger.d(">> newInstance()");
        Logger.d(menu.getId());
        ProhibitedItemFragment fragment = new ProhibitedItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menu);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_prohibited_item;
    }


    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // 하위메뉴정보 수신
        menuPos = getArguments() != null ? getArguments().getInt("BUNDLE_KEY_MENU_POS", 0) : 0;
        // Only the chosen page's include is made visible, and only its views are looked up. The
        // other page's fields stay null.
        if(menuPos == 0) {
            // 금지물품 조회 버튼 레이아웃 표출
            ((LinearLayout)rootView.findViewById(R.id.include_prohibited_item)).setVisibility(View.VISIBLE);

            // 금지물품 조회 바로가기 버튼 레이아웃
            llBtn = (LinearLayout) rootView.findViewById(R.id.ll_prohibited_btn);
        } else if(menuPos == 1) { // FAQ 표출
            // 금지물품 FAQ 레이아웃 표출
            ((LinearLayout)rootView.findViewById(R.id.include_prohibited_item_faq)).setVisibility(View.VISIBLE);

            // FAQ 항목 선언
            faq_1 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_1);
            faq_2 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_2);
            faq_3 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_3);
            faq_4 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_4);
            faq_5 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_5);
            faq_6 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_6);
            faq_7 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_7);
            faq_8 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_8);
            faq_9 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_9);
            faq_10 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_10);
            faq_11 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_11);
            faq_12 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_12);
            faq_13 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_13);
            faq_14 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_14);
            faq_15 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_15);
            faq_16 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_16);
            faq_17 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_17);
            faq_18 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_18);
            faq_19 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_19);
            faq_20 = (RelativeLayout) rootView.findViewById(R.id.rl_prohibited_faq_20);

            tbCall = (ToolButton) rootView.findViewById(R.id.tool_arrow_1);
        }
        // 하단메뉴
        scrollView = (ScrollView) rootView.findViewById(R.id.sv_prohibited_item);
        // The scroll view and the bottom menu are looked up for both pages, after the
        // page-specific branch.
        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

        // 스크롤뷰 이벤트
        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Skips the event when the scroll view is missing or empty, because the bottom of
                // its last child is needed below.
                if(scrollView != null && scrollView.getChildCount() > 0) {
                    // This is the largest reachable offset. For example, a last child bottom of
                    // 2000 and a view height of 800 give 1200.
                    int maxScrollY = scrollView.getChildAt(scrollView.getChildCount()-1).getBottom() - scrollView.getHeight();
                    int newScrollY = scrollView.getScrollY();

                    // Clamps overscroll into 0..maxScrollY, so bounce offsets such as 1250 or -30
                    // become 1200 and 0. This keeps a bounce from reading as a change of
                    // direction.
                    int nowScrollY = (newScrollY > maxScrollY) ? maxScrollY : newScrollY;
                    nowScrollY = (nowScrollY < 0) ? 0 : nowScrollY;

                    // Compares with the previous offset. Going from 300 to 340 hides the menu, and
                    // going from 340 to 300 shows it. With no change, the menu is shown only at
                    // offset 0.
                    if(nowScrollY - oldScrollPos > 0) {
                        // 스크롤 내릴 시 하단 메뉴 감춤
                        bottomMenu.setVisibility(View.GONE);
                    }else if(nowScrollY - oldScrollPos == 0) {
                        // 스크롤 변화가 없을 때 최상단이면 하단 메뉴 출력, 아니면 감춤
                        if(nowScrollY > 0) {
                            bottomMenu.setVisibility(View.GONE);
                        }else {
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // 스크롤 올릴 시 하단 메뉴 출력
                        bottomMenu.setVisibility(View.VISIBLE);
                    }
                    // Saves the clamped value, not the raw one, so the next comparison uses the
                    // same range.
                    oldScrollPos = nowScrollY;
                }
            }
        });
    }


    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // Relies on initView having run with the same menuPos. Otherwise the fields used here
        // would still be null.
        if(menuPos == 0) {
            // 금지물품 조회 버튼
            llBtn.setOnClickListener(this);
        }else {
            // FAQ 버튼 이벤트
            faq_1.setOnClickListener(this);
            faq_2.setOnClickListener(this);
            faq_3.setOnClickListener(this);
            faq_4.setOnClickListener(this);
            faq_5.setOnClickListener(this);
            faq_6.setOnClickListener(this);
            faq_7.setOnClickListener(this);
            faq_8.setOnClickListener(this);
            faq_9.setOnClickListener(this);
            faq_10.setOnClickListener(this);
            faq_11.setOnClickListener(this);
            faq_12.setOnClickListener(this);
            faq_13.setOnClickListener(this);
            faq_14.setOnClickListener(this);
            faq_15.setOnClickListener(this);
            faq_16.setOnClickListener(this);
            faq_17.setOnClickListener(this);
            faq_18.setOnClickListener(this);
            faq_19.setOnClickListener(this);
            faq_20.setOnClickListener(this);

            // 전화 이벤트
            tbCall.setOnClickListener(this);
        }
        // 하단메뉴
        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);
    }


    @Override
    protected void clear() {
        Logger.d(">> clear()");
        // removePollingTask only logs, so clearing does nothing more than that.
        removePollingTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    /**
     * Called from both clear and onPause. It only writes a log line.
     */
    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
    }


    @Override
    public void onClick(View view) {
        Logger.d(">> onClick()");
        switch (view.getId()) {
            case R.id.ll_prohibited_btn:
                // 금지물품확인 화면
                if(homeViewManager != null) {
                    // 웹뷰 표출 요청
                    homeViewManager.goWebMenu(MenuEnum.PROHIBITED_ITEM);
                }
                break;
            case R.id.rl_prohibited_faq_1:
                Logger.d(isFaq1);
                // FAQ 내용 펼침/접힘
                isFaq1 = setShow(isFaq1);
                Logger.d(isFaq1);
                // Position 1 with true expands only row 1. With false, every row is collapsed.
                showFaqDesc(1, isFaq1);
                break;
            case R.id.rl_prohibited_faq_2:
                // FAQ 내용 펼침/접힘
                isFaq2 = setShow(isFaq2);
                showFaqDesc(2, isFaq2);
                break;
            case R.id.rl_prohibited_faq_3:
                // FAQ 내용 펼침/접힘
                isFaq3 = setShow(isFaq3);
                showFaqDesc(3, isFaq3);
                break;
            case R.id.rl_prohibited_faq_4:
                // FAQ 내용 펼침/접힘
                isFaq4 = setShow(isFaq4);
                showFaqDesc(4, isFaq4);
                break;
            case R.id.rl_prohibited_faq_5:
                // FAQ 내용 펼침/접힘
                isFaq5 = setShow(isFaq5);
                showFaqDesc(5, isFaq5);
                break;
            case R.id.rl_prohibited_faq_6:
                // FAQ 내용 펼침/접힘
                isFaq6 = setShow(isFaq6);
                showFaqDesc(6, isFaq6);
                break;
            case R.id.rl_prohibited_faq_7:
                // FAQ 내용 펼침/접힘
                isFaq7 = setShow(isFaq7);
                showFaqDesc(7, isFaq7);
                break;
            case R.id.rl_prohibited_faq_8:
                // FAQ 내용 펼침/접힘
                isFaq8 = setShow(isFaq8);
                showFaqDesc(8, isFaq8);
                break;
            case R.id.rl_prohibited_faq_9:
                // FAQ 내용 펼침/접힘
                isFaq9 = setShow(isFaq9);
                showFaqDesc(9, isFaq9);
                break;
            case R.id.rl_prohibited_faq_10:
                // FAQ 내용 펼침/접힘
                isFaq10 = setShow(isFaq10);
                showFaqDesc(10, isFaq10);
                break;
            case R.id.rl_prohibited_faq_11:
                // FAQ 내용 펼침/접힘
                isFaq11 = setShow(isFaq11);
                showFaqDesc(11, isFaq11);
                break;
            case R.id.rl_prohibited_faq_12:
                // FAQ 내용 펼침/접힘
                isFaq12 = setShow(isFaq12);
                showFaqDesc(12, isFaq12);
                break;
            case R.id.rl_prohibited_faq_13:
                // FAQ 내용 펼침/접힘
                isFaq13 = setShow(isFaq13);
                showFaqDesc(13, isFaq13);
                break;
            case R.id.rl_prohibited_faq_14:
                // FAQ 내용 펼침/접힘
                isFaq14 = setShow(isFaq14);
                showFaqDesc(14, isFaq14);
                break;
            case R.id.rl_prohibited_faq_15:
                // FAQ 내용 펼침/접힘
                isFaq15 = setShow(isFaq15);
                showFaqDesc(15, isFaq15);
                break;
            case R.id.rl_prohibited_faq_16:
                // FAQ 내용 펼침/접힘
                isFaq16 = setShow(isFaq16);
                showFaqDesc(16, isFaq16);
                break;
            case R.id.rl_prohibited_faq_17:
                // FAQ 내용 펼침/접힘
                isFaq17 = setShow(isFaq17);
                showFaqDesc(17, isFaq17);
                break;
            case R.id.rl_prohibited_faq_18:
                // FAQ 내용 펼침/접힘
                isFaq18 = setShow(isFaq18);
                showFaqDesc(18, isFaq18);
                break;
            case R.id.rl_prohibited_faq_19:
                // FAQ 내용 펼침/접힘
                isFaq19 = setShow(isFaq19);
                showFaqDesc(19, isFaq19);
                break;
            case R.id.rl_prohibited_faq_20:
                // FAQ 내용 펼침/접힘
                isFaq20 = setShow(isFaq20);
                showFaqDesc(20, isFaq20);
                break;
            case R.id.tool_arrow_1:
                // The popup gets its number and its label from string resources. Nothing happens
                // when homeViewManager is null.
                if(homeViewManager != null) {
                    // 전화문의
                    homeViewManager.showCallPopup(getResources().getString(R.string.prohibited_item_faq_4_call_number), getResources().getString(R.string.prohibited_item_faq_4_call));
                }
                break;
            case R.id.ll_bottom_menu_1: // 전체메뉴 열기
                // Opening the full menu goes through homeCallbacks rather than homeViewManager,
                // and is skipped when homeCallbacks is null.
                if(homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;
            case R.id.ll_bottom_menu_2: // 공항 통합 홈 바로가기
                goMenu(MenuEnum.SLIDE_HOME);
                break;
            case R.id.ll_bottom_menu_3: // 나의 여행 바로가기
                goMenu(MenuEnum.SLIDE_MY_PLAN);
                break;
            case R.id.ll_bottom_menu_4: // 즐겨찾기 바로가기
                goMenu(MenuEnum.SLIDE_FAVORITE);
                break;
        }
    }


    /**
     * Routes the bottom-menu shortcuts to main menus. It is a no-op when homeViewManager is null.
     */
    private void goMenu(MenuEnum menu) {
        if(homeViewManager != null)
            homeViewManager.goMainMenu(menu);
    }


    /**
     * Clears every FAQ flag, then returns the opposite of the caller's value, which was read
     * before the clearing. The caller assigns the result back to its own flag, so that flag ends
     * up as the only true one, or all flags end false.
     */
    private boolean setShow(boolean isShow) {
        isFaq1 = false;
        isFaq2 = false;
        isFaq3 = false;
        isFaq4 = false;
        isFaq5 = false;
        isFaq6 = false;
        isFaq7 = false;
        isFaq8 = false;
        isFaq9 = false;
        isFaq10 = false;
        isFaq11 = false;
        isFaq12 = false;
        isFaq13 = false;
        isFaq14 = false;
        isFaq15 = false;
        isFaq16 = false;
        isFaq17 = false;
        isFaq18 = false;
        isFaq19 = false;
        isFaq20 = false;
        return !isShow;
    }


    /**
     * Walks rows 1 to 20 and resolves each row's description id and arrow id by name at run time.
     * Only the row matching position is shown, with its arrow turned 180 degrees, and only when
     * isShow is true. Every other row is hidden with its arrow at 0. A position outside 1..20
     * therefore collapses all rows.
     */
    private void showFaqDesc(int position, boolean isShow) {
        for(int i=1; i<21; i++) {
            int id = getResources().getIdentifier("ll_prohibited_desc_" + i, "id", context.getPackageName());
            int id_2 = getResources().getIdentifier("iv_prohibited_" + i, "id", context.getPackageName());
            // getIdentifier returns 0 when no id has that name. Rows missing either view are
            // skipped instead of passing 0 to findViewById.
            if(id != 0 && id_2 != 0) {
                if(i == position && isShow) {
                    rootView.findViewById(id).setVisibility(View.VISIBLE);
                    rootView.findViewById(id_2).setRotation(180);

                }else {
                    rootView.findViewById(id).setVisibility(View.GONE);
                    rootView.findViewById(id_2).setRotation(0);
                }
            }
        }
    }

}
