/*
 * Screen that plans a trip to the airport for a chosen departing flight. The user picks a flight,
 * a parking option and a start point, and the result panel shows drive time, up to three route
 * sections and the in-airport step times. Search runs a callback chain: an optional reverse
 * geocode of the start feeds requestNaverDirection, whose route fills the drive half in
 * setNaverData, which calls requestHomeToAirport, whose data fills the airport half in setHtaData
 * before moveResultInfoView slides the result in. Flight and start picks arrive through listeners
 * this fragment registers on the InterfaceManager singleton before opening each picker, and
 * removes on pause and clear. The last shown plan is saved to preferences as one '&'-joined string
 * and restored in initView, where the flight date decides whether to recheck the flight, drop the
 * plan or rerun the route. One loading popup is shown when a chain starts and hidden where it
 * stops.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.naver.maps.geometry.LatLng;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.RetroNaverDirection;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.retrofit.response.HomeToAirportData;
import com.eltevia.icairport.retrofit.response.HtaNaverData;
import com.eltevia.icairport.retrofit.response.HtaNaverResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.GpsTracker;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.List;

/**
 * Implements the click, popup, flight-pick and map-pick callbacks itself, so each listener
 * registration in this class passes this.
 */
public class HomeToAirportFragment extends BaseFragment implements View.OnClickListener, IPopupListener, HTAFlightResultFragment.OnChangeFlightListener, HTANaverMapFragment.OnChangeNaverMapListener {

	public static final String TAG = "HomeToAirportFragment";

	public static Fragment newInstance()
	{
		return new HomeToAirportFragment();
	}

	/**
	 * Logs the menu id and stores the menu in the arguments under BUNDLE_KEY_MENU; menu must be
	 * non-null because getId is called on it first.
	 */
	public static Fragment newInstance(MenuEnum menu)
	{
		Logger.d(">> newInstance()");
		Logger.d(menu.getId());

		HomeToAirportFragment fragment = new HomeToAirportFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_KEY_MENU", menu);
		fragment.setArguments(bundle);

		return fragment;
	}

	private LinearLayout llSearch;
	private LinearLayout llResult;
	private TextView tvDate;
	private TextView tvFlight;
	private TextView tvTerminal;
	private TextView tvParking;
	private TextView tvPosition;
	private Button btnSearch;

	private LinearLayout llSection1;
	private LinearLayout llSection2;
	private LinearLayout llSection3;

	private TextView tvTotalTime;
	private TextView tvResultStart;
	private TextView tvResultStartTime;
	private TextView tvResultGoal;
	private TextView tvResultGoalTime;
	private TextView tvResultNaverStart;
	private TextView tvResultNaverCon1;
	private TextView tvResultNaverDesc1;
	private TextView tvResultNaverDist1;
	private TextView tvResultNaverCon2;
	private TextView tvResultNaverDesc2;
	private TextView tvResultNaverDist2;
	private TextView tvResultNaverCon3;
	private TextView tvResultNaverDesc3;
	private TextView tvResultNaverDist3;

	private View vCon1;
	private View vCon2;
	private View vCon3;

	private TextView tvResultHtaStart;
	private TextView tvResultHtaTime1;
	private TextView tvResultHtaStart1;
	private TextView tvResultHtaTime2;
	private TextView tvResultHtaTime3;
	private TextView tvResultHtaStart3;

	private TextView tvResultHtaMoreTime1;
	private TextView tvResultHtaMoreTime2;
	private TextView tvResultHtaMoreTime3;

	private LinearLayout btnResearch;

	private ScrollView scrollView;
	private RelativeLayout bottomMenu;
	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;

	/**
	 * Last clamped scroll offset seen by the scroll listener; each event compares against it to
	 * tell the scroll direction.
	 */
	private int oldScrollPos = 0;

	/**
	 * Request id given to the parking list popup and checked in onEventFromPopup to tell the
	 * parking choice from other popup events.
	 */
	private static final int DIALOG_CHOICE_PARKING = 1000;

	/**
	 * Parking labels loaded in initView from resources home_to_airport_parking_data_0 to _2; the
	 * index chosen in the popup selects both the label and, in onEventFromPopup, the parkingId.
	 */
	private String[] arrParking = new String[3];

	private RetroNaverDirection retroNaverDirection;
	private RetroFlight flightApi;
	private GpsTracker gpsTracker;

	/**
	 * True once startAddress holds an address, either restored from preferences or set by a
	 * successful reverse geocode; search then goes straight to the route request. clearData resets
	 * it.
	 */
	private boolean setAddress = false;
	private boolean showReadMore = false;

	private LinearLayout btnReadMore;
	private TextView tvReadMore;
	private LinearLayout llReadMore;

	private IIACGuidePreference preference;

	/**
	 * Plan state filled by the flight pick, the parking pick and the preference restore; the route
	 * and airport requests read it, and moveResultInfoView saves it in this field order.
	 */
	private String scheduleDate;
	private String fimsId;
	private String flightName;
	private String terminal;
	private String parkingId;

	/**
	 * Start coordinates as 'longitude,latitude' text; when empty, the current GPS position is used
	 * as the request is built.
	 */
	private String start = "";
	/**
	 * Fixed goal coordinates in the same order as start; requestNaverDirection uses GOAL_T2 when
	 * the terminal code is P03 and GOAL_T1 otherwise.
	 */
	private static final String GOAL_T1 = "126.453439,37.446286";
	private static final String GOAL_T2 = "126.429217,37.473539";

	private String goal;
	private String startAddress;


	/**
	 * Route summary and sections from the last direction response, kept so setNaverData can read
	 * them after the callback.
	 */
	private HtaNaverData.Summary naverSummary;
	private List<HtaNaverData.Section> naverSectionList;
	/**
	 * Drive minutes set in setNaverData, then raised by the airport minutes in setHtaData, so
	 * those two must run in that order for each search.
	 */
	private int totalMin = 0;
	private HomeToAirportData.Data htaData;

	@Override protected void initView() {
		Logger.d(">> initView()");

		actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, R.string.home_to_airport_title, R.color.color_header);

		preference = IIACGuidePreference.getInstance(context.getApplicationContext());

		llSearch = rootView.findViewById(R.id.ll_home_to_airport_search);
		tvDate = rootView.findViewById(R.id.btn_home_to_airport_date);
		tvDate.setText(DateTimeUtil.getHtaFlightDate());
		tvFlight = rootView.findViewById(R.id.btn_home_to_airport_flight);
		tvTerminal = rootView.findViewById(R.id.btn_home_to_airport_terminal);

		tvParking = rootView.findViewById(R.id.btn_home_to_airport_parking);
		tvPosition = rootView.findViewById(R.id.btn_home_to_airport_position);
		tvPosition.setText(context.getResources().getString(R.string.home_to_airport_current_position));

		for(int i = 0; i < 3; i++) {
			int identifier = getResources().getIdentifier("home_to_airport_parking_data_" + i, "string", context.getPackageName());
			arrParking[i] = context.getString(identifier);
		}

		btnSearch = rootView.findViewById(R.id.btn_home_to_airport_search);

		llResult = rootView.findViewById(R.id.ll_home_to_airport_result);
		tvTotalTime = rootView.findViewById(R.id.tv_hta_total_required_time);
		tvResultStart = rootView.findViewById(R.id.tv_hta_start);
		tvResultStartTime = rootView.findViewById(R.id.tv_hta_time_1);
		tvResultGoal = rootView.findViewById(R.id.tv_hta_goal);
		tvResultGoalTime = rootView.findViewById(R.id.tv_hta_time_2);

		llSection1 = rootView.findViewById(R.id.ll_hta_naver_section_1);
		llSection2 = rootView.findViewById(R.id.ll_hta_naver_section_2);
		llSection3 = rootView.findViewById(R.id.ll_hta_naver_section_3);

		tvResultNaverStart = rootView.findViewById(R.id.tv_hta_result_naver_start);
		tvResultNaverCon1 = rootView.findViewById(R.id.tv_hta_naver_congestion_1);
		tvResultNaverDesc1 = rootView.findViewById(R.id.tv_hta_result_naver_start_1);
		tvResultNaverDist1 = rootView.findViewById(R.id.tv_hta_result_naver_start_1_1);

		tvResultNaverCon2 = rootView.findViewById(R.id.tv_hta_naver_congestion_2);
		tvResultNaverDesc2 = rootView.findViewById(R.id.tv_hta_result_naver_start_2);
		tvResultNaverDist2 = rootView.findViewById(R.id.tv_hta_result_naver_start_2_1);

		tvResultNaverCon3 = rootView.findViewById(R.id.tv_hta_naver_congestion_3);
		tvResultNaverDesc3 = rootView.findViewById(R.id.tv_hta_result_naver_start_3);
		tvResultNaverDist3 = rootView.findViewById(R.id.tv_hta_result_naver_start_3_1);

		vCon1 = rootView.findViewById(R.id.v_congestion_1);
		vCon2 = rootView.findViewById(R.id.v_congestion_2);
		vCon3 = rootView.findViewById(R.id.v_congestion_3);

		tvResultHtaStart = rootView.findViewById(R.id.tv_hta_result_hta_start);
		tvResultHtaTime1 = rootView.findViewById(R.id.tv_hta_result_time_1);
		tvResultHtaStart1 = rootView.findViewById(R.id.tv_hta_result_hta_start_1);
		tvResultHtaTime2 = rootView.findViewById(R.id.tv_hta_result_time_2);
		tvResultHtaTime3 = rootView.findViewById(R.id.tv_hta_result_time_3);
		tvResultHtaStart3 = rootView.findViewById(R.id.tv_hta_result_hta_start_3);

		btnReadMore = rootView.findViewById(R.id.btn_hta_result_read_more);
		tvReadMore = rootView.findViewById(R.id.tv_hta_result_read_more);
		tvReadMore.setText("+ " + context.getResources().getString(R.string.hta_result_hta_desc_read_more));

		llReadMore = rootView.findViewById(R.id.ll_hta_result_read_more);
		tvResultHtaMoreTime1 = rootView.findViewById(R.id.tv_hta_result_read_more_time_1);
		tvResultHtaMoreTime2 = rootView.findViewById(R.id.tv_hta_result_read_more_time_2);
		tvResultHtaMoreTime3 = rootView.findViewById(R.id.tv_hta_result_read_more_time_3);

		btnResearch = rootView.findViewById(R.id.ll_hta_result_re_search);

		scrollView = rootView.findViewById(R.id.sv_home_to_airport);
		bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);

		bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

		retroNaverDirection = RetroNaverDirection.getInstance(context).createNaverDirectionApi();
		flightApi = RetroFlight.getInstance(context).createFlightApi();
		gpsTracker = new GpsTracker(context);

		FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "HomeToAirportFragment");

		// Restores a saved plan: the string holds the seven '&'-joined fields written by
		// moveResultInfoView, read back by index in the same order.
		String htaString = preference.getHomeToAirportData();
		if (!StringUtil.isEmpty(htaString)) {
			String[] htaArray = htaString.split("&");

			scheduleDate = htaArray[0];
			fimsId = htaArray[1];
			flightName = htaArray[2];
			terminal = htaArray[3];
			parkingId = htaArray[4];
			start = htaArray[5];
			startAddress = htaArray[6];

			setAddress = true;

			// The gap between today and the saved schedule date picks the path: zero rechecks the
			// flight status first, a positive gap discards the plan, a negative gap shows the
			// saved address and reruns the route.
			int delay = DateTimeUtil.getGapTodayDate(scheduleDate);

			if(delay == 0){
				requestFlightDetail();
			}
			else if (delay > 0){
				preference.setHomeToAirportData("");
				clearData();
			}
			else{
				tvPosition.setText(startAddress);
				requestNaverDirection();
			}
		}

		// Hides the bottom menu while the content scrolls down or rests below the top, and shows
		// it on upward scrolls or at the top.
		addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override public void onScrollChanged() {

				if (scrollView == null || scrollView.getChildCount() <= 0) {
					return;
				}

				// Largest real offset is the last child's bottom minus the view height. Example:
				// bottom 2000 and height 800 give 1200, so an overscroll reading of 1250 is
				// clamped to 1200; content shorter than the view gives a negative value, which the
				// next check lifts to 0.
				int bottomDiff = (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight());
				int scrollPos = scrollView.getScrollY();

				if (scrollPos > bottomDiff) {
					scrollPos = bottomDiff;
				}

				if (scrollPos < 0) {
					scrollPos = 0;
				}

				int scrollPosDiff = scrollPos - oldScrollPos;

				if (scrollPosDiff > 0) {//Scrolling down
					bottomMenu.setVisibility(View.GONE);
				}
				else if (scrollPosDiff == 0) {//Not Scrolling
					if (scrollPos > 0) {
						bottomMenu.setVisibility(View.GONE);
					}
					else {
						bottomMenu.setVisibility(View.VISIBLE);
					}
				}
				else {
					bottomMenu.setVisibility(View.VISIBLE);
				}

				// Keeps the clamped value, so a reading past either end is compared from the bound
				// on the next event.
				oldScrollPos = scrollPos;
			}
		});

	}

	@Override protected void initEvent() {
		Logger.d(">> initEvent()");

		tvFlight.setOnClickListener(this);
		tvParking.setOnClickListener(this);
		tvPosition.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		btnReadMore.setOnClickListener(this);
		btnResearch.setOnClickListener(this);

		bottomMenu_1.setOnClickListener(this);
		bottomMenu_2.setOnClickListener(this);
		bottomMenu_3.setOnClickListener(this);
		bottomMenu_4.setOnClickListener(this);

	}

	@Override protected int getLayoutResource() {
		return R.layout.fragment_home_to_airport;
	}

	@Override protected void clear() {
		Logger.d(">> clear()");

		removePollingTask();

		HardwareUtil.hideSoftKeyboard(context);

	}

	/**
	 * Listeners are dropped on pause as well, so a flight or map pick reaches this fragment only
	 * through the click that opened the picker, which registers it again each time.
	 */
	@Override public void onPause() {
		super.onPause();

		removePollingTask();

	}

	/**
	 * Clears both InterfaceManager listener slots, which goFlightResult and the position click
	 * fill with this fragment.
	 */
	private void removePollingTask() {
		Logger.d(">> removePollingTask()");

		InterfaceManager.getInstance().setOnChangeListener(null);
		InterfaceManager.getInstance().setOnChangeNaverMapListener(null);
	}

	/**
	 * Dispatches by view id; the parking and search buttons first require a flight and send the
	 * user to the flight picker instead when none is chosen.
	 */
	@Override public void onClick(View view) {
		Logger.d(">> onClick()");

		int id = view.getId();

		switch (id) {

		case R.id.btn_home_to_airport_flight:
			goFlightResult();
			break;

		case R.id.btn_home_to_airport_parking:
			if(checkFlightName()) {
				String title = context.getResources().getString(R.string.home_to_airport_parking_popup_title);
				showPopupList(title, arrParking, DIALOG_CHOICE_PARKING, 0);
			}else{
				goFlightResult();
			}
			break;

		case R.id.btn_home_to_airport_position:
			// Registers for the map pick before opening the map screen; the picked point comes
			// back in onChangeLocation.
			if (homeViewManager != null) {
				InterfaceManager.getInstance().setOnChangeNaverMapListener(this);
				homeViewManager.goHTANaverMap();
			}

			break;

		case R.id.btn_home_to_airport_search:
			if(checkFlightName()) {
				// Without a known address, an empty start falls back to the current GPS position
				// in 'longitude,latitude' order before the reverse geocode.
				if(!setAddress){
					if(StringUtil.isEmpty(start)){
						start = String.format("%f,%f", gpsTracker.getLongitude(), gpsTracker.getLatitude());
					}
					// false keeps the loading popup open and starts requestNaverDirection once
					// the address is known, which closes it when its chain ends.
					requestReverseGeocode(false);
				}else{
					requestNaverDirection();
				}
			}else{
				goFlightResult();
			}
			break;

		case R.id.btn_hta_result_read_more:
			// showReadMore flips after the branch, so the branch reads the state from before the
			// tap: false expands the extra times and swaps the '+' prefix for '-'.
			if(!showReadMore) {
				tvReadMore.setText("- " + context.getResources().getString(R.string.hta_result_hta_desc_read_more));
				llReadMore.setVisibility(View.VISIBLE);
			} else {
				tvReadMore.setText("+ " + context.getResources().getString(R.string.hta_result_hta_desc_read_more));
				llReadMore.setVisibility(View.GONE);
			}

			showReadMore = !showReadMore;
			break;

		case R.id.ll_hta_result_re_search:
			// Returns to the search form, which also empties the plan fields.
			moveResultInfoView(false);
			break;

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

	/**
	 * Judges by the flight text view, which the flight pick fills and moveResultInfoView(false)
	 * empties.
	 */
	private boolean checkFlightName(){
		return !StringUtil.isEmpty(tvFlight.getText().toString());
	}

	/**
	 * Resets the date text, registers this fragment for the flight pick and opens the flight list;
	 * does nothing without a homeViewManager.
	 */
	private void goFlightResult()
	{
		if (homeViewManager != null) {

			tvDate.setText(DateTimeUtil.getHtaFlightDate());

			InterfaceManager.getInstance().setOnChangeListener(this);
			homeViewManager.goHTAFlightResult();
		}
	}

	/**
	 * Receives the chosen flight. Terminal code P03 gives the t2 terminal text and parkingId P,
	 * any other code gives t1 and P1; both match picking parking index 1 in onEventFromPopup,
	 * whose label is set as the default.
	 */
	@Override public void onChangeFlightListener(String scheduleDate, String fimsId, String flightName, String terminal) {

		Logger.d(scheduleDate);
		Logger.d(fimsId);
		Logger.d(flightName);
		Logger.d(terminal);

		this.scheduleDate = scheduleDate;
		this.fimsId = fimsId;
		this.flightName = flightName;
		this.terminal = terminal;

		tvFlight.setText(flightName);

		if(this.terminal.equalsIgnoreCase("P03")) {
			tvTerminal.setText(context.getResources().getString(R.string.home_to_airport_terminal_t2));
			parkingId = "P";
		}else {
			tvTerminal.setText(context.getResources().getString(R.string.home_to_airport_terminal_t1));
			parkingId = "P1";
		}

		tvParking.setText(context.getResources().getString(R.string.home_to_airport_parking_data_1));

	}


	/**
	 * Stores the picked map point as the new start and reverse geocodes it with closePopup true,
	 * so only the address text changes and no route is requested.
	 */
	@Override public void onChangeLocation(LatLng latLng) {
		Logger.d(latLng.toLatLng());

		start = String.format("%f,%f", latLng.longitude, latLng.latitude);

		requestReverseGeocode(true);
	}

	/**
	 * Looks up a road address for start. With closePopup false every outcome, errors included,
	 * goes on to requestNaverDirection, so a failed lookup only leaves the address text as it was.
	 */
	private void requestReverseGeocode(boolean closePopup) {

		if (homeViewManager != null) {
			homeViewManager.showLoadingPopup();
		}

		retroNaverDirection.getReverseGeocode(start, "json", "coordsToaddr", "epsg:4326", "roadaddr", new RetroCallback() {
			@Override public void onError(Throwable t) {
				Logger.d(t);

				hideLodingPopup();
				if(!closePopup) requestNaverDirection();
			}

			@Override public void onSuccess(int code, Object receivedData) {

				HtaNaverResponse.NaverReverseGeocodeInfo info = (HtaNaverResponse.NaverReverseGeocodeInfo)receivedData;

				// Status code 0 is the success case here; an empty result list keeps the old
				// address and setAddress unchanged but still continues.
				if(info.getStatus().getCode() == 0){
					if(info.getResults() != null && info.getResults().size() > 0){
						// Builds the address from the first result only: the area1, area2, area3
						// and land names joined by single spaces.
						String address = info.getResults().get(0).getRegion().getArea1().getName() + " "+
						info.getResults().get(0).getRegion().getArea2().getName();

						address += " " + info.getResults().get(0).getRegion().getArea3().getName();

						address += " " + info.getResults().get(0).getLand().getName();

						tvPosition.setText(address);

						startAddress = address;

						setAddress = true;

					}

					// When a direction request follows, it starts here and the popup stays up for it to close.
					if(closePopup) {
						hideLodingPopup();
					}else{
						requestNaverDirection();
					}

				}else{

					// A nonzero status hides the loading popup and shows error message 2.
					hideLodingPopup();

					showPopup(context.getResources().getString(R.string.home_to_airport_popup_error_msg_2));
					if(!closePopup) requestNaverDirection();

				}

			}

			@Override public void onFailure(int statusCode) {
				Logger.d(statusCode);

				hideLodingPopup();
				if(!closePopup) requestNaverDirection();
			}
		});

	}

	/**
	 * Maps the parking index to parkingId by terminal: index 1 gives P for P03 and P1 otherwise;
	 * indices 0 and 2 give P1 for P03 and A otherwise. Example: terminal P03 with choice 2 sets
	 * the label arrParking[2] and parkingId P1. Other ids, such as the 0 of the message popup, are
	 * ignored.
	 */
	@Override public void onEventFromPopup(int value, int id) {

		Logger.d(">> onEventFromPopup()");

		if (id == DIALOG_CHOICE_PARKING) {

			tvParking.setText(arrParking[value]);

			if (0 < value && value < 2) {

				if(terminal.equalsIgnoreCase("P03")) {
					parkingId = "P";
				}else {
					parkingId = "P1";
				}

			}else {
				if(terminal.equalsIgnoreCase("P03")) {
					parkingId = "P1";
				} else {
					parkingId = "A";
				}
			}
		}

	}

	/**
	 * Shows the loading popup and requests a route from start to the terminal's goal; on code 0
	 * the first traoptimal route feeds setNaverData, which continues the chain, while other codes
	 * and failures hide the popup and stop there.
	 */
	private void requestNaverDirection() {

		if (homeViewManager != null) {
			homeViewManager.showLoadingPopup();
		}

		// Same GPS fallback as the search click, for paths that reach here with no start.
		if(StringUtil.isEmpty(start)){
			start = String.format("%f,%f", gpsTracker.getLongitude(), gpsTracker.getLatitude());
		}

		goal = GOAL_T1;
		if(terminal.equalsIgnoreCase("P03")) {
			goal = GOAL_T2;
		}

		retroNaverDirection.getNaverDirection(start, goal, new RetroCallback() {
			@Override public void onError(Throwable t) {
				Logger.d(t);

				hideLodingPopup();
			}

			@Override public void onSuccess(int code, Object receivedData) {

				HtaNaverResponse.NaverDirectionInfo directionInfo = (HtaNaverResponse.NaverDirectionInfo)receivedData;

				if (directionInfo.getCode() == 0) {

					naverSummary = directionInfo.getRoute().getTraoptimal().get(0).getSummary();
					naverSectionList = directionInfo.getRoute().getTraoptimal().get(0).getSections();

					setNaverData();
				}
				else {

					hideLodingPopup();

					showPopup(context.getResources().getString(R.string.home_to_airport_popup_error_msg_1));

				}

			}

			@Override public void onFailure(int statusCode) {
				Logger.d(statusCode);

				hideLodingPopup();

			}
		});

	}

	/**
	 * Fills the drive half of the result, then starts the airport request; the loading popup stays
	 * shown until that request ends.
	 */
	private void setNaverData() {

		// Duration is divided by 1000 and then 60 with integer division, so 3,725,000 gives 62
		// minutes and the leftover seconds are dropped.
		totalMin = naverSummary.getDuration() / 1000 / 60;

		String terminalCode;

		// Default label for P03 with a parkingId other than P; for other terminals both branches
		// below overwrite it.
		terminalCode = context.getResources().getString(R.string.home_to_airport_terminal_t2) + " " + context.getResources().getString(R.string.home_to_airport_parking_data_0);
		if(terminal.equalsIgnoreCase("P03")) {
			if(parkingId.equalsIgnoreCase("P")){
				terminalCode = context.getResources().getString(R.string.home_to_airport_terminal_t2) + " " + context.getResources().getString(R.string.home_to_airport_parking_data_1);
			}
		}else{
			if(parkingId.equalsIgnoreCase("P1")) {
				terminalCode = context.getResources().getString(R.string.home_to_airport_terminal_t1) + " " + context.getResources().getString(R.string.home_to_airport_parking_data_1);
			}else{
				terminalCode = context.getResources().getString(R.string.home_to_airport_terminal_t1) + " " + context.getResources().getString(R.string.home_to_airport_parking_data_0);
			}

		}


		// The same terminal-and-parking label goes to all three result places.
		tvResultStart.setText(terminalCode);
		tvResultGoal.setText(terminalCode);
		tvResultHtaStart.setText(terminalCode);

		setRequiredTime(tvResultStartTime, naverSummary.getDuration() / 1000 / 60, true);

		// The start label is read back from the address text view, so a restored plan must set
		// tvPosition first, as initView and requestFlightDetail do.
		startAddress = tvPosition.getText().toString();
		tvResultNaverStart.setText(startAddress);

		// Up to three sections are shown in list order; rows past the list size are hidden and
		// sections after the third are not shown. Distance is divided by 1000.0, so 12345 reaches
		// the format string as 12.345.
		if (naverSectionList != null && naverSectionList.size() > 0) {

			llSection1.setVisibility(View.VISIBLE);
			setCongestion(tvResultNaverCon1, vCon1, naverSectionList.get(0).getCongestion());
			tvResultNaverDesc1.setText(naverSectionList.get(0).getName());
			tvResultNaverDist1.setText(String.format(context.getResources().getString(R.string.hta_result_naver_desc_1), naverSectionList.get(0).getDistance() / 1000.0));

			if (naverSectionList.size() > 1) {
				llSection2.setVisibility(View.VISIBLE);
				setCongestion(tvResultNaverCon2, vCon2, naverSectionList.get(1).getCongestion());
				tvResultNaverDesc2.setText(naverSectionList.get(1).getName());
				tvResultNaverDist2.setText(String.format(context.getResources().getString(R.string.hta_result_naver_desc_1), naverSectionList.get(1).getDistance() / 1000.0));

				if (naverSectionList.size() > 2) {
					llSection3.setVisibility(View.VISIBLE);
					setCongestion(tvResultNaverCon3, vCon3, naverSectionList.get(2).getCongestion());
					tvResultNaverDesc3.setText(naverSectionList.get(2).getName());
					tvResultNaverDist3.setText(String.format(context.getResources().getString(R.string.hta_result_naver_desc_1), naverSectionList.get(2).getDistance() / 1000.0));
				}
				else {
					llSection3.setVisibility(View.GONE);
				}

			}
			else {
				llSection2.setVisibility(View.GONE);
				llSection3.setVisibility(View.GONE);
			}

		}
		else {
			llSection1.setVisibility(View.GONE);
			llSection2.setVisibility(View.GONE);
			llSection3.setVisibility(View.GONE);
		}

		requestHomeToAirport();
	}

	/**
	 * Requests in-airport step times for the date, parking and flight. Each onSuccess branch shows
	 * a message popup, then hides the loading popup; only SUCCESS fills the result and switches
	 * the view, API_FAIL_002 gets message 4, and API_FAIL_003 and any other code share message 3.
	 */
	private void requestHomeToAirport() {

		flightApi.getHomeToAirport(scheduleDate, parkingId, flightName, new RetroCallback() {
			@Override public void onError(Throwable t) {
				Logger.d(t);
				hideLodingPopup();
			}

			@Override public void onSuccess(int code, Object receivedData) {

				FlightResponse.HomeToAirportInfo info = (FlightResponse.HomeToAirportInfo)receivedData;
				htaData = info.getData();

				if(htaData.getResultCd().equalsIgnoreCase("SUCCESS")) {
					setHtaData();

					showPopup(context.getResources().getString(R.string.home_to_airport_popup_msg_1));

				} else if(htaData.getResultCd().equalsIgnoreCase("API_FAIL_002")){
					showPopup(context.getResources().getString(R.string.home_to_airport_popup_error_msg_4));

				} else if(htaData.getResultCd().equalsIgnoreCase("API_FAIL_003")){
					showPopup(context.getResources().getString(R.string.home_to_airport_popup_error_msg_3));

				}else{
					showPopup(context.getResources().getString(R.string.home_to_airport_popup_error_msg_3));
				}

				hideLodingPopup();
			}

			@Override public void onFailure(int i) {
				Logger.d(i);
				hideLodingPopup();
			}
		});
	}

	/**
	 * Colors the first occurrence of txt in title, from its index to index plus length; when txt
	 * is absent the plain title is set. Example: title 'Gate 12' with txt '12' colors 5 to 7.
	 */
	private void setHtaColorText(TextView tv, String title, String txt, int color){

		int stIdx = title.indexOf(txt);
		int edIdx = stIdx + txt.length();
		if(stIdx > -1){
			tv.setText(StringUtil.translateColor(title,  stIdx, edIdx, context.getResources().getColor(color)));
		}else{
			tv.setText(title);
		}

	}

	/**
	 * Fills the in-airport half from htaData and slides the result in, which also saves the plan.
	 */
	private void setHtaData(){

		// The check-in and gate labels gain a ' (value)' suffix only when flyInfo has that value.
		String ccr = "", gat = "";

		if(htaData.getFlyInfo() != null){
			if(!StringUtil.isEmpty(htaData.getFlyInfo().getCcr())){
			 ccr = " (" + htaData.getFlyInfo().getCcr() + ")";
			}

			if(!StringUtil.isEmpty(htaData.getFlyInfo().getGat())){
				gat = " (" + htaData.getFlyInfo().getGat() + ")";
			}

		}
		tvResultHtaStart1.setText(context.getResources().getString(R.string.hta_result_hta_desc_checkin) + ccr);
		tvResultHtaStart3.setText(context.getResources().getString(R.string.hta_result_gate_title) + gat);

		// Airport time is 'hours:minutes' text, so '01:35' gives 95; it is added to the drive
		// minutes already in totalMin, and the sum is the total shown.
		String[] airportNeedTime = htaData.getAirportNeedTime().split(":");
		int airportMin = Integer.parseInt(airportNeedTime[0]) * 60 + Integer.parseInt(airportNeedTime[1]);
		totalMin += airportMin;

		setRequiredTime(tvResultGoalTime, airportMin, true);

		setRequiredTime(tvTotalTime, totalMin, true);

		int htaTotalTime2 = 0;
		int htaTotalTime3 = 0;
		// Each row's time is parsed the same way and routed by its codes: 01 to 02 sets the first
		// step, with the last such row winning, and rows departing above 04 add into the third
		// step. A row matching no rule adds nothing. Departure codes must be numeric because they
		// go through Integer.parseInt.
		for(HomeToAirportData.PstnDrtnList pldata : htaData.getPstnDrtnList()){
			String[] needTime = pldata.getMvmnNeedTimesEx().split(":");
			int min = Integer.parseInt(needTime[0]) * 60 + Integer.parseInt(needTime[1]);

			if(pldata.getDepPstnCd().equalsIgnoreCase("01") && pldata.getArrPstnCd().equalsIgnoreCase("02")){
				setRequiredTime(tvResultHtaTime1, min, false);
			}

			if(1 < Integer.parseInt(pldata.getDepPstnCd()) && Integer.parseInt(pldata.getDepPstnCd()) < 5) {
				// 출발 코드 02~04 구간은 도착 코드 03/04/05 별로 나누어 합산
				if(pldata.getArrPstnCd().equalsIgnoreCase("03")){
					htaTotalTime2 += min;
					setRequiredTime(tvResultHtaMoreTime1, min, false);
				} else if (pldata.getArrPstnCd().equalsIgnoreCase("04")){
					htaTotalTime2 += min;
					setRequiredTime(tvResultHtaMoreTime2, min, false);
				} else if (pldata.getArrPstnCd().equalsIgnoreCase("05")){
					htaTotalTime2 += min;
					setRequiredTime(tvResultHtaMoreTime3, min, false);
				}
			}

			if(4 < Integer.parseInt(pldata.getDepPstnCd())){
				htaTotalTime3 += min;
			}

		}

		// The sums are written after the loop, so a list with no matching rows shows 0.
		setRequiredTime(tvResultHtaTime2, htaTotalTime2, false);

		setRequiredTime(tvResultHtaTime3, htaTotalTime3, false);

		moveResultInfoView(true);

	}

	/**
	 * Codes 2 and 3 get their own label and color; any other value, 0 and 1 included, falls to the
	 * default label and color.
	 */
	private void setCongestion(TextView tv, View v, int code) {

		if (code == 2) {
			tv.setText(context.getResources().getString(R.string.hta_result_naver_title_3));
			v.setBackgroundColor(context.getResources().getColor(R.color.color_ffb912));
		}
		else if (code == 3) {
			tv.setText(context.getResources().getString(R.string.hta_result_naver_title_4));
			v.setBackgroundColor(context.getResources().getColor(R.color.color_ff5959));
		}
		else{
			tv.setText(context.getResources().getString(R.string.hta_result_naver_title_2));
			v.setBackgroundColor(context.getResources().getColor(R.color.color_00c73c));
		}

	}

	/**
	 * With hourShow, 125 minutes goes to the hour-minute string as 2 and 5, and 45 minutes goes to
	 * the minutes-only string; without it the raw count is used, so 125 stays 125.
	 */
	private void setRequiredTime(TextView tv, int min, boolean hourShow)
	{
		int time = min / 60;

		String str;

		if(hourShow) {
			String strHourMin = context.getResources().getString(R.string.hta_result_required_time_1);

			if (time > 0) {
				str = String.format(strHourMin, time, min % 60);
				tv.setText(str);
			} else {
				str = String.format(context.getResources().getString(R.string.hta_result_required_time_2), min);
				tv.setText(str);
			}
		}else{
			tv.setText(String.format(context.getResources().getString(R.string.hta_result_hta_title_2), min));
		}
	}

	/**
	 * Loads four slide animations on each call. Show hides the search form, slides the result in
	 * and saves the plan as seven '&'-joined fields in the order initView reads them. Hide
	 * reverses the slides, empties the form labels and clears the plan fields, but leaves the
	 * saved preference in place.
	 */
	private void moveResultInfoView(boolean show){

		Animation animCenterToRight = AnimationUtils.loadAnimation(context, R.anim.translate_center_to_right);
		Animation animCenterToLeft = AnimationUtils.loadAnimation(context, R.anim.translate_center_to_left);

		Animation animRightToCenter = AnimationUtils.loadAnimation(context, R.anim.translate_right_to_center);
		Animation animLeftToCenter = AnimationUtils.loadAnimation(context, R.anim.translate_left_to_center);

		if(show) {
			llSearch.setVisibility(View.GONE);
			llResult.setVisibility(View.VISIBLE);

			llSearch.startAnimation(animCenterToLeft);
			llResult.startAnimation(animRightToCenter);

			preference.setHomeToAirportData(scheduleDate + "&" + fimsId + "&" + flightName + "&" + terminal + "&" + parkingId + "&"
											+ start + "&" + startAddress);

		}else{
			llResult.setVisibility(View.GONE);
			llSearch.setVisibility(View.VISIBLE);

			llSearch.startAnimation(animLeftToCenter);
			llResult.startAnimation(animCenterToRight);

			tvFlight.setText("");
			tvTerminal.setText("");
			tvParking.setText("");
			tvPosition.setText(context.getResources().getString(R.string.home_to_airport_current_position));

			clearData();

		}

	}

	/**
	 * Used on restore when the date gap is zero. A general remark code of DEP clears the plan and
	 * its saved copy; any other detail shows the saved address and reruns the route, keeping the
	 * loading popup open; a null detail only hides the popup.
	 */
	private void requestFlightDetail() {
		Logger.d(">> requestFlightDetail()");

		if (homeViewManager != null) {
			homeViewManager.showLoadingPopup();
		}

		flightApi.getFlightDepDetail(fimsId, new RetroCallback() {
			@Override public void onError(Throwable t) {
				Logger.d(t);
				hideLodingPopup();
			}

			@Override public void onSuccess(int code, Object receivedData) {

				FlightInfo.FlightDepDetail flightDepDetail = ((FlightResponse.FlightDepDetailData)receivedData).getData();

				if(flightDepDetail != null) {
					if (!StringUtil.isEmpty(flightDepDetail.getGeneralRemarkCode()) &&
						flightDepDetail.getGeneralRemarkCode().equalsIgnoreCase("DEP")) {
						clearData();
						preference.setHomeToAirportData("");

						hideLodingPopup();
					}else{
						tvPosition.setText(startAddress);
						requestNaverDirection();
					}
				}else{
					hideLodingPopup();
				}
			}

			@Override public void onFailure(int i) {
				Logger.d(i);
				hideLodingPopup();
			}
		});

	}

	/**
	 * Opens the list popup that reports the tapped index to onEventFromPopup with this id;
	 * scrollPos applies only when positive, and the parking click passes 0, so the list starts at
	 * the top.
	 */
	@SuppressWarnings("static-access") public void showPopupList(String title, String[] array, int id, int scrollPos) {

		Logger.d(">> showPopupList()");

		ListPopup popup = new ListPopup(context, this, id, array);
		popup.setPopupTitle(title);
		popup.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));

		if (scrollPos > 0) {
			popup.scrollToYPosition(scrollPos);
		}

		popup.show();
	}

	private void goMenu(MenuEnum menu) {
		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menu);
		}
	}

	/**
	 * Message popup built non-cancelable with a single close button; it reports with id 0, which
	 * onEventFromPopup ignores.
	 */
	private void showPopup(String msg){

		ButtonPopup popup = new ButtonPopup(context, this, 0);
		popup.setPopupTitle(R.string.home_to_airport_title);
		popup.setContentText(msg);
		popup.setButtonText(R.string.common_close);
		popup.setCancelable(false);
		popup.show();
	}


	/**
	 * Only action id 3 is handled, opening total search; other ids do nothing.
	 */
	@Override public void onActionBarClick(int actionId) {

		switch (actionId) {

		case 3:
			if (homeViewManager != null) {
				homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
			}
			break;
		}

	}

	/**
	 * Null-safe counterpart of the showLoadingPopup calls that start each request chain.
	 */
	private void hideLodingPopup(){
		if (homeViewManager != null) {
			homeViewManager.hideLoadingPopup();
		}
	}

	/**
	 * Sets the plan fields to empty strings, so later equalsIgnoreCase calls on terminal and
	 * parkingId still run and an empty start falls back to GPS; the text views and the saved
	 * preference are left alone.
	 */
	private void clearData(){
		scheduleDate = "";
		fimsId = "";
		flightName = "";
		startAddress = "";
		start = "";
		terminal = "";
		parkingId = "";

		setAddress = false;

	}

}
