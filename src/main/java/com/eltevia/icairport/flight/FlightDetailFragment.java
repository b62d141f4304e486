/*
 * Shows the details of one departing or arriving flight, picked by the tab type and id read from
 * the fragment arguments. From that screen the user can add the flight to a local schedule or
 * remove it, share it, call the airline, or open an indoor map. initView binds the views and a
 * scroll listener, then initEvent wires the clicks and starts the network request. The success
 * callback stores the response in depData or arrData and fills the layout through setFlightDepInfo
 * or setFlightArrInfo. Those fill methods also set the share strings, labels and usid fields that
 * the share popup, map navigation and schedule toggle read later, so those actions depend on a
 * response having arrived first. Each schedule toggle shows a banner, and a TimeOutThread hides it
 * about three seconds later through the Handler created in initView.
 */
package com.eltevia.icairport.flight;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.bumptech.glide.Glide;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.data.code.SharePageEnum;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.SharePopup;
import com.eltevia.icairport.realm.MyPlanRealmController;
import com.eltevia.icairport.realm.NaverMapRealmController;
import com.eltevia.icairport.realm.data.MyPlanRealmData;
import com.eltevia.icairport.realm.data.NaverMapRealmData;
import com.eltevia.icairport.retrofit.RetroBookmark;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.response.BookmarkData;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.StringUtil;

/**
 * Serves as the popup callback and as the single click listener for the counter, gate, exit and
 * bottom-menu views. All of those clicks go through onClick below.
 */
public class FlightDetailFragment extends BaseFragment implements IPopupListener, View.OnClickListener {
	public static final String TAG = "FlightDetailFragment";

	/**
	 * The fragment arguments. initView reads the keys BUNDLE_KEY_TAP_TYPE, BUNDLE_KEY_MYPLAN_BACK
	 * and BUNDLE_KEY_FIMS_ID from it.
	 */
	private Bundle m_Bundle;
	/**
	 * Only one of the two section containers is made visible, depending on the tab type.
	 */
	private LinearLayout m_llArr;
	private LinearLayout m_llDep;
	/**
	 * initView looks up the counter and gate icons only for departures, and the exit icon only for
	 * arrivals. The others stay null, so any code that touches them must sit behind the same tab
	 * check.
	 */
	private ImageView m_ivCounter;
	private ImageView m_ivGate;
	private ImageView m_ivExit;
	/**
	 * The counter, gate and exit labels from the last response. onClick appends them to the
	 * facility name it passes to goHomeNavi.
	 */
	private String strCounter;
	private String strGate;
	private String strExit;

	private RetroFlight flightApi;
	private RetroBookmark bookmarkApi;
	/**
	 * Compared case-insensitively with the FlightEnum.DEPARTURE code. Every branch in this class
	 * treats any other value as an arrival.
	 */
	public String m_strTapType;
	/**
	 * Sent with the detail request, the bookmark register and delete requests, and the share
	 * popup.
	 */
	public String m_strFimsId;
	/**
	 * Starts as an empty detail object and is replaced in the request callback by whatever the
	 * response holds. Later reads of schedule, usid, terminal or phone number all go through it.
	 */
	private FlightInfo.FlightDepDetail depData = new FlightInfo.FlightDepDetail();
	private FlightInfo.FlightArrDetail arrData = new FlightInfo.FlightArrDetail();
	/**
	 * Created just before the first addSubMenu call, which depends on it being set.
	 */
	private LayoutInflater m_inflater;
	/**
	 * Menu rows are added only while this container holds a single child. A second fill of the
	 * same screen therefore does not duplicate the rows.
	 */
	private LinearLayout m_llMenu;
	/**
	 * Set true in addSubMenu when the local store already has this flight's usid. toggleSchedule
	 * flips it on every accepted toggle.
	 */
	private boolean m_isRegisterSchedule = false;

	// 공유 메시지에 필요한 값들.
	private String shareTab = "";
	/**
	 * The share fields are written by the two fill methods and read only by showSharePopup.
	 * shareEstimate stays empty unless the estimated date or time differs from the scheduled one.
	 */
	private String shareSchedule = "";
	private String shareEstimate = "";
	private String shareFlight = "";
	private String shareAirport = "";
	private String shareCarousel = "";
	private String shareGate = "";

	/**
	 * Each usid is copied from the response only when its label is present. An empty usid hides
	 * the matching icon, and goHomeNavi uses the usid as its lookup key in the local map store.
	 */
	private String m_strCounterUsid = ""; // 체크인 카운터 아이콘 클릭시 필요한 USID
	private String m_strGateUsid = ""; // 탑승/게이트 아이콘 클릭시 필요한 USID
	private String m_strExitUsid = ""; // Exit 아이콘 클릭시 필요한 USID
	// 나의일정 백버튼으로 들어왔는지 체크하는것
	private boolean isMyPlanBack = false;

	/**
	 * NavMap 으로 이동시 필요한 변수들.
	 */
	private NaverMapRealmController naverMapRealmController;
	/**
	 * Refilled on every goHomeNavi call from the controller above; a null result means no map
	 * record exists for that usid.
	 */
	private NaverMapRealmData naverMapRealmData;

	/**
	 * Local store of registered schedules. The code here finds, adds and deletes entries by usid,
	 * and checks for an existing entry by tab type and schedule date.
	 */
	private MyPlanRealmController myPlanRealmController;

	/**
	 * Taken from InterfaceManager in initView. When it is null, toggleSchedule hides the loading
	 * popup itself instead of calling the listener.
	 */
	private OnChangeMyPlanListener onChangeMyPlanListener;

	private ScrollView scrollView;

	/**
	 * The bottom bar that the scroll listener hides and shows. Its four children are routed
	 * through onClick.
	 */
	private RelativeLayout bottomMenu;
	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;

	private IIACGuidePreference preference;
	/**
	 * Request code handed to the warning ButtonPopup. onEventFromPopup only logs, so the code has
	 * no further effect.
	 */
	private static int POPUP_FAIL = 1000;
	/**
	 * Milliseconds the register or delete banner stays up before TimeOutThread asks the handler to
	 * hide it.
	 */
	private static final int POPUP_SHOW_TIME = 3000;
	/**
	 * The only message code that SendMessageHandler acts on.
	 */
	private static final int THREAD_STOP = 1001;

	/**
	 * Uptime in milliseconds of the latest toggle. TimeOutThread compares against it, so toggling
	 * again restarts the countdown. For example, a toggle at uptime 10000 gets its stop message on
	 * the first tick after 13000.
	 */
	private long lStartTime;

	/**
	 * Clamped scroll position from the previous scroll event; the listener compares each new
	 * position against it to find the direction.
	 */
	private int oldScrollPos = 0;

	// 최근 클릭 시간 기억 변수 유지
	private long mLastClickTime = 0;

	/**
	 * Both are created lazily: the handler in initView, the thread on the first toggle or after
	 * the previous one stopped.
	 */
	private SendMessageHandler messageHandler = null;
	private TimeOutThread timeOutThread = null;
	/**
	 * Read from DataManager each time setActionBarView runs. It decides whether the action bar
	 * offers the except action that triggers registerFlightExcept.
	 */
	private boolean isFlightExceptMode = false;

	/**
	 * The bundle must carry the tab type and id keys that initView reads, because those values are
	 * dereferenced without checks.
	 */
	public static Fragment newInstance(Bundle param) {
		FlightDetailFragment f = new FlightDetailFragment();
		f.setArguments(param);
		return f;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_flight_detail;
	}

	@Override
	protected void initView() {
		// Reading the tab type must happen first: setActionBarView and the view lookups below both
		// branch on it.
		Logger.d(">> intiView()");

		m_Bundle = getArguments();
		m_strTapType = m_Bundle.getString("BUNDLE_KEY_TAP_TYPE");
		isMyPlanBack = m_Bundle.getBoolean("BUNDLE_KEY_MYPLAN_BACK");
		setActionBarView();

		FirebaseUtil.setMenuAnalyticsEventContent(context, MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),
				"P", "FlightFragment");

		// OnChangeMyPlanListener 등록
		onChangeMyPlanListener = InterfaceManager.getInstance().getOnChangeMyPlanListener();

		// Both the id and the API client must be set before initEvent calls requestFlightDetail.
		m_strFimsId = m_Bundle.getString("BUNDLE_KEY_FIMS_ID");
		flightApi = RetroFlight.getInstance(context).createFlightApi();
		m_llDep = rootView.findViewById(R.id.ll_flight_detail_departure);
		m_llArr = rootView.findViewById(R.id.ll_flight_detail_arrival);
		// Departures show the departure container and bind the counter and gate icons. Every other
		// tab type shows the arrival container and binds only the exit icon.
		if (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
			m_llDep.setVisibility(View.VISIBLE);
			m_llArr.setVisibility(View.GONE);

			m_ivCounter = rootView.findViewById(R.id.iv_flight_detail_counter);
			m_ivGate = rootView.findViewById(R.id.iv_flight_detail_gate);
		} else {
			m_llArr.setVisibility(View.VISIBLE);
			m_llDep.setVisibility(View.GONE);

			m_ivExit = rootView.findViewById(R.id.iv_flight_arrival_detail_exit);
		}
		m_llMenu = rootView.findViewById(R.id.ll_flight_detail_menu);

		// Must exist before the detail response arrives, because addSubMenu queries it while
		// building the menu rows.
		myPlanRealmController = new MyPlanRealmController(context);
		bookmarkApi = RetroBookmark.getInstance(context).createBookmarkApi();
		scrollView = rootView.findViewById(R.id.sv_flight_detail);
		bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
		bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

		// Hides the bottom bar while scrolling down. Shows it while scrolling up or when resting
		// at the top. For example, old 300 and new 350 hide it, old 300 and new 280 show it, and
		// old 0 and new 0 show it.
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				if (scrollView != null) {
					if (scrollView.getChildCount() > 0) {
						// The last child of the scroll view is treated as the content whose bottom
						// edge sets the scroll limit.
						View view = scrollView.getChildAt(scrollView.getChildCount() - 1);

						int maxScrollY = view.getBottom() - scrollView.getHeight();
						int scrollY = scrollView.getScrollY();
						// scrollPos is scrollY clamped to the range 0 to maxScrollY, the largest
						// real scroll offset. Example: last child bottom 2000 and view
						// height 800 give maxScrollY 1200. An overscrolled scrollY of 1250 counts as
						// 1200, and a negative one counts as 0.
						int scrollPos = (maxScrollY <= scrollY) ? maxScrollY : scrollY;

						if (scrollPos < 0) {
							scrollPos = 0;
						}
						// A positive difference means the content moved down since the last event.
						if (scrollPos - oldScrollPos > 0) {
							bottomMenu.setVisibility(View.GONE);
						} else {
							// An unchanged position hides the bar unless it sits exactly at the
							// top.
							if (scrollPos - oldScrollPos == 0) {
								if (scrollPos > 0) {
									bottomMenu.setVisibility(View.GONE);
								} else {
									bottomMenu.setVisibility(View.VISIBLE);
								}
							} else {
								bottomMenu.setVisibility(View.VISIBLE);
							}
						}
						// Stores the clamped value, not the raw scrollY, so the next comparison
						// ignores overscroll.
						oldScrollPos = scrollPos;
					}
				}
			}
		});
		// Created here so that it exists before any toggle can start TimeOutThread, whose loop
		// posts to it.
		messageHandler = new SendMessageHandler();
	}
	
	/**
	 * Sets the title and shareTab from the tab type, with any non-departure value giving the
	 * arrival title. Flight-except mode selects the FLIGHT_EXCEPT action bar; otherwise the bar is
	 * BACK. registerFlightExcept calls this again after clearing the mode.
	 */
	private void setActionBarView() {
		String strTitle = getString(R.string.flights_departure_info_title);
		if (FlightEnum.DEPARTURE.getCode().equalsIgnoreCase(m_strTapType)) {
			shareTab = getString(R.string.flights_departure_info_title);
		} else {
			strTitle = getString(R.string.flights_arrival_info_title);
			shareTab = getString(R.string.flights_arrival_info_title);
		}

		isFlightExceptMode = DataManager.getInstance(context).getFlightExceptMode();
		if (isFlightExceptMode) {
			actionbar.setTitleMode(ActionBarView.ActionBarMode.FLIGHT_EXCEPT, strTitle, R.color.color_header);
		} else {
			actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, strTitle, R.color.color_header);
		}
	}

	@Override
	protected void initEvent() {
		Logger.d(">> initEvent()");
		preference = IIACGuidePreference.getInstance(context);

		if (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
			m_ivCounter.setOnClickListener(this);
			m_ivGate.setOnClickListener(this);
		} else {
			m_ivExit.setOnClickListener(this);
		}
		requestFlightDetail();

		bottomMenu_1.setOnClickListener(this);
		bottomMenu_2.setOnClickListener(this);
		bottomMenu_3.setOnClickListener(this);
		bottomMenu_4.setOnClickListener(this);
	}

	/**
	 * Fragment가 Finish 되는 시점에 호출되어 사용되는 리소스를 회수한다.(DISPOSE)
	 */
	@Override
	protected void clear() {
		Logger.d(">> clear()");
		setPopupShow(false, false);
		if (timeOutThread != null) {
			timeOutThread.stopThread();
		}
	}

	/**
	 * Fills the arrival layout and the share strings from the response. A null response skips
	 * everything except hiding the loading popup.
	 */
	private void setFlightArrInfo(FlightInfo.FlightArrDetail arrDetail) {
		if (arrDetail != null) {
			shareFlight = arrDetail.getSuffixedFlightPid();
			((TextView) rootView.findViewById(R.id.tv_flight_detail_arrival_pid)).setText(shareFlight);
			((TextView) rootView.findViewById(R.id.tv_flight_detail_arrival_airline))
					.setText(StringUtil.translateString(context, arrDetail.getLocaledAirline()));

			((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_origin))
					.setText(StringUtil.translateString(context, arrDetail.getLocaledOriginAirport()));

			shareAirport = StringUtil.translateString(context, arrDetail.getLocaledOriginAirport());

			// An empty weather code hides all five weather views. Otherwise the icon resource
			// comes from StringUtil and the low and high temperatures are formatted separately.
			String strWeather = arrDetail.getOriginWeatherCode();
			if (StringUtil.isEmpty(strWeather)) {
				((ImageView) rootView.findViewById(R.id.iv_flight_arrival_detail_weather)).setVisibility(View.GONE);
				((ImageView) rootView.findViewById(R.id.iv_flight_arrival_detail_weather_div)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_temp_1)).setVisibility(View.GONE);
				((ImageView) rootView.findViewById(R.id.iv_flight_arrival_detail_weathre_comm)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_temp_2)).setVisibility(View.GONE);
			} else {
				((ImageView) rootView.findViewById(R.id.iv_flight_arrival_detail_weather))
						.setBackgroundResource(StringUtil.getWeatherResId(strWeather));
				((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_temp_1))
						.setText(StringUtil.getTempeature(context, arrDetail.getOriginLowTemperature()));
				((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_temp_2))
						.setText(StringUtil.getTempeature(context, arrDetail.getOriginHighTemperature()));
			}

			String strDepDate = arrDetail.getDepartureDate();
			String strDepTime = arrDetail.getDepartureTime();
			TextView tvDepDate = rootView.findViewById(R.id.tv_flight_arrival_detail_dep_date);
			// The departure line is hidden only when both date and time are empty. Otherwise the
			// formatted date and time are joined by a space.
			if (StringUtil.isEmpty(strDepDate) && StringUtil.isEmpty(strDepTime)) {
				tvDepDate.setVisibility(View.GONE);
			} else {
				tvDepDate.setText(StringUtil.dateFormat(strDepDate) + " " + StringUtil.timeFormat(strDepTime));
			}

			// AFTN
			if (!StringUtil.isEmpty(arrDetail.getElapseTime())
					|| !StringUtil.isEmpty(arrDetail.getVia1IataCode())) {

				((LinearLayout) rootView.findViewById(R.id.ll_flight_arrival_detail_aftn))
						.setVisibility(View.VISIBLE);
				// The section and its bottom line are shown when either the elapse time or the
				// first via code is present. Each of the two rows inside is then shown on its own.
				rootView.findViewById(R.id.v_arrival_aftn_info_bottom_line).setVisibility(View.VISIBLE);

				if (!StringUtil.isEmpty(arrDetail.getElapseTime())) {
					((LinearLayout) rootView.findViewById(R.id.ll_flight_arrival_detail_aftn_info))
							.setVisibility(View.VISIBLE);
					// The elapse text must have at least four characters. Its first two and next
					// two characters fill the format string, so "0215" is passed as "02" and "15".
					String strElapseTime = arrDetail.getElapseTime();
					String strElapseTimeFormat = String.format(getResources().getString(R.string.flight_detail_elapse_time),
							strElapseTime.substring(0, 2),
							strElapseTime.substring(2, 4));
					((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_aftn_time))
							.setText(strElapseTimeFormat);
				}

				if (!StringUtil.isEmpty(arrDetail.getVia1IataCode())) {
					((LinearLayout) rootView.findViewById(R.id.ll_flight_arrival_detail_via_info))
							.setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_via))
							.setText(StringUtil.translateString(context, arrDetail.getLocaledVia1()));
				}

			}

			// A terminal number of "P03" selects the t2 label, and any other value selects t1.
			String strTerminalNo = arrDetail.getTerminalNo();
			int terminalID = R.string.flights_list_t1;
			if (strTerminalNo.equalsIgnoreCase("P03")) {
				terminalID = R.string.flights_list_t2;
			}
			((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_terminal))
					.setText(terminalID);

			// The status line is shown only when a remark code exists, using the localized remark
			// text.
			if (!StringUtil.isEmpty(arrDetail.getGeneralRemarkCode())) {
				((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_status))
						.setText(StringUtil.translateString(context, arrDetail.getLocaledGeneralRemark()));
			} else {
				((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_status))
						.setVisibility(View.GONE);
			}

			/* 스케줄 날짜 */
			String strScheduleDate = arrDetail.getScheduleDate();
			// shareSchedule starts as the formatted date here, and the formatted time is appended
			// after a space further down.
			TextView tvScheduleDate = rootView.findViewById(R.id.tv_flight_arrival_detail_schedule_date);
			tvScheduleDate.setText(StringUtil.dateFormat(strScheduleDate));
			shareSchedule = StringUtil.dateFormat(strScheduleDate);
			/* 예상 날짜 */
			if (!StringUtil.isEmpty(arrDetail.getEstimateDate())) {
				String strEstimateDate = arrDetail.getEstimateDate();
				// The estimated date is shown only when it differs from the scheduled one. In that
				// case the scheduled text is struck through and shareEstimate takes the estimated
				// date.
				if (!strScheduleDate.equalsIgnoreCase(strEstimateDate)) {
					TextView tvEstimateDate = rootView.findViewById(R.id.tv_flight_arrival_detail_estimate_date);
					tvEstimateDate.setVisibility(View.VISIBLE);
					tvEstimateDate.setText(StringUtil.dateFormat(arrDetail.getEstimateDate()));
					StringUtil.setTextCancelLine(tvScheduleDate, true);
					shareEstimate = StringUtil.dateFormat(arrDetail.getEstimateDate());
				}

			}
			String strScheduleTime = arrDetail.getScheduleTime();
			TextView tvScheduleTime = rootView.findViewById(R.id.tv_flight_arrival_detail_schedule_time);
			tvScheduleTime.setText(StringUtil.timeFormat(strScheduleTime));
			shareSchedule += " "+StringUtil.timeFormat(strScheduleTime);
			if (!StringUtil.isEmpty(arrDetail.getEstimateTime())) {
				String strEstimateTime = arrDetail.getEstimateTime();
				if (!strScheduleTime.equalsIgnoreCase(strEstimateTime)) {
					TextView tvEstimateTime = rootView.findViewById(R.id.tv_flight_arrival_detail_estimate_time);
					tvEstimateTime.setVisibility(View.VISIBLE);
					tvEstimateTime.setText(StringUtil.timeFormat(arrDetail.getEstimateTime()));
					StringUtil.setTextCancelLine(tvScheduleTime, true);
					// If only the time changed, shareEstimate holds just the time. If both
					// changed, the time is appended to the date already stored.
					if (StringUtil.isEmpty(shareEstimate)) {
						shareEstimate = StringUtil.timeFormat(arrDetail.getEstimateTime());
					} else {
						shareEstimate += " "+StringUtil.timeFormat(arrDetail.getEstimateTime());
					}
				}
			}

			// Also kept in strGate; an empty gate hides the whole first route row.
			strGate = arrDetail.getGateNo();
			if (StringUtil.isEmpty(strGate)) {
				((RelativeLayout) rootView.findViewById(R.id.rl_flight_arrival_detail_route_1))
						.setVisibility(View.GONE);
			} else {
				((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_gate))
						.setText(strGate);
			}

			// 입국장,수화물정보
			String startBaggageDateTime = arrDetail.getStartBaggageDateTime();
			String endBaggageDateTime = arrDetail.getEndBaggageDateTime();
			String terminalNo = arrDetail.getTerminalNo();
			// Estimated date and time are concatenated into one string for the baggage visibility
			// check.
			String estimateDateTime = arrDetail.getEstimateDate()+arrDetail.getEstimateTime();
			String baggageRemarkCode = arrDetail.getBaggageRemarkCode();
			showBaggageInfo(baggageRemarkCode, terminalNo, startBaggageDateTime, endBaggageDateTime, estimateDateTime);

			// A non-empty carousel is shown and becomes the carousel part of the share message.
			String strCarousel = arrDetail.getCarouselNo();
			if (StringUtil.isEmpty(strCarousel)) {
				((RelativeLayout) rootView.findViewById(R.id.rl_flight_arrival_detail_route_2))
						.setVisibility(View.GONE);
			} else {
				((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_carousel))
						.setText(strCarousel);
				shareCarousel = strCarousel;
			}

			// For arrivals, shareGate holds the exit number, not the gate.
			strExit = arrDetail.getExitDoorNo();
			if (StringUtil.isEmpty(strExit)) {
				((RelativeLayout) rootView.findViewById(R.id.rl_flight_arrival_detail_route_3))
						.setVisibility(View.GONE);
			} else {
				((TextView) rootView.findViewById(R.id.tv_flight_arrival_detail_exit))
						.setText(strExit);
				shareGate = strExit;

				m_strExitUsid = arrDetail.getExitDoorUsid();
				// Without an exit usid there is no map record to open, so the exit icon is hidden.
				if (StringUtil.isEmpty(m_strExitUsid)) {
					m_ivExit.setVisibility(View.GONE);
				}
			}

			// Rows are added only while the container holds its single initial child. The airline
			// phone decides whether the call row is included.
			if (m_llMenu != null && m_llMenu.getChildCount() == 1) {
				MenuEnum[] arrSubMenu = createSubMenuList(arrDetail.getAirlinePubTelNo());
				if (arrSubMenu != null) {
					m_inflater = LayoutInflater.from(context);
					for (MenuEnum menuEnum : arrSubMenu) {
						addSubMenu(menuEnum, arrDetail.getUsid());
					}
				}
			}
		}

		// Runs whether or not the response was null, closing the loading popup that
		// requestFlightDetail opened.
		if (homeViewManager != null) {
			homeViewManager.hideLoadingPopup();
		}
	}

	/**
	 * 새로운 출발항공편 정보로 업데이트 한다.
	 *
	 * @param depDetail 업데이트 할 내용
	 */
	private void setFlightDepInfo(FlightInfo.FlightDepDetail depDetail) {
		// Unlike the arrival fill, a null response sends the user to the home menu.
		Logger.d(">> setFlightDepInfo()");
		if (depDetail != null) {
			shareFlight = depDetail.getSuffixedFlightPid();
			// Any code-share value other than "SL" shows the normal title. "SL" shows the
			// code-share block instead, which adds the master flight pid and the master airline.
			if (!depDetail.getCodeShareValue().equalsIgnoreCase("SL")) {
				((LinearLayout) rootView.findViewById(R.id.ll_flight_detail_departure_title))
						.setVisibility(View.VISIBLE);
				((LinearLayout) rootView.findViewById(R.id.ll_flight_detail_codeshare))
						.setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.tv_flight_detail_departure_pid))
						.setText(shareFlight);
				((TextView) rootView.findViewById(R.id.tv_flight_detail_departure_airline))
						.setText(StringUtil.translateString(context, depDetail.getLocaledAirline()));
			} else {
				((LinearLayout) rootView.findViewById(R.id.ll_flight_detail_departure_title))
						.setVisibility(View.GONE);
				((LinearLayout) rootView.findViewById(R.id.ll_flight_detail_codeshare))
						.setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.tv_flight_detail_codeshare_pid))
						.setText(depDetail.getSuffixedFlightPid());
				((TextView) rootView.findViewById(R.id.tv_flight_detail_codeshare_airline))
						.setText(StringUtil.translateString(context, depDetail.getLocaledAirline()));

				((TextView) rootView.findViewById(R.id.tv_flight_detail_master_pid))
						.setText(depDetail.getMasterFlightPid());
				((TextView) rootView.findViewById(R.id.tv_flight_detail_master_airline))
						.setText(StringUtil.translateString(context, depDetail.getLocaledMasterAirline()));
			}

			// As in the arrival fill, "P03" selects the t2 label and anything else selects t1.
			String strTerminalNo = depDetail.getTerminalNo();
			int terminalID = R.string.flights_list_t1;
			if (strTerminalNo.equalsIgnoreCase("P03")) {
				terminalID = R.string.flights_list_t2;
			}
			((TextView) rootView.findViewById(R.id.tv_flight_detail_terminal))
					.setText(terminalID);

			if (!StringUtil.isEmpty(depDetail.getGeneralRemarkCode())) {
				((TextView) rootView.findViewById(R.id.tv_flight_detail_status))
						.setText(StringUtil.translateString(context, depDetail.getLocaledGeneralRemark()));
			} else {
				((TextView) rootView.findViewById(R.id.tv_flight_detail_status)).setVisibility(View.GONE);
			}

			/* 스케줄 날짜 */
			String strScheduleDate = depDetail.getScheduleDate();
			// The schedule and estimate handling matches the arrival fill: shareSchedule is "date
			// time", and shareEstimate holds only the parts that differ.
			TextView tvScheduleDate = rootView.findViewById(R.id.tv_flight_detail_schedule_date);
			tvScheduleDate.setText(StringUtil.dateFormat(strScheduleDate));
			shareSchedule = StringUtil.dateFormat(strScheduleDate);
			/* 예상 날짜 */
			if (!StringUtil.isEmpty(depDetail.getEstimateDate())) {
				String strEstimateDate = depDetail.getEstimateDate();
				if (!strScheduleDate.equalsIgnoreCase(strEstimateDate)) {
					TextView tvEstimateDate = rootView.findViewById(R.id.tv_flight_detail_estimate_date);
					tvEstimateDate.setVisibility(View.VISIBLE);
					tvEstimateDate.setText(StringUtil.dateFormat(depDetail.getEstimateDate()));
					StringUtil.setTextCancelLine(tvScheduleDate, true);
					shareEstimate = StringUtil.dateFormat(depDetail.getEstimateDate());
				}

			}
			String strScheduleTime = depDetail.getScheduleTime();
			TextView tvScheduleTime = rootView.findViewById(R.id.tv_flight_detail_schedule_time);
			tvScheduleTime.setText(StringUtil.timeFormat(strScheduleTime));
			shareSchedule += " "+StringUtil.timeFormat(strScheduleTime);
			if (!StringUtil.isEmpty(depDetail.getEstimateTime())) {
				String strEstimateTime = depDetail.getEstimateTime();
				if (!strScheduleTime.equalsIgnoreCase(strEstimateTime)) {
					TextView tvEstimateTime = rootView.findViewById(R.id.tv_flight_detail_estimate_time);
					tvEstimateTime.setVisibility(View.VISIBLE);
					tvEstimateTime.setText(StringUtil.timeFormat(depDetail.getEstimateTime()));
					StringUtil.setTextCancelLine(tvScheduleTime, true);
					if (StringUtil.isEmpty(shareEstimate)) {
						shareEstimate = StringUtil.timeFormat(depDetail.getEstimateTime());
					} else {
						shareEstimate += " "+StringUtil.timeFormat(depDetail.getEstimateTime());
					}
				}

			}

			// AFTN
			if (!StringUtil.isEmpty(depDetail.getElapseTime())
					|| !StringUtil.isEmpty(depDetail.getVia1IataCode())) {

				((LinearLayout) rootView.findViewById(R.id.ll_flight_detail_aftn))
						.setVisibility(View.VISIBLE);
				// Shown when either the elapse time or the via code exists. The elapse text again
				// needs four characters, split two and two.
				rootView.findViewById(R.id.v_aftn_info_bottom_line).setVisibility(View.VISIBLE);

				if (!StringUtil.isEmpty(depDetail.getElapseTime())) {
					((LinearLayout) rootView.findViewById(R.id.ll_flight_detail_departure_aftn_info))
							.setVisibility(View.VISIBLE);
					String strElapseTime = depDetail.getElapseTime();
					String strElapseTimeFormat = String.format(getResources().getString(R.string.flight_detail_elapse_time), strElapseTime.substring(0, 2),
							strElapseTime.substring(2, 4));
					((TextView) rootView.findViewById(R.id.tv_flight_detail_aftn_time))
							.setText(strElapseTimeFormat);
				}

				if (!StringUtil.isEmpty(depDetail.getVia1IataCode())) {
					((TextView) rootView.findViewById(R.id.tv_flight_detail_via))
							.setText(StringUtil.translateString(context, depDetail.getLocaledVia1()));

					((LinearLayout) rootView.findViewById(R.id.ll_flight_detail_departure_via_info))
							.setVisibility(View.VISIBLE);
				}

			}

			((TextView) rootView.findViewById(R.id.tv_flight_detail_dest))
					.setText(StringUtil.translateString(context, depDetail.getLocaledDestinationAirport()));
			// Becomes the "To" airport in the share message.
			shareAirport = StringUtil.translateString(context, depDetail.getLocaledDestinationAirport());

			String strWeather = depDetail.getDestinationWeatherCode();
			if (StringUtil.isEmpty(strWeather)) {
				((ImageView) rootView.findViewById(R.id.iv_flight_detail_weather)).setVisibility(View.GONE);
				((ImageView) rootView.findViewById(R.id.iv_flight_detail_weather_div)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.tv_flight_detail_temp_1)).setVisibility(View.GONE);
				((ImageView) rootView.findViewById(R.id.iv_flight_detail_weathre_comm)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.tv_flight_detail_temp_2)).setVisibility(View.GONE);
			} else {
				((ImageView) rootView.findViewById(R.id.iv_flight_detail_weather))
						.setBackgroundResource(StringUtil.getWeatherResId(strWeather));
				((TextView) rootView.findViewById(R.id.tv_flight_detail_temp_1))
						.setText(StringUtil.getTempeature(context, depDetail.getDestinationLowTemperature()));
				((TextView) rootView.findViewById(R.id.tv_flight_detail_temp_2))
						.setText(StringUtil.getTempeature(context, depDetail.getDestinationHighTemperature()));
			}

			String strArrDate = depDetail.getArrivalDate();
			String strArrTime = depDetail.getArrivalTime();
			TextView tvArrDate = rootView.findViewById(R.id.tv_flight_detail_arrival_date);
			if (StringUtil.isEmpty(strArrDate) && StringUtil.isEmpty(strArrTime)) {
				tvArrDate.setVisibility(View.GONE);
			} else {
				tvArrDate.setText(StringUtil.dateFormat(strArrDate) + " " + StringUtil.timeFormat(strArrTime));
			}

			// An empty counter range hides the first route row. Otherwise the counter usid decides
			// whether its map icon stays visible.
			strCounter = depDetail.getCounterNoRange();
			if (StringUtil.isEmpty(strCounter)) {
				((RelativeLayout) rootView.findViewById(R.id.rl_flight_detail_route_1))
						.setVisibility(View.GONE);
			} else {
				((TextView) rootView.findViewById(R.id.tv_flight_detail_counter))
						.setText(strCounter);

				m_strCounterUsid = depDetail.getCounterUsid();
				if (StringUtil.isEmpty(m_strCounterUsid)) {
					m_ivCounter.setVisibility(View.GONE);
				}
			}

			// The value is turned into text with String.valueOf, and the row is hidden when that
			// text is empty, "null" or "0". For example, 7 renders as the label, " : 7" and the
			// two suffix strings.
			String strWalkTime = String.valueOf(depDetail.getWalkingTime());
			if (StringUtil.isEmpty(strWalkTime) || "null".equals(strWalkTime) || "0".equals(strWalkTime)) {
				((RelativeLayout) rootView.findViewById(R.id.rl_flight_detail_route_2))
						.setVisibility(View.GONE);
			} else {
				String strWalkTimeText = getString(R.string.flight_detail_walk_time) + " : "
						+ strWalkTime + getString(R.string.flight_detail_walk_time_1)
						+ " " + getString(R.string.flight_detail_walk_time_2);
				((TextView) rootView.findViewById(R.id.tv_flight_detail_walk_time))
						.setText(strWalkTimeText);
			}

			// A non-empty gate is shown, used for the share message and remembered for map
			// navigation. Its usid decides whether the gate icon stays visible.
			strGate = depDetail.getGateNo();
			if (StringUtil.isEmpty(strGate)) {
				((RelativeLayout) rootView.findViewById(R.id.rl_flight_detail_route_3))
						.setVisibility(View.GONE);
			} else {
				((TextView) rootView.findViewById(R.id.tv_flight_detail_gate))
						.setText(strGate);
				shareGate = strGate;

				m_strGateUsid = depDetail.getGateUsid();
				if (StringUtil.isEmpty(m_strGateUsid)) {
					m_ivGate.setVisibility(View.GONE);
				}
			}

			// The same once-only menu build as the arrival fill, keyed by the departure usid.
			if (m_llMenu != null && m_llMenu.getChildCount() == 1) {
				MenuEnum[] arrSubMenu = createSubMenuList(depDetail.getAirlinePubTelNo());
				if (arrSubMenu != null) {
					m_inflater = LayoutInflater.from(context);
					for (MenuEnum menuEnum : arrSubMenu) {
						addSubMenu(menuEnum, depDetail.getUsid());
					}
				}
			}
		} else {
			// 에러가 발생했거나 정상적인 데이터가 없을 경우
			goMenu(MenuEnum.SLIDE_HOME);
		}
		
		// Closes the loading popup whether or not the response was usable.
		if (homeViewManager != null) {
			homeViewManager.hideLoadingPopup();
		}

	}

	/**
	 * Returns the call, register and share items in that order. An empty airline phone leaves only
	 * register and share.
	 */
	private MenuEnum[] createSubMenuList(String airlineTel) {
		MenuEnum[] arrSubMenu = {
				MenuEnum.AIRLINE_TEL_NO,
				MenuEnum.REGIST_SCHDULE,
				MenuEnum.FLIGHT_SHARE
		};

		if (StringUtil.isEmpty(airlineTel)) {
			arrSubMenu = new MenuEnum[] {
					MenuEnum.REGIST_SCHDULE,
					MenuEnum.FLIGHT_SHARE
			};
		}

		return arrSubMenu;
	}

	/**
	 * 플라이트 세부정보의 이하 메뉴를 만든다
	 * @param menu			메뉴 아이템
	 * @param usid			스케줄의 고유값
	 */
	private void addSubMenu(final MenuEnum menu, String usid) {
		// Inflated with attachToRoot false and appended at the end, so rows appear in the order
		// createSubMenuList returned them.
		final View menuRow = m_inflater.inflate(R.layout.row_flight_detail_menu_list, m_llMenu, false);

		((TextView) menuRow.findViewById(R.id.tv_menu_title)).setText(menu.getTitleResId());
		// 이미지가 없는 메뉴는 이미지 설정을 건너뛴다.
		final ImageView arrow = menuRow.findViewById(R.id.iv_menu_arrow);
		if (menu.getImageResId() != -1) {
			arrow.setBackgroundResource(menu.getImageResId());
		}
		// 최초 나의일정에 등록한 놈인지 아닌지 판단하여 이미지 변경
		if (menu == MenuEnum.REGIST_SCHDULE && myPlanRealmController.findData(usid) != null) {
			// The only place besides toggleSchedule that sets the registered flag. It reflects
			// whether the local store already held this usid when the menu was built.
			m_isRegisterSchedule = true;
			arrow.setBackgroundResource(R.drawable.icon_schedule_delete);
		}

		menuRow.findViewById(R.id.rl_menu_row).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shares mLastClickTime with onClick, so a row tap right after an icon tap is
				// dropped too. The time is updated even for rejected taps, so steady rapid tapping
				// keeps being ignored until a pause longer than HomeConstant.MIN_CLICK_INTERVAL.
				long clickTime = SystemClock.elapsedRealtime();
				long timeInterval = clickTime - mLastClickTime;
				mLastClickTime = clickTime;

				if(timeInterval < HomeConstant.MIN_CLICK_INTERVAL) {
					return;
				}

				Logger.d(getResources().getString(menu.getTitleResId()));
				if (menu == MenuEnum.REGIST_SCHDULE) {
					ImageView arrow = v.findViewById(R.id.iv_menu_arrow);
					// The returned registered state picks the delete icon when registered and the
					// check icon when not.
					if (toggleSchedule()) {
						arrow.setBackgroundResource(R.drawable.icon_schedule_delete);
					} else {
						arrow.setBackgroundResource(R.drawable.icon_checkpng);
					}
				} else if (menu == MenuEnum.FLIGHT_SHARE) {
					showSharePopup();
				} else if (menu == MenuEnum.AIRLINE_TEL_NO) {
					if (homeViewManager != null) {
						// The call popup reads the phone and airline from whichever detail object
						// matches the tab type.
						if (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
							homeViewManager.showCallPopup(depData.getAirlinePubTelNo(),
									StringUtil.translateString(context, depData.getLocaledAirline()));
						} else {
							homeViewManager.showCallPopup(arrData.getAirlinePubTelNo(),
									StringUtil.translateString(context, arrData.getLocaledAirline()));
						}
					}
				}
			}
		});
		m_llMenu.addView(menuRow);
	}

	/**
	 * 나의일정을 등록/해제 한다.
	 */
	private boolean toggleSchedule() {
		// Toggles local registration and returns the new state. It shows loading, restarts the
		// banner countdown, refuses on overlap, flips the flag, and then either sends a bookmark
		// and stores a full record or removes both. Finally it notifies the listener and shows the
		// banner.
		Logger.d(">> **** toggleSchedule()");
		if (homeViewManager != null) {
			homeViewManager.showLoadingPopup();
		}

		// A new thread starts only when none exists or the last one has stopped. A running thread
		// is reused, and resetting lStartTime just below restarts its countdown.
		if (timeOutThread == null || !timeOutThread.getThreadStatus()) {
			timeOutThread = new TimeOutThread();
			timeOutThread.start();
		}

		lStartTime = SystemClock.elapsedRealtime();

		// The overlap check runs only when the preference's getMyPlanPassenger is true. It asks
		// the store whether an entry already exists for this tab type and schedule date, and is
		// false otherwise.
		boolean isOverlapCheck = (preference.getMyPlanPassenger() ? (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode()) ? myPlanRealmController.isMyPlanRegister(m_strTapType, depData.getScheduleDate()) : (myPlanRealmController.isMyPlanRegister(m_strTapType, arrData.getScheduleDate()))) : false);

		// An overlap blocks only new registrations; unregistering an already registered flight
		// still goes through.
		if (isOverlapCheck && !m_isRegisterSchedule) {
			showDoNotRegister();
			if (homeViewManager != null) {
				homeViewManager.hideLoadingPopup();
			}
			return false;
		}

		if (m_isRegisterSchedule) {
			m_isRegisterSchedule = false;
		} else {
			m_isRegisterSchedule = true;
		}

		MyPlanRealmData myPlanData = new MyPlanRealmData();

		if (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
			// After the flip, true means this call is registering the flight.
			if (m_isRegisterSchedule) {
				// 북마크 REST 통신 하여 서버에 FimsId Flight Type을 넣는다.
				requestRegisterBookmark();

				myPlanData.setUsid(depData.getUsid());
				myPlanData.setFlightType(FlightEnum.DEPARTURE.getCode());
				myPlanData.setFimsId(depData.getFimsFlightId());
				myPlanData.setTerminal(depData.getTerminalNo());
				myPlanData.setCheckinCounter(depData.getCounterNoRange());
				// Schedule time is the date and time strings concatenated. The date key is parsed
				// as an int, so the schedule date must be purely numeric or parseInt throws.
				myPlanData.setScheduleTime(depData.getScheduleDate() + depData.getScheduleTime());
				myPlanData.setDateKey(Integer.parseInt(depData.getScheduleDate()));
				if (!StringUtil.isEmpty(depData.getEstimateDate())) {
					myPlanData.setEstimateTime(depData.getEstimateDate() + depData.getEstimateTime());
				}
				myPlanData.setSuffixedFlightPid(depData.getSuffixedFlightPid());

				// Localized airline names are copied only when present. The remark, destination
				// and via groups below are copied only when their code is non-empty, and their
				// localized objects are then read without a null check.
				if (depData.getLocaledAirline() != null) {
					myPlanData.setAirlineKo(depData.getLocaledAirline().getKo());
					myPlanData.setAirlineEn(depData.getLocaledAirline().getEn());
					myPlanData.setAirlineJa(depData.getLocaledAirline().getJa());
					myPlanData.setAirlineZh(depData.getLocaledAirline().getZh());
				}
				if (!StringUtil.isEmpty(depData.getGeneralRemarkCode())) {
					myPlanData.setGeneralRemark(depData.getGeneralRemarkCode());
					myPlanData.setGeneralRemarkKo(depData.getLocaledGeneralRemark().getKo());
					myPlanData.setGeneralRemarkEn(depData.getLocaledGeneralRemark().getEn());
					myPlanData.setGeneralRemarkJa(depData.getLocaledGeneralRemark().getJa());
					myPlanData.setGeneralRemarkZh(depData.getLocaledGeneralRemark().getZh());
				}

				if (!StringUtil.isEmpty(depData.getDestinationAirportCode())) {
					myPlanData.setDestinationAirport(depData.getDestinationAirportCode());
					myPlanData.setDestinationAirportKo(depData.getLocaledDestinationAirport().getKo());
					myPlanData.setDestinationAirportEn(depData.getLocaledDestinationAirport().getEn());
					myPlanData.setDestinationAirportJa(depData.getLocaledDestinationAirport().getJa());
					myPlanData.setDestinationAirportZh(depData.getLocaledDestinationAirport().getZh());
				}

				if (!StringUtil.isEmpty(depData.getVia1IataCode())) {
					myPlanData.setViaCode(depData.getVia1IataCode());
					myPlanData.setViaCodeKo(depData.getLocaledVia1().getKo());
					myPlanData.setViaCodeEn(depData.getLocaledVia1().getEn());
					myPlanData.setViaCodeJa(depData.getLocaledVia1().getJa());
					myPlanData.setViaCodeZh(depData.getLocaledVia1().getZh());
				}

				myPlanData.setGate(depData.getGateNo());
				myPlanData.setCodeShare(depData.getCodeShareValue());

				// The master flight id and master airline names are stored only for the "SL"
				// code-share value, matching what the fill method displays.
				if (depData.getCodeShareValue().equalsIgnoreCase("SL")) {
					myPlanData.setMasterFimsId(depData.getMasterFimsFlightId());
					myPlanData.setMasterAirlineKo(depData.getLocaledMasterAirline().getKo());
					myPlanData.setMasterAirlineEn(depData.getLocaledMasterAirline().getEn());
					myPlanData.setMasterAirlineJa(depData.getLocaledMasterAirline().getJa());
					myPlanData.setMasterAirlineZh(depData.getLocaledMasterAirline().getZh());
				}

				myPlanData.setArrivalTime(depData.getArrivalDate()+depData.getArrivalTime());
				myPlanData.setElapseTime(depData.getElapseTime());
				myPlanData.setCounterUsid(depData.getCounterUsid());
				myPlanData.setGateUsid(depData.getGateUsid());
				myPlanData.setWalkingTime(depData.getWalkingTime());
				myPlanData.setWeatherCode(depData.getDestinationWeatherCode());
				myPlanData.setHighTemp(depData.getDestinationHighTemperature());
				myPlanData.setLowTemp(depData.getDestinationLowTemperature());

				// The record is added locally without waiting for the bookmark request started
				// above.
				myPlanRealmController.add(myPlanData);

				setPopupShow(true, true);

			} else {
				// 등록 해제
				requestDeleteBookmark();

				// Deletes the local entry by the departure usid; requestDeleteBookmark has already
				// shown loading and will hide it in its own callback.
				myPlanRealmController.delete(depData.getUsid());

				setPopupShow(true, false);

			}
			// 나의일정 등록 해제가 일어났다는 Listener 리스너가 있어서 처리
			if (onChangeMyPlanListener != null) {
				Logger.d(">> onChangeMyPlanListener.onChangeMyPlanDep()");
				// Called after both register and unregister, so the listener must re-read the
				// store itself.
				onChangeMyPlanListener.onChangeMyPlanDep();
			} else {
				if (homeViewManager != null) {
					homeViewManager.hideLoadingPopup();
				}
			}
		} else {
			// Same flow for arrivals. The record stores the gate, exit, exit usid and carousel,
			// with no counter or walking time.
			if (m_isRegisterSchedule) {
				// 등록 처리.
				// 북마크 REST 통신 하여 서버에 FimsId Flight Type을 넣는다.
				requestRegisterBookmark();

				myPlanData.setUsid(arrData.getUsid());
				myPlanData.setFlightType(FlightEnum.ARRIVAL.getCode());
				myPlanData.setFimsId(arrData.getFimsFlightId());
				myPlanData.setTerminal(arrData.getTerminalNo());
				myPlanData.setScheduleTime(arrData.getScheduleDate() + arrData.getScheduleTime());
				myPlanData.setDateKey(Integer.parseInt(arrData.getScheduleDate()));
				if (!StringUtil.isEmpty(arrData.getEstimateDate())) {
					myPlanData.setEstimateTime(arrData.getEstimateDate() + arrData.getEstimateTime());
				}
				myPlanData.setSuffixedFlightPid(arrData.getSuffixedFlightPid());
				if (arrData.getLocaledAirline() != null) {
					myPlanData.setAirlineKo(arrData.getLocaledAirline().getKo());
					myPlanData.setAirlineEn(arrData.getLocaledAirline().getEn());
					myPlanData.setAirlineJa(arrData.getLocaledAirline().getJa());
					myPlanData.setAirlineZh(arrData.getLocaledAirline().getZh());
				}

				if (!StringUtil.isEmpty(arrData.getGeneralRemarkCode())) {
					myPlanData.setGeneralRemark(arrData.getGeneralRemarkCode());
					myPlanData.setGeneralRemarkKo(arrData.getLocaledGeneralRemark().getKo());
					myPlanData.setGeneralRemarkEn(arrData.getLocaledGeneralRemark().getEn());
					myPlanData.setGeneralRemarkJa(arrData.getLocaledGeneralRemark().getJa());
					myPlanData.setGeneralRemarkZh(arrData.getLocaledGeneralRemark().getZh());
				}

				if (!StringUtil.isEmpty(arrData.getOriginAirportCode())) {
					myPlanData.setOriginAirport(arrData.getOriginAirportCode());
					myPlanData.setOriginAirportKo(arrData.getLocaledOriginAirport().getKo());
					myPlanData.setOriginAirportEn(arrData.getLocaledOriginAirport().getEn());
					myPlanData.setOriginAirportJa(arrData.getLocaledOriginAirport().getJa());
					myPlanData.setOriginAirportZh(arrData.getLocaledOriginAirport().getZh());
				}

				if (!StringUtil.isEmpty(arrData.getVia1IataCode())) {
					myPlanData.setViaCode(arrData.getVia1IataCode());
					myPlanData.setViaCodeKo(arrData.getLocaledVia1().getKo());
					myPlanData.setViaCodeEn(arrData.getLocaledVia1().getEn());
					myPlanData.setViaCodeJa(arrData.getLocaledVia1().getJa());
					myPlanData.setViaCodeZh(arrData.getLocaledVia1().getZh());
				}

				myPlanData.setGate(arrData.getGateNo());
				myPlanData.setExit(arrData.getExitDoorNo());
				myPlanData.setExitUsid(arrData.getExitDoorUsid());
				myPlanData.setCarousel(arrData.getCarouselNo());
				myPlanData.setElapseTime(arrData.getElapseTime());
				myPlanData.setWeatherCode(arrData.getOriginWeatherCode());
				myPlanData.setHighTemp(arrData.getOriginHighTemperature());
				myPlanData.setLowTemp(arrData.getOriginLowTemperature());

				myPlanRealmController.add(myPlanData);

				setPopupShow(true, true);
			} else {
				// 등록 해제
				requestDeleteBookmark();

				myPlanRealmController.delete(arrData.getUsid());

				setPopupShow(true, false);
			}
			if (onChangeMyPlanListener != null) {
				Logger.d(">> onChangeMyPlanListener.onChangeMyPlanArr()");
				onChangeMyPlanListener.onChangeMyPlanArr();
			} else {
				if (homeViewManager != null) {
					homeViewManager.hideLoadingPopup();
				}
			}
        }
		// After an unregister, loading is always hidden here. After a register with a listener
		// present, this method leaves the loading popup to other code.
		if (!m_isRegisterSchedule) {
			if (homeViewManager != null) {
				homeViewManager.hideLoadingPopup();
			}
		}
		return m_isRegisterSchedule;
	}


	/**
	 * 플라이트 정보를 공유하는 팝업창인 쉐어 팝업창을 생성한다.
	 */
	private void showSharePopup() {
		// Builds "[tab] schedule, " then an estimate part if any, then the flight and the route.
		// For example, a departure with a gate gives "[tab] date time, flight To airport" followed
		// by the gate label and the gate number.
		String strShareMsg = "["+shareTab+"] "+shareSchedule+", ";

		if (!StringUtil.isEmpty(shareEstimate)) {
			strShareMsg += getString(R.string.flight_detail_share_msg_1)+" "+shareEstimate+" ";
		}

		strShareMsg += shareFlight+" ";

		String screenCode = SharePageEnum.FlightDetailPage.getCode();
		if (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
			strShareMsg += "To "+shareAirport;
			if (!StringUtil.isEmpty(shareGate)) {
				strShareMsg += getString(R.string.flight_detail_share_msg_4)+" "+shareGate;
			}
		} else {
			// Arrivals use a different share screen code and "From", then append carousel and exit
			// parts only when they are non-empty.
			screenCode = SharePageEnum.FlightsArrivalsDetailPage.getCode();
			strShareMsg += "From "+shareAirport;
			if (!StringUtil.isEmpty(shareCarousel)) {
				strShareMsg += getString(R.string.flight_detail_share_msg_2)+" "+shareCarousel;
			}
			if (!StringUtil.isEmpty(shareGate)) {
				strShareMsg += getString(R.string.flight_detail_share_msg_3)+" "+shareGate;
			}
		}
		Logger.d(strShareMsg);

		// The popup receives this fragment as its listener, the assembled text, the screen code
		// and the flight id.
		SharePopup share = new SharePopup(
				context,
				this,
				0,
				strShareMsg,
				screenCode,
				"",
				m_strFimsId);
		share.setPopupTitle(R.string.flight_detail_share);
		share.show();
	}

	/**
	 * 출발편/도착편 상세정보를 요청한다.
	 */
	private void requestFlightDetail() {
		// Opens loading and asks for the departure or arrival detail by id. Error and failure only
		// hide loading; success hands the data to the matching fill method, which hides it.
		Logger.d(">> requestFlightDetail()");

		if (homeViewManager != null) {
			homeViewManager.showLoadingPopup();
		}
		if (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
			flightApi.getFlightDepDetail(m_strFimsId, new RetroCallback() {
				@Override
				public void onError(Throwable t) {
					Logger.d(t);
					if (homeViewManager != null) {
						homeViewManager.hideLoadingPopup();
					}
				}

				@Override
				public void onSuccess(int code, Object receivedData) {
					FlightResponse.FlightDepDetailData receivedViewData = (FlightResponse.FlightDepDetailData) receivedData;

					// Stored in the field before filling, so later clicks and toggles read the
					// same object the screen shows.
					depData = receivedViewData.getData();
					setFlightDepInfo(depData);
				}

				@Override
				public void onFailure(int code) {
					Logger.d(code);
					if (homeViewManager != null) {
						homeViewManager.hideLoadingPopup();
					}
				}
			});
		} else {
			flightApi.getFlightArrDetail(m_strFimsId, new RetroCallback() {
				@Override
				public void onError(Throwable t) {
					Logger.d(t);
					if (homeViewManager != null) {
						homeViewManager.hideLoadingPopup();
					}
				}

				@Override
				public void onSuccess(int code, Object receivedData) {
					FlightResponse.FlightArrDetailData data = (FlightResponse.FlightArrDetailData) receivedData;

					arrData = data.getData();
					setFlightArrInfo(arrData);
				}

				@Override
				public void onFailure(int code) {
					Logger.d(code);
					if (homeViewManager != null) {
						homeViewManager.hideLoadingPopup();
					}
				}
			});
		}
	}

	/**
	 * 서버에 북마크를 등록한다.
	 */
	private  void requestRegisterBookmark() {
		// Sends the device id, flight id and tab type. Success only logs, and only error and
		// failure hide the loading popup.
		Logger.d(">> requestRegisterBookmark()");

		BookmarkData.Bookmark bookmark = new BookmarkData.Bookmark();
		bookmark.setFimsId(m_strFimsId);
		bookmark.setFlightType(m_strTapType);

		bookmarkApi.registerBookmark(HardwareUtil.getDeviceId(context), bookmark, new RetroCallback() {
			@Override
			public void onError(Throwable t) {
				Logger.d(t);
				if (homeViewManager != null) {
					homeViewManager.hideLoadingPopup();
				}
			}

			@Override
			public void onSuccess(int code, Object receivedData) {
				// When success
				BookmarkResponse.PostInfo postInfo = (BookmarkResponse.PostInfo) receivedData;
				Logger.d(postInfo.getCode());
			}

			@Override
			public void onFailure(int code) {
				Logger.d(code);
				if (homeViewManager != null) {
					homeViewManager.hideLoadingPopup();
				}
			}
		});
	}

	/**
	 * 서버에서 북마크를 삭제한다.
	 */
	private  void requestDeleteBookmark() {
		// Opens loading again and sends the device id with the flight id. All three callback
		// outcomes hide the loading popup.
		Logger.d(">> requestRegisterBookmark()");

		if (homeViewManager != null) {
			homeViewManager.showLoadingPopup();
		}
		bookmarkApi.deleteBookmark(HardwareUtil.getDeviceId(context), m_strFimsId, new RetroCallback() {
			@Override
			public void onError(Throwable t) {
				Logger.d(t);
				if (homeViewManager != null) {
					homeViewManager.hideLoadingPopup();
				}
			}

			@Override
			public void onSuccess(int code, Object receivedData) {
				// When success
				BookmarkResponse.PostInfo postInfo = (BookmarkResponse.PostInfo) receivedData;
				Logger.d(postInfo.getCode());
				if (homeViewManager != null) {
					homeViewManager.hideLoadingPopup();
				}
			}

			@Override
			public void onFailure(int code) {
				Logger.d(code);
				if (homeViewManager != null) {
					homeViewManager.hideLoadingPopup();
				}
			}
		});
	}

	@Override
	public void onActionBarClick(int nClickType) {
		// Type 1 closes the screen and type 3 sends the except registration; any other type does
		// nothing.
		switch (nClickType) {
			case 1:
				finish();
				break;
			case 3:
				registerFlightExcept();
				break;
		}
	}

	@Override
	public void onEventFromPopup(int nRequestCode, int nResult) {
		Logger.d(">> onEventFromPopup()");
	}

	@Override
	public void onClick(View v) {
		Logger.d(">> onClick()");

		// Uses the same debounce state as the menu rows.
		long clickTime = SystemClock.elapsedRealtime();
		long timeInterval = clickTime - mLastClickTime;
		mLastClickTime = clickTime;

		if(timeInterval < HomeConstant.MIN_CLICK_INTERVAL) {
			return;
		}

		switch (v.getId()) {
			case R.id.iv_flight_arrival_detail_exit: {
				String name = context.getResources().getString(R.string.flight_detail_arrival_exit) + " " + strExit;
				// The third argument is the category stored in the bundle: "1" for counter, "2"
				// for gate and "3" for exit.
				goHomeNavi(m_strExitUsid, name, "3");
				break;
			}
			case R.id.iv_flight_detail_counter: {
				String name = context.getResources().getString(R.string.flight_detail_counter) + " " + strCounter;
				goHomeNavi(m_strCounterUsid, name, "1");
				break;
			}
			case R.id.iv_flight_detail_gate: {
				String name = context.getResources().getString(R.string.flight_detail_gate) + " " + strGate;
				goHomeNavi(m_strGateUsid, name, "2");
				break;
			}

			// The first bottom item opens the side menu through homeCallbacks. The others switch
			// the main menu to home, the schedule list or favorites.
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
	 * 실내지도로 이동한다
	 * @param usid			실내지도에서 해당되는 객체의 고유 키값
	 * @param areaName		해당 객체의 표시될 이름
	 * @param btnCount		객체의 카테고리
	 */
	private void goHomeNavi(String usid, String areaName, String btnCount) {
		// Builds the map bundle from the terminal, the display name and the stored area code,
		// floor and coordinates. When the local map store has no record for the usid, or there is
		// no home view manager, nothing happens.
		if (homeViewManager != null) {
			Bundle navimMapData = new Bundle();
			//boundle에 터미널 여부
			if (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
				navimMapData.putString("BUNDLE_KEY_TERMINAL_ID", depData.getTerminalNo());
			} else {
				navimMapData.putString("BUNDLE_KEY_TERMINAL_ID", arrData.getTerminalNo());
			}
			
			navimMapData.putString("BUNDLE_KEY_FACILITY_NAME", areaName);
			
			// A new controller is created on every call; the result also stays in the field.
			naverMapRealmController = new NaverMapRealmController(context);
			naverMapRealmData = naverMapRealmController.findData(usid);
			if (naverMapRealmData != null) {
				navimMapData.putString("BUNDLE_KEY_FACILITY_AREA_CODE", naverMapRealmData.getAreaCode());
				navimMapData.putString("BUNDLE_KEY_FACILITY_FLOOR", naverMapRealmData.getFloor());
				navimMapData.putString("BUNDLE_KEY_FACILITY_LAT", naverMapRealmData.getLat());
				navimMapData.putString("BUNDLE_KEY_FACILITY_LNG", naverMapRealmData.getLng());
				navimMapData.putString("BUNDLE_KEY_FACILITY_CATEGORY", btnCount);
				navimMapData.putInt("BUNDLE_KEY_INDOOR", 3);
				homeViewManager.goFacilityMap(navimMapData);
			}
		}
	}

	private void showDoNotRegister() {
		// Not cancelable, so the user must press the close button to dismiss it.
		ButtonPopup popup = new ButtonPopup(context, this, POPUP_FAIL);
		popup.setPopupTitle(R.string.home_bottom_menu_3);
		popup.setContentText(R.string.myplan_passenger_register_warning);
		popup.setButtonText(R.string.common_close);
		popup.setCancelable(false);
		popup.show();
	}

	/**
	 * 하단의 메뉴 아이템을 클릭시 화면전환을 한다.
	 */
	private void goMenu(MenuEnum menuEnum) {
		// Does nothing when no home view manager is attached.
		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menuEnum);
		}
	}

	/**
	 * 입국장 수화물 정보를 보여준다
	 * @param baggageRemarkCode		수화물 상태 코드
	 * @param terminalNo			터미널 번호
	 * @param startBaggageDateTime		수화물 정보시작날짜
	 * @param endBaggageDateTime		수화물 정보종료날짜
	 * @param estimateDateTime		예상 도착 시간
	 */
	private void showBaggageInfo(String baggageRemarkCode, String terminalNo, String startBaggageDateTime, String endBaggageDateTime, String estimateDateTime) {
		// Visibility starts true only when a start time exists. The checks that follow can only
		// turn it off, so an empty start always hides the baggage row.
		boolean isShow = false;

		if (!StringUtil.isEmpty(startBaggageDateTime)) {
			isShow = true;
		}

		if (!StringUtil.isEmpty(endBaggageDateTime)) {
			// The end time has its "T" removed and is parsed as a number. Multiplying by 100
			// appends two zero digits before DateTimeUtil adds the offset.
			long baggageTime = Long.parseLong(StringUtil.getReplaceText(endBaggageDateTime, "T", ""));
			long parkingCalcTime = 0;
			// The TerminalEnum.CON code uses an offset of 40, and other terminals use 30. If the
			// current time from DateTimeUtil is past the end time plus that offset, the row is
			// hidden.
			if (terminalNo.equalsIgnoreCase(TerminalEnum.CON.getCode())) {
				parkingCalcTime = Long.parseLong(DateTimeUtil.getParkingCalcTime());//현재시각
				if (parkingCalcTime > DateTimeUtil.getArrBaggageTime(Long.toString(baggageTime*100), 40)) { //*도착시각 + 일정시간 이후면 표시하지 않는다.
					isShow = false;
				}
			} else {
				parkingCalcTime = Long.parseLong(DateTimeUtil.getParkingCalcTime());//현재시각
				if (parkingCalcTime > DateTimeUtil.getArrBaggageTime(Long.toString(baggageTime * 100), 30)) { //*도착시각 + 일정시간 이후면 표시하지 않는다.
					isShow = false;
				}
			}
		}
		else if (!StringUtil.isEmpty(estimateDateTime)) { //예정시각 -> 예정시각+1시간30분 이후면 미노출
			// Used only when there is no end time: the estimate plus 90 becomes the cutoff. The
			// estimate string must be purely numeric for Long.parseLong.
			long calcTime = Long.parseLong(estimateDateTime);//예정시각
			long parkingCalcTime = Long.parseLong(DateTimeUtil.getParkingCalcTime());//현재시각
			if (parkingCalcTime > DateTimeUtil.getArrBaggageTime(Long.toString(calcTime*100), 90)) { //*예정시각 + 일정시간 이후면 표시하지 않는다.
				isShow = false;
			}
		}

		ImageView ivBaggage = rootView.findViewById(R.id.iv_flight_arrival_detail_baggage_1);
		TextView tvBaggage = rootView.findViewById(R.id.tv_flight_arrival_detail_baggage);

		if (isShow) {
			String baggageInfo = getString(R.string.flight_detail_arrival_baggage);
			// A remark code of "LBG" switches to the finish text and a static drawable. Any other
			// code keeps the default text and loads the moving drawable into the view through
			// Glide.
			if (baggageRemarkCode.equalsIgnoreCase("LBG")) {
				baggageInfo = getString(R.string.flight_detail_arrival_baggage_finish);
				ivBaggage.setBackground(getResources().getDrawable(R.drawable.arr_baggage_finish));
			} else {
				Glide.with(context)
						.load(R.drawable.arr_baggage_move)
						.into(ivBaggage);
			}
			tvBaggage.setText(baggageInfo);
			ivBaggage.setVisibility(View.VISIBLE);
			tvBaggage.setVisibility(View.VISIBLE);
		} else {
			ivBaggage.setVisibility(View.GONE);
			tvBaggage.setVisibility(View.GONE);
		}
	}

	/**
	 * With isShow false, the banner's three views are hidden and isRegiste is ignored. Otherwise
	 * isRegiste picks the on or off icon and the register or delete text, always in white.
	 */
	private void setPopupShow(boolean isShow, boolean isRegiste) {
		ImageView ivAddBookmarkBg = rootView.findViewById(R.id.iv_popup_bg);
		ImageView ivAddBookmark = rootView.findViewById(R.id.iv_popup_register);
		TextView tvAddBookmark = rootView.findViewById(R.id.tv_popup_register);

		if (isShow) {
			if (isRegiste) {
				ivAddBookmark.setBackgroundResource(R.drawable.myplan_on);
				tvAddBookmark.setText(context.getResources().getText(R.string.home_bottom_menu_3)+"\n"+context.getResources().getText(R.string.popup_register));
				tvAddBookmark.setTextColor(context.getResources().getColor(R.color.white));
			} else {
				ivAddBookmark.setBackgroundResource(R.drawable.myplan_off);
				tvAddBookmark.setText(context.getResources().getText(R.string.home_bottom_menu_3)+"\n"+context.getResources().getText(R.string.popup_delete));
				tvAddBookmark.setTextColor(context.getResources().getColor(R.color.white));
			}
			ivAddBookmarkBg.setVisibility(View.VISIBLE);
			ivAddBookmark.setVisibility(View.VISIBLE);
			tvAddBookmark.setVisibility(View.VISIBLE);
		} else {
			ivAddBookmarkBg.setVisibility(View.GONE);
			ivAddBookmark.setVisibility(View.GONE);
			tvAddBookmark.setVisibility(View.GONE);
		}
	}

	/**
	 * toggleSchedule calls the method matching the tab type after every accepted register or
	 * unregister.
	 */
	public interface OnChangeMyPlanListener {
		void onChangeMyPlanDep(); // 나의 일정에 출발편 등록해제 했다는 Callback
		void onChangeMyPlanArr(); //  나의 일정에 도착편 등록해제 했다는 Callback
	}

	/**
	 * Sends the schedule date, usid, "D" or "A" and flight pid. It clears the except mode and
	 * rebuilds the action bar right away, without waiting for the response, whose outcomes are
	 * only logged.
	 */
	private void registerFlightExcept() {
		String scheduleDate = "";
		String usid = "";
		String suffixedFlightPid = "";
		String type = "";
		if (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
			scheduleDate = depData.getScheduleDate();
			usid = depData.getUsid();
			suffixedFlightPid = depData.getSuffixedFlightPid();
			type = "D";
		} else {
			scheduleDate = arrData.getScheduleDate();
			usid = arrData.getUsid();
			suffixedFlightPid = arrData.getSuffixedFlightPid();
			type = "A";
		}

		flightApi.registerFlightExcept(scheduleDate, usid, type, suffixedFlightPid, new RetroCallback() {
			@Override
			public void onError(Throwable t) {
				Logger.d(t);
			}

			@Override
			public void onSuccess(int code, Object receivedData) {
			 	// When success
				BookmarkResponse.PostInfo postInfo = (BookmarkResponse.PostInfo) receivedData;
			}

			@Override
			public void onFailure(int code) {
				Logger.d(code);
			}
		});

		DataManager.getInstance(context).setFlightExceptMode(false);
		setActionBarView();
	}

	/**
	 * Loops once a second while its flag is set. Once uptime passes lStartTime plus
	 * POPUP_SHOW_TIME, it posts THREAD_STOP on every tick until the handler clears the flag.
	 */
	class TimeOutThread extends Thread implements Runnable {
		private boolean isPlay = false;
		private long iTime = 0;

		public TimeOutThread() {
			isPlay = true;
		}

		/**
		 * Only clears the flag; the loop notices it after finishing the current sleep.
		 */
		public void stopThread() {
			isPlay = false;
		}

		/**
		 * toggleSchedule reads this to decide whether a new thread is needed.
		 */
		public boolean getThreadStatus() {
			return this.isPlay;
		}

		@Override
		public void run() {
			super.run();

			while (isPlay) {
				Message msg = messageHandler.obtainMessage();

				iTime = SystemClock.elapsedRealtime();
				// lStartTime is read from the fragment, so a toggle during the countdown pushes
				// the cutoff later.
				if (iTime > lStartTime + POPUP_SHOW_TIME) {
					msg.what = THREAD_STOP;
					messageHandler.sendMessage(msg);
				}

				try {
					// The one-second tick means the banner is hidden between three and about four
					// seconds after the last toggle.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Runs on the looper it was created on in initView. The stop message hides the banner and ends
	 * the thread's loop.
	 */
	class SendMessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == THREAD_STOP) {
				setPopupShow(false, false);
				timeOutThread.stopThread();

			}
		}
	}
}
