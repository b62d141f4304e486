/*
 * Routes the home screen's menu choices to screens. Most entry points build a fragment, sometimes
 * with an argument bundle, and push it through the shared FragmentStackManager; a few start
 * activities instead. lastHomeMenu records the top-level menu shown: goMainMenu clears the stack
 * and ignores a repeat of that menu, and several other entry points set it directly. The same
 * object listens to the shake and back-gesture sensors, which call goMainMenu or pop the stack. It
 * also owns the loading, call and intro notice popups, whose button presses come back through
 * onEventFromPopup.
 */
package com.eltevia.icairport.manager;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.airport.AirBrsBagFragment;
import com.eltevia.icairport.airport.AirportCommonTabFragment;
import com.eltevia.icairport.airport.AirportFastTrackFragment;
import com.eltevia.icairport.airport.AirportMobileCheckin;
import com.eltevia.icairport.airport.AirportTabFragment;
import com.eltevia.icairport.airport.HTAFlightResultFragment;
import com.eltevia.icairport.airport.HTANaverMapFragment;
import com.eltevia.icairport.airport.HTANaverSearchListFragment;
import com.eltevia.icairport.airport.HomeToAirportFragment;
import com.eltevia.icairport.airport.ProhibitedTabFragment;
import com.eltevia.icairport.airport.TransferInformationFragment;
import com.eltevia.icairport.airport.TransferSimulationActivity;
import com.eltevia.icairport.airport.TransferTabFragment;
import com.eltevia.icairport.arrivalWelcome.ArrivalWelcomeTabFragment;
import com.eltevia.icairport.common.CommonWebViewFragment;
import com.eltevia.icairport.common.ImageBlowUpFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.facility.CouponDetailFragment;
import com.eltevia.icairport.facility.CouponTabFragment;
import com.eltevia.icairport.facility.FacilityDetailFragment;
import com.eltevia.icairport.facility.ShoppingTabFragment;
import com.eltevia.icairport.favorite.FavoriteTabFragment;
import com.eltevia.icairport.flight.FlightDetailFragment;
import com.eltevia.icairport.flight.FlightInfoTabFragment;
import com.eltevia.icairport.flight.FlightResultFragment;
import com.eltevia.icairport.flight.FlightSearchTabFragment;
import com.eltevia.icairport.flight.FlightSeasonTabFragment;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.indoor.FacilityMapFragment;
import com.eltevia.icairport.myplan.MyPlanEmployeeFragment;
import com.eltevia.icairport.myplan.MyPlanPassengerTabFragment;
import com.eltevia.icairport.notice.NoticeDetailFragment;
import com.eltevia.icairport.notice.NoticeListFragment;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.LoadingPopup;
import com.eltevia.icairport.popup.NoticePopup;
import com.eltevia.icairport.realtime.ParkingFeeInfoFragment;
import com.eltevia.icairport.realtime.RealTimeTabFragment;
import com.eltevia.icairport.retrofit.response.NoticeData;
import com.eltevia.icairport.search.SearchListFragment;
import com.eltevia.icairport.search.SearchResultListFragment;
import com.eltevia.icairport.setup.FlightExcept;
import com.eltevia.icairport.setup.HiddenFragment;
import com.eltevia.icairport.setup.HiddenGateFragment;
import com.eltevia.icairport.setup.IndoorTestFragment;
import com.eltevia.icairport.setup.NaverPositionMapFragment;
import com.eltevia.icairport.setup.SetupFragment;
import com.eltevia.icairport.staff.StaffCommonTabFragment;
import com.eltevia.icairport.staff.TspFragment;
import com.eltevia.icairport.transport.ArexFareFragment;
import com.eltevia.icairport.transport.ArexTimeTableFragment;
import com.eltevia.icairport.transport.BusDetailFragment;
import com.eltevia.icairport.transport.BusListFragment;
import com.eltevia.icairport.transport.BusRouteStopListFragment;
import com.eltevia.icairport.transport.BusTimeTableFragment;
import com.eltevia.icairport.transport.CarLocMapFragment;
import com.eltevia.icairport.transport.ParkingFeePaymentActivity;
import com.eltevia.icairport.transport.ParkingFeePaymentFragment;
import com.eltevia.icairport.transport.TaxiInfoFragment;
import com.eltevia.icairport.transport.TransportTabFragment;
import com.eltevia.icairport.transport.ValetParkingInfoFragment;
import com.eltevia.icairport.util.HardwareUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeViewManager implements HomeConstant, SensorEventListener, IPopupListener {
	private Context context;
	private IIACGuidePreference preference;
	/**
	 * Starts at SLIDE_HOME, so a first goMainMenu(SLIDE_HOME) does nothing; each incoming main
	 * menu is compared against it to skip repeats.
	 */
	private MenuEnum lastHomeMenu = MenuEnum.SLIDE_HOME;
	private MenuEnum waitingMenuType;
	private FragmentStackManager fragmentManager;

	/**
	 * Tags given to the popups and handed back in onEventFromPopup to tell which popup a button
	 * press came from.
	 */
	private final int POPUP_INTRO_NOTICE = 1000;
	private final int POPUP_CALL = 1001;
    /**
     * Intro notices left after filtering in showIntroNoticePopup; onEventFromPopup indexes it with
     * the popup's current position.
     */
    private List<NoticeData.Notice> data = new ArrayList<>();


	public HomeViewManager(Context context, FragmentStackManager fragmentManager) {
		this.context = context;
		this.fragmentManager = fragmentManager;

		preference = IIACGuidePreference.getInstance(context);
	}

	public void goMainMenu(MenuEnum menu) {
		Logger.d(">> goMainMenu() - menu : " + menu + ", last menu : " + lastHomeMenu);
		Logger.d("##### - " + isMyPlanProcess);
		// These three menus always reopen. Resetting lastHomeMenu to SLIDE_HOME first keeps the
		// repeat check below from blocking them, so choosing SLIDE_MY_PLAN twice reloads it and
		// shows the loading popup again.
		if(menu == MenuEnum.SLIDE_SUB_STAFF || menu == MenuEnum.SLIDE_NAVI || menu == MenuEnum.SLIDE_MY_PLAN) {
			lastHomeMenu = MenuEnum.SLIDE_HOME;
		}

		if(lastHomeMenu == menu) {
			//들어온 메뉴가 기존에 동일하다면 처리 X
			return;
		}

		// The stack is cleared before the new screen is pushed, so each main menu starts from an
		// empty stack; SLIDE_HOME matches no case in goMenu, so going home leaves the stack empty.
		fragmentManager.clearStack();

		lastHomeMenu = menu;

		goMenu(menu);

	}

	/**
	 * Pushes the screen for a menu on top of the current stack; unlike goMainMenu it neither
	 * clears the stack nor updates lastHomeMenu, and a menu with no case adds nothing.
	 */
	public void goMenu(MenuEnum menu) {
		//MenuEnum 이름 기준 분기
		switch(menu) {
		case SLIDE_SETTING :
		{
			goSetting();
		}break;

		case SLIDE_NOTICE :
		{
			// The list hands its menu on to the notice detail.
			Fragment fragment = NoticeListFragment.newInstance();
			// Relies on newInstance having set an arguments bundle, since the menu is put into it
			// after creation.
			fragment.getArguments().putSerializable("BUNDLE_KEY_MENU", menu);
			addFragment(fragment);
		}break;

		case SLIDE_SUB_FLIGHT :
		{
			addFragment(FlightInfoTabFragment.newInstance());
		}break;

		case SLIDE_SUB_FLIGHT1 :
		{
			addFragment(FlightSeasonTabFragment.newInstance());
		}break;

		case SLIDE_SUB_SHOP3 :
		{
			// The coupon screen takes a bundle, and an empty one is passed when it is opened from
			// the menu.
			goCoupon(new Bundle());
		}break;

		case SLIDE_SUB_TRANSPORT :
		case SLIDE_SUB_TRANSPORT1 :
		case SLIDE_SUB_TRANSPORT2 :
		{
			// The three transport submenus share one tab screen, which receives the chosen menu.
			addFragment(TransportTabFragment.newInstance(menu));
		}break;

		case SLIDE_FAVORITE :
		{
			addFragment(FavoriteTabFragment.newInstance(menu));
		}break;

		case SLIDE_SUB_STAFF1 :
		case SLIDE_SUB_STAFF2 :
		{
			addFragment(StaffCommonTabFragment.newInstance(menu));
		}break;

		case SLIDE_SUB_STAFF3 :
		{
			addFragment(TspFragment.newInstance(menu));
		}break;

		case TOTAL_SEARCH :
		{
			addFragment(SearchListFragment.newInstance());
		}break;

		case REAL_TIME_INFO :
		{
			addFragment(RealTimeTabFragment.newInstance(menu));
		}break;

		case HTA_INFO :
		{
			addFragment(HomeToAirportFragment.newInstance(menu));
		}break;

		case MOBILE_CHECKIN :
		{
			addFragment(AirportMobileCheckin.newInstance(menu));
		}break;

		case FAST_TRACK :
		{
			addFragment(AirportFastTrackFragment.newInstance(menu));
		}break;

		case TRANSFER_INFORMATION :
		{
			addFragment(TransferInformationFragment.newInstance(menu));
		}break;

		case PROHIBITED_ITEM :
		{
			addFragment(ProhibitedTabFragment.newInstance(menu));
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
			// The shopping and convenience submenus, plus SLIDE_SUB_AIRPORT3, open the shopping
			// tab screen with the chosen menu.
			goFacility(menu);
		}break;

		case SLIDE_SUB_TRANSPORT3 :
		{
			// This transport submenu is a web page, opened under the SELF_DRIVING_SHUTTLE menu
			// rather than its own.
			goWebMenu(MenuEnum.SELF_DRIVING_SHUTTLE);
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
			// goAirport picks one of three screens by menu.
			goAirport(menu);
		}break;

		case SLIDE_SUB_STAFF :
		{
			// SLIDE_SUB_STAFF opens the arrival welcome tab screen.
			openArrivalMap();
		}break;
		}
	}
	
	/**
	 * Last thread started by goMenuLoading; each call replaces the reference with a new thread.
	 */
	private MoveMenuThread thread = null;
	private void goMenuLoading(MenuEnum menu){
		// Passengers get the departure/arrival tabs, employees their own plan.
		if(preference.getMyPlanPassenger()) {
			addFragment(MyPlanPassengerTabFragment.newInstance(new Bundle()));
		} else {
			addFragment(MyPlanEmployeeFragment.newInstance(new Bundle()));
		}
		// After the plan screen is queued, a daemon thread posts the loading popup to the main
		// thread; as a daemon it does not keep the process alive.
		thread = new MoveMenuThread();
		thread.setDaemon(true);
		thread.start();
	}
	
	class MoveMenuThread extends Thread{
		@Override
		public void run() {
			Logger.d("**** thread start!!");
			// The new thread needs its own looper; loop() blocks until that looper quits, so the
			// end log only appears after that. The popup and menu state are handled on the main thread.
			Looper.prepare();
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showLoadingPopup();

					// When reached through goMainMenu, lastHomeMenu is SLIDE_MY_PLAN here. For
					// passengers the flag goes false, so myPlanHideLoadingPopup leaves the popup
					// up until setMyPlanProcessDecraseCnt's countdown sets the flag again; for
					// employees the flag is left as it is.
					switch(lastHomeMenu) {
					case REAL_TIME_INFO :
					case SLIDE_MY_PLAN :
					{
						if(preference.getMyPlanPassenger()){
							isMyPlanProcess = false;
						}
					}break;
					}
				}
			});
			
			Looper.myLooper().quit();
			Looper.loop();
			Logger.d("**** thread end!!");
		}
	}

	/**
	 * Opens a screen from inside my plan on top of the current stack without clearing it.
	 * lastHomeMenu is set before dispatch, so a repeat of the same menu is ignored and a menu with
	 * no case only changes lastHomeMenu.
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
		// goFlightDetail may return without a screen when the bundle lacks its keys, but by then
		// lastHomeMenu is already FLIGHT_DETAIL.
		case FLIGHT_DETAIL :
		{
			goFlightDetail(bundle);
		}

		}
	}

	/**
	 * Puts a screen on top of the container, tagged with its class name.
	 */
	private void addFragment(Fragment fragment) {
		fragmentManager.addWithAnimation(fragment, fragment.getClass().getSimpleName());
	}

	/**
	 * SLIDE_SUB_AIRPORT4 (disabled and elderly) has a T1/T2 tab screen, AIR_BRS_BAG its own
	 * screen; the other airport guides share the common tab screen.
	 */
	public void goAirport(MenuEnum menu) {
		if(menu == MenuEnum.AIR_BRS_BAG) {
			addFragment(AirBrsBagFragment.newInstance(menu));
		} else if(menu == MenuEnum.SLIDE_SUB_AIRPORT4) {
			addFragment(AirportTabFragment.newInstance(menu));
		} else {
			addFragment(AirportCommonTabFragment.newInstance(menu));
		}
	}
	/**
	 * The bundle variants pass the caller's arguments straight to the screen's factory, without a
	 * menu.
	 */
	public void goAirport(Bundle bundle) {
		addFragment(AirportCommonTabFragment.newInstance(bundle));
	}
    public void goCoupon(Bundle bundle) {
		addFragment(CouponTabFragment.newInstance(bundle));
	}
	public void goFacility(MenuEnum menu) {
		addFragment(ShoppingTabFragment.newInstance(menu));
	}
    public void goFacility(Bundle bundle) {
		addFragment(ShoppingTabFragment.newInstance(bundle));
	}
    public void goFacilityDetail(Bundle bundle) {
		addFragment(FacilityDetailFragment.newInstance(bundle));
	}
	public void goWebMenu(MenuEnum menu) {
		Log.d("ssss", "menu : " + menu);
		switch(menu) {
		case ARRIVAL_LINK_FIND_CAR : {

		}break;
		}
		addFragment(CommonWebViewFragment.newInstance(menu));
	}
	public void goNoticeDetailLink(MenuEnum menu, String url) {
		addFragment(CommonWebViewFragment.newInstance(menu, url));
	}
	public void goRealTime(Bundle bundle) {
		addFragment(RealTimeTabFragment.newInstance(bundle));
	}

	public void goFlightDetail(Bundle bundle) {
		// A null bundle, or one missing either the tap type or the FIMS id key, opens nothing and
		// leaves lastHomeMenu unchanged.
		if(bundle == null) {
			return;
		}

		if(!bundle.containsKey("BUNDLE_KEY_TAP_TYPE")
				|| !bundle.containsKey("BUNDLE_KEY_FIMS_ID")) {
			return;
		}

		// Recorded here, so a later goMyPlanSubMenu(FLIGHT_DETAIL) is treated as a repeat and
		// ignored.
		lastHomeMenu = MenuEnum.FLIGHT_DETAIL;
		Logger.d(lastHomeMenu);
		addFragment(FlightDetailFragment.newInstance(bundle));
	}

	public void openNavi(String from_navi) {
		Bundle bundle = new Bundle();
		// Indoor id 1 and the navigation menu title are the fixed arguments for the facility map.
		int id = 1;
		bundle.putInt("BUNDLE_KEY_INDOOR", id);
		bundle.putString("BUNDLE_KEY_FACILITY_NAME", context.getString(R.string.slide_main_menu_navigation));
		addFragment(FacilityMapFragment.newInstance(bundle));
	}
	public void goSetting() {
		addFragment(SetupFragment.newInstance());
	}
	
	private boolean isPoi = false;
	public void setPoi(boolean isPoi) {
		this.isPoi = isPoi;
	}
	
	public boolean getPoi() {
		return isPoi;
	}

    /**
     * Opens the passenger plan marked for beacon duty, clearing the stack and setting lastHomeMenu
     * directly, so no loading popup or flag change happens as in goMenuLoading.
     */
    public void goDutyBeaconMyPlan() {
		lastHomeMenu = MenuEnum.SLIDE_MY_PLAN;
		Bundle bundle = new Bundle();
		bundle.putBoolean("BUNDLE_KEY_BEACON_DUTY", true);
		fragmentManager.clearStack();
		addFragment(MyPlanPassengerTabFragment.newInstance(bundle));
	}
    
    public void goArrMyPlan() {
		// The flag goes false, so myPlanHideLoadingPopup keeps the loading popup until the
		// countdown finishes; menu position 1 is passed to the passenger plan.
		isMyPlanProcess = false;
		lastHomeMenu = MenuEnum.SLIDE_MY_PLAN;
		Bundle bundle = new Bundle();
		bundle.putInt("BUNDLE_KEY_MENU_POS", 1);
		fragmentManager.clearStack();
		addFragment(MyPlanPassengerTabFragment.newInstance(bundle));
	}

    public void goFavorite(Bundle bundle) {
		// Favorites opened with arguments replace the whole stack, like a main menu, and record
		// SLIDE_FAVORITE so the repeat check applies.
		fragmentManager.clearStack();

		lastHomeMenu = MenuEnum.SLIDE_FAVORITE;
		addFragment(FavoriteTabFragment.newInstance(bundle));
    }

	/**
	 * Wraps the notice id and its position, under the SLIDE_NOTICE menu, as arguments for the
	 * detail screen.
	 */
	public void goIntroNoticeDetail(int position, String noticeId) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_NOTICE);
		bundle.putString("BUNDLE_KEY_NOTICE_ID", noticeId);
		bundle.putInt("BUNDLE_KEY_NOTICE_POS", position);
		goNoticeDetail(bundle);
	}

	public void goNoticeDetail(Bundle bundle) {
		lastHomeMenu = MenuEnum.NOTICE_DETAIL;
		addFragment(NoticeDetailFragment.newInstance(bundle));
	}

	public void goTransportLink(Bundle bundle) {
		// The bundle must carry the menu under BUNDLE_KEY_MENU; when the key is absent,
		// getSerializable returns null and lastHomeMenu becomes null.
		lastHomeMenu = (MenuEnum) bundle.getSerializable("BUNDLE_KEY_MENU");
		addFragment(TransportTabFragment.newInstance(bundle));
	}

	public void goSpeechSearch(Bundle bundle) {
		// Voice search results replace the stack, like a main menu choice.
		fragmentManager.clearStack();
		lastHomeMenu = MenuEnum.TOTAL_SEARCH;
		addFragment(SearchListFragment.newInstance(bundle));
	}

	public void openArrivalMap() {
		addFragment(ArrivalWelcomeTabFragment.newInstance(MenuEnum.SLIDE_SUB_STAFF));
	}

	public void goAirlineAssign(Bundle bundle) {
		addFragment(TransferTabFragment.newInstance(bundle));
	}

	public void goTransferSimulation(String transferCase) {
		// The transfer simulation runs in its own activity and receives the case as the guideCode
		// extra.
		Intent intent = new Intent(context, TransferSimulationActivity.class);
		intent.putExtra("guideCode", transferCase);
		context.startActivity(intent);
	}

	public void goTransportAbbreviationPage(Bundle bundle) {
		addFragment(AirportTabFragment.newInstance(bundle));
	}

	public void goImageBlowUp(Bundle bundle) {
		addFragment(ImageBlowUpFragment.newInstance(bundle));
	}

	public void goFacilityMap(Bundle bundle) {
		addFragment(FacilityMapFragment.newInstance(bundle));
	}

	public void goNaverPositionMap(Bundle bundle) {
		addFragment(NaverPositionMapFragment.newInstance(bundle));
	}

	public void goCouponDetail(Bundle bundle) {
		addFragment(CouponDetailFragment.newInstance(bundle));
	}

	public void goSearchResult(Bundle bundle) {
		addFragment(SearchResultListFragment.newInstance(bundle));
	}

	public void goFlightSearch(String type) {
		addFragment(FlightSearchTabFragment.newInstance(type));
	}

	public void goMyPlanFlightSearch(Bundle bundle) {
		addFragment(FlightSearchTabFragment.newInstance(bundle));
	}

	public void goFlightSearchResult(Bundle bundle) {
		addFragment(FlightResultFragment.newInstance(bundle));
	}

	public void goFlightExceptList() {
		addFragment(FlightExcept.newInstance());
	}

	public void goHiddenPage() {
		addFragment(HiddenFragment.newInstance());
	}

	public void goHiddenGatePage() {
		addFragment(HiddenGateFragment.newInstance());
	}

	public void goIndoorTestPage() {
		addFragment(IndoorTestFragment.newInstance());
	}

	public void goHTAFlightResult() {
		addFragment(HTAFlightResultFragment.newInstance());
	}

	public void goHTANaverMap() {
		addFragment(HTANaverMapFragment.newInstance());
	}

	public void goHTANaverSearch() {
		addFragment(HTANaverSearchListFragment.newInstance());
	}

	public void goBusList(Bundle bundle) {
		addFragment(BusListFragment.newInstance(bundle));
	}

	public void goBusDetail(Bundle bundle) {
		addFragment(BusDetailFragment.newInstance(bundle));
	}

	public void goBusRouteStop(Bundle bundle) {
		addFragment(BusRouteStopListFragment.newInstance(bundle));
	}

	public void goShuttleBusTimetable(Bundle bundle) {
		addFragment(BusTimeTableFragment.newInstance(bundle));
	}

	public void goArexTimeTable(Bundle bundle) {
		addFragment(ArexTimeTableFragment.newInstance(bundle));
	}

	public void goArexFare(Bundle bundle) {
		addFragment(ArexFareFragment.newInstance(bundle));
	}

	public void goTaxiInfo() {
		addFragment(TaxiInfoFragment.newInstance());
	}

	public void goValetParkingInfo(Bundle bundle) {
		addFragment(ValetParkingInfoFragment.newInstance(bundle));
	}

	public void goParkingFeeInfo() {
		addFragment(ParkingFeeInfoFragment.newInstance());
	}

	public void goParkingFeePayment(Bundle bundle) {
		addFragment(ParkingFeePaymentFragment.newInstance(bundle));
	}

	public void goCarLocRegister(Bundle bundle) {
		addFragment(CarLocMapFragment.newInstance(bundle));
	}

	/**
	 * The payment page runs in its own activity; IntroActivity hands its result (request code
	 * 2000) to the parking fee payment screen.
	 */
	public void goParkingFeePaymentWeb(String terminalId, String parkId, String amount, String carNo) {
		// The constructor's context must be a FragmentActivity, because the activity is started
		// through a cast to it; any other context throws ClassCastException.
		Intent intent = new Intent(context, ParkingFeePaymentActivity.class);
		intent.putExtra("terminalId", terminalId);
		intent.putExtra("parkId", parkId);
		intent.putExtra("amount", amount);
		intent.putExtra("carNo", carNo);
		((FragmentActivity) context).startActivityForResult(intent, ACTIVITY_REQUEST_CODE_PARKING_FEE_PAYMENT);
	}

	/**
	 * Number from the last call popup, kept so the confirm press in onEventFromPopup can dial it;
	 * a newer popup overwrites it.
	 */
	private String callNumber;

	/**
	 * Asks before dialling: the title names the place, the number shows below it, and the right
	 * button opens the dialler with the number.
	 */
	public void showCallPopup(String callNumber, String title) {
		this.callNumber = callNumber;
		ButtonPopup popup = new ButtonPopup(context, this, POPUP_CALL);
		popup.setPopupTitle(title);
		((TextView) popup.findViewById(R.id.tv_popup_button_call_number)).setText(callNumber);
		popup.setButtonText(R.string.common_close, R.string.common_confirm);
		popup.show();
	}

	public void setSensor(boolean isSensor) {
		if(isSensor) {
			// This object is passed as the listener both to register and to unregister, so
			// onSensorChanged below receives the events.
			HardwareUtil.registerShakeSensor(context, this);
		} else {
			HardwareUtil.unregisterShakeSensor(this);
		}
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		// With shake mode off in the preferences, both the shake and the back gesture are ignored.
		if(!preference.getShakeMode()) {
			return;
		}

		if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			if(HardwareUtil.checkShakeSensor(event.values[0], event.values[1], event.values[2])) {
				// The stored index picks the menu, 0 mapping to SLIDE_SUB_FLIGHT and 7 to
				// HTA_INFO, and any other value opens nothing. Each goes through goMainMenu, so a
				// shake while that menu is shown does nothing, except SLIDE_MY_PLAN and
				// SLIDE_SUB_STAFF, which always reopen.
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
				// The back gesture only pops when a fragment is shown, so it never acts on an
				// empty stack.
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
	 * Starts true. goMenuLoading (for passengers) and goArrMyPlan clear it while my plan loads,
	 * and the countdown below sets it again.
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
	 * Each call counts down by one, and the call after zero restores the flag and the count. From
	 * 5, five calls reach 0, and the sixth sets the flag true and the count back to 5.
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

		// The stack count is read 100 ms later on the calling thread's looper, not at once. If no
		// screen remains, goMainMenu(SLIDE_HOME) sets lastHomeMenu back to SLIDE_HOME, so choosing
		// the previous menu again is not skipped as a repeat.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(fragmentManager.getStackCount() == 0) {
					goMainMenu(MenuEnum.SLIDE_HOME);
				}
			}
		}, 100);
	}

	public void showLoadingPopup() {
		// No title and type 0 are the defaults.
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
	
	/**
	 * The my plan lists count their loads down (setMyPlanProcessDecraseCnt); the loading popup
	 * goes once the count has run out and set the flag again.
	 */
	public void myPlanHideLoadingPopup() {
		if(isMyPlanProcess) {
			hideLoadingPopup();
		}
	}

	public void hideLoadingPopup() {
		Logger.d("**** >> hideLoadingPopup()");
		if (loadingPopup != null) {
			loadingPopup.dismiss();
			// Nulled so the next showLoadingPopup builds a fresh popup; calling hide with none
			// shown does nothing.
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
		// A null list returns here without touching data, so the last filtered notices stay for
		// onEventFromPopup.
		List<NoticeData.Notice> list = DataManager.getInstance(context).getNoticePopupList();
		if (list == null) {
			return;
		}
		String hidden = preference.getNoticePopupUsid();
		data.clear();
		for (NoticeData.Notice notice : list) {
			// Only notices with the popup enabled are kept. hidden is read as comma-separated ids,
			// and the leading comma lets each id match with commas on both sides, so a stored
			// "12,34," hides ids 12 and 34 but not 3 or 123.
			if (notice.isPopupEnabled() && !("," + hidden).contains("," + notice.getUsid() + ",")) {
				data.add(notice);
			}
		}
		if (data.isEmpty()) {
			return;
		}
		// A copy of the filtered list is handed to DataManager before the popup is built, while
		// data keeps the same notices in the same order for onEventFromPopup.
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
			// The position is checked against data, so a page outside the filtered list opens
			// nothing.
			if (position >= 0 && position < data.size()) {
				goIntroNoticeDetail(position, data.get(position).getUsid());
			}
		} else if (nTagId == POPUP_CALL && nEvent == ButtonPopup.RIGHT_BTN_CLICK) {
			// ACTION_DIAL opens the dialler with the stored number filled in and does not place
			// the call itself.
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callNumber)));
		}
	}
}
