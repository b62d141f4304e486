/*
 * Shows the detail screen for one airport bus: it reads the terminal, bus id, platform and
 * sub-menu from the fragment arguments, requests the bus detail over the transport API, and fills
 * the text views from the reply. The loaded detail also decides which tool buttons stay visible,
 * builds the list of nearby facility locations, and checks whether the bus is already a stored
 * favorite. Tapping the favorite button adds or deletes the favorite record and shows a
 * confirmation overlay. A background thread and a handler share lStartTime to hide that overlay
 * once three seconds have passed since the last tap, checked once per second. Scrolling hides the
 * bottom menu while moving down and shows it again when moving up or resting at the top.
 */
package com.eltevia.icairport.transport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.data.code.PlatformEnum;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.realm.FavoriteRealmController;
import com.eltevia.icairport.realm.NaverMapRealmController;
import com.eltevia.icairport.realm.data.FavoriteData;
import com.eltevia.icairport.realm.data.NaverMapRealmData;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroTransport;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.retrofit.response.TransportResponse;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.StringUtil;

/**
 * 버스 상세 정보
 */
public class BusDetailFragment extends BaseFragment implements View.OnClickListener, IPopupListener {

	public static final String TAG = "BusDetailFragment";

	/**
	 * Request type handed to the list popup and checked again in onEventFromPopup, so a location
	 * choice can be told apart from other popup results.
	 */
	private static final int DIALOG_LOCATION = 1000; //사용위치보기
	/**
	 * Milliseconds, added to lStartTime and compared with SystemClock.elapsedRealtime() values.
	 */
	private static final int POPUP_SHOW_TIME = 3000; //즐겨찾기 팝업 표시 시간

	private static final int THREAD_STOP = 1001; //스레드 종료 메세지
	private SendMessageHandler messageHandler = null;
	private TimeOutThread timeOutThread = null;
	/**
	 * Time of the latest favorite tap, from elapsedRealtime. It is written on the UI thread in
	 * setFavorite and read by TimeOutThread to decide when the overlay has expired.
	 */
	private long lStartTime;
	/**
	 * Polls once per second while isPlay is true. When the current time passes lStartTime plus
	 * POPUP_SHOW_TIME, it posts THREAD_STOP to messageHandler, and the handler clears isPlay.
	 * Example: a tap at 10000 ms means the first check after 13000 ms posts the message.
	 */
	class TimeOutThread extends Thread implements Runnable {

		private boolean isPlay;
		private long iTime;

		public TimeOutThread() {
			isPlay = true;
			iTime = 0;
		}

		/**
		 * Only clears the flag. The loop notices it after the sleep in progress, so the thread can
		 * run up to about one more second.
		 */
		public void stopThread() {
			isPlay = false;
		}

		/**
		 * True until stopThread has been called; setFavorite uses it to decide whether a new
		 * thread must be started.
		 */
		public boolean getThreadStatus() {
			return isPlay;
		}

		@Override
		public void run() {
			super.run();

			while (isPlay) {
				// A message is taken from the pool on every pass, but it is sent only after the
				// time has run out.
				Message message = messageHandler.obtainMessage();
				iTime = SystemClock.elapsedRealtime();

				if (iTime > (lStartTime + POPUP_SHOW_TIME)) {
					message.what = THREAD_STOP;
					messageHandler.sendMessage(message);
				}

				try {
					// The one-second interval means the overlay hides up to about a second after
					// the limit is reached.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Created in initView, so messages are handled on that thread's looper rather than on
	 * TimeOutThread, which lets setPopupShow change the views.
	 */
	class SendMessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Hiding the popup and stopping the thread
			// happen together here, so the next favorite tap sees a stopped thread and starts a
			// new one.
			if (msg.what == THREAD_STOP) {

				setPopupShow(false, false);
				timeOutThread.stopThread();
			}
		}
	}

	private RelativeLayout bottomMenu;
	private LinearLayout bottomMenu_1, bottomMenu_2, bottomMenu_3, bottomMenu_4;
	private ScrollView scrollView;
	private TextView busName;
	private TextView region;
	private TextView terminal;
	private TextView busStop;
	private TextView dest;
	private TextView fare;
	private TextView interval;
	private TextView company;

	private LinearLayout m_llInfo1;
	private LinearLayout m_llInfo2;
	private LinearLayout m_llInfo3;
	private LinearLayout m_llInfo4;
	private LinearLayout m_llInfo5;
	private ToolButton m_tool_stop;
	private ToolButton m_tool_time;
	private ToolButton m_tool_location;
	private ToolButton m_tool_call;
	private ToolButton m_tool_share;
	private ToolButton m_tool_favorite;

	/**
	 * Terminal code from the arguments; it is compared with the T1 code and passed on to every
	 * screen opened from here.
	 */
	private String m_strTerminalId;
	private String busId;
	/**
	 * Mirrors whether a favorite record exists for busId. It is set from stored data after loading
	 * and flipped on every favorite tap.
	 */
	private boolean m_isFavorite = false;
	private FavoriteRealmController favoriteRealmController;
	private FavoriteData favoriteData;
	private NaverMapRealmController naverMapRealmController;
	private NaverMapRealmData naverMapRealmData;

	/**
	 * Display name built in setBusDetailInfo and passed to the route-stop and timetable screens.
	 */
	private String strBusName;
	/**
	 * Depot text shown on screen and also saved with a new favorite.
	 */
	private String strDepot;
	private String m_strSubCategory;
	private String platform;

	/** api */
	private RetroTransport transportApi;
	/**
	 * Starts as an empty object and is replaced by the API reply in requestBusDetail.
	 */
	private TransportData.BusDetailData data = new TransportData.BusDetailData();

	/** 이전 스크롤 위치 */
	private int oldScrollPos = 0;

	/** 주변 시설물 위치에 대한 배열 (2개 이상일때만 목록으로 보여줌) */
	private String[] arrLocation = null;
	/**
	 * Parallel to arrLocation: entry i holds the point-of-interest id of the depot named in
	 * arrLocation[i].
	 */
	private String[] arrPoi = null;
	/**
	 * Number of depots with a point-of-interest id. At 0 the location button is hidden, at 1 the
	 * map opens directly, and above 1 a list is shown.
	 */
	private int iLocationSize = 0;

	public BusDetailFragment() {
	}

	public static Fragment newInstance() {
		BusDetailFragment fragment = new BusDetailFragment();
		return fragment;
	}

	/**
	 * The bundle should carry BUNDLE_KEY_TERMINAL_ID, BUNDLE_KEY_BUS_ID, BUNDLE_KEY_BUS_PLATFORM
	 * and BUNDLE_KEY_SUB_MENU, which initView reads.
	 */
	public static Fragment newInstance(Bundle bundle) {
		Logger.d(">> newInstance()");
		BusDetailFragment fragment = new BusDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_bus_detail;
	}

	@Override
	protected void initView() {
		Logger.d(">> initView()");
		// The terminal id must be present, because setBusDetailInfo calls equalsIgnoreCase on it.
		// An empty platform only hides the region label.
		m_strTerminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
		busId = getArguments().getString("BUNDLE_KEY_BUS_ID");
		platform = getArguments().getString("BUNDLE_KEY_BUS_PLATFORM");
		m_strSubCategory = getArguments().getString("BUNDLE_KEY_SUB_MENU");

		actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.bus_detail_title, R.color.color_header);

		/** bind */
		busName = rootView.findViewById(R.id.tv_bus_detail_name);
		region = rootView.findViewById(R.id.tv_bus_detail_region);
		terminal = rootView.findViewById(R.id.tv_bus_detail_info_1_1);
		busStop = rootView.findViewById(R.id.tv_bus_detail_info_1_2);
		dest = rootView.findViewById(R.id.tv_bus_detail_info_2);
		fare = rootView.findViewById(R.id.tv_bus_detail_info_3);
		interval = rootView.findViewById(R.id.tv_bus_detail_info_4);
		company = rootView.findViewById(R.id.tv_bus_detail_info_5);
		m_llInfo1 = rootView.findViewById(R.id.ll_bus_detail_info_1);
		m_llInfo2 = rootView.findViewById(R.id.ll_bus_detail_info_2);
		m_llInfo3 = rootView.findViewById(R.id.ll_bus_detail_info_3);
		m_llInfo4 = rootView.findViewById(R.id.ll_bus_detail_info_4);
		m_llInfo5 = rootView.findViewById(R.id.ll_bus_detail_info_5);
		m_tool_stop = rootView.findViewById(R.id.tool_bus_arrow_1);
		m_tool_time = rootView.findViewById(R.id.tool_bus_arrow_2);
		m_tool_location = rootView.findViewById(R.id.tool_bus_arrow_3);
		m_tool_call = rootView.findViewById(R.id.tool_bus_arrow_4);
		m_tool_share = rootView.findViewById(R.id.tool_bus_arrow_5);
		m_tool_favorite = rootView.findViewById(R.id.tool_bus_arrow_6);

		transportApi = RetroTransport.getInstance(context).createTransportApi();

		scrollView = rootView.findViewById(R.id.sv_bus_detail);

		bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
		bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

		// Hides or shows the bottom menu by comparing the clamped scroll offset with the one from
		// the previous event.
		addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				if (scrollView != null) {
					if (scrollView.getChildCount() > 0) {
						// The largest reachable offset is the bottom of the last child minus the
						// visible height. Example: a child bottom of 2000 and a height of 800 give
						// 1200, so an overscrolled value of 1300 is clamped to 1200 and a negative
						// bounce value becomes 0.
						int scrollViewMeasuredHeight = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
						int scrollY = scrollView.getScrollY();
						scrollY = (scrollY <= scrollViewMeasuredHeight) ? scrollY : scrollViewMeasuredHeight;
						scrollY = (scrollY >= 0) ? scrollY : 0;

						// Moving down hides the menu. No movement hides it too, unless the view is
						// at the very top. Moving up shows it. Example: 100 to 150 hides, 0 to 0
						// shows, 150 to 90 shows.
						if (scrollY - oldScrollPos > 0) {
							bottomMenu.setVisibility(View.GONE);
						} else if (scrollY - oldScrollPos == 0) {
							if (scrollY > 0) {
								bottomMenu.setVisibility(View.GONE);
							} else {
								bottomMenu.setVisibility(View.VISIBLE);
							}
						} else {
							bottomMenu.setVisibility(View.VISIBLE);
						}
						// Stored after clamping, so the next event is compared against an in-range
						// value.
						oldScrollPos = scrollY;
					}
				}
			}
		});

		// Must exist before a favorite tap starts TimeOutThread, which posts to it.
		messageHandler = new SendMessageHandler();

		FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "TransportFragment");
	}

	@Override
	protected void initEvent() {
		Logger.d(">> initEvent()");

		/** event */
		m_tool_stop.setOnClickListener(this);
		m_tool_time.setOnClickListener(this);
		m_tool_location.setOnClickListener(this);
		m_tool_call.setOnClickListener(this);
		m_tool_share.setOnClickListener(this);
		m_tool_favorite.setOnClickListener(this);

		/** share 버튼 숨김 */
		m_tool_share.setVisibility(View.GONE);

		/** 하단 */
		bottomMenu_1.setOnClickListener(this);
		bottomMenu_2.setOnClickListener(this);
		bottomMenu_3.setOnClickListener(this);
		bottomMenu_4.setOnClickListener(this);

		// The detail request starts once the listeners are set. Actions that depend on the reply,
		// such as the favorite toggle, do nothing until it arrives.
		requestBusDetail();
	}

	/**
	 * Every outcome hides the loading popup. Only onSuccess replaces data and fills the views, so
	 * after an error or failure the fields stay empty and favoriteRealmController stays null.
	 */
	private void requestBusDetail() {
		if (homeViewManager != null)
			homeViewManager.showLoadingPopup();

		transportApi.getBusDetailInfo(m_strTerminalId, busId, new RetroCallback() {
			@Override
			public void onError(Throwable t) {
				Logger.d(t);
				if (homeViewManager != null)
					homeViewManager.hideLoadingPopup();
			}

			@Override
			public void onSuccess(int code, Object receivedData) {
				// The callback delivers a plain Object, which is cast to the detail response type
				// of this request.
				TransportResponse.BusDetailInfo res = (TransportResponse.BusDetailInfo) receivedData;
				data = res.getData();
				setBusDetailInfo();

				if (homeViewManager != null)
					homeViewManager.hideLoadingPopup();
			}

			@Override
			public void onFailure(int code) {
				Logger.d(code);
				if (homeViewManager != null)
					homeViewManager.hideLoadingPopup();
			}
		});
	}

	private void setBusDetailInfo() {

		// Created here, on a successful load, which is what lets setFavorite act.
		favoriteRealmController = new FavoriteRealmController(context);
		favoriteData = favoriteRealmController.findData(busId);

		/** 버스명 */
		strBusName = data.getBusNo();
		// With a bus number, the label reads the number followed by the translated name in
		// brackets, e.g. "100" and "X" give "100(X)". Without a number, only the translated name
		// is shown.
		if (StringUtil.isEmpty(strBusName)) {
			strBusName = StringUtil.translateString(context, data.getBusName());
		} else {
			strBusName = strBusName + "(" + StringUtil.translateString(context, data.getBusName()) + ")";
		}
		busName.setText(strBusName);

		/** 지역정보 */
		if (!StringUtil.isEmpty(platform)) {
			// region_1 is the fallback for a platform that matches none of the four codes below.
			String strRegion = getString(R.string.bus_detail_region_1);
			if (platform.equalsIgnoreCase(PlatformEnum.Gyeonggi.getCode())) {
				strRegion = getString(R.string.bus_detail_region_2);
			} else if (platform.equalsIgnoreCase(PlatformEnum.Incheon.getCode())) {
				strRegion = getString(R.string.bus_detail_region_3);
			} else if (platform.equalsIgnoreCase(PlatformEnum.Late.getCode())) {
				strRegion = getString(R.string.bus_detail_region_4);
			} else if (platform.equalsIgnoreCase(PlatformEnum.Local.getCode())) {
				strRegion = getString(R.string.bus_detail_region_5);
			}
			region.setText(strRegion);
		} else {
			region.setVisibility(View.GONE);
		}

		/** 이용터미널 */
		if (m_strTerminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
			terminal.setText(R.string.flights_list_t1);
		} else {
			terminal.setText(R.string.flights_list_t2);
		}

		/** 버스 정류장 정보 */
		strDepot = StringUtil.getFavoriteBusDepot(context, false, data.getDepots());
		if (!StringUtil.isEmpty(strDepot)) {
			busStop.setText(strDepot);
		}

		/** 목적지 정보 */
		String strDest = StringUtil.translateString(context, data.getBusName());
		if (!StringUtil.isEmpty(strDest)) {
			dest.setText(strDest);
		}

		/** 요금 정보 */
		int iRateCount = data.getRates().size();
		// Only the last rate in the list is shown. The test holds whenever the list is not empty:
		// three rates use index 2, and no rates leave the fare text unchanged.
		if (iRateCount - 1 > -1) {
			String strAdultFare = StringUtil.getCommaText(data.getRates().get(iRateCount - 1).getAdultFare());
			String strChildFare = StringUtil.getCommaText(data.getRates().get(iRateCount - 1).getChildFare());
			String strFare = context.getString(R.string.bus_detail_fare_adult) + " " + strAdultFare + context.getString(R.string.bus_detail_fare_unit) + " / " + context.getString(R.string.bus_detail_fare_child) + strChildFare + context.getString(R.string.bus_detail_fare_unit);
			fare.setText(strFare);
		}

		/** 운행시간간격 */
		String strInterval = StringUtil.getBusInterval(context, data.getWeekdayOffPeakAllocationTime());
		// The off-peak weekday interval is tried first, and the peak interval is used when that
		// gives an empty string.
		if (StringUtil.isEmpty(strInterval)) {
			strInterval = StringUtil.getBusInterval(context, data.getWeekdayPeakAllocationTime());
		}
		interval.setText(strInterval);

		/** 운송 회사 */
		String strCompany = StringUtil.translateString(context, data.getCompanyName());
		if (!StringUtil.isEmpty(strCompany)) {
			company.setText(strCompany);
		}

		/** 전화연결안되는 운송업체 인포 숨김 처리 */
		if (StringUtil.isEmpty(data.getTell())) {
			m_tool_call.setVisibility(View.GONE);
		}

		/** 주변시설물 갯수 처리 */
		iLocationSize = 0;
		for (TransportData.BusDepots depots : data.getDepots()) {
			if (!StringUtil.isEmpty(depots.getPoiId())) {
				iLocationSize++;
			}
		}
		if (iLocationSize < 1) {
			m_tool_location.setVisibility(View.GONE);
		} else {
			arrLocation = new String[iLocationSize];
			arrPoi = new String[iLocationSize];
			iLocationSize = 0;
			for (TransportData.BusDepots depots : data.getDepots()) {
				if (!StringUtil.isEmpty(depots.getPoiId())) {
					arrLocation[iLocationSize] = StringUtil.getBusDepotListName(depots.getFloor()) + depots.getName();
					arrPoi[iLocationSize] = depots.getPoiId();
					iLocationSize++;
				}
			}
		}

		/** 즐겨찾기 */
		if (favoriteData != null) {
			m_isFavorite = true;
		} else {
			m_isFavorite = false;
		}
		// The icon is set from the stored record, so it matches the saved state each time the
		// detail loads.
		m_tool_favorite.changeFavoriteIcon(m_isFavorite);

	}

	@Override
	protected void clear() {
		Logger.d(">> clear()");
		removePollingTask();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Hides the overlay and stops any timer thread so it posts no more messages. When the last
	 * home menu was the favorites slide, it reopens favorites with the same terminal and sub-menu.
	 */
	private void removePollingTask() {
		Logger.d(">> removePollingTask()");
		setPopupShow(false, false);
		if (timeOutThread != null) {
			timeOutThread.stopThread();
		}
		if (homeViewManager != null) {
			Logger.d(homeViewManager.getLastHomeMenu());
			if (homeViewManager.getLastHomeMenu() == MenuEnum.SLIDE_FAVORITE) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_FAVORITE);
				bundle.putString("BUNDLE_KEY_TERMINAL_ID", m_strTerminalId);
				bundle.putString("BUNDLE_KEY_SUB_MENU", m_strSubCategory);
				homeViewManager.goFavorite(bundle);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Logger.d(">> onClick()");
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
			case R.id.tool_bus_arrow_1:
				goBusRouteStop();
				break;
			case R.id.tool_bus_arrow_2:
				goBusTimeTable();
				break;
			case R.id.tool_bus_arrow_3:
				// With one location the map opens directly. With more, a list popup lets the user
				// pick, and the choice returns through onEventFromPopup with DIALOG_LOCATION.
				if (iLocationSize > 1) {
					showPopupList(getResources().getString(R.string.bus_detail_link_3), arrLocation, DIALOG_LOCATION, 0);
				} else if (iLocationSize == 1) {
					String facilityName = getResources().getString(R.string.bus_detail_link_3) + " ( " + arrLocation[0] + " )";
					goHomeNavi(arrPoi[0], facilityName);
				}
				break;
			case R.id.tool_bus_arrow_4:
				goCall();
				break;
			case R.id.tool_bus_arrow_6:
				setFavorite();
				break;
			default:
				break;
		}
	}

	/**
	 * The route-stop and timetable screens receive the same four values: terminal, platform,
	 * display name and bus id.
	 */
	private void goBusRouteStop() {
		if (homeViewManager != null) {
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_TERMINAL_ID", m_strTerminalId);
			bundle.putString("BUNDLE_KEY_BUS_PLATFORM", platform);
			bundle.putString("BUNDLE_KEY_BUS_NAME", strBusName);
			bundle.putString("BUNDLE_KEY_BUS_ID", busId);
			homeViewManager.goBusRouteStop(bundle);
		}
	}

	private void goBusTimeTable() {
		if (homeViewManager != null) {
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_TERMINAL_ID", m_strTerminalId);
			bundle.putString("BUNDLE_KEY_BUS_PLATFORM", platform);
			bundle.putString("BUNDLE_KEY_BUS_NAME", strBusName);
			bundle.putString("BUNDLE_KEY_BUS_ID", busId);
			homeViewManager.goShuttleBusTimetable(bundle);
		}
	}

	/**
	 * Uses the phone number from the loaded detail; setBusDetailInfo hides the call button when it
	 * is empty.
	 */
	private void goCall() {
		if (homeViewManager != null) {
			homeViewManager.showCallPopup(data.getTell(), StringUtil.translateString(context, data.getCompanyName()));
		}
	}

	private void setFavorite() {
		// The favorite is kept from the loaded detail, so nothing is done before it has arrived.
		if (favoriteRealmController == null) {
			return;
		}

		// A new thread starts only when none exists or the previous one has stopped, so repeated
		// taps share one running timer.
		if (timeOutThread == null || !timeOutThread.getThreadStatus()) {
			timeOutThread = new TimeOutThread();
			timeOutThread.start();
		}

		// Each tap resets the start time, so the overlay stays up until three seconds after the
		// latest tap.
		lStartTime = SystemClock.elapsedRealtime();

		if (m_isFavorite) {
			m_isFavorite = false;
		} else {
			m_isFavorite = true;
		}

		if (m_isFavorite) {
			// A fresh record is built from the loaded detail and the fields filled in
			// setBusDetailInfo; the four language names come from data.getBusName().
			favoriteData = new FavoriteData();
			favoriteData.setUsid(busId);
			favoriteData.setBusNo(data.getBusNo());
			favoriteData.setBusNameKo(data.getBusName().getKo());
			favoriteData.setBusNameEn(data.getBusName().getEn());
			favoriteData.setBusNameJa(data.getBusName().getJa());
			favoriteData.setBusNameZh(data.getBusName().getZh());
			favoriteData.setBusAlllocation(data.getWeekdayOffPeakAllocationTime());
			favoriteData.setDisplayDepot(strDepot);
			favoriteData.setAreaCode(platform);
			favoriteData.setTerminalId(m_strTerminalId);
			favoriteData.setCategory("3");//버스 카테고리
			favoriteRealmController.add(favoriteData);

			setPopupShow(true, true);
		} else {
			// Deletion is keyed by busId, the same value stored as usid when the record is added.
			favoriteRealmController.delete(busId);
			setPopupShow(true, false);
			m_tool_favorite.setOnChangeFavoriteListener();
		}

		m_tool_favorite.changeFavoriteIcon(m_isFavorite);
	}

	private void goMenu(MenuEnum menu) {
		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menu);
		}
	}

	@Override
	public void onEventFromPopup(int iPos, int iType) {
		Logger.d(">> onEventFromPopup()");
		if (iType == DIALOG_LOCATION) {
			String facilityName = getResources().getString(R.string.bus_detail_link_3) + " ( " + arrLocation[iPos] + " )";
			Logger.d(iPos);
			Logger.d(arrLocation[iPos]);
			Logger.d(arrPoi[iPos]);
			goHomeNavi(arrPoi[iPos], facilityName);
		}
	}

	/**
	 * The popup reports the selection back to this fragment with requestType. A yPos of 0 or less
	 * skips scrolling, and onClick passes 0.
	 */
	public void showPopupList(String strTitle, String[] values, int requestType, int yPos) {
		Logger.d(">> showPopupList()");
		ListPopup pd = new ListPopup(context, this, requestType, values);
		pd.setPopupTitle(strTitle);
		pd.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));
		if (yPos > 0) {
			pd.scrollToYPosition(yPos);
		}
		pd.show();
	}

	/**
	 * Navigation happens only when a stored map record exists for the point-of-interest id;
	 * otherwise nothing opens. The record supplies area code, floor and coordinates, while the
	 * category and indoor values are fixed.
	 */
	private void goHomeNavi(String strPoi, String strName) {
		if (homeViewManager != null) {
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_TERMINAL_ID", m_strTerminalId);
			bundle.putString("BUNDLE_KEY_FACILITY_NAME", strName);
			naverMapRealmController = new NaverMapRealmController(context);
			naverMapRealmData = naverMapRealmController.findData(strPoi);
			if (naverMapRealmData != null) {
				bundle.putString("BUNDLE_KEY_FACILITY_AREA_CODE", naverMapRealmData.getAreaCode());
				bundle.putString("BUNDLE_KEY_FACILITY_FLOOR", naverMapRealmData.getFloor());
				bundle.putString("BUNDLE_KEY_FACILITY_LAT", naverMapRealmData.getLat());
				bundle.putString("BUNDLE_KEY_FACILITY_LNG", naverMapRealmData.getLng());
				bundle.putString("BUNDLE_KEY_FACILITY_CATEGORY", "5");
				bundle.putInt("BUNDLE_KEY_INDOOR", 3);
				homeViewManager.goFacilityMap(bundle);
			}
		}
	}

	/**
	 * 즐겨찾기 팝업 처리
	 *
	 * @param bShow 팝업 표시 여부
	 * @param bRegister 등록(true) / 삭제(false)
	 */
	private void setPopupShow(boolean bShow, boolean bRegister) {
		// The three overlay views are looked up on every call. Showing picks the icon and text by
		// bRegister, while hiding clears all three whatever bRegister is.
		ImageView ivPopupBg = rootView.findViewById(R.id.iv_popup_bg);
		ImageView ivPopupFavorite = rootView.findViewById(R.id.iv_popup_register);
		TextView tvPopupFavorite = rootView.findViewById(R.id.tv_popup_register);

		if (bShow) {
			if (bRegister) {
				ivPopupFavorite.setBackgroundResource(R.drawable.favorite_on);
				tvPopupFavorite.setText(context.getResources().getText(R.string.facility_detail_link_3) + "\n" + context.getResources().getText(R.string.popup_register));
				tvPopupFavorite.setTextColor(context.getResources().getColor(R.color.white));
			} else {
				ivPopupFavorite.setBackgroundResource(R.drawable.favorite_off);
				tvPopupFavorite.setText(context.getResources().getText(R.string.facility_detail_link_3) + "\n" + context.getResources().getText(R.string.popup_delete));
				tvPopupFavorite.setTextColor(context.getResources().getColor(R.color.white));
			}

			ivPopupBg.setVisibility(View.VISIBLE);
			ivPopupFavorite.setVisibility(View.VISIBLE);
			tvPopupFavorite.setVisibility(View.VISIBLE);
		} else {
			ivPopupBg.setVisibility(View.GONE);
			ivPopupFavorite.setVisibility(View.GONE);
			tvPopupFavorite.setVisibility(View.GONE);
		}
	}

}
