/*
 * Shows search results for one keyword in one category, chosen by a result code that arrives in
 * the fragment arguments along with the keyword and a title. initView reads the arguments and sets
 * up five RecyclerViews. It then uses the code to make at most one section visible and fill it.
 * Flights, buses and slides come from asynchronous RetroSearch calls whose success callbacks
 * append results to the matching adapter, while facilities and coupons are read synchronously from
 * local queries. Each load shows the home view manager's loading popup first and hides it on
 * success, error or failure. initEvent attaches tap listeners that look up the tapped item by
 * adapter position in the list backing that section, then route to a detail or menu screen through
 * homeViewManager with a Bundle of keys.
 */
package com.eltevia.icairport.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.common.RecyclerItemClickListener;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.code.CampaignType;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.data.code.PlatformEnum;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.facility.CouponInfoAdapter;
import com.eltevia.icairport.facility.FacilityListAdapter;
import com.eltevia.icairport.flight.FlightInfoAdapter;
import com.eltevia.icairport.realm.CouponRealmController;
import com.eltevia.icairport.realm.FacilityRealmController;
import com.eltevia.icairport.realm.data.CouponData;
import com.eltevia.icairport.realm.data.FacilityRealmData;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroSearch;
import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.retrofit.response.SearchData;
import com.eltevia.icairport.retrofit.response.SearchResponse;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.retrofit.response.TransportResponse;
import com.eltevia.icairport.transport.BusListAdapter;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HelperUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener, but list taps are handled by the RecyclerItemClickListener
 * instances added in initEvent, not by onClick.
 */
public class SearchResultListFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "SearchResultListFragment";

    // 검색 관련 뷰
    private LinearLayout llFlight, llFacility, llBus, llCoupon, llSlide; // 항공편, 시설정보, 교통, 쿠폰, 슬라이드 layout
    /**
     * Each RecyclerView pairs with the adapter declared below it and the LinearLayout of the same
     * category above it; initView makes visible only the layout that matches the result code.
     */
    private RecyclerView recyclerViewFlight, recyclerViewFacility, recyclerViewBus, recyclerViewCoupon, recyclerViewSlide;
    private FlightInfoAdapter adapterFlight;
    private FacilityListAdapter adapterFacility;
    private BusListAdapter adapterBus;
    private CouponInfoAdapter adapterCoupon;
    private SearchSlideListAdapter adapterSlide;
    /**
     * Created only in initView's facility or coupon branch, so these stay null for any other
     * result code.
     */
    private FacilityRealmController facilityRealmController;
    private CouponRealmController couponRealmController;

    // 검색 관련 변수
    private String title, keyword, code; // 검색 타이틀, 키워드, 페이지 구분 코드
    private RetroSearch searchApi; // 검색 결과 전용 api
    /**
     * Replaced wholesale by each successful flight response, so it can become null; setFlightList
     * checks for that. goFlightDetail indexes it by adapter position, which works because the
     * adapter receives items in this list's order.
     */
    private List<FlightInfo.FlightData> flightList = new ArrayList<>(); // 항공편 검색 결과
    /**
     * Replaced by the findFacility result in setFacility; goFacilityDetail reads the usid of the
     * tapped row from it by position.
     */
    private List<FacilityRealmData> facilityRealmList = new ArrayList<>(); // 시설정보 Realm 검색 결과
    private List<CouponData> couponList = new ArrayList<>(); // 쿠폰 Realm 검색 결과
    /**
     * Filled by HelperUtil in setCoupon in the same order the items are added to adapterCoupon, so
     * goCouponDetail can index it by tap position.
     */
    private List<FacilityData.Coupon> couponResultList = new ArrayList<>(); // 쿠폰 검색 결과
    /**
     * Replaced by the bus response data; goBusDetail indexes it by tap position, matching the
     * order setBusList used to fill adapterBus.
     */
    private List<TransportData.BusData> busList = new ArrayList<>(); // 버스 검색 결과
    /**
     * Raw slide results from the server, before any filtering by page id.
     */
    private List<SearchData.SearchSlide> slideList = new ArrayList<>(); // 슬라이드 검색 결과
    /**
     * Holds only the filtered copies that were also added to adapterSlide, so tap positions must
     * index this list rather than slideList.
     */
    private List<SearchData.SearchSlide> showSlideList = new ArrayList<>(); // 슬라이드 보여지는 검색 결과
    private SearchData.Search searchData = new SearchData.Search();
    private List<SearchData.ShowSearchList> searchCountList = new ArrayList<>();
    private IIACGuidePreference m_preference;

    /**
     * Attaches an empty argument Bundle, so getArguments() is non-null but holds none of the
     * keyword, code or title keys that initView reads.
     */
    public static Fragment newInstance() {
        Logger.d(">> newInstance()");

        SearchResultListFragment fragment = new SearchResultListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bundle should carry BUNDLE_KEY_SEARCH_KEYWORD, BUNDLE_KEY_RESULT_CODE and
     * BUNDLE_KEY_SEARCH_TITLE, because initView reads all three and branches on the code.
     */
    public static Fragment newInstance(Bundle bundle) {
        SearchResultListFragment fragment = new SearchResultListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.search_result_title, R.color.color_header);
        keyword = getArguments().getString("BUNDLE_KEY_SEARCH_KEYWORD");
        code = getArguments().getString("BUNDLE_KEY_RESULT_CODE");
        title = getArguments().getString("BUNDLE_KEY_SEARCH_TITLE");

        llFlight = rootView.findViewById(R.id.ic_search_result_flight);       // 항공편 정보
        recyclerViewFlight = rootView.findViewById(R.id.rv_search_result_flight_info_list);

        // One DividerItemDecoration instance with the line_divider drawable is added to all five
        // RecyclerViews, so every list gets the same separator.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider)); // 구분선 설정
        recyclerViewFlight.addItemDecoration(dividerItemDecoration);
        recyclerViewFlight.setLayoutManager(new LinearLayoutManager(context));
        adapterFlight = new FlightInfoAdapter(); // 항공 편 adapter 생성
        recyclerViewFlight.setAdapter(adapterFlight);                       // Adapter 설정

        llFacility = rootView.findViewById(R.id.ic_search_result_facility);   // 시설정보

        recyclerViewFacility = rootView.findViewById(R.id.rv_search_result_facility);
        recyclerViewFacility.addItemDecoration(dividerItemDecoration);
        recyclerViewFacility.setLayoutManager(new LinearLayoutManager(context));
        adapterFacility     = new FacilityListAdapter();
        recyclerViewFacility.setAdapter(adapterFacility);

        llBus = rootView.findViewById(R.id.ic_search_result_bus);                  // 교통

        recyclerViewBus = rootView.findViewById(R.id.rv_search_result_bus);
        recyclerViewBus.addItemDecoration(dividerItemDecoration);                       // 구분선 설정
        recyclerViewBus.setLayoutManager(new LinearLayoutManager(context));
        adapterBus      = new BusListAdapter();
        recyclerViewBus.setAdapter(adapterBus);

        llCoupon = rootView.findViewById(R.id.ic_search_result_coupon);         // 쿠폰

        recyclerViewCoupon = rootView.findViewById(R.id.rv_search_result_coupon);
        recyclerViewCoupon.addItemDecoration(dividerItemDecoration);                  // 구분선 설정
        recyclerViewCoupon.setLayoutManager(new LinearLayoutManager(context));
        adapterCoupon      = new CouponInfoAdapter();
        recyclerViewCoupon.setAdapter(adapterCoupon);

        llSlide = rootView.findViewById(R.id.ic_search_result_slde);           // 슬라이드

        recyclerViewSlide = rootView.findViewById(R.id.rv_search_result_slide);
        recyclerViewSlide.addItemDecoration(dividerItemDecoration);                   // 구분선 설정
        recyclerViewSlide.setLayoutManager(new LinearLayoutManager(context));
        adapterSlide = new SearchSlideListAdapter();
        recyclerViewSlide.setAdapter(adapterSlide);

        // searchApi must exist before the branch below, because the flight, bus and slide loaders
        // call it.
        searchApi = RetroSearch.getInstance(context).createSearchApi();
        m_preference = IIACGuidePreference.getInstance(context);

        // Logs a menu analytics event for this screen each time the view is initialised.
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "SearchFragment");

        // Codes "10" and "20" select flights. The flight time text is appended to the title before
        // the title is shown at the end of this method, and requestSearchFlightInfo later queries
        // departures for "10" and arrivals for "20".
        if (code.equalsIgnoreCase("10") ||
                code.equalsIgnoreCase("20")) {
            // 항공편 visit
            title += " " + DateTimeUtil.getSearchResultFlightTime();
            llFlight.setVisibility(View.VISIBLE);
            requestSearchFlightInfo();
        } else if (code.equalsIgnoreCase("50") || code.equalsIgnoreCase("60") ||
                code.equalsIgnoreCase("70") || code.equalsIgnoreCase("80") ||
                code.equalsIgnoreCase("110") || code.equalsIgnoreCase("120") ||
                code.equalsIgnoreCase("130") || code.equalsIgnoreCase("140") ||
                code.equalsIgnoreCase("150") || code.equalsIgnoreCase("160") ||
                code.equalsIgnoreCase("170") || code.equalsIgnoreCase("180") ||
                code.equalsIgnoreCase("320") || code.equalsIgnoreCase("330")) {
            // 시설 물 검색
            facilityRealmController = new FacilityRealmController(context);
            // The controller is created before setFacility, which queries it synchronously; each
            // of the fourteen codes in this branch maps to exactly one findFacility call there.
            llFacility.setVisibility(View.VISIBLE);
            setFacility();
        } else if(code.equalsIgnoreCase("90") || code.equalsIgnoreCase("91")) {
            // 쿠폰 visit
            couponRealmController = new CouponRealmController(context);
            // For "90" and "91" setCoupon searches synchronously; "91" also changes the tab type
            // that goCouponDetail passes on.
            llCoupon.setVisibility(View.VISIBLE);
            setCoupon();
        } else if(code.equalsIgnoreCase("190")) {
            // 버스 list visit
            llBus.setVisibility(View.VISIBLE);
            // Bus rows in search results display their terminal; the list itself loads
            // asynchronously in requestSearchBus.
            adapterBus.setShowTerminal(true); // Terminal show
            requestSearchBus();
        } else if(code.equalsIgnoreCase("300") || code.equalsIgnoreCase("310") ||
                code.equalsIgnoreCase("250") || code.equalsIgnoreCase("340") ||
                code.equalsIgnoreCase("380") || code.equalsIgnoreCase("410") ||
                code.equalsIgnoreCase("420")) {
            // 슬라이드 검색 visit
            llSlide.setVisibility(View.VISIBLE);
            // requestSearchSlide fetches every slide that matches the keyword, and setSlideList
            // keeps only those whose page id belongs to one of these seven codes.
            requestSearchSlide();
        }
        // The title is set after the branches so that the flight time appended for codes "10" and
        // "20" is included; if StringUtil.isEmpty reports it empty, the view keeps its layout
        // text.
        if (!StringUtil.isEmpty(title)) {
            TextView tvTitle = rootView.findViewById(R.id.tv_search_result_title);
            tvTitle.setText(title);
        }
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        recyclerViewFlight.addOnItemTouchListener(
                new RecyclerItemClickListener(context, recyclerViewFlight, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Logger.d("position = [%d]", position);
                        goFlightDetail(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        Logger.d("long click position = [%d]", position);
                    }
                })
        );

        recyclerViewFacility.addOnItemTouchListener(
                new RecyclerItemClickListener(context, recyclerViewFacility, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Logger.d("position = [%d]", position);
                        goFacilityDetail(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        Logger.d("long click position = [%d]", position);
                    }
                })
        );

        recyclerViewCoupon.addOnItemTouchListener(
                new RecyclerItemClickListener(context, recyclerViewCoupon, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Logger.d("position = [%d]", position);
                        goCouponDetail(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        Logger.d("long click position = [%d]", position);
                    }
                })
        );

        recyclerViewBus.addOnItemTouchListener(
                new RecyclerItemClickListener(context, recyclerViewBus, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Logger.d("position = [%d]", position);
                        goBusDetail(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        Logger.d("long click position = [%d]", position);
                    }
                })
        );

        recyclerViewSlide.addOnItemTouchListener(
                new RecyclerItemClickListener(context, recyclerViewSlide, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Logger.d("position = [%d]", position);
                        // Slide taps are resolved against showSlideList, the filtered list that
                        // adapterSlide was built from.
                        goSlidePage(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        Logger.d("long click position = [%d]", position);
                    }
                })
        );
    }

    /**
     * 항공편 Detail page
     * @param position
     */
    private void goFlightDetail(int position) {
        // The tab type follows the same rule as requestSearchFlightInfo: "10" means departure and
        // any other flight code means arrival, so the detail screen opens on the side the result
        // came from.
        Bundle bundle = new Bundle();
        if(code.equalsIgnoreCase("10")) {
            bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.DEPARTURE.getCode());
        } else  {
            bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());
        }
        // The getFimsFlightId value of the tapped flight identifies it to the detail screen.
        bundle.putString("BUNDLE_KEY_FIMS_ID", flightList.get(position).getFimsFlightId());
        homeViewManager.goFlightDetail(bundle);
    }

    /**
     * 시설 정보 detail page
     * @param position
     */
    private void goFacilityDetail(int position) {
        // With a null homeViewManager the tap does nothing, since navigation goes only through it.
        if(null == homeViewManager) {
            // do nothing
        } else {
            Bundle bundle = new Bundle();

            // The menu defaults to SLIDE_SUB_SHOP, which covers codes "50" and "60". The other
            // codes map in pairs; for example, "150" and "180" both give SLIDE_SUB_CONV2, and
            // "320" and "330" give SLIDE_SUB_AIRPORT3.
            MenuEnum menu = MenuEnum.SLIDE_SUB_SHOP;
            if(code.equalsIgnoreCase("70") || code.equalsIgnoreCase("80")) {
                menu = MenuEnum.SLIDE_SUB_SHOP1;
            } else if(code.equalsIgnoreCase("110") || code.equalsIgnoreCase("120")) {
                menu = MenuEnum.SLIDE_SUB_CONV;
            } else if(code.equalsIgnoreCase("130") || code.equalsIgnoreCase("140")) {
                menu = MenuEnum.SLIDE_SUB_CONV1;
            }  else if(code.equalsIgnoreCase("150") || code.equalsIgnoreCase("180")) {
                menu = MenuEnum.SLIDE_SUB_CONV2;
            } else if(code.equalsIgnoreCase("160") || code.equalsIgnoreCase("170")) {
                menu = MenuEnum.SLIDE_SUB_CONV3;
            }else if(code.equalsIgnoreCase("320") || code.equalsIgnoreCase("330")) {
                menu = MenuEnum.SLIDE_SUB_AIRPORT3;
            }
            bundle.putSerializable("BUNDLE_KEY_MENU", menu);
            // Only the usid of the tapped facility is passed; the detail screen is expected to
            // look the rest up from it.
            bundle.putString("BUNDLE_KEY_FACILITY_ID", facilityRealmList.get(position).getUsid());
            homeViewManager.goFacilityDetail(bundle);
        }
    }

    /**
     * coupon detail page
     * @param position
     */
    private void goCouponDetail(int position) {
        if(null == homeViewManager) {
            // do nothing
        } else {
            Bundle bundle = new Bundle();
            // General is the default, and only code "91" switches to DutyFree; code "90" therefore
            // sends General's code.
            String tapType = CampaignType.General.getCode();
            bundle.putString("BUNDLE_KEY_TAP_TYPE", code.equalsIgnoreCase("91") ? CampaignType.DutyFree.getCode() : tapType);
            // The campaign id is read from couponResultList at the tap position, which matches the
            // adapter order built in setCoupon.
            bundle.putString("BUNDLE_KEY_CAMPAIGN_ID", couponResultList.get(position).getCampaignId());
            homeViewManager.goCouponDetail(bundle);
        }
    }

    /**
     * Builds the terminal id, bus id and platform code of the tapped bus and opens its detail
     * screen through homeViewManager.
     */
    private void goBusDetail(int position) {
        if(null == homeViewManager) {
            // do nothing
        } else {
            Bundle bundle = new Bundle();

            bundle.putString("BUNDLE_KEY_TERMINAL_ID", busList.get(position).getTerminalId());
            bundle.putString("BUNDLE_KEY_BUS_ID", busList.get(position).getBusId());
            // The platform defaults to Seoul and changes only when the region name equals one of
            // three localized region strings, ignoring case; any other region stays Seoul.
            // getRegionName is dereferenced directly, so each bus needs a non-null region name
            // here.
            String platform = PlatformEnum.Seoul.getCode();
            if(busList.get(position).getRegionName().equalsIgnoreCase(getString(R.string.bus_detail_region_2))) {
                platform = PlatformEnum.Gyeonggi.getCode();
            } else if(busList.get(position).getRegionName().equalsIgnoreCase(getString(R.string.bus_detail_region_3))) {
                platform = PlatformEnum.Incheon.getCode();
            } else if(busList.get(position).getRegionName().equalsIgnoreCase(getString(R.string.bus_detail_region_5))) {
                platform = PlatformEnum.Local.getCode();
            }
            bundle.putString("BUNDLE_KEY_BUS_PLATFORM", platform);
            homeViewManager.goBusDetail(bundle);
        }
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

    /**
     * Shows the loading popup, then queries departures for code "10" and arrivals for anything
     * else. Every callback path hides the popup, the success path through setFlightList.
     */
    private void requestSearchFlightInfo() {
        Logger.d(">> requestSearchFlightInfo()");

        if(null != homeViewManager) {
            homeViewManager.showLoadingPopup();
        }

        Logger.d(code);
        if(code.equalsIgnoreCase("10")) {
            searchApi.getSearchDepFlight(keyword, new RetroCallback() {
                @Override
                public void onError(Throwable t) {
                    Logger.d(t);
                    if(null != homeViewManager) {
                        homeViewManager.hideLoadingPopup();
                    }
                }

                @Override
                public void onSuccess(int code, Object receivedData) {
                    // The cast assumes the departure search delivers a
                    // FlightResponse.FlightMyPlanData; getData() may yield null, which
                    // setFlightList handles.
                    FlightResponse.FlightMyPlanData flightMyPlanData = (FlightResponse.FlightMyPlanData) receivedData;
                    flightList = flightMyPlanData.getData();
                    Logger.d(flightList == null ? 0 : flightList.size());

                    // true keeps the departure headers and sets the adapter to departure mode.
                    setFlightList(true);
                }

                @Override
                public void onFailure(int code) {
                    Logger.d(code);
                    if(null != homeViewManager) {
                        homeViewManager.hideLoadingPopup();
                    }
                }
            });
        } else {
            searchApi.getSearchArrFlight(keyword, new RetroCallback() {
                @Override
                public void onError(Throwable t) {
                    Logger.d(t);
                    if(null != homeViewManager) {
                        homeViewManager.hideLoadingPopup();
                    }
                }

                @Override
                public void onSuccess(int code, Object receivedData) {
                    // Same response type as the departure branch; only the header labels and the
                    // adapter mode differ in setFlightList.
                    FlightResponse.FlightMyPlanData flightMyPlanData = (FlightResponse.FlightMyPlanData) receivedData;
                    flightList = flightMyPlanData.getData();

                    setFlightList(false);
                }

                @Override
                public void onFailure(int code) {
                    Logger.d(code);
                    if(null != homeViewManager) {
                        homeViewManager.hideLoadingPopup();
                    }
                }
            });
        }
    }

    /**
     * For arrivals the destination, check-in and gate headers are relabelled as origin, carousel
     * and exit before filling; departures keep the layout's headers. Items are appended in
     * flightList order, which goFlightDetail relies on for tap positions.
     */
    private void setFlightList(boolean isDeparture) {
        if(isDeparture) {
            adapterFlight.setFlightType(FlightEnum.DEPARTURE.getCode());
        } else {
            TextView tvDest = rootView.findViewById(R.id.tv_search_result_flight_info_header_dest);
            tvDest.setText(getResources().getString(R.string.flights_list_header_origin));
            TextView tvCheckIn = rootView.findViewById(R.id.tv_search_result_flight_info_header_checkin);
            tvCheckIn.setText(getResources().getString(R.string.flights_list_header_carousel));
            TextView tvGate = rootView.findViewById(R.id.tv_search_result_flight_info_header_gate);
            tvGate.setText(getResources().getString(R.string.flights_list_header_exit));
            adapterFlight.setFlightType(FlightEnum.ARRIVAL.getCode());
        }

        // A null or empty result leaves the list empty, but the popup is still hidden below.
        if (flightList != null && flightList.size() > 0) {
            for (int i = 0; i < flightList.size(); i++)
                adapterFlight.addItem(flightList.get(i));

            adapterFlight.notifyDataSetChanged();
        }

        if(null != homeViewManager) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * Runs synchronously, so the popup shown here is hidden before the method returns. Each code
     * maps to a boolean flag and a category string for findFacility; for example, "70" calls
     * findFacility(true, "102", keyword) and "80" makes the same call with false.
     */
    private void setFacility() {
        if(null != homeViewManager) {
            homeViewManager.showLoadingPopup();
        }

        if(code.equalsIgnoreCase("50")) {
            facilityRealmList  = facilityRealmController.findFacility(true, "103", keyword);
        } else if(code.equalsIgnoreCase("60")) {
            facilityRealmList  = facilityRealmController.findFacility(false, "103", keyword);
        } else if(code.equalsIgnoreCase("70")) {
            facilityRealmList  = facilityRealmController.findFacility(true, "102", keyword);
        } else if(code.equalsIgnoreCase("80")) {
            facilityRealmList  = facilityRealmController.findFacility(false, "102", keyword);
        } else if(code.equalsIgnoreCase("110")) {
            facilityRealmList  = facilityRealmController.findFacility(true, "110", keyword);
        } else if(code.equalsIgnoreCase("120")) {
            facilityRealmList  = facilityRealmController.findFacility(false, "110", keyword);
        } else if(code.equalsIgnoreCase("130")) {
            facilityRealmList  = facilityRealmController.findFacility(true, "111", keyword);
        } else if(code.equalsIgnoreCase("140")) {
            facilityRealmList  = facilityRealmController.findFacility(false, "111", keyword);
        } else if(code.equalsIgnoreCase("150")) {
            facilityRealmList  = facilityRealmController.findFacility(false, "104", keyword);
        } else if(code.equalsIgnoreCase("160")) {
            facilityRealmList  = facilityRealmController.findFacility(true, "107", keyword);
        } else  if(code.equalsIgnoreCase("170")) {
            facilityRealmList  = facilityRealmController.findFacility(false, "107", keyword);
        } else if(code.equalsIgnoreCase("180")) {
            facilityRealmList  = facilityRealmController.findFacility(true, "104", keyword);
        } else if(code.equalsIgnoreCase("320")) {
            facilityRealmList  = facilityRealmController.findFacility(true, "112", keyword);
        } else if(code.equalsIgnoreCase("330")) {
            facilityRealmList  = facilityRealmController.findFacility(false, "112", keyword);
        }

        // Adding in list order keeps adapter positions aligned with facilityRealmList for
        // goFacilityDetail.
        if(facilityRealmList != null && facilityRealmList.size() > 0) {
            for(int i = 0 ; i < facilityRealmList.size() ; i++) {
                adapterFacility.addItem(facilityRealmList.get(i));
            }
            adapterFacility.notifyDataSetChanged();
        }

        if(null != homeViewManager) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * Synchronous like setFacility. Code "90" passes true to HelperUtil.getCouponSearchList; any
     * other code passes false, and "91" is the only other code initView routes here.
     */
    private void setCoupon() {
        if(null != homeViewManager) {
            homeViewManager.showLoadingPopup();
        }

        if(code.equalsIgnoreCase("90")) {
            couponResultList  = HelperUtil.getCouponSearchList(context, true, keyword);
        } else {
            couponResultList  = HelperUtil.getCouponSearchList(context, false, keyword);
        }

        if(couponResultList != null && couponResultList.size() > 0) {
            for(int i = 0 ; i < couponResultList.size() ; i++) {
                // Items are added in couponResultList order so that tap positions map back to the
                // same coupon.
                adapterCoupon.addCouponItem(couponResultList.get(i));
            }
            adapterCoupon.notifyDataSetChanged();
        }

        if(null != homeViewManager) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * Sends the keyword to the bus search API. On success busList is replaced by the response data
     * and setBusList fills the adapter; every callback hides the loading popup.
     */
    private void requestSearchBus() {
        if(null != homeViewManager) {
            homeViewManager.showLoadingPopup();
        }
        searchApi.getSearchBus(keyword, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if(null != homeViewManager) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                TransportResponse.BusInfo busInfo = (TransportResponse.BusInfo) receivedData;
                // The cast assumes a TransportResponse.BusInfo; getData() may return null, which
                // setBusList checks before reading.
                busList = busInfo.getData();

                setBusList();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                if(null != homeViewManager) {
                    homeViewManager.hideLoadingPopup();
                }
            }
        });
    }

    /**
     * Appends buses in busList order so goBusDetail can index busList by tap position, then hides
     * the popup even when nothing was found.
     */
    private void setBusList() {
        if(busList != null && busList.size() > 0) {
            for(int i = 0 ; i < busList.size() ; i++) {
                adapterBus.addItem(busList.get(i));
            }
            adapterBus.notifyDataSetChanged();
        }

        if(null != homeViewManager) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * Fetches slides for the keyword. On success slideList holds the raw results, and setSlideList
     * filters them by the current code; every callback hides the popup.
     */
    private void requestSearchSlide() {
        if(null != homeViewManager) {
            homeViewManager.showLoadingPopup();
        }

        searchApi.getSearchSlide(keyword, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if(null != homeViewManager) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                SearchResponse.SearchSlideInfo searchSlideInfo = (SearchResponse.SearchSlideInfo) receivedData;
                slideList = searchSlideInfo.getData();

                setSlideList();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                if(null != homeViewManager) {
                    homeViewManager.hideLoadingPopup();
                }
            }
        });
    }

    /**
     * Copies the page id, terminal id and slide id of each result into a new SearchSlide, whose
     * title is this screen's title rather than anything from the result. A copy is kept only when
     * its page id matches the page tied to the current code; for example, "300" keeps
     * DeparturePage, "410" keeps TrafficPage and "340" keeps MovingTerminalsPage. Kept copies go
     * into showSlideList and adapterSlide together so the two stay index-aligned.
     */
    private void setSlideList() {
        if(slideList != null && slideList.size() > 0) {
            for(int i = 0 ; i < slideList.size() ; i++) {
                SearchData.SearchSlide searchSlide = new SearchData.SearchSlide();
                searchSlide.setPageId(slideList.get(i).getPageId());
                searchSlide.setTerminalId(slideList.get(i).getTerminalId());
                searchSlide.setSlideId(slideList.get(i).getSlideId());
                searchSlide.setTitle(title);
                if(code.equalsIgnoreCase("300") && "DeparturePage".equalsIgnoreCase(slideList.get(i).getPageId())) {
                    showSlideList.add(searchSlide);
                    adapterSlide.addItem(searchSlide);
                } else if(code.equalsIgnoreCase("310") && "EntrancePage".equalsIgnoreCase(slideList.get(i).getPageId())) {
                    showSlideList.add(searchSlide);
                    adapterSlide.addItem(searchSlide);
                } else if(code.equalsIgnoreCase("410") && "TrafficPage".equalsIgnoreCase(slideList.get(i).getPageId())) {
                    showSlideList.add(searchSlide);
                    adapterSlide.addItem(searchSlide);
                } else if(code.equalsIgnoreCase("420") && "ParkingPage".equalsIgnoreCase(slideList.get(i).getPageId())) {
                    showSlideList.add(searchSlide);
                    adapterSlide.addItem(searchSlide);
                } else if(code.equalsIgnoreCase("250") && "TransportAbbreviationInformationPage".equalsIgnoreCase(slideList.get(i).getPageId())) {
                    showSlideList.add(searchSlide);
                    adapterSlide.addItem(searchSlide);
                } else if(code.equalsIgnoreCase("380") && "TransferPage".equalsIgnoreCase(slideList.get(i).getPageId())) {
                    showSlideList.add(searchSlide);
                    adapterSlide.addItem(searchSlide);
                } else if(code.equalsIgnoreCase("340") && "MovingTerminalsPage".equalsIgnoreCase(slideList.get(i).getPageId())) {
                    showSlideList.add(searchSlide);
                    adapterSlide.addItem(searchSlide);
                }
            }
            // Runs whenever results arrived, even if no slide matched the code, in which case the
            // list stays empty.
            adapterSlide.notifyDataSetChanged();
        }

        if(null != homeViewManager) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * The page id of the tapped entry picks the destination. StringUtil.getSlidePosition turns the
     * slide id into a position, which some branches adjust, and the terminal id picks a tab index.
     * pageId is dereferenced directly, so each kept slide needs a non-null page id.
     */
    private void goSlidePage(int position) {
        Logger.d(showSlideList.get(position).getTitle());
        String pageId = showSlideList.get(position).getPageId();
        Logger.d(pageId);
        String slideId = showSlideList.get(position).getSlideId();
        if(!StringUtil.isEmpty(slideId)) {
            Logger.d(slideId);
            Logger.d(StringUtil.getSlidePosition(slideId));
        }
        String termianlId = showSlideList.get(position).getTerminalId();
        // index is 0 unless the terminal id equals T2's code, ignoring case, in which case it is
        // 1. Only the MovingTerminalsPage, TrafficPage and ParkingPage branches use it.
        int index = 0;
        if(!StringUtil.isEmpty(termianlId) && termianlId.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
            index = 1;
        }

        if(pageId.equalsIgnoreCase("DeparturePage")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_AIRPORT);
            // The departure page uses the slide position unchanged as its menu position.
            bundle.putInt("BUNDLE_KEY_MENU_POS", StringUtil.getSlidePosition(slideId));
            bundle.putBoolean("BUNDLE_KEY_RESULT", true);
            homeViewManager.goAirport(bundle);
        } else if(pageId.equalsIgnoreCase("EntrancePage")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_AIRPORT1);
            int pos = StringUtil.getSlidePosition(slideId);
            // Positions above 3 shift down by one, so 5 becomes 4, while 0 to 3 pass through
            // unchanged.
            pos = (pos > 3) ? (pos - 1) : pos;
            bundle.putInt("BUNDLE_KEY_MENU_POS", pos);
            bundle.putBoolean("BUNDLE_KEY_RESULT", true);
            homeViewManager.goAirport(bundle);
        } else if(pageId.equalsIgnoreCase("TransferPage")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_AIRPORT2);
            bundle.putInt("BUNDLE_KEY_MENU_POS", StringUtil.getSlidePosition(slideId));
            bundle.putBoolean("BUNDLE_KEY_RESULT", true);
            homeViewManager.goAirport(bundle);
        } else if(pageId.equalsIgnoreCase("TransportAbbreviationInformationPage")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_AIRPORT4);
            int pos = StringUtil.getSlidePosition(slideId);
            // For T2 only, positions above 1 shift down by one, so 3 becomes 2; other terminals
            // keep the raw position. The terminal id is passed on as well.
            if(TerminalEnum.T2.getCode().equalsIgnoreCase(termianlId) && pos > 1) {
                pos = pos -1;
            }
            bundle.putInt("BUNDLE_KEY_MENU_POS", pos);
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", termianlId);
            bundle.putBoolean("BUNDLE_KEY_RESULT", true);
            homeViewManager.goTransportAbbreviationPage(bundle);
        } else if(pageId.equalsIgnoreCase("MovingTerminalsPage")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_TRANSPORT2);
            // The moving-terminals screen receives only the terminal tab index, with no slide
            // position.
            bundle.putInt("BUNDLE_KEY_MENU_POS", index);
            bundle.putBoolean("BUNDLE_KEY_RESULT", true);
            homeViewManager.goTransportLink(bundle);
        } else if(pageId.equalsIgnoreCase("TrafficPage")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_TRANSPORT);
            // On this path BUNDLE_KEY_MENU_POS carries the terminal tab and
            // BUNDLE_KEY_SUB_MENU_POS the adjusted sub menu.
            bundle.putInt("BUNDLE_KEY_MENU_POS", index);
            // Positions above 1 first drop by one, then the terminal rule below applies. Examples:
            // T1 slide position 4 becomes 3, then 4; position 5 on another terminal becomes 4,
            // then 3.
            int menu = StringUtil.getSlidePosition(slideId);
            if(menu > 1) {
                menu--;
            }
            // 슬라이드 위치를 하위 메뉴 위치로 변환 (T1: 3 -> 4, 4 -> 3 / 그 외: 4 -> 3)
            if(TerminalEnum.T1.getCode().equalsIgnoreCase(termianlId)) {
                if(menu == 3) {
                    menu = 4;
                } else if (menu ==4) {
                    menu = 3;
                }
            } else {
                if(menu == 4) {
                    menu = 3;
                }
            }
            bundle.putInt("BUNDLE_KEY_SUB_MENU_POS", menu);
            bundle.putBoolean("BUNDLE_KEY_RESULT", true);
            homeViewManager.goTransportLink(bundle);
        } else if(pageId.equalsIgnoreCase("ParkingPage")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_TRANSPORT1);
            bundle.putInt("BUNDLE_KEY_MENU_POS", index);
            // Parking passes the terminal tab plus the slide position unchanged as the sub menu
            // position.
            bundle.putInt("BUNDLE_KEY_SUB_MENU_POS", StringUtil.getSlidePosition(slideId));
            bundle.putBoolean("BUNDLE_KEY_RESULT", true);
            homeViewManager.goTransportLink(bundle);
        }
    }

    @Override
    public void onClick(View view) {
        Logger.d(">> onClick()");

        view.getId();

    }
}
