/*
 * Shows a static prohibited items screen with its prohibited button row hidden, and hides or shows
 * the bottom menu as the user scrolls. A scroll-changed listener compares the clamped scroll
 * offset with the last one, kept in oldScrollPos, to tell scrolling down from scrolling up. The
 * four bottom menu entries open the side menu or switch the main menu.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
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
import com.eltevia.icairport.custom.ActionBarView;

public class ProhibitedItemForeignFragment extends BaseFragment implements View.OnClickListener {
    public final static String TAG = ProhibitedItemForeignFragment.class.getSimpleName();

    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;
    private RelativeLayout bottomMenu;

    private ScrollView scrollView;
    /**
     * Last clamped scroll offset seen by the scroll listener, starting at 0, the top.
     */
    private int oldScrollPos = 0;

    /**
     * Creates the fragment without an arguments bundle.
     */
    public static Fragment newInstance() {
        return new ProhibitedItemForeignFragment();

    }

    /**
     * Puts menuEnum in the arguments under the key BUNDLE_KEY_MENU.
     */
    public static Fragment newInstance(MenuEnum menuEnum) {
        Logger.d(">> newInstance()");

        ProhibitedItemForeignFragment fragment = new ProhibitedItemForeignFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menuEnum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_prohibited_item_foreign;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // Sets the action bar to SEARCH mode with the prohibited item title.
        actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, R.string.prohibited_item, R.color.color_header);
        LinearLayout llProhibitedBtn = rootView.findViewById(R.id.ll_prohibited_btn);
        // Hides the layout's prohibited button row on this screen.
        llProhibitedBtn.setVisibility(View.GONE);

        scrollView = rootView.findViewById(R.id.sv_prohibited_item_foreign);
        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView != null) {

                    // A ScrollView with no child has no content height to measure, so the listener
                    // does nothing.
                    if( scrollView.getChildCount()<= 0 )
                        return;

                    // The furthest the view can scroll is the bottom of the last child minus the
                    // visible height. For example, a bottom of 2000 and a height of 800 give 1200.
                    int maxScrollY = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
                    int scrollY = scrollView.getScrollY();
                    // Clamping drops overscroll past either end, so 1250 becomes 1200 and -30
                    // becomes 0. When content is shorter than the view, maxScrollY is negative and
                    // the second clamp still yields 0, which keeps the menu shown.
                    if (scrollY > maxScrollY) scrollY = maxScrollY;
                    if (scrollY < 0) scrollY = 0;

                    if ((scrollY - oldScrollPos) > 0) {
                        // scrolling down
                        bottomMenu.setVisibility(View.GONE);
                    } else if ((scrollY - oldScrollPos) == 0) {
                        // no movement: show the menu only at the top
                        if (scrollY > 0) {
                            bottomMenu.setVisibility(View.GONE);
                        } else {
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // scrolling up
                        bottomMenu.setVisibility(View.VISIBLE);
                    }
                    // Saved after clamping, so the next change is measured against an in-range
                    // value.
                    oldScrollPos = scrollY;
                }
            }
        });

    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // onClick handles these four entries.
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

        switch (view.getId()) {
            case R.id.ll_bottom_menu_1: {
                if (homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;
            }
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
        }
    }

    private void goMenu(MenuEnum menuEnum) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menuEnum);
        }
    }

}
