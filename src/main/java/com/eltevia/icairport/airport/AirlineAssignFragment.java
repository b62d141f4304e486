/*
 * Shows the airline-assignment guide for one of three transfer areas, chosen by the
 * BUNDLE_KEY_SUB_MENU argument, together with a bottom menu bar that hides while the content
 * scrolls down and reappears when it scrolls up or rests at the top. initView picks the header
 * image and which of the three included lists is visible, finds the scroll view and menu views,
 * and registers the scroll listener. initEvent then wires the four menu buttons to this fragment's
 * onClick. Menu taps either open the left menu or switch the main menu through the inherited home
 * objects.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.util.FirebaseUtil;

public class AirlineAssignFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "AirlineAssignFragment";
    /**
     * Last clamped scroll offset seen by the scroll listener; the next offset is compared with it
     * to tell the scroll direction.
     */
    private int oldScrollPos = 0;
    private ScrollView scrollView;

    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    /**
     * Localized sub-category title read from the arguments, matched case-insensitively against the
     * three transfer sub-category strings.
     */
    private String subMenu;

    public static Fragment newInstance() {
        return new AirlineAssignFragment();
    }

    public static Fragment newInstance(MenuEnum menu) {
        Logger.d(">> newInstance()");

        // Calls getId on the menu, so a null menu throws here.
        Logger.d(menu.getId());

        AirlineAssignFragment fragment = new AirlineAssignFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menu);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_airline_assign;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // BUNDLE_KEY_SUB_MENU may be absent, so the localized strings are the receivers of
        // equalsIgnoreCase below.
        subMenu = getArguments().getString("BUNDLE_KEY_SUB_MENU");

        // When subMenu matches none of the three strings, no branch runs and the image and include
        // visibilities stay as the layout defines them.
        if (getString(R.string.transfer_sub_category_1).equalsIgnoreCase(subMenu)) {
            ((ImageView) rootView.findViewById(R.id.iv_airline_assign)).setBackgroundResource(R.drawable.transfer_airline_assign_t1);
            ((LinearLayout) rootView.findViewById(R.id.include_airline_t1)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.include_airline_con)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.include_airline_t2)).setVisibility(View.GONE);
        } else if (getString(R.string.transfer_sub_category_2).equalsIgnoreCase(subMenu)) {
            ((ImageView) rootView.findViewById(R.id.iv_airline_assign)).setBackgroundResource(R.drawable.transfer_airline_assign_concourse);
            ((LinearLayout) rootView.findViewById(R.id.include_airline_t1)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.include_airline_con)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.include_airline_t2)).setVisibility(View.GONE);
        } else if (getString(R.string.transfer_sub_category_3).equalsIgnoreCase(subMenu)) {
            ((ImageView) rootView.findViewById(R.id.iv_airline_assign)).setBackgroundResource(R.drawable.transfer_airline_assign_t2);
            ((LinearLayout) rootView.findViewById(R.id.include_airline_t1)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.include_airline_con)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.include_airline_t2)).setVisibility(View.VISIBLE);
        }
        scrollView = rootView.findViewById(R.id.sv_airline_assign);
        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);
        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Skips all work until the scroll view has been found and has content, so the
                // listener can be registered before that is certain.
                if (scrollView != null && scrollView.getChildCount() > 0) {
                    View lastView = scrollView.getChildAt(scrollView.getChildCount() - 1);
                    // Largest valid scroll offset: bottom of the last child minus the visible
                    // height, e.g. 2000 - 800 = 1200.
                    int scrollViewHeight = (lastView.getBottom() - scrollView.getHeight());

                    int currentScrollPosition = scrollView.getScrollY();

                    // Clamping to the range 0 to max turns over-scroll past either end into the
                    // edge value, e.g. scrollY 1300 becomes 1200, so a bounce reads as no movement
                    // rather than as a reversal.
                    if (currentScrollPosition > scrollViewHeight) {
                        currentScrollPosition = scrollViewHeight;
                    }

                    if (currentScrollPosition < 0) {
                        currentScrollPosition = 0;
                    }

                    // Moving down (e.g. old 1000, now 1200) hides the menu; no movement keeps it
                    // hidden unless the offset is 0 at the top; moving up shows it.
                    if (currentScrollPosition - oldScrollPos > 0) {
                        bottomMenu.setVisibility(View.GONE);
                    } else if (currentScrollPosition - oldScrollPos == 0) {
                        if (currentScrollPosition > 0) {
                            bottomMenu.setVisibility(View.GONE);
                        } else {
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomMenu.setVisibility(View.VISIBLE);
                    }
                    // Storing the clamped value keeps the next comparison within the same 0 to max
                    // range.
                    oldScrollPos = currentScrollPosition;
                }
            }
        });
        // firebase analytics
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirportFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // Uses the bottom menu fields found in initView, which must have run first or these calls
        // throw on null.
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

        // Item 1 opens the left menu, while items 2 to 4 switch to home, my plan and favorites
        // through goMenu; both paths do nothing when the inherited callback or manager is null.
        switch (v.getId()) {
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

    private void goMenu(MenuEnum menu) {
        if ( homeViewManager != null ) {
            homeViewManager.goMainMenu(menu);
        }
    }
}
