package com.eltevia.icairport.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.LoadingPopup;
import com.eltevia.icairport.popup.NoticePopup;
import com.eltevia.icairport.retrofit.response.NoticeData;
import com.eltevia.icairport.util.HardwareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes menu choices to screens, remembers the last one in lastHomeMenu, and turns shake and
 * gyroscope gestures into menu or back actions.
 */
public class HomeViewManager implements HomeConstant, SensorEventListener, IPopupListener {
	private Context context;
	private IIACGuidePreference preference;
	private MenuEnum lastHomeMenu = MenuEnum.SLIDE_HOME;
	private MenuEnum waitingMenuType;
	private FragmentStackManager fragmentManager;

	private final int POPUP_INTRO_NOTICE = 1000;
    private List<NoticeData.Notice> data = new ArrayList<>();


	public HomeViewManager(Context context, FragmentStackManager fragmentManager) {
		this.context = context;
		this.fragmentManager = fragmentManager;

		preference = IIACGuidePreference.getInstance(context);
	}

	public void goMainMenu(MenuEnum menu) {
		Logger.d(">> goMainMenu() - menu : " + menu + ", last menu : " + lastHomeMenu);
		Logger.d("##### - " + isMyPlanProcess);
		// These three menus reset the last menu first, so the same-menu check below never skips
		// them and they always reopen with a cleared stack.
		if(menu == MenuEnum.SLIDE_SUB_STAFF || menu == MenuEnum.SLIDE_NAVI || menu == MenuEnum.SLIDE_MY_PLAN) {
			lastHomeMenu = MenuEnum.SLIDE_HOME;
		}

		// Repeating the current menu leaves the stack and lastHomeMenu untouched.
		if(lastHomeMenu == menu) {
			//들어온 메뉴가 기존에 동일하다면 처리 X
			return;
		}

		fragmentManager.clearStack();

		lastHomeMenu = menu;

		goMenu(menu);

	}

	public void goMenu(MenuEnum menu) {
		//MenuEnum 이름 기준 분기
		switch(menu) {
		case SLIDE_SETTING :
		{
			goSetting();
		}break;

		case SLIDE_MY_PLAN :
		{
			goMenuLoading(menu);
		}break;

		case SLIDE_SUB_SHOP :
		case SLIDE_SUB_SHOP1 :
		case SLIDE_SUB_SHOP2 :
		case SLIDE_SUB_CONV :
		case SLIDE_SUB_CONV1 :
		case SLIDE_SUB_CONV2 :
		case SLIDE_SUB_CONV3 :
		case SLIDE_SUB_AIRPORT3 :
		{
			goFacility(menu);
		}break;

		case SLIDE_NAVI :
		{
			openNavi("");
		}break;

		case SLIDE_SUB_AIRPORT :
		case SLIDE_SUB_AIRPORT1 :
		case SLIDE_SUB_AIRPORT2 :
		case SLIDE_SUB_AIRPORT4 :
		case SLIDE_SUB_AIRPORT5 :
		case SLIDE_SUB_AIRPORT6 :
		case AIR_BRS_BAG :
		{
			goAirport(menu);
		}break;

		case SLIDE_SUB_STAFF :
		{
			openArrivalMap();
		}break;
		}
	}
	
	private MoveMenuThread thread = null;
	/**
	 * The menu argument is not passed on; the thread reads lastHomeMenu when it runs. The field
	 * keeps only the newest thread.
	 */
	private void goMenuLoading(MenuEnum menu){
		thread = new MoveMenuThread();
		thread.setDaemon(true);
		thread.start();
	}
	
	class MoveMenuThread extends Thread{
		@Override
		public void run() {
			Logger.d("**** thread start!!");
			// The new thread needs its own looper; loop() blocks until that looper quits, so the
			// end log only appears after that.
			Looper.prepare();
			showLoadingPopup();

			switch(lastHomeMenu) {
			case REAL_TIME_INFO :
			case SLIDE_MY_PLAN :
			{
				// Clears the my-plan flag only for these two menus and only when the passenger
				// preference is set.
				if(preference.getMyPlanPassenger()){
					isMyPlanProcess = false;
				}
			}break;
			}
			
			
			Looper.loop();
			Logger.d("**** thread end!!");
		}
	}

	/**
	 * Unlike goMainMenu, this keeps the fragment stack and has no always-reopen list.
	 */
	public void goMyPlanSubMenu(MenuEnum menu, Bundle bundle) {
		Logger.d(">> goMainMenu() - menu : " + menu + ", last menu : " + lastHomeMenu);
		if(lastHomeMenu == menu) {
			//들어온 메뉴가 기존에 동일하다면 처리 X
			return;
		}

		lastHomeMenu = menu;
		switch(menu) {
		case REAL_TIME_INFO : {
			goRealTime(bundle);
		}break;

		case SLIDE_SUB_SHOP :
		case SLIDE_SUB_SHOP1 :
        case SLIDE_SUB_CONV:
        case SLIDE_SUB_CONV2:
        case SLIDE_SUB_CONV3:
        {
            goFacility(bundle);
        }break;

		case SLIDE_SUB_SHOP3 :
		{
			goCoupon(bundle);
		}break;

		case SLIDE_SUB_AIRPORT : {
			goAirport(bundle);
		}break;
		case FLIGHT_DETAIL :
		{
			goFlightDetail(bundle);
		}

		}
	}

	public void goAirport(MenuEnum menu) {}
	public void goAirport(Bundle bundle) {}
    public void goCoupon(Bundle bundle) {}
	public void goFacility(MenuEnum menu) {}
    public void goFacility(Bundle bundle) {}
    public void goFacilityDetail(Bundle bundle) {}
	public void goWebMenu(MenuEnum menu) {
		Log.d("ssss", "menu : " + menu);
	}
	public void goRealTime(Bundle bundle) {
		
	}

	/**
	 * Needs a non-null bundle carrying both keys; otherwise lastHomeMenu is left as it was.
	 */
	public void goFlightDetail(Bundle bundle) {
		if(bundle == null) {
			return;
		}

		if(!bundle.containsKey("BUNDLE_KEY_TAP_TYPE")
				|| !bundle.containsKey("BUNDLE_KEY_FIMS_ID")) {
			return;
		}

		lastHomeMenu = MenuEnum.FLIGHT_DETAIL;
		Logger.d(lastHomeMenu);
	}

	public void openNavi(String from_navi) {
		Bundle bundle = new Bundle();
		int id = 1;
		bundle.putInt("BUNDLE_KEY_INDOOR", id);
		bundle.putString("BUNDLE_KEY_FACILITY_NAME", context.getString(R.string.slide_main_menu_navigation));

	}
	public void goSetting() {}
	
	private boolean isPoi = false;
	public void setPoi(boolean isPoi) {
		this.isPoi = isPoi;
	}
	
	public boolean getPoi() {
		return isPoi;
	}

    public void goDutyBeaconMyPlan() {
		lastHomeMenu = MenuEnum.SLIDE_MY_PLAN;
		Bundle bundle = new Bundle();
		bundle.putBoolean("BUNDLE_KEY_BEACON_DUTY", true);
	}
    
    public void goArrMyPlan() {
		isMyPlanProcess = false;
		lastHomeMenu = MenuEnum.SLIDE_MY_PLAN;
		Bundle bundle = new Bundle();
		bundle.putInt("BUNDLE_KEY_MENU_POS", 1);
	}

    public void goFavorite(Bundle bundle) {
		fragmentManager.clearStack();

		lastHomeMenu = MenuEnum.SLIDE_FAVORITE;
    }

	public void goIntroNoticeDetail(int position, String noticeId) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_NOTICE);
		bundle.putString("BUNDLE_KEY_NOTICE_ID", noticeId);
		bundle.putInt("BUNDLE_KEY_NOTICE_POS", position);
		goNoticeDetail(bundle);
	}

	public void goNoticeDetail(Bundle bundle) {
		lastHomeMenu = MenuEnum.NOTICE_DETAIL;
	}

	/**
	 * The bundle must be non-null; if the key is missing, lastHomeMenu becomes null.
	 */
	public void goTransportLink(Bundle bundle) {
		lastHomeMenu = (MenuEnum) bundle.getSerializable("BUNDLE_KEY_MENU");
	}

	public void goSpeechSearch(Bundle bundle) {
		fragmentManager.clearStack();
		lastHomeMenu = MenuEnum.TOTAL_SEARCH;
	}

	public void openArrivalMap() {
	}

	public void setSensor(boolean isSensor) {
		if(isSensor) {
			HardwareUtil.registerShakeSensor(context, this);
		} else {
			HardwareUtil.unregisterShakeSensor(this);
		}
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		// With shake mode off, gyroscope back gestures are ignored too, not just shakes.
		if(!preference.getShakeMode()) {
			return;
		}

		if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			if(HardwareUtil.checkShakeSensor(event.values[0], event.values[1], event.values[2])) {
				// Values 0 to 7 pick a menu; any other value does nothing. Each goes through
				// goMainMenu, so a repeated menu is skipped.
				int shakeMenu = preference.getShakeModeMenu();
				if(shakeMenu == 0) {
					//항공편정보
					goMainMenu(MenuEnum.SLIDE_SUB_FLIGHT);
				} else if(shakeMenu == 1) {
					//실시간 고객여정
					goMainMenu(MenuEnum.REAL_TIME_INFO);
				} else if(shakeMenu == 2) {
					//나의 여정
					goMainMenu(MenuEnum.SLIDE_MY_PLAN);
				} else if(shakeMenu == 3) {
					goMainMenu(MenuEnum.SLIDE_SUB_TRANSPORT1);
				} else if(shakeMenu == 4) {
					goMainMenu(MenuEnum.SLIDE_SUB_STAFF);
				} else if(shakeMenu == 5) {
					goMainMenu(MenuEnum.SLIDE_SUB_SHOP);
				} else if(shakeMenu == 6) {
					goMainMenu(MenuEnum.SLIDE_SUB_SHOP1);
				} else if(shakeMenu == 7) {
					goMainMenu(MenuEnum.HTA_INFO);
				}
			}
		} else if(event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
			if(HardwareUtil.checkBackSensor(event.values[0], event.values[1], event.values[2])) {
				// Goes back only while a fragment is shown.
				if(fragmentManager != null) {
					if(fragmentManager.getFragmentById() != null) {
						fragmentManager.onBackPressed();
					}
				}
			}
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}


	/**
	 * Starts true; goArrMyPlan and MoveMenuThread clear it.
	 */
	private boolean isMyPlanProcess = true;
	private int myPlanProcessCnt = 5;

	public boolean getMyPlanProcess(){
		return isMyPlanProcess;
	}
	public int getMyPlanProcessCnt(){
		return myPlanProcessCnt;
	}
	/**
	 * Counts 5 down to 0; the next call resets it to 5 and sets the flag. From 5, the sixth call
	 * sets the flag.
	 */
	public void setMyPlanProcessDecraseCnt(){
		if(myPlanProcessCnt>0) {
			myPlanProcessCnt--;
		}else{
			isMyPlanProcess = true;
			myPlanProcessCnt = 5;
		}
	}

	private long mLastClickTime = 0L;

	public void remove() {
		fragmentManager.remove();
	}

	public void remove(Fragment frag) {
		Logger.d(">> remove()");
		fragmentManager.remove(frag);

		// new Handler() binds to the caller's looper, so call this on a looper thread. After 100
		// ms an empty stack falls back to home.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(fragmentManager.getStackCount() == 0) {
					goMainMenu(MenuEnum.SLIDE_HOME);
				}
			}
		}, 100);
	}

	/**
	 * Defaults to an empty title and type 0.
	 */
	public void showLoadingPopup() {
		showLoadingPopup("", 0);
	}
	public void showLoadingPopup(String title) {
		showLoadingPopup(title, 0);
	}
	public void showLoadingPopup(String title, int type) {
		Logger.d("**** >> showLoadingPopup()");
		// One loading popup at a time; a second call while it shows changes nothing.
		if (loadingPopup != null && loadingPopup.isShowing()) {
			return;
		}
		loadingPopup = new LoadingPopup(context, null, type);
		loadingPopup.setPopupTitle(title);
		loadingPopup.show();
	}
	
	public void hideLoadingPopup() {
		Logger.d("**** >> hideLoadingPopup()");
		if (loadingPopup != null) {
			loadingPopup.dismiss();
			loadingPopup = null;
		}
	}

	private LoadingPopup loadingPopup;
	
	public MenuEnum getLastHomeMenu() {
		return lastHomeMenu;
	}

	/**
	 * Shows the intro notice popup with the popup notices the user has not hidden ("don't show
	 * again" keeps their ids in the preference); nothing when there are none.
	 */
	public void showIntroNoticePopup() {
		Logger.d(">> showIntroNoticePopup()");
		List<NoticeData.Notice> list = DataManager.getInstance(context).getNoticePopupList();
		if (list == null) {
			return;
		}
		String hidden = preference.getNoticePopupUsid();
		data.clear();
		for (NoticeData.Notice notice : list) {
			if (notice.isPopupEnabled() && !hidden.contains(notice.getUsid() + ",")) {
				data.add(notice);
			}
		}
		if (data.isEmpty()) {
			return;
		}
		DataManager.getInstance(context).setNoticePopupList(new ArrayList<>(data));
		noticePopup = new NoticePopup(context, this, POPUP_INTRO_NOTICE);
		noticePopup.show();
	}

	private NoticePopup noticePopup;

	/**
	 * The intro notice popup's right button opens the notice of the page shown; left only closes.
	 */
	@Override
	public void onEventFromPopup(int nEvent, int nTagId) {
		if (nTagId == POPUP_INTRO_NOTICE && nEvent == NoticePopup.RIGHT_BTN_CLICK && noticePopup != null) {
			int position = noticePopup.getPosition();
			if (position >= 0 && position < data.size()) {
				goIntroNoticeDetail(position, data.get(position).getUsid());
			}
		}
	}
}
