/*
 * Runs the app's start-up update sequence behind a lazily created singleton. On construction it
 * clears stored data once, records the device id, registers the device with the server and
 * requests the server's app version. When the version check calls for an update, it stops the
 * intro WebView and shows a non-cancellable update popup. Otherwise, or when the check fails, it
 * loads notices, coupons, facilities, facility positions and terminal floor maps into DataManager
 * and the local database controllers. The context is cast to Activity and IntroActivity, so it
 * must be the intro activity.
 */
package com.eltevia.icairport.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.code.CampaignType;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.UpdatePopup;
import com.eltevia.icairport.realm.CouponRealmController;
import com.eltevia.icairport.realm.FacilityRealmController;
import com.eltevia.icairport.realm.NaverMapRealmController;
import com.eltevia.icairport.realm.data.CouponData;
import com.eltevia.icairport.realm.data.FacilityRealmData;
import com.eltevia.icairport.realm.data.NaverMapRealmData;
import com.eltevia.icairport.realm.data.RealmDataUtil;
import com.eltevia.icairport.retrofit.RetroBookmark;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFacility;
import com.eltevia.icairport.retrofit.RetroNotice;
import com.eltevia.icairport.retrofit.response.BookmarkData;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.retrofit.response.FacilityResponse;
import com.eltevia.icairport.retrofit.response.NoticeData;
import com.eltevia.icairport.retrofit.response.NoticeResponse;
import com.eltevia.icairport.system.UpdateManager;
import com.eltevia.icairport.util.CommonUtil;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeUpdateManager implements IPopupListener {
    /**
     * Kept for the whole life of the singleton, until releaseInstance() drops it.
     */
    public Context context;
    private static HomeUpdateManager instance;
    private Handler homeHandler;
    /**
     * Version reply from the server; its forceYn field is passed to the update popup.
     */
    private NoticeData.NoticeVersion noticeVersion;
    private IIACGuidePreference preference;
    private RetroNotice noticeApi;
    private RetroBookmark bookmarkApi;
    private RetroFacility facilityApi;
    private String m_strServerVersion;
    /**
     * Sent with the facility request in requestFacilityUpdate.
     */
    private String m_strFacilityLastUpdateDate;
    /**
     * Intro WebView set from outside; it may be null, so every use checks it first.
     */
    private WebView webView;
    private UpdateManager m_UpdateManager;

    private final int POPUP_APP_CLOSE = 1000; // 앱종료
    private final int POPUP_MAJOR_MINOR_UPDATE = 1001; // 업데이트 팝업(Major.Minor변경시)
    private final int POPUP_EXTRA_UPDATE = 1002; // 업데이트 팝업(이전버전)

    /**
     * The version request starts only after init() has sent the device registration; both replies
     * arrive asynchronously.
     */
    public HomeUpdateManager(Context context) {

        this.context = context;
        this.preference = IIACGuidePreference.getInstance(context.getApplicationContext());
        noticeApi = RetroNotice.getInstance(context).createNoticeApi();
        bookmarkApi = RetroBookmark.getInstance(context).createBookmarkApi();
        facilityApi = RetroFacility.getInstance(context).createFacilityApi();

        init();
        requestAppVersionInfo();
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * Only the first call's context is used. Later calls return the same instance whatever context
     * they pass, until releaseInstance() clears it; the next call then reruns the whole start-up
     * sequence.
     */
    public static HomeUpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new HomeUpdateManager(context);
        }
        return instance;
    }

    public static void releaseInstance() {
        instance = null;
    }

    public void setHomeHandler(Handler homeHandler) {

        this.homeHandler = homeHandler;
    }

    public void init() {
        // The flag is written only after the wipe, so the wipe runs once and is skipped on later
        // starts while the flag stays stored.
        if (preference.getPrevDataDelete() == false) {
            Logger.d(">> prev data clear!!!!!");
            // 이전 환경변수 모두 지운다.
            HardwareUtil.clearApplicationData(this.context);

            // 최초설치 이후 한번만 데이터를 지우고, 다시는 삭제하지 않는다.
            preference.setPrevDataDelete(true);

        }

        // The device id is the platform's ANDROID_ID, read from secure settings.
        if (preference.getFirstInstall() == false) { // 최초 설치일 경우...

            String deviceId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            preference.setDeviceId(deviceId);
        }
        Logger.d(HardwareUtil.getAppVersion(context));
        Logger.d(HardwareUtil.getOSVersion());
        Logger.d(HardwareUtil.getDeviceId(context));
        Logger.d(HardwareUtil.getAppVersionCode(context));

        // Registration is sent on every construction, not only after the first install.
        requestRegisterDevice();
    }

    /**
     * 단말정보 등록 요청
     */
    public void requestRegisterDevice() {
        Logger.d(">> requestRegisterDevice()");

        // Device profile for the server: app version, the fixed os name, OS version, the stored
        // push id and push permission.
        BookmarkData.Mobile mobile = new BookmarkData.Mobile();
        mobile.setAppVersion(HardwareUtil.getAppVersion(this.context));
        mobile.setOs("android");
        mobile.setOsVersion(HardwareUtil.getOSVersion());
        mobile.setPushId(preference.getPushId());
        mobile.setPushAllowed(preference.getPush());

        // The reply is only logged, so a failed registration does not stop start-up.
        bookmarkApi.setDeviceInfo(HardwareUtil.getDeviceId(this.context), LocaleUtil.getAppLocale(this.context), mobile, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.e(t);
            } //end onError

            @Override
            public void onSuccess(int code, Object receivedData) {

                BookmarkResponse.PostInfo postInfo = (BookmarkResponse.PostInfo) receivedData;
                Logger.d(postInfo.getCode());
            } //end onSuccess

            @Override
            public void onFailure(int code) {
                Logger.d(code);

            }
        });
    }

    /**
     * 앱 버전 체크 진행
     */
    public void requestAppVersionInfo() {
        Logger.d(">> requestAppVersionInfo()");

        // An error and a non-success reply both fall through to doNotUpgradeAction, so start-up
        // data still loads when the version cannot be checked.
        noticeApi.getVersion(new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                doNotUpgradeAction();
            } //end onError

            @Override
            public void onSuccess(int code, Object receivedData) {
                NoticeResponse.NoticeVersion result = (NoticeResponse.NoticeVersion) receivedData;

                // Kept for checkUpdate and for the popup's force flag.
                noticeVersion = result.getData();
                m_strServerVersion = noticeVersion.getVersion();

                Logger.d(m_strServerVersion);

                // 업그레이드를 체크한다.
                checkUpdate();
            } //end onSuccess

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                doNotUpgradeAction();
            }
        });
    }

    /**
     * 버전 체크
     */
    private void checkUpdate() {
        Logger.d(">> checkUpdate()");

        // 업그레이드를 체크 한다.
        m_UpdateManager = new UpdateManager(context);
        // Only a result of 1 takes the update path; any other value continues start-up as if no
        // update were needed.
        int updateResult = m_UpdateManager.checkUpdate(m_strServerVersion);

        if (updateResult == 1) {
            // 업그레이드를 해야하는 상황인데....
            // 인트로 웹뷰 중지시킨다.
            if (webView != null) {
                // post runs stopLoading through the view's message queue, on the UI thread.
                webView.post(() -> webView.stopLoading());
            }

            ((IntroActivity) context).setUpdate(true);

            // 업그레이드 팝업을 보여준다.
            showUpdatePopup(noticeVersion.forceYn);
        } else {
            // 업그레이드 할 필요가 없다.
            doNotUpgradeAction();
        }
    }

    /**
     * checkUpdate 에서 업그레이드를 할 필요가 없는 경우
     */
    private void doNotUpgradeAction() {
        Logger.d(">> doNotUpgradeAction()");

        // 공지사항을 받아 둔다 (인트로 공지 팝업, 공지 목록)
        noticeApi.getNoticeList(new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                NoticeResponse.NoticeList result = (NoticeResponse.NoticeList) receivedData;
                if (result != null && result.getData() != null) {
                    DataManager.getInstance(context).setIntroNoticeList(result.getData());
                    DataManager.getInstance(context).setNoticePopupList(result.getData());
                }
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
            }
        });

        // 시설, 쿠폰, 시설 위치 정보를 받아 DB에 넣는다
        // (the facilities after the coupons: a facility's campaign is the coupon that targets it)
        if (checkFacilityUpdate()) {
            // The two map requests start at once, while the facility request waits for the coupon
            // reply, which starts it from each of its three outcomes.
            requestCouponUpdate();
            requestFacilityMapUpdate();
            requestTerminalMapUpdate();
        }
    }

    /**
     * 시설 업데이트 여부 체크
     */
    private boolean checkFacilityUpdate() {
        Logger.d(">> checkFacilityUpdate()");
        // Returns true unconditionally, so every call to doNotUpgradeAction reloads all start-up
        // data.
        return true;
    }

    /**
     * 시설 정보 업데이트 (마지막 업데이트 이후 바뀐 시설을 시설 DB에 넣는다)
     */
    private void requestFacilityUpdate() {
        // Marks the facility download as in flight; the callbacks set it to COMPLETED or FAILED.
        updateFacilityState = UpdateState.UPDATE;
        facilityApi.getFacility(m_strFacilityLastUpdateDate, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                updateFacilityState = UpdateState.FAILED;
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                List<FacilityRealmData> facilityList = new ArrayList<>();
                CouponRealmController couponRealmController = new CouponRealmController(context);
                for (FacilityData.Facility facility : ((FacilityResponse.FacilityInfo) receivedData).getData()) {
                    // Each facility is stored with the campaign id found in the coupon database by
                    // its usid and enterpriseId.
                    facilityList.add(RealmDataUtil.toFacilityRealmData(facility, couponRealmController.getCampaignId(facility.usid, facility.enterpriseId)));
                }
                // New facility rows are added without clearing the old ones, unlike the coupon
                // database.
                new FacilityRealmController(context).add(facilityList);
                updateFacilityState = UpdateState.COMPLETED;
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                updateFacilityState = UpdateState.FAILED;
            }
        });
    }

    /**
     * 쿠폰 업데이트 (오늘 진행중인 캠페인: 일반/면세 쿠폰 목록과 쿠폰 DB)
     */
    private void requestCouponUpdate() {
        updateCouponState = UpdateState.UPDATE;
        // Today's date is both the start and the end of the campaign query.
        String today = DateTimeUtil.getTodayDate();
        facilityApi.getCampaign(null, null, null, null, today, today, null, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                updateCouponState = UpdateState.FAILED;
                // After a failure the coupon database stays as it was, and facilities are still
                // fetched and matched against it.
                requestFacilityUpdate();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                List<FacilityData.Coupon> generalList = new ArrayList<>();
                List<FacilityData.Coupon> dutyfreeList = new ArrayList<>();
                List<CouponData> couponList = new ArrayList<>();
                for (FacilityData.Coupon coupon : ((FacilityResponse.Coupon) receivedData).getData()) {
                    // A coupon whose type matches the General code, ignoring case, goes to the
                    // general list, and every other coupon goes to the duty-free list; each coupon
                    // also becomes a database row. For example, three coupons with two matches
                    // give lists of 2 and 1 and three rows.
                    if (CampaignType.General.getCode().equalsIgnoreCase(coupon.getCampaignType())) {
                        generalList.add(coupon);
                    } else {
                        dutyfreeList.add(coupon);
                    }
                    couponList.add(RealmDataUtil.toCouponData(coupon));
                }
                DataManager.getInstance(context).setGeneralCouponList(generalList);
                DataManager.getInstance(context).setDutyfreeCouponList(dutyfreeList);

                CouponRealmController couponRealmController = new CouponRealmController(context);
                // Old coupons are deleted before the new set is added, so the database holds only
                // the campaigns from this reply.
                couponRealmController.allDelete();
                couponRealmController.add(couponList);
                updateCouponState = UpdateState.COMPLETED;
                requestFacilityUpdate();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                updateCouponState = UpdateState.FAILED;
                requestFacilityUpdate();
            }
        });
    }

    /**
     * 시설 위치(실내지도) 정보 업데이트
     */
    private void requestFacilityMapUpdate() {
        updateFacilityMapState = UpdateState.UPDATE;
        facilityApi.getNaverMapPosition(new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                updateFacilityMapState = UpdateState.FAILED;
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                List<NaverMapRealmData> mapList = new ArrayList<>();
                for (FacilityData.NaverMapData position : ((FacilityResponse.NaverMapInfo) receivedData).getData()) {
                    mapList.add(RealmDataUtil.toNaverMapRealmData(position));
                }
                // Positions are appended to the map database without deleting earlier ones.
                new NaverMapRealmController(context).add(mapList);
                updateFacilityMapState = UpdateState.COMPLETED;
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                updateFacilityMapState = UpdateState.FAILED;
            }
        });
    }


    /**
     * 터미널별 층 지도 이미지 (면세 지도 탭이 읽는 DataManager의 T1/T2 지도 목록)
     */
    private void requestTerminalMapUpdate() {
        // Unlike the other downloads, this one keeps no UpdateState.
        facilityApi.getFacilityMap(null, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                List<FacilityData.Map> t1List = new ArrayList<>();
                List<FacilityData.Map> t2List = new ArrayList<>();
                // A map matching the T1 code, ignoring case, goes to the T1 list; every other
                // terminal id, including an unknown one, goes to the T2 list.
                for (FacilityData.Map map : ((FacilityResponse.MapInfo) receivedData).getData()) {
                    (TerminalEnum.T1.getCode().equalsIgnoreCase(map.getTerminalId()) ? t1List : t2List).add(map);
                }
                DataManager.getInstance(context).setFacilityT1MapList(t1List);
                DataManager.getInstance(context).setFacilityT2MapList(t2List);
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
            }
        });
    }

    /**
     * 업데이트 팝업을 화면 폭에 맞춰 보여준다.
     */
    private void showUpdatePopup(String forceYn) {
        UpdatePopup updatePopup = new UpdatePopup(context, forceYn);
        // The popup can't be cancelled, so only its buttons close it.
        updatePopup.setCancelable(false);
        updatePopup.setButtonClick(buttonClick);
        updatePopup.show();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Window window = updatePopup.getWindow();

        // The popup width is a share of the screen width: 60% on a tablet and 90% otherwise, so
        // 1080 px gives 648 or 972. The height wraps the content, and the layout is set on the
        // window after show().
        int x;
        if (CommonUtil.isPad(context)) {
            x = (int) (size.x * 0.6f);
        } else {
            x = (int) (size.x * 0.9f);
        }
        window.setLayout(x, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 업데이트 팝업 이벤트 처리
     */
    @Override
    public void onEventFromPopup(int actionId, int result) {

        // Switches on result, not on actionId: 1000 ends the app, 1001 opens the store only for
        // actionId 1, and 1002 only for actionId 4. Other values do nothing.
        switch (result) {
            case POPUP_APP_CLOSE: // 업데이트 팝업 종료 버튼
                finishApp();
                break;
            case POPUP_MAJOR_MINOR_UPDATE:
                if (actionId == 1) {
                    UpdateManager um = new UpdateManager(context);
                    um.doUpdateMarket(context);

                }
                break;
            case POPUP_EXTRA_UPDATE:
                if (actionId == 4) {
                    UpdateManager um = new UpdateManager(context);
                    um.doUpdateMarket(context);

                }
                break;
        }
    }


    /**
     * Handlers that showUpdatePopup sets on the update popup.
     */
    public UpdatePopup.ButtonClick buttonClick = new UpdatePopup.ButtonClick() {

        @Override
        public void onOkClick() {
            //market
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens this app's store listing through the market URI scheme, built from the package
            // name.
            i.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(i);

        }

        @Override
        public void onCancelClick(String updateFlag) {
            // With the flag "Y", the activity is closed. Any other flag skips the update, reloads
            // the intro page and goes on to load start-up data.
            if (updateFlag.equals("Y")) {
                ((Activity) context).finish();

            } else {
                // The splash is hidden only when a WebView has been set, but the data load runs
                // either way.
                if (webView != null) {
                    webView.post(() -> webView.reload());
                    ((IntroActivity) context).hideSplash();
                }
                doNotUpgradeAction();
            }
        }
    };

    /**
     * 앱 종료
     */
    private void finishApp() {

        ((Activity) context).finish();
        // After the activity finishes, the app's own process is killed.
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    /**
     * Progress of one download: READY before it starts, UPDATE while the request is out, then
     * COMPLETED or FAILED from its callback.
     */
    public enum UpdateState {
        READY,
        UPDATE,
        COMPLETED,
        FAILED
    }

    /**
     * Each of these fields is set only by its own request method and that method's callbacks.
     */
    private UpdateState updateFacilityState = UpdateState.READY;
    private UpdateState updateCouponState = UpdateState.READY;
    private UpdateState updateFacilityMapState = UpdateState.READY;
}
