/*
 * Shows the app header: a bar with left, center and right button panels and a center title, all
 * driven by an ActionBarMode. A caller registers an ActionBarListener and then calls one of the
 * setTitleMode forms. The mode picks the left and right icons, hides the whole bar for NONE, and
 * is stored so isSlideMode and isBackMode can be asked later. Taps on the three panels pass
 * through one shared one-second debounce and reach the listener as type 1, 2 or 3.
 */
package com.eltevia.icairport.custom;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.common.MenuEnum;

import com.brilebex.logger.Logger;

/**
 * 앱 헤더.<br/>
 *
 */
public class ActionBarView extends RelativeLayout implements View.OnClickListener {
    /**
     * Debounce window in milliseconds, compared against SystemClock.elapsedRealtime so wall-clock
     * changes do not affect it.
     */
    private final int debounceInterval = 1 * 1000;
    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds; 0 means none yet, which lets
     * the first tap through. It is shared by all three panels, so a left tap also blocks the right
     * panel for the same second.
     */
    private long lastClickTime = 0;
    /**
     * Null until setTitleMode runs; isSlideMode and isBackMode then both return false.
     */
    private ActionBarMode mode;

    /**
     * The views are found and the click listeners attached here, before any setTitleMode call.
     */
    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 좌측 버튼, 중앙 버튼, 우측 버튼 영역의 메뉴 타입
     * **/
    public enum ActionBarMode {
        /**
         * Each name pairs a left behaviour with a right icon, e.g. BACK_SEARCH gives the back icon
         * on the left and the search icon on the right; setTitleMode holds the mapping.
         */
        HOME, SLIDE_FLIGHT, SLIDE_FLIGHT_SEARCH, SLIDE_SEARCH, SLIDE_BOOKMARK, BACK_SEARCH,
        BACK_CLOSE, SLIDE, BACK, CLOSE, TEXT, BACK_REFRESH, MYPLAN, SEARCH, SLIDE_FLIGHT_SEASON_SEARCH, FLIGHT_EXCEPT, NONE
    }

    /**
     * ActionBar 클릭 이벤트 리스너 인터페이스
     * **/
    public interface ActionBarListener {
        /**
         * 버튼 클릭 이벤트
         * @param type 버튼 타입
         * **/
        void onActionEvent(int type);
    }
    /**
     * actionBarPanel carries the bar colour, the button views show icons through their background,
     * and the panel views take the clicks.
     */
    private View actionBarPanel;
    private View leftButton;
    private View centerButton;
    private View rightButton;
    private View leftPanel;
    private View centerPanel;
    private View rightPanel;
    private TextView leftTitle;
    private TextView centerTitle;
    /**
     * May be null; setActionEvent then drops the event.
     */
    private ActionBarListener actionListener;

    /**
     * Only SLIDE, SLIDE_SEARCH, SLIDE_BOOKMARK and SLIDE_FLIGHT count. SLIDE_FLIGHT_SEARCH and
     * SLIDE_FLIGHT_SEASON_SEARCH are neither slide nor back, so setTitleMode gives them no left
     * icon.
     */
    public boolean isSlideMode(){
        if(mode == ActionBarMode.SLIDE || mode == ActionBarMode.SLIDE_SEARCH || mode == ActionBarMode.SLIDE_BOOKMARK  || mode == ActionBarMode.SLIDE_FLIGHT){
            return true;
        }else {
            return false;
        }
    }

    /**
     * The modes whose left button shows the back icon: the BACK modes and FLIGHT_EXCEPT.
     */
    public boolean isBackMode() {
        return mode == ActionBarMode.BACK || mode == ActionBarMode.BACK_SEARCH || mode == ActionBarMode.BACK_CLOSE
                || mode == ActionBarMode.BACK_REFRESH || mode == ActionBarMode.FLIGHT_EXCEPT;
    }

    private void initViews() {

        // attachToRoot is true, so the returned view is this RelativeLayout and the lookups below
        // search its inflated children.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_action_bar, this, true);
        actionBarPanel = view.findViewById(R.id.rl_actionbar);
        leftButton = view.findViewById(R.id.v_left_btn);
        centerButton = view.findViewById(R.id.v_center_btn);
        rightButton = view.findViewById(R.id.v_right_btn);
        leftPanel = view.findViewById(R.id.rl_left_btn_panel);
        centerPanel = view.findViewById(R.id.rl_center_btn_panel);
        rightPanel = view.findViewById(R.id.rl_right_btn_panel);
        centerTitle = (TextView) view.findViewById(R.id.tv_center_title);

        // Listeners sit on the panels, not the smaller buttons, so the whole panel area is
        // tappable; onClick matches on the panel ids.
        leftPanel.setOnClickListener(this);
        centerPanel.setOnClickListener(this);
        rightPanel.setOnClickListener(this);

        // Applies the narrow left sizes: a 45dp panel and a 25dp button.
        updateButtonWidths(false, false);
    }

    /**
     * debounce 버튼 클릭 체크
     * */
    private boolean isClickAllowed() {
        // Rejects a tap that comes less than debounceInterval after the last accepted one.
        // Example: last 5000, now 5800, so 800 < 1000 and the tap is refused; at 6000 the gap
        // equals 1000 and it passes. A refused tap leaves lastClickTime alone, so the window
        // counts from the last accepted tap.
        if (lastClickTime > 0 && ((SystemClock.elapsedRealtime() - lastClickTime) < debounceInterval)) {
            return false;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Hides the center button panel so the title takes its place; no method here shows that panel
     * again.
     */
    private void showCenterTitle() {
        centerPanel.setVisibility(View.GONE);
        centerTitle.setVisibility(VISIBLE);
    }

    /**
     * With a left icon the panel is 59dp and the button 38dp, otherwise 45dp and 25dp.
     * getDimension returns pixels as a float, and the int cast truncates them.
     */
    private void updateButtonWidths(boolean hasLeftIcon, boolean hasRightIcon) {
        if (hasLeftIcon) {
            // The cast needs each view's parent in view_action_bar to be a RelativeLayout;
            // otherwise it throws a ClassCastException.
            RelativeLayout.LayoutParams leftPanelParams = (LayoutParams) leftPanel.getLayoutParams();
            leftPanelParams.width = (int) getResources().getDimension(R.dimen.dimen_59dp);
            leftPanel.setLayoutParams(leftPanelParams);

            RelativeLayout.LayoutParams leftButtonParams = (LayoutParams) leftButton.getLayoutParams();
            leftButtonParams.width = (int) getResources().getDimension(R.dimen.dimen_38dp);
            leftButton.setLayoutParams(leftButtonParams);
        } else {
            RelativeLayout.LayoutParams leftPanelParams = (LayoutParams) leftPanel.getLayoutParams();
            leftPanelParams.width = (int) getResources().getDimension(R.dimen.dimen_45dp);
            leftPanel.setLayoutParams(leftPanelParams);

            RelativeLayout.LayoutParams leftButtonParams = (LayoutParams) leftButton.getLayoutParams();
            leftButtonParams.width = (int) getResources().getDimension(R.dimen.dimen_25dp);
            leftButton.setLayoutParams(leftButtonParams);
        }
    }

    @Override
    public void onClick(View v) {
        if (!isClickAllowed()) {
            return;
        }

        // Left panel gives type 1, center 2, right 3. Any other id is ignored, but it has already
        // used up the debounce slot.
        switch(v.getId()) {
            case R.id.rl_left_btn_panel:
                Logger.d("ACTION_EVENT_LEFT");
                setActionEvent(1);
                break;
            case R.id.rl_center_btn_panel:
                setActionEvent(2);
                break;
            case R.id.rl_right_btn_panel:
                setActionEvent(3);
                break;
            default:
                break;
        }
    }

    private void setActionEvent(int type) {
        if (actionListener != null) {
            actionListener.onActionEvent(type);
        }
    }

    /**
     * Action Bar의 Click Listener 를 설정한다.
     */
    public void setActionBarListener(ActionBarListener listener) {
        // Replaces any earlier listener; null stops the events.
        actionListener = listener;
    }

    /**
     * 메뉴의 제목과 색상으로 모드를 설정한다.
     */
    public void setTitleMode(ActionBarMode mode, MenuEnum menu) {
        // menu must not be null, since its getters are called directly.
        setTitleMode(mode, menu.getTitleResId(), menu.getColorResId());
    }

    /**
     * As the form below, with a title text in place of a title resource.
     */
    public void setTitleMode(ActionBarMode mode, String title, int colorResId) {
        // Passes title id 0 so the int form skips the resource title, then writes the text. With
        // NONE the text is still set, inside the hidden bar.
        setTitleMode(mode, 0, colorResId);
        setTitle(title);
    }

    /**
     * Sets the mode with its button icons, the title and the bar colour (ids of 0 or below are
     * skipped). The left button opens the slide menu in a slide mode and goes back in a back mode
     * (BACK..., FLIGHT_EXCEPT); MYPLAN shows the remove icon there; the other modes show no left icon.
     */
    public void setTitleMode(ActionBarMode mode, int titleResId, int colorResId) {
        // Stored first, so the isSlideMode and isBackMode calls below see the new mode.
        this.mode = mode;
        setTitle(titleResId);
        // A colour id of 0 keeps the previous bar colour.
        if (colorResId > 0) {
            setPanelBackgroundColor(colorResId);
        }

        // Returns before any icon changes, so the earlier icons stay until another mode shows the
        // bar again.
        if (mode == ActionBarMode.NONE) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Example: BACK_SEARCH is not a slide mode but is a back mode, so it gets btn_back_nor.
        // SLIDE_FLIGHT_SEARCH is neither and is not MYPLAN, so 0 clears the left background. The
        // left widths are not changed here.
        setLeftIconResource(isSlideMode() ? R.drawable.actionbar_menu : isBackMode() ? R.drawable.btn_back_nor
                : mode == ActionBarMode.MYPLAN ? R.drawable.actionbar_remove : 0);

        // Each icon case also shows the right panel. HOME, SLIDE, BACK and TEXT reach the default
        // and hide it.
        switch (mode) {
            case SLIDE_SEARCH:
            case BACK_SEARCH:
            case SEARCH:
                setRightIconResource(R.drawable.actionbar_main_search);
                break;
            case SLIDE_FLIGHT:
            case SLIDE_FLIGHT_SEARCH:
            case SLIDE_FLIGHT_SEASON_SEARCH:
            case MYPLAN:
                setRightIconResource(R.drawable.actionbar_search_flight);
                break;
            case BACK_REFRESH:
                setRightIconResource(R.drawable.actionbar_reload);
                break;
            case SLIDE_BOOKMARK:
            case FLIGHT_EXCEPT:
                setRightIconResource(R.drawable.actionbar_remove);
                break;
            case BACK_CLOSE:
            case CLOSE:
                setRightIconResource(R.drawable.btn_close_nor);
                break;
            default:
                setRightTitle(0);
                break;
        }
    }

    /**
     * 제목 Resource 설정
     */
    private void setTitle(int resId) {
        // An id of 0 or below leaves the current title and the center panel as they are.
        if(resId > 0){
            showCenterTitle();
            Log.d("ssss2","titleResId :" +  resId);
            centerTitle.setText(getResources().getString(resId));
        }
    }

    /**
     * 제목
     */
    private void setTitle(String title) {
        // Shows the title view on every call; a null title shows as empty text.
        showCenterTitle();
        Log.d("ssss2","stg :" +  title);
        centerTitle.setText(title);
    }

    /**
     * 좌측 버튼의 Image Resource 설정
     */
    private void setLeftIconResource(int resId) {
        Logger.d(">> setLeftIconResource()");
        // An id of 0 removes the icon.
        leftButton.setBackgroundResource(resId);
    }

    /**
     * 좌측 제목
     */
    private void setLeftTitle(int resId) {
        // Swaps the left panel for an upper-cased title. measure(0, 0) measures the title with
        // unspecified bounds, so its size is known before the next layout pass.
        leftPanel.setVisibility(View.GONE);
        leftTitle.setVisibility(VISIBLE);
        leftTitle.setText(getResources().getString(resId).toUpperCase());
        leftTitle.measure(0, 0);
    }

    /**
     * 액션바 Background Color Resource 설정
     */
    private void setPanelBackgroundColor(int resId) {
        // resId must name a colour resource; it is resolved to an ARGB value before being applied.
        actionBarPanel.setBackgroundColor(getResources().getColor(resId));
    }

    /**
     * 중앙 버튼의 Image Resource 설정
     */
    private void setCenterIconResource(int resId) {
        centerButton.setBackgroundResource(resId);
    }

    /**
     * 우측 버튼의 Image Resource 설정
     */
    private void setRightIconResource(int resId) {
        // Makes the right panel visible on every call, which undoes setRightTitle.
        rightPanel.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(resId);
    }

    /**
     * 우측 버튼 영역 숨김
     */
    private void setRightTitle(int resId) {
        // A gone panel takes no space and gets no clicks.
        rightPanel.setVisibility(View.GONE);
    }
}
