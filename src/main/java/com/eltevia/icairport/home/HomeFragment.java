/*
 * Drives the home screen: initView looks up the search, mic, menu and chat-bot views, and
 * initEvent then creates the notice API and the EnvironmentConfig instance, requests weather,
 * attaches this fragment as listener to those views and may show the location popup once.
 * initEvent has to run after initView, because it attaches listeners to the views initView finds.
 * Location setup is a chain: popup 1000 requests permission, onRequestPermissionsResult checks
 * Bluetooth and shows popup 1001 or 1002, and onActivityResult continues after the Bluetooth
 * enable screen. The mic path checks the audio permission, launches the system speech recognizer
 * and keeps the top match in speechResult.
 */
package com.eltevia.icairport.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eltevia.icairport.BeaconApplication;
import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroNotice;
import com.eltevia.icairport.retrofit.response.NoticeData;
import com.eltevia.icairport.retrofit.response.NoticeResponse;

import c9.EnvironmentConfig;
import c9.WeatherStore;

import i9.AlertPopup;
import i9.PermissionPopup;
import i9.PopupListener;

import java.util.ArrayList;

import n9.LanguageUtils;
import n9.LocationUtil;

import x5.Logger;

import y8.BaseFragment;

/**
 * <pre>
 * 프로그램 개요
 * - 메인 메뉴 화면
 *
 * 클래스 개요
 * - 메인 메뉴 화면을 보여줌
 * - 슬라이드 형식의 드래그 메뉴 사용
 * </pre>
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, PopupListener {

    private long lastClickTime = 0;

    private LinearLayout bottomMenu1Layout, bottomMenu2Layout, bottomMenu3Layout;
    private LinearLayout dragMenu1Layout, dragMenu2Layout, dragMenu3Layout, dragMenu4Layout, dragMenu5Layout, dragMenu6Layout;
    private LinearLayout dragMenu7Layout, dragMenu8Layout, dragMenu9Layout, dragMenu10Layout, dragMenu11Layout, dragMenu12Layout;
    private LinearLayout dragMenuHtaLayout;
    private RelativeLayout searchArea;
    private LinearLayout mainMicLayout;
    private ImageView mainMicImage;
    private ImageView chatBotImage;
    private int lastHomeMenu = 0;

    /**
     * Holds the best match from the last successful recognition (request 2002 in
     * onActivityResult); it stays null until one arrives.
     */
    private String speechResult;

    int speechRequestCode = 2;

    private RetroNotice noticeApi;
    private EnvironmentConfig weatherManager;

    /**
     * One timestamp is shared by every view routed through onClick, so the 600 ms debounce applies
     * across all buttons together, not per button.
     */
    private long lastClickTimeMs = 0; // 최근 클릭한 버튼의 시각
    private ImageView dayOrNightBgImage;
    private ImageView weatherBgImage;

    /**
     * VIEW EVENT
     */
    @Override
    public void onClick(View v)
    {
        Logger.log(">> onClick()");

        // elapsedRealtime is monotonic, so changes to the wall clock cannot make the gap negative
        // or skip the debounce.
        long now = SystemClock.elapsedRealtime();
        long deltaTime = now - lastClickTimeMs;

        // The time is stored before the check, so a rejected tap also restarts the window: taps at
        // 0, 500 and 1000 ms let only the first through, because each gap is 500 ms.
        lastClickTimeMs = now;

        if (deltaTime < 600L)
            return;

        int id = v.getId();

        // The search area is given this listener but has no action here, so its taps only count
        // toward the debounce.
        if (id == R.id.rl_search_area) {
            // 검색 영역 클릭 시 처리 없음

        } else if (id == R.id.iv_main_mic || id == R.id.ll_main_mic) {
            // check permission
            checkAudioPermission();

        } else if (id == R.id.ll_main_bottom_menu_1) {
            // 메뉴 항목 클릭 시
            Logger.log("##### home click slide menu");

            // Null-guarded, so when no slide listener has been set the menu tap does nothing.
            if (slideListener != null)
                slideListener.openSlideMenu();


        } else {
            // 챗봇
            if (id == R.id.iv_chat_bot) {

            }
        }
    }

    private void checkAudioPermission() {
        // The result is compared only against PERMISSION_DENIED; any other value goes straight to
        // recognition.
        int result = androidx.core.content.j_2.b(context, "android.permission.RECORD_AUDIO");
        // Request code 2 matches the branch in onRequestPermissionsResult that starts recognition
        // once the user grants it.
        if (result == PackageManager.PERMISSION_DENIED) {
            // Permission denied
            requestPermissions(new String[] {"android.permission.RECORD_AUDIO"}, 2);
        }
        else {
            startVoiceRecognition();
        }
    }

    private void startVoiceRecognition() {

        // The recognizer runs as a separate activity, and its answer comes back through
        // onActivityResult rather than through a listener.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Below, the language tag is chosen in the order Korean, Japanese, Chinese, so a device
        // matching none of the three gets en-US recognition.
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());

        // Set language
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, LanguageUtils.isKorean(context)
            ? "ko-KR" : LanguageUtils.isJapanese(context)
            ? "ja-JP" : LanguageUtils.isChinese(context) ? "zh-CN" : "en-US");

        // Request code 2002 is the value onActivityResult checks to read the spoken result.
        startActivityForResult(intent, 2002);
    }

    private void showBluetoothFailPopup() {
        // Type 1001 is passed back as popupId to onPopupEvent, where this popup either opens the
        // Bluetooth enable screen or turns location off.
        int type = 1001;

        AlertPopup popup = new AlertPopup(context, this, type);
        popup.setMainTitle(R.string.bluetooth_fail_title); // maintitle

        String okBtnText = context.getString(R.string.common_yes);

        String cancelBtnText = context.getString(R.string.common_no);

        popup.setButtons(cancelBtnText, okBtnText);
        popup.setSubTitle(R.string.bluetooth_fail_message); // subtitle
        // Not cancelable, so the user has to answer through one of the buttons instead of
        // dismissing it.
        popup.setCancelable(false);
        popup.show();
    }

    private void showBackgroundLocationPopup() {
        // Type 1002 routes the answer to the branch in onPopupEvent that opens this app's settings
        // page.
        int type = 1002;

        AlertPopup popup = new AlertPopup(context, this, type);
        popup.setMainTitle(R.string.popup_background_location_title); // maintitle

        String okBtnText = context.getString(R.string.common_yes);

        String cancelBtnText = context.getString(R.string.common_no);

        popup.setButtons(cancelBtnText, okBtnText);
        popup.setSubTitle(R.string.popup_background_location_desc); // subtitle
        popup.setCancelable(false);
        popup.show();
    }

    /**
     * PERMISSION EVENT
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.log(requestCode);
        // An empty result array means the request was interrupted; returning here also keeps
        // grantResults[0] below in range.
        if (grantResults.length == 0)
            return;
        // Codes 1 and 4 handle both grant and denial; code 5 handles a grant only, so a denial
        // there leaves the stored state unchanged.
        if (requestCode == 1 || requestCode == 4)
        {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Logger.log("PERMISSION_GRANTED");

                // With permission granted but Bluetooth off, location is not enabled yet; popup
                // 1001 decides next, and onActivityResult enables it after Bluetooth is switched
                // on.
                if (!LocationUtil.isBluetoothOn()) {
                    showBluetoothFailPopup();
                }
                else {
                    showBackgroundLocationPopup();
                    weatherManager.setLocationEnabled(true);
                }
            }
            else {
                Logger.log("PERMISSION_DENIED");
                weatherManager.setLocationEnabled(false);
                // The application context is cast to BeaconApplication so it is told about the
                // denial along with the stored flag.
                BeaconApplication app = (BeaconApplication)context.getApplicationContext();
                app.onLocationDisabled();
            }
        } else if (requestCode == 5) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Logger.log("PERMISSION_GRANTED");

                if (!LocationUtil.isBluetoothOn()) {
                    showBluetoothFailPopup();
                }
                else {
                    showBackgroundLocationPopup();
                    weatherManager.setLocationEnabled(true);
                }
            }
        } else if (requestCode == 2) {
            // Code 2 is the RECORD_AUDIO request from checkAudioPermission; a denial leaves the
            // mic idle.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startVoiceRecognition();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * ACTION BAR EVENT
     */
    @Override
    public void onActionBarClick(int menuType)
    {
        Logger.log(">> onActionBarClick()");
        Logger.log("++ last home menu = " + lastHomeMenu);
    }


    private RecognitionListener speechListener = new RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {}

        @Override
        public void onBeginningOfSpeech() {}

        @Override
        public void onRmsChanged(float rmsdB) {}

        @Override
        public void onBufferReceived(byte[] buffer) {}

        @Override
        public void onEndOfSpeech() {}

        @Override
        public void onError(int error) {}

        @Override
        public void onResults(Bundle results) {
            Logger.log(">> onResults()");
            ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            String highestMatch = matches.get(0);
            Logger.log(highestMatch);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {}

        @Override
        public void onEvent(int eventType, Bundle params) {}
    };


    /**
     * INIT OVERRIDE
     */

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void initView() {
        Logger.log("initView()");

        // rootView is supplied by BaseFragment and must already be inflated from getLayoutId's
        // layout.
        searchArea = (RelativeLayout) rootView.findViewById(R.id.rl_search_area);

        mainMicLayout = (LinearLayout) rootView.findViewById(R.id.ll_main_mic);
        mainMicImage = (ImageView) rootView.findViewById(R.id.iv_main_mic);

        bottomMenu1Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_bottom_menu_1);
        bottomMenu2Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_bottom_menu_2);
        bottomMenu3Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_bottom_menu_3);

        dragMenu1Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_1);
        dragMenu2Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_2);
        dragMenu3Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_3);

        dragMenu4Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_4);
        dragMenu5Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_5);
        dragMenu6Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_6);
        dragMenu7Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_7);
        dragMenu8Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_8);
        dragMenu9Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_9);
        dragMenu10Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_10);
        dragMenu11Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_11);
        dragMenu12Layout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_12);
        dragMenuHtaLayout = (LinearLayout) rootView.findViewById(R.id.ll_main_drag_menu_hta);

        chatBotImage = (ImageView) rootView.findViewById(R.id.iv_chat_bot);

        // For any non-Korean locale the chat bot is hidden and the reservation menu icon shows the
        // transfer image instead.
        if (!LanguageUtils.isKorean(context)) {
            // Hide chat bot image
            chatBotImage.setVisibility(View.GONE);

            ImageView reservationImage = (ImageView) rootView.findViewById(R.id.iv_main_menu_reservation);
            reservationImage.setBackground(getResources().getDrawable(R.drawable.main_menu_transfer));
        }
    }

    @Override
    protected void initEvent() {
        Logger.log("initEvent()");

        // noticeApi has to exist before requestWeather runs below, since requestWeather calls it
        // directly.
        noticeApi = RetroNotice.getInstance(context).createNoticeApi();

        weatherManager = EnvironmentConfig.getInstance(context);
        // Loaded before the popup check below reads isPermissionPopupShown and before any handler
        // reads or sets the location flag.
        weatherManager.load();

        requestWeather();

        dayOrNightBgImage = (ImageView) rootView.findViewById(R.id.iv_day_or_night_bg);
        weatherBgImage = (ImageView) rootView.findViewById(R.id.iv_weather_bg);

        // Each listener here is this fragment, so every tap goes through onClick and its shared
        // debounce.
        searchArea.setOnClickListener(this);

        mainMicLayout.setOnClickListener(this);
        mainMicImage.setOnClickListener(this);

        bottomMenu1Layout.setOnClickListener(this);
        bottomMenu2Layout.setOnClickListener(this);
        bottomMenu3Layout.setOnClickListener(this);

        dragMenu1Layout.setOnClickListener(this);
        dragMenu2Layout.setOnClickListener(this);
        dragMenu3Layout.setOnClickListener(this);
        dragMenu4Layout.setOnClickListener(this);
        dragMenu5Layout.setOnClickListener(this);
        dragMenu6Layout.setOnClickListener(this);
        dragMenu7Layout.setOnClickListener(this);
        dragMenu8Layout.setOnClickListener(this);
        dragMenu9Layout.setOnClickListener(this);
        dragMenu10Layout.setOnClickListener(this);
        dragMenu11Layout.setOnClickListener(this);
        dragMenu12Layout.setOnClickListener(this);
        dragMenuHtaLayout.setOnClickListener(this);

        chatBotImage.setOnClickListener(this);

        // 위치 권한
        if (!weatherManager.isPermissionPopupShown()) {
            // Shown only while the stored flag is false, and the flag is saved right after, so it
            // appears once; the user's answer returns as popupId 1000 in onPopupEvent.
            PermissionPopup dialog = new PermissionPopup(context, this, 1000);
            dialog.show();
            weatherManager.setPermissionPopupShown(true);
        }

        // If current location is disabled, hide mic image
        if (!LocationUtil.isLocationEnabled(context)) {
            // Checked once at setup: the mic is hidden if location services are off now, and
            // nothing here shows it again later.
            mainMicImage.setVisibility(View.GONE);
        }

        Logger.log(weatherManager.getStatus());

    }

    public void requestWeather() {
        Logger.log(">> requestWeather");
        // The call is asynchronous; on success the payload is cast to NoticeResponse.WeatherInfo
        // and its data stored in WeatherStore, while errors and failure codes are only logged and
        // leave stored weather as it was.
        noticeApi.getWeather(new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.log(t);
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                NoticeResponse.WeatherInfo response = (NoticeResponse.WeatherInfo) receivedData;
                NoticeData.WeatherInfo w = response.getData();

                // HomeFragment.this.context is used because the anonymous callback has no context
                // field of its own.
                WeatherStore.getInstance(HomeFragment.this.context).saveWeather(w);
            }

            @Override
            public void onFailure(int code) {
                Logger.log(code);
            }
        });
    }

    @Override
    protected void clear() {
        Logger.log("clear()");
    }

    /**
     * POPUP LISTENER
     */

    @Override
    public void onPopupEvent(int type, final int popupId) {
        Logger.log(">> onEventFromPopup()");

        // Dispatch is on popupId, the type number each popup was built with; the type argument
        // carries the popup's event, and 4 selects the action branch.
        switch (popupId)
        {
            case 1000:
                // With fine location granted, a missing background permission leads to a request
                // under code 5, otherwise location is enabled at once; without fine location the
                // request uses code 1. Both answers land in onRequestPermissionsResult.
                if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                    if (context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 5);
                    } else {
                        weatherManager.setLocationEnabled(true);
                    }
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
                break;

            case 1001:
                if (type == 4) {
                    // bluetooth setting
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request code 2001 returns to onActivityResult, which enables location only
                    // when the result is RESULT_OK.
                    startActivityForResult(enableBtIntent, 2001);
                }
                else {
                    // Any other event from the Bluetooth popup turns location off, the same steps
                    // as the denied-permission path.
                    weatherManager.setLocationEnabled(false);

                    BeaconApplication app = (BeaconApplication)context.getApplicationContext();
                    app.onLocationDisabled();
                }

                break;

            case 1002:
                if (type == 4) {
                    // Open app permission page
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log(">> onActivityResult()");

        // The result list is read only on RESULT_OK; the recognizer puts its best-ranked match at
        // index 0.
        if (requestCode == 2002 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String highestMatch = matches.get(0);
            Logger.log(highestMatch);

            speechResult = highestMatch;
        } else if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            // Bluetooth was switched on from popup 1001, so location is enabled now and popup 1002
            // offers the settings page.
            showBackgroundLocationPopup();
            weatherManager.setLocationEnabled(true);
        }

        // super is called after the local handling, for every request code, including ones not
        // matched above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
