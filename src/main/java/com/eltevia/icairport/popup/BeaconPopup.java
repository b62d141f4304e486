/*
 * Shows a translucent full-screen dialog for an airport beacon zone or a pre-departure push. It
 * fills one of several layout sections from the string extras of the Intent given at construction.
 * Each onStart sets the layout, looks up the views, wires the click listener and then calls
 * setBeaconData, in that order, because the later steps use the views found in the first. The zone
 * string chosen there decides which section is shown, which button labels appear and which
 * analytics event is sent. In onClick it also decides where the right button navigates, which
 * happens only when the host context is an IntroActivity.
 */
package com.eltevia.icairport.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.StringUtil;

/**
 * MIN_CLICK_INTERVAL, used in onClick to drop repeated taps, is not declared in this class or in
 * Dialog, so it comes from the HomeConstant interface implemented here.
 */
public class BeaconPopup extends Dialog implements View.OnClickListener, HomeConstant {

    public static final int LEFT_BTN_CLICK = 0x02;
    public static final int RIGHT_BTN_CLICK = 0x04;

    /**
     * Holds the SystemClock.elapsedRealtime of the latest tap and is updated on every tap,
     * including ignored ones. Starting at 0 lets the first tap through unless the device booted
     * less than MIN_CLICK_INTERVAL ago.
     */
    private long mLastClickTime = 0;
    /**
     * Hosting context, used to load strings and colours and, when it is an IntroActivity, to reach
     * the home view manager for navigation.
     */
    private Context context;
    /**
     * Source of all display data, read again on every onStart. When it is null, every string field
     * keeps its empty default, the zone matches no case, and no section or button label is set.
     */
    private Intent intent;

    private ImageView ivTitle;

    private LinearLayout llZdc;
    private LinearLayout llCheckinInfo;
    private ImageView ivCheckin;

    private LinearLayout llZzz;

    private LinearLayout llZdd;
    private ImageView ivGate;

    private LinearLayout llZab;

    private LinearLayout llZat;

    private LinearLayout llPreInfo;

    private RelativeLayout m_rlButtonTwo;

    /**
     * Defaults to true, so every click that passes the double-tap check closes the dialog after
     * its action runs.
     */
    private boolean isAutoDismissable = true;

    /**
     * The empty defaults only survive a null intent. Otherwise each field is overwritten by
     * getStringExtra, which returns null for a key that is absent.
     */
    private String beaconZone = "";
    private String terminal = "";
    private String fimsId = "";
    private String flightPid = "";
    private String checkin = "";
    private String gate = "";
    private String carousel = "";
    private String schd = "";
    private String schddttm = "";
    private String estimate = "";
    private String zzzFlightPid = "";

    /**
     * Filled from the push extras. A non-empty prePsgNumber is what switches the popup to the PUSH
     * case.
     */
    private String preTitle = "";
    private String preMessage = "";
    private String preFimsId = "";
    private String preFlightType = "";
    private String preFlightTime = "";
    private String prePsgNumber = "";
    private String preDepartureTime = "";
    private String preFlightName = "";
    private String preEstimate = "";

    public BeaconPopup(Context context, Intent intent) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.intent = intent;
    }

    public BeaconPopup(Context context, Intent intent, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.intent = intent;
    }

    protected void onCreateLayout() {
        setContentView(R.layout.popup_beacon);
        // Container for both buttons. setButtonText makes it visible only once both labels are
        // valid.
        m_rlButtonTwo = (RelativeLayout) findViewById(R.id.rl_popup_beacon_btn_area);

        // 초기설정
        if(null != intent){
            beaconZone = intent.getStringExtra("beaconZone");
            terminal = intent.getStringExtra("terminal");
            fimsId = intent.getStringExtra("fimsid");
            flightPid = intent.getStringExtra("flightPid");
            checkin = intent.getStringExtra("checkin");
            gate = intent.getStringExtra("gate");
            carousel = intent.getStringExtra("carousel");
            schd = intent.getStringExtra("schd");
            schddttm = intent.getStringExtra("schddttm");
            estimate = intent.getStringExtra("estimate");
            zzzFlightPid = intent.getStringExtra("zzzFlightPid");

            preTitle = intent.getStringExtra("BUNDLE_KEY_PUSH_TITLE");
            preMessage = intent.getStringExtra("BUNDLE_KEY_PUSH_DESC");
            preFimsId = intent.getStringExtra("BUNDLE_KEY_PUSH_FIMS_ID");
            preFlightType = intent.getStringExtra("BUNDLE_KEY_PUSH_FLIGHT_TYPE");
            preFlightTime = intent.getStringExtra("BUNDLE_KEY_PUSH_FLIGHT_TIME");
            preDepartureTime = intent.getStringExtra("BUNDLE_KEY_PUSH_DEPARTURE_TIME");
            prePsgNumber = intent.getStringExtra("BUNDLE_KEY_PUSH_PSG_NUMBER");
            preFlightName = intent.getStringExtra("BUNDLE_KEY_PUSH_FLIGHT_NAME");
            preEstimate = intent.getStringExtra("BUNDLE_KEY_PUSH_ESTIMATE");

            // push message인지 확인
            if(!StringUtil.isEmpty(prePsgNumber)){
                // A non-empty passenger number overrides whatever zone came in, so push extras
                // take priority over beacon extras when both are present.
                beaconZone = "PUSH";
            }
        }

        //icon
        ivTitle = (ImageView) findViewById(R.id.iv_popup_beacon_title);

        //ZDC
        llZdc = (LinearLayout) findViewById(R.id.ll_popup_beacon_dep_zdc);
        // Check-in row and icon are used only by the ZDC case. The icon also opens navigation
        // through onClick.
        llCheckinInfo = (LinearLayout) findViewById(R.id.ll_popup_beacon_checkin_info);
        ivCheckin = (ImageView) findViewById(R.id.iv_popup_beacon_checkin);
        // ZZZ
        llZzz = (LinearLayout) findViewById(R.id.ll_popup_beacon_dep_zzz);
        // ZDD
        llZdd = (LinearLayout) findViewById(R.id.ll_popup_beacon_dep_zdd);
        // Gate icon of the ZDD section, which also opens navigation through onClick.
        ivGate = (ImageView) findViewById(R.id.iv_popup_beacon_gate);

        // ZAB
        llZab = (LinearLayout) findViewById(R.id.ll_popup_beacon_arr_zab);
        // ZAT
        llZat = (LinearLayout) findViewById(R.id.ll_popup_beacon_arr_zat);

        // PUSH
        llPreInfo = (LinearLayout) findViewById(R.id.ll_popup_pre_information);
    }

    /**
     * Must run after onCreateLayout, because ivCheckin and ivGate stay null until it looks them
     * up. All four views share this dialog's onClick, which tells them apart by view id.
     */
    protected void onCreateEvent() {
        findViewById(R.id.btn_popup_beacon_left_btn).setOnClickListener(this);
        findViewById(R.id.btn_popup_beacon_right_btn).setOnClickListener(this);
        ivCheckin.setOnClickListener(this);
        ivGate.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // The content view is set again on every start, so showing the dialog a second time
        // re-reads the intent and rebuilds the views. Data is applied before super.onStart.
        onCreateLayout();
        onCreateEvent();

        // 데이터 셋팅
        setBeaconData();

        super.onStart();
    }

    private void setBeaconData() {
        Logger.d(">> setBeaconData");
        Logger.d(beaconZone);
        // A zone that matches no case makes no section visible and sets no button labels.
        switch (beaconZone) {
            case "ZDC":
                llZdc.setVisibility(View.VISIBLE);

                // Any terminal code other than T1 gets the T2 welcome title.
                if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())){
                    setPopupTitle(R.string.beacon_welcome_t1);
                } else {
                    setPopupTitle(R.string.beacon_welcome_t2);
                }

                String rightBtn = context.getString(R.string.beacon_button_myplan);
                String leftBtn = context.getString(R.string.common_close);

                // Without a fimsId the check-in row is hidden, the generic description is
                // coloured, and the right label changes to schedule registration. onClick still
                // routes ZDC to the same my-plan menu in both branches.
                if(StringUtil.isEmpty(fimsId)) {
                    llCheckinInfo.setVisibility(View.GONE);
                    String desc = context.getString(R.string.beacon_welcome_zdc_desc);
                    // Colours the text between the first quote and the next quote after it. With
                    // no quote it falls back to the plain resource.
                    int first = desc.indexOf("'");
                    // Example: in "Tap 'A' here" first is 4 and last is 6. When first is -1 the
                    // second search starts at index 0 and could still find a quote, which is why
                    // both indexes are tested.
                    int last = desc.indexOf("'", first + 1);
                    if(first != -1 && last != -1) {
                        String colorStr = desc;
                        SpannableString mSpannableString = StringUtil.translateColor(colorStr, first, last,
                                context.getResources().getColor(R.color.color_4b72a3));
                        setSpannableText(mSpannableString);
                    } else {
                        setContentText(R.string.beacon_welcome_zdc_desc);
                    }
                    rightBtn = context.getString(R.string.flight_detail_register_schedule);
                } else {
                    // With a fimsId, the check-in value from the intent is shown as-is above the
                    // check-in description.
                    llCheckinInfo.setVisibility(View.VISIBLE);
                    TextView tvCheckin = (TextView) findViewById(R.id.tv_popup_beacon_checkin_info);
                    tvCheckin.setText(checkin);

                    setContentText(R.string.beacon_checkin_zdc_desc);
                }

                setButtonText(leftBtn, rightBtn);
                // ZDC, ZZZ and ZDD log "BeaconA", ZAB and ZAT log "BeaconD", and PUSH logs no
                // event.
                FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "BeaconA");
                break;
            case "ZZZ":
                llZzz.setVisibility(View.VISIBLE);

                // The right label comes from the transport sub-menu strings, matching
                // goMoveTerminal, which onClick calls for this zone.
                String rightBtnZzz = context.getString(R.string.slide_transport_sub_menu_2);
                String leftBtnZzz = context.getString(R.string.common_close);

                setButtonText(leftBtnZzz, rightBtnZzz);

                TextView tvZzzTitile = (TextView) findViewById(R.id.tv_popup_beacon_zzz_title);
                // The T1 texts and markers are the defaults, so any terminal other than T2 shows
                // them.
                String zzzTitile =  context.getString(R.string.beacon_zzz_t1);
                String zzzColorSymbol = context.getString(R.string.beacon_change_color_t1);
                TextView tvZzzDesc = (TextView) findViewById(R.id.tv_popup_beacon_zzz_desc);
                String zzzDesc =  context.getString(R.string.beacon_zzz_t1_desc);
                String zzzDescColorSymbol = context.getString(R.string.beacon_change_color_t2);
                String zzzBusStop =  context.getString(R.string.beacon_zzz_bus_stop_t1);

                // T2 일때 표시되는 타이틀, 설명 다르게 표시
                if(terminal.equalsIgnoreCase(TerminalEnum.T2.getCode())){
                    // For T2 the colour markers cross over. The title uses the t2 marker and the
                    // description the t1 marker, the reverse of the default pairing.
                    zzzTitile =  context.getString(R.string.beacon_zzz_t2);
                    zzzColorSymbol = context.getString(R.string.beacon_change_color_t2);
                    zzzDesc =  context.getString(R.string.beacon_zzz_t2_desc);
                    zzzDescColorSymbol = context.getString(R.string.beacon_change_color_t1);
                    zzzBusStop =  context.getString(R.string.beacon_zzz_bus_stop_t2);
                }

                // Only the first occurrence of the marker is coloured, and the back index lies
                // just past it. For example, marker "T2" in "Go to T2" gives front 6 and back 8.
                // The back value is only used when the marker is found.
                int zzzFront = zzzTitile.indexOf(zzzColorSymbol);
                int zzzBack = zzzFront + zzzColorSymbol.length();
                if(zzzFront > -1) {
                    SpannableString mSpannableString = StringUtil.translateColor(zzzTitile, zzzFront, zzzBack,
                            context.getResources().getColor(R.color.color_3d8a81));
                    tvZzzTitile.setText(mSpannableString);
                } else {
                    tvZzzTitile.setText(zzzTitile);
                }

                int zzzDescFront = zzzDesc.indexOf(zzzDescColorSymbol);
                int zzzDescBack = zzzDescFront + zzzDescColorSymbol.length();
                if(zzzDescFront > -1) {
                    SpannableString mSpannableString = StringUtil.translateColor(zzzDesc, zzzDescFront, zzzDescBack,
                            context.getResources().getColor(R.color.color_4b72a3));
                    tvZzzDesc.setText(mSpannableString);
                } else {
                    tvZzzDesc.setText(zzzDesc);
                }

                TextView tvZzzFpid =  (TextView) findViewById(R.id.tv_popup_beacon_flight_pid);
                // Shows the flight id from the zzzFlightPid extra unchanged.
                tvZzzFpid.setText(zzzFlightPid);

                TextView tvZzzBusStop =  (TextView) findViewById(R.id.tv_popup_beacon_bus_stop);
                tvZzzBusStop.setText(zzzBusStop);
                FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "BeaconA");
                break;
            case "ZDD":
                llZdd.setVisibility(View.VISIBLE);

                // ZDD is the only case that changes the header icon.
                ivTitle.setBackgroundResource(R.drawable.icon_beacon02);

                String rightBtnZdd = context.getString(R.string.beacon_button_myplan);
                String leftBtnZdd = context.getString(R.string.common_close);
                setButtonText(leftBtnZdd, rightBtnZdd);

                TextView tvZddTitile = (TextView) findViewById(R.id.tv_popup_beacon_zdd_title);
                String zddTitile =  context.getString(R.string.beacon_zdd_title);
                String zddColorSymbol = context.getString(R.string.beacon_zdd_change_color_text);

                int front = zddTitile.indexOf(zddColorSymbol);
                int back = front + zddColorSymbol.length();
                if(front > -1) {
                    SpannableString mSpannableString = StringUtil.translateColor(zddTitile, front, back,
                            context.getResources().getColor(R.color.color_3d8a81));
                    tvZddTitile.setText(mSpannableString);
                } else {
                    tvZddTitile.setText(zddTitile);
                }

                TextView tvGate =  (TextView) findViewById(R.id.tv_popup_beacon_gate);
                // The gate value is followed by the literal word Gate, e.g. "12" becomes "12
                // Gate".
                tvGate.setText(gate + " " + "Gate");

                // The scheduled time is formatted first and replaced by the estimate when a
                // non-empty one was passed. Both go through beaconGateTime.
                String schdStr = StringUtil.beaconGateTime(schddttm);
                String time = schdStr;
                if(!StringUtil.isEmpty(estimate)){
                    time = StringUtil.beaconGateTime(estimate);
                }

                TextView tvSchd =  (TextView) findViewById(R.id.tv_popup_beacon_time);
                tvSchd.setText(time);
                FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "BeaconA");
                break;
            case "ZAB":
                llZab.setVisibility(View.VISIBLE);

                String rightBtnZab = context.getString(R.string.beacon_button_myplan);
                String leftBtnZab = context.getString(R.string.common_close);
                setButtonText(leftBtnZab, rightBtnZab);

                // Only T2 replaces the title. Other terminals keep the title defined in the
                // layout.
                if(terminal.equalsIgnoreCase(TerminalEnum.T2.getCode())){
                    TextView tvZabTitle = (TextView) findViewById(R.id.tv_popup_beacon_zab_title);
                    tvZabTitle.setText(context.getString(R.string.beacon_welcome_t2));
                }

                TextView tvCarousel = (TextView) findViewById(R.id.tv_popup_beacon_carousel);
                // Shows the carousel extra as it arrived.
                tvCarousel.setText(carousel);

                TextView tvDesc = (TextView) findViewById(R.id.tv_popup_beacon_zab_desc);
                String descStr = context.getString(R.string.beacon_zab_desc_1);
                String descColorSymbol = context.getString(R.string.beacon_zab_change_color_text);
                int descFront = descStr.indexOf(descColorSymbol);
                int descBack = descFront + descColorSymbol.length();
                if(descFront > -1) {
                    SpannableString mSpannableString = StringUtil.translateColor(descStr, descFront, descBack,
                            context.getResources().getColor(R.color.color_4b72a3));
                    tvDesc.setText(mSpannableString);
                } else {
                    tvDesc.setText(descStr);
                }
                FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "BeaconD");
                break;
            case "ZAT":
                llZat.setVisibility(View.VISIBLE);

                // ZAT reads no data fields. It only shows its section, sets the buttons and logs
                // the event.
                String rightBtnZat = context.getString(R.string.beacon_button_traffic);
                String leftBtnZat = context.getString(R.string.common_close);
                setButtonText(leftBtnZat, rightBtnZat);
                FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "BeaconD");
                break;
            case "PUSH":
                llPreInfo.setVisibility(View.VISIBLE);

                // Date and time both come from preEstimate when it is non-empty, otherwise from
                // preDepartureTime. The same string is passed to the date formatter and to the
                // time formatter.
                if (!StringUtil.isEmpty(preEstimate)) {
                    TextView tvPreDate = (TextView) findViewById(R.id.tv_popup_pre_information_date);
                    tvPreDate.setText(StringUtil.myPlanUpdateDateFormat(preEstimate));
                    TextView tvPreTime = (TextView) findViewById(R.id.tv_popup_pre_information_time);
                    tvPreTime.setText(StringUtil.myPlanTimeFormat(preEstimate));
                } else {
                    TextView tvPreDate = (TextView) findViewById(R.id.tv_popup_pre_information_date);
                    tvPreDate.setText(StringUtil.myPlanUpdateDateFormat(preDepartureTime));
                    TextView tvPreTime = (TextView) findViewById(R.id.tv_popup_pre_information_time);
                    tvPreTime.setText(StringUtil.myPlanTimeFormat(preDepartureTime));
                }

                // The flight line is built only when a title exists: the terminal taken from the
                // title, a space, then the flight name. Without a title the view keeps its layout
                // text.
                if (!StringUtil.isEmpty(preTitle)) {
                    String prePushTerminal = StringUtil.getPrePushTerminal(preTitle);
                    TextView tvPreFlightName = (TextView) findViewById(R.id.tv_popup_pre_information_flight_name);
                    tvPreFlightName.setText(prePushTerminal + " " + preFlightName);
                }

                // The PUSH right button is labelled for prohibited items, which is where onClick
                // sends it.
                String rightBtnPush = context.getString(R.string.prohibited_item);
                String leftBtnPush = context.getString(R.string.common_close);

                setButtonText(leftBtnPush, rightBtnPush);
                break;
        }
    }

    /**
     * A null or empty text leaves the current title unchanged.
     */
    public void setPopupTitle(String text) {
        if(StringUtil.isEmpty(text)){
            return;
        }
        TextView tv = (TextView) findViewById(R.id.tv_popup_beacon_title);
        tv.setText(text);
    }

    /**
     * A resource id below 1 hides the title view.
     */
    public void setPopupTitle(int rid){
        if(rid < 1){
            findViewById(R.id.tv_popup_beacon_title).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_popup_beacon_title)).setText(context.getString(rid));
    }

    /**
     * Accepted clicks dismiss the dialog, whichever view was tapped, unless auto-dismiss is off.
     */
    @Override
    public void onClick(View v) {
        /*중복클릭 방지*/
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - mLastClickTime;
        mLastClickTime = currentClickTime;

        // 중복 클릭인 경우
        if (elapsedTime < MIN_CLICK_INTERVAL) {
            return;
        }

        // The left button has no action beyond the dismissal at the end of onClick.
        switch (v.getId()) {
            case R.id.btn_popup_beacon_left_btn:
                break;
            // Each zone's target matches the right label set in setBeaconData. ZDC goes to my
            // plan, ZDD to the duty-free my plan, ZAB to the arrival my plan, ZZZ to terminal
            // transfer, ZAT to transport and PUSH to prohibited items.
            case R.id.btn_popup_beacon_right_btn:
                Logger.d("++ btn_popup_beacon_right_btn clicked");
                switch (beaconZone) {
                    case "ZDC":
                        goMyPlan();
                        break;
                    case "ZDD":
                        goDutyMyPlan();
                        break;
                    case "ZAB":
                        goMyPlanArr();
                        break;
                    case "ZZZ":

                        goMoveTerminal(terminal);
                        break;
                    case "PUSH":
                        goProhibited();
                        break;
                    case "ZAT":
                        goTransport(terminal);
                        break;
                }
                break;
            // Both icons open the navigation menu, whatever the zone.
            case R.id.iv_popup_beacon_checkin:
            case R.id.iv_popup_beacon_gate:
                goNavi();
                break;
        }

        // Runs after the action, so navigation is requested before the dialog closes. A tap
        // dropped by the interval check never reaches this point.
        if (isAutoDismissable) {
            dismiss();
        }
    }

    /**
     * Both labels are required. If either is null or empty, nothing changes, including the
     * visibility of the button area.
     */
    public void setButtonText(String leftText, String rightText) {
        if(StringUtil.isEmpty(leftText) || StringUtil.isEmpty(rightText)){
            return;
        }

        TextView lftView = (TextView) findViewById(R.id.btn_popup_beacon_left_btn);
        TextView rftView = (TextView) findViewById(R.id.btn_popup_beacon_right_btn);
        lftView.setText(leftText);
        rftView.setText(rightText);

        m_rlButtonTwo.setVisibility(View.VISIBLE);
    }

    /**
     * Resource-id form with the same rule: an id below 1 leaves both labels and the area
     * untouched.
     */
    public void setButtonText(int leftRid, int rightRid) {
        if(leftRid < 1 || rightRid <1){
            return;
        }

        TextView lftView = (TextView) findViewById(R.id.btn_popup_beacon_left_btn);
        TextView rftView = (TextView) findViewById(R.id.btn_popup_beacon_right_btn);
        lftView.setText(context.getString(leftRid));
        rftView.setText(context.getString(rightRid));

        m_rlButtonTwo.setVisibility(View.VISIBLE);

    }


    /**
     * Pass false to keep the dialog open after clicks. The caller must then dismiss it.
     */
    public void setAutoDismissable(boolean autoDismissable) {
        isAutoDismissable = autoDismissable;
    }

    /**
     * A null or empty text leaves the description unchanged.
     */
    public void setContentText(String text) {
        if(StringUtil.isEmpty(text)){
            return;
        }
        TextView tv = (TextView) findViewById(R.id.tv_popup_beacon_desc);
        tv.setText(text);
    }

    /**
     * The TextView resolves the id itself. Ids below 1 are ignored.
     */
    public void setContentText(int rid){
        if(rid < 1){
            return;
        }
        ((TextView) findViewById(R.id.tv_popup_beacon_desc)).setText(rid);
    }

    /**
     * Parses the resource string as HTML so its markup renders as styled text. Ids below 1 are
     * ignored.
     */
    public void setHtmlText(int resId) {
        if (resId < 1) return;
        ((TextView) findViewById(R.id.tv_popup_beacon_desc)).setText(Html.fromHtml(context.getString(resId)));
    }

    /**
     * Replaces the description with the styled string without any emptiness check.
     */
    public void setSpannableText(SpannableString str) {
        ((TextView) findViewById(R.id.tv_popup_beacon_desc)).setText(str);
    }

    /**
     * This method and the other go methods act only when the host is an IntroActivity. With any
     * other context the click just dismisses the dialog.
     */
    private void goMyPlan() {
        if(null != context && context instanceof IntroActivity){
            ((IntroActivity) context).getHomeViewManager().goMainMenu(MenuEnum.SLIDE_MY_PLAN);
        }
    }

    private void goProhibited() {
        if(null != context && context instanceof IntroActivity){
            ((IntroActivity) context).getHomeViewManager().goMainMenu(MenuEnum.PROHIBITED_ITEM);
        }
    }

    private void goMyPlanArr() {
        if(null != context && context instanceof IntroActivity){
            ((IntroActivity) context).getHomeViewManager().goArrMyPlan();
        }
    }

    private void goDutyMyPlan() {
        if(null != context && context instanceof IntroActivity){
            ((IntroActivity) context).getHomeViewManager().goDutyBeaconMyPlan();
        }
    }

    private void goNavi() {
        if(null != context && context instanceof IntroActivity){
            ((IntroActivity) context).getHomeViewManager().goMainMenu(MenuEnum.SLIDE_NAVI);
        }
    }

    /**
     * menuPos is 1 for T2 and 0 for any other terminal, and subMenuPos is always 0. Both are put
     * in a Bundle with the menu enum and handed to goTransportLink.
     */
    private void goTransport(String terminal) {
        if(null != context && context instanceof IntroActivity){
            Bundle bundle = new Bundle();
            int menuPos = 0;
            int subMenuPos = 0;

            if(terminal.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
                menuPos = 1;
            }

            bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_TRANSPORT);
            bundle.putInt("BUNDLE_KEY_MENU_POS", menuPos);
            bundle.putInt("BUNDLE_KEY_SUB_MENU_POS", subMenuPos);
            ((IntroActivity) context).getHomeViewManager().goTransportLink(bundle);
        }
    }

    /**
     * Chooses the menu position like goTransport, but sends SLIDE_SUB_TRANSPORT2 and no sub-menu
     * position.
     */
    private void goMoveTerminal(String terminal) {
        if(null != context && context instanceof IntroActivity){

            Bundle bundle = new Bundle();
            int menuPos = 0;

            if(terminal.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
                menuPos = 1;
            }

            bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_TRANSPORT2);
            bundle.putInt("BUNDLE_KEY_MENU_POS", menuPos);
            ((IntroActivity) context).getHomeViewManager().goTransportLink(bundle);
        }
    }

    // 혼잡도 문구에 맞춰 아이콘 배경과 글자색 표시
    private void setPrePushCongestion(String congestion){
        // The text is compared case-insensitively against five localized labels in order. The two
        // congested labels share the same drawable and colour. Text that matches none is still
        // shown but keeps the view's previous background and colour.
        View congestionBackground = findViewById(R.id.v_pre_information_congestion);
        TextView tvCongestion = findViewById(R.id.tv_popup_pre_information_congestion);

        tvCongestion.setText(congestion);
        if (congestion.equalsIgnoreCase(context.getString(R.string.pre_congestion_good))) {
            congestionBackground.setBackground(context.getResources().getDrawable(R.drawable.circle_congestion_smooth));
            tvCongestion.setTextColor(context.getResources().getColor(R.color.color_33a1fb));
        } else if (congestion.equalsIgnoreCase(context.getString(R.string.pre_congestion_generally))) {
            congestionBackground.setBackground(context.getResources().getDrawable(R.drawable.circle_congestion_ordinary));
            tvCongestion.setTextColor(context.getResources().getColor(R.color.color_60c83f));
        } else if (congestion.equalsIgnoreCase(context.getString(R.string.pre_congestion_little_congested))) {
            congestionBackground.setBackground(context.getResources().getDrawable(R.drawable.circle_congestion_crowded));
            tvCongestion.setTextColor(context.getResources().getColor(R.color.color_f39958));
        } else if (congestion.equalsIgnoreCase(context.getString(R.string.pre_congestion_congested))) {
            congestionBackground.setBackground(context.getResources().getDrawable(R.drawable.circle_congestion_crowded));
            tvCongestion.setTextColor(context.getResources().getColor(R.color.color_f39958));
        } else if (congestion.equalsIgnoreCase(context.getString(R.string.pre_congestion_very_congested))) {
            congestionBackground.setBackground(context.getResources().getDrawable(R.drawable.circle_congestion_very_crowded));
            tvCongestion.setTextColor(context.getResources().getColor(R.color.color_ee5457));
        }
    }
}
