/*
 * Shows the detail screen for one facility. It reads the facility, favorite and map records for
 * the facility ID in the arguments, then fills the image slider, the optional coupon card and the
 * info rows, and wires the tool buttons and bottom menu to navigation through homeViewManager.
 * initEvent attaches listeners to views that initView looks up, so initView must run first.
 * Toggling the favorite writes or deletes the favorite record and shows a popup. A TimeOutThread
 * polls the clock and posts to SendMessageHandler, which hides the popup three to four seconds
 * after the last toggle; clear stops that thread and may route back to favorites.
 */
package com.eltevia.icairport.facility;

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
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.bumptech.glide.Glide;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.realm.CouponRealmController;
import com.eltevia.icairport.realm.FacilityRealmController;
import com.eltevia.icairport.realm.FavoriteRealmController;
import com.eltevia.icairport.realm.NaverMapRealmController;
import com.eltevia.icairport.realm.data.FacilityRealmData;
import com.eltevia.icairport.realm.data.FavoriteData;
import com.eltevia.icairport.realm.data.NaverMapRealmData;
import com.eltevia.icairport.realm.data.RealmDataUtil;
import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.List;

public class FacilityDetailFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = FacilityDetailFragment.class.getSimpleName();
    /**
     * Menu read from the arguments; it sets the action bar title and decides whether the item row
     * (shop menus) or the service row is shown.
     */
    private MenuEnum menu;

    private LinearLayout m_llCoupon;
    private ImageView m_ivCoupon;
    private TextView m_tvCoupontTitle;
    private TextView m_tvCouponDiscount;
    private TextView m_tvCoupontDate;
    private TextView m_tvtitle;
    private TextView m_tvLoc;
    private TextView m_tvItem;
    private TextView m_tvService;
    private TextView m_tvOpen;
    private TextView m_tvDesc;

    private LinearLayout m_llInfo1;
    private LinearLayout m_llInfo2;
    private LinearLayout m_llInfo3;
    private LinearLayout m_llInfo4;

    private ToolButton m_tool_location;
    private ToolButton m_tool_call;
    private ToolButton m_tool_share;
    private ToolButton m_tool_favorite;
    private ToolButton m_tool_position;
    private String m_facilityName;
    private String m_strFacilityId;
    private String m_strTerminalId;
    private String m_strSubCategory;
    /**
     * Both stay empty until a coupon matching the facility's campaign ID is found, so
     * goCouponDetail sends empty strings if none matched.
     */
    private String m_strCampaignType = "";
    private String m_strCampaignId = "";
    /**
     * Mirrors whether a favorite record exists for this facility; it is set from the lookup at
     * load and flipped by each favorite click.
     */
    private boolean m_isFavorite = false;

    private ScrollView scrollView;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    /**
     * Milliseconds after the last favorite toggle before the polling thread asks for the popup to
     * be hidden.
     */
    private static final int POPUP_SHOW_TIME = 3000;
    /**
     * Elapsed-realtime stamp of the last favorite toggle; setFavorite writes it and TimeOutThread
     * reads it.
     */
    private long lStartTime;
    /**
     * Clamped scroll offset from the previous scroll callback, used to tell the scroll direction.
     */
    private int oldScrollPos = 0;

    /**
     * Message code TimeOutThread sends to SendMessageHandler once the popup time has passed.
     */
    private static final int THREAD_STOP = 1001;

    private SendMessageHandler messageHandler = null;
    /**
     * Created on the first favorite toggle and replaced only after it has been stopped.
     */
    private TimeOutThread timeOutThread = null;


    /**
     * viewpager
     */
    private ViewPager m_viewPager;
    private SliderAdapter adapter;
    /**
     * Index of the slider page last selected; only used for logging.
     */
    private int m_prevPosition;

    /**
     * 데이터 객체들
     */
    private IIACGuidePreference m_preference;
    /**
     * These records are loaded once in setFacilityDetailInfo; the click handlers and setFavorite
     * read them later, so they rely on that load having run.
     */
    private FacilityRealmController facilityRealmController;
    private FacilityRealmData facilityRealmData;
    private FavoriteRealmController favoriteRealmController;
    private FavoriteData favoriteData;
    private NaverMapRealmController naverMapRealmController;
    private NaverMapRealmData naverMapRealmData;
    private CouponRealmController couponRealmController;


    /**
     * newInstance 함수
     */
    public static Fragment newInstance() {

        return new FacilityDetailFragment();
    }

    /**
     * newInstance 함수
     *
     * @param bundle
     */
    public static Fragment newInstance(Bundle bundle) {

        Logger.d(">> newInstance()");

        FacilityDetailFragment fragment = new FacilityDetailFragment();
        // The bundle is expected to carry the keys initView reads: menu, facility ID, terminal ID
        // and sub menu.
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 캠페인 ID로 생성하는 newInstance 함수
     *
     * @param couponId
     */
    public static Fragment newInstance(String couponId) {

        Logger.d(">> newInstance()");

        FacilityDetailFragment fragment = new FacilityDetailFragment();
        Bundle bundle = new Bundle();
        // Stores the coupon ID under the campaign key, the same key goCouponDetail uses when it
        // opens coupon detail.
        bundle.putString("BUNDLE_KEY_CAMPAIGN_ID", couponId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Layout inflated for this screen; every view looked up in initView comes from it.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_facility_detail;
    }

    /**
     * Reads the arguments and looks up every view. It then sets up the image slider and the scroll
     * listener that hides the bottom menu, loads the facility data into the views, and creates the
     * handler used by the popup timer.
     */
    @Override
    protected void initView() {
        Logger.d(">> initView()");

        menu = (MenuEnum)getArguments().getSerializable("BUNDLE_KEY_MENU");
        m_strFacilityId = getArguments().getString("BUNDLE_KEY_FACILITY_ID");
        m_strTerminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        m_strSubCategory = getArguments().getString("BUNDLE_KEY_SUB_MENU");

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, menu.getTitleResId(), R.color.color_header);

        m_preference = IIACGuidePreference.getInstance(context);

        m_tvtitle = (TextView) rootView.findViewById(R.id.tv_facility_detail_name);
        m_tvLoc = (TextView) rootView.findViewById(R.id.tv_facility_detail_info_1);
        m_tvItem = (TextView) rootView.findViewById(R.id.tv_facility_detail_info_2);
        m_tvService = (TextView) rootView.findViewById(R.id.tv_facility_detail_info_3);
        m_tvOpen = (TextView) rootView.findViewById(R.id.tv_facility_detail_info_4);

        m_llCoupon = (LinearLayout) rootView.findViewById(R.id.ll_facility_coupon);
        m_ivCoupon = (ImageView) rootView.findViewById(R.id.iv_facility_coupon);
        m_tvCoupontTitle = (TextView) rootView.findViewById(R.id.tv_facility_coupon_title);
        m_tvCouponDiscount = (TextView) rootView.findViewById(R.id.tv_facility_coupon_discount);
        m_tvCoupontDate = (TextView) rootView.findViewById(R.id.tv_facility_coupon_date);

        m_llInfo1 = (LinearLayout) rootView.findViewById(R.id.ll_facility_detail_info_1);
        m_llInfo2 = (LinearLayout) rootView.findViewById(R.id.ll_facility_detail_info_2);
        m_llInfo3 = (LinearLayout) rootView.findViewById(R.id.ll_facility_detail_info_3);
        m_llInfo4 = (LinearLayout) rootView.findViewById(R.id.ll_facility_detail_info_4);

        m_tvDesc = (TextView) rootView.findViewById(R.id.tv_facility_detail_desc);

        m_tool_location = (ToolButton) rootView.findViewById(R.id.tool_facility_arrow_1);
        m_tool_call = (ToolButton) rootView.findViewById(R.id.tool_facility_arrow_2);
        m_tool_share = (ToolButton) rootView.findViewById(R.id.tool_facility_arrow_3);
        m_tool_favorite = (ToolButton) rootView.findViewById(R.id.tool_facility_arrow_4);

        m_tool_position = (ToolButton) rootView.findViewById(R.id.tool_facility_arrow_hidden);
        // The position-map button is in the layout but is shown only when the preference's
        // position mode is on; initEvent checks the same flag before attaching its listener.
        if (m_preference.getNaverPositionMode()) {
            m_tool_position.setVisibility(View.VISIBLE);
        } else {
            m_tool_position.setVisibility(View.GONE);
        }

        /**
         * 이미지 슬라이더
         */
        m_viewPager = (ViewPager) rootView.findViewById(R.id.vp_slider_image);
        // Slider pages are added later, in setFacilityDetailInfo, after the adapter is attached.
        adapter = new SliderAdapter(context);
        m_viewPager.setAdapter(adapter);
        m_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                Logger.d("select page = [%d -> %d]", m_prevPosition, position);
                m_prevPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        m_prevPosition = 0;

        scrollView = (ScrollView) rootView.findViewById(R.id.sv_facility_detail);
        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

        // Hides the bottom menu while the content scrolls down and shows it while it scrolls up;
        // when the offset has not changed, the menu is shown only at the very top.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                if (scrollView != null && scrollView.getChildCount() > 0) {

                    // Largest reachable offset: the bottom of the last child minus the visible
                    // height. For content ending at 2400 in a 1600-high view, maxPos is 800.
                    int maxPos = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
                    int curPos = scrollView.getScrollY();

                    // Clamping to 0..maxPos stops overscroll bounce from reading as a change of
                    // direction; with maxPos 800, a raw 850 becomes 800 and a raw -30 becomes 0.
                    curPos = curPos > maxPos ? maxPos : curPos;
                    curPos = curPos < 0 ? 0 : curPos;

                    if (curPos - oldScrollPos > 0) {
                        bottomMenu.setVisibility(View.GONE);
                    } else if (curPos - oldScrollPos == 0) {
                        // Same offset as before: resting at 0 shows the menu, while resting at 800
                        // keeps it hidden.
                        if (curPos > 0) {
                            bottomMenu.setVisibility(View.GONE);
                        } else {
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomMenu.setVisibility(View.VISIBLE);
                    }
                    // The clamped value is saved, so the next callback compares clamped offsets.
                    oldScrollPos = curPos;
                }
            }
        });

        // Must run after the views above are found, because it writes into them and hides tool
        // buttons.
        setFacilityDetailInfo();

        // Created here, so it is bound to the looper of the thread running initView; TimeOutThread
        // posts to it so the popup views are changed on that thread and not on the worker.
        messageHandler = new SendMessageHandler();

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P","FacilityFragment");
    }

    /**
     * Loads the facility, its favorite record and its map record, then fills the slider, the
     * coupon card, the info rows and the tool buttons. facilityRealmData is dereferenced right
     * away, so the facility ID must match a stored facility.
     */
    private void setFacilityDetailInfo() {
        /**
         * DB에서 시설 데이터 수집
         */
        facilityRealmController = new FacilityRealmController(context);
        facilityRealmData = facilityRealmController.findData(m_strFacilityId);
        favoriteRealmController = new FavoriteRealmController(context);
        // A non-null favorite record means the facility is already a favorite; see the end of this
        // method.
        favoriteData = favoriteRealmController.findData(m_strFacilityId);
        naverMapRealmController = new NaverMapRealmController(context);
        naverMapRealmData = naverMapRealmController.findData(facilityRealmData.getUsid());
        // Without a map record the location button is hidden, which also keeps its onClick branch
        // from reading the null map record.
        if (naverMapRealmData == null){
            m_tool_location.setVisibility(View.GONE);
        }

        /**
         * Viewpager set Image
         */
        if (facilityRealmData.getOptionalImageUrls() != null && facilityRealmData.getOptionalImageUrls().size() > 0) {
            for (int i=0; i<facilityRealmData.getOptionalImageUrls().size(); i++) {
                // Each stored image path is appended to the server base address, giving one slider
                // page per image in list order.
                adapter.addItem("https://guide.example:11010" + facilityRealmData.getOptionalImageUrls().get(i).getString());
            }
        } else {
            // With no images, one empty entry is added so the slider still has a page.
            adapter.addItem("");
        }

        /**
         * 쿠폰
         */
        if (facilityRealmData.isCoupon()) {
            m_llCoupon.setVisibility(View.VISIBLE);

            // The coupon list is shared data held by DataManager, not read from the local
            // database.
            List<FacilityData.Coupon> couponList = DataManager.getInstance(context).getCouponList();
            FacilityData.Coupon couponData = null;
            // 시설물의 캠페인 ID와 일치하는 첫 번째 쿠폰을 찾는다
            for (int i = 0; i < couponList.size(); i++) {
                // The facility's campaign ID is compared with each coupon's ignoring case.
                if (facilityRealmData.getCampaignId().equalsIgnoreCase(couponList.get(i).getCampaignId())) {
                    Logger.d(i);
                    Logger.d(couponList.get(i).getCampaignId());

                    couponData = couponList.get(i);
                    break;
                }
            }

            // Both stay empty when no coupon matched, so the discount line is hidden and the date
            // text is set to empty.
            String couponDesc = "";
            String couponDate = "";
            if (couponData == null) {
                Logger.d("couponData is null!!");
                m_llCoupon.setVisibility(View.GONE);
            } else {
                // Dollar signs are the fallback when there is no discount boundary or its currency
                // is not KRW.
                String currencyPrefix1 = "$";
                String currencyPrefix2 = "$";

                // Saved for goCouponDetail; the campaign ID is taken from the facility, not the
                // coupon.
                m_strCampaignType = couponData.getCampaignType();
                m_strCampaignId = facilityRealmData.getCampaignId();

                Glide.with(context).load("https://guide.example:11010" + couponData.getLogoFileUrl()).into(m_ivCoupon);

                m_tvCoupontTitle.setText(StringUtil.translateString(context, couponData.getName()));

                if (couponData.getDiscountBoundary() != null) {
                    // currencyPrefix1 follows the discount currency and currencyPrefix2 the
                    // minimum-purchase currency; KRW, compared ignoring case, gets its own symbol.
                    currencyPrefix1 = "KRW".equalsIgnoreCase(couponData.getDiscountBoundary().getCurrency()) ? "\uffe6" : "$";
                    currencyPrefix2 = "KRW".equalsIgnoreCase(couponData.getDiscountBoundary().getMinCurrency()) ? "\uffe6" : "$";

                    // Any unit other than Amount, including null, is treated as a percentage
                    // discount.
                    if ("Amount".equalsIgnoreCase(couponData.getDiscountBoundary().getDiscountUnit())) { // 정액 할인
                        // Three amount cases. Discount 5000 with minimum 0 uses amount_3 with the
                        // discount. Discount 0 with minimum 30000 uses amount_2 with the minimum.
                        // Anything else, including both zero, uses amount_1 with the minimum first
                        // and then the discount.
                        if (couponData.getDiscountBoundary().getDiscountValue() > 0 && couponData.getDiscountBoundary().getMinPurchaseAmount() == 0) { // 할인 값만 적용
                            couponDesc = String.format(getString(R.string.coupon_detail_section_desc_amount_3), currencyPrefix1, StringUtil.convertPriceFormat(String.valueOf(couponData.getDiscountBoundary().getDiscountValue())));
                        } else if (couponData.getDiscountBoundary().getDiscountValue() == 0 && couponData.getDiscountBoundary().getMinPurchaseAmount() > 0){ // 최소구매 금액만 가져옴
                            couponDesc = String.format(getString(R.string.coupon_detail_section_desc_amount_2), currencyPrefix2, StringUtil.convertPriceFormat(String.valueOf(couponData.getDiscountBoundary().getMinPurchaseAmount())));
                        } else {
                            couponDesc = String.format(getString(R.string.coupon_detail_section_desc_amount_1),
                                    currencyPrefix2, StringUtil.convertPriceFormat(String.valueOf(couponData.getDiscountBoundary().getMinPurchaseAmount())),
                                    currencyPrefix1, StringUtil.convertPriceFormat(String.valueOf(couponData.getDiscountBoundary().getDiscountValue())));
                        }
                    } else { // 정률 할인
                        // Same three cases as the amount branch, with the maximum discount amount
                        // in place of the minimum purchase. Rate only uses percent_2, cap only
                        // uses percent_3, and anything else uses percent_1 with the rate first and
                        // then the cap.
                        if (couponData.getDiscountBoundary().getDiscountValue() > 0 && couponData.getDiscountBoundary().getMaxDiscountAmount() == 0) { // 할인 값만 적용
                            couponDesc = String.format(getString(R.string.coupon_detail_section_desc_percent_2), couponData.getDiscountBoundary().getDiscountValue());
                        } else if (couponData.getDiscountBoundary().getDiscountValue() == 0 && couponData.getDiscountBoundary().getMaxDiscountAmount() > 0){ // 최대 할인 금액 만 가져옴
                            couponDesc = String.format(getString(R.string.coupon_detail_section_desc_percent_3), currencyPrefix1, StringUtil.convertPriceFormat(String.valueOf(couponData.getDiscountBoundary().getMaxDiscountAmount())));
                        } else {
                            couponDesc = String.format(getString(R.string.coupon_detail_section_desc_percent_1),
                                    couponData.getDiscountBoundary().getDiscountValue(),
                                    currencyPrefix1, StringUtil.convertPriceFormat(String.valueOf(couponData.getDiscountBoundary().getMaxDiscountAmount())));
                        }
                    }
                }

                // The end-date line is built whenever a coupon matched, even when there is no
                // discount boundary.
                couponDate = String.format(getString(R.string.coupon_list_end_date), StringUtil.couponDateFormat(couponData.getEndDate()));
            }

            // An empty description hides only the discount line; the rest of the card stays
            // visible.
            if (!StringUtil.isEmpty(couponDesc)) {
                m_tvCouponDiscount.setText(couponDesc);
            } else {
                m_tvCouponDiscount.setVisibility(View.GONE);
            }

            m_tvCoupontDate.setText(couponDate);
        } else {
            m_llCoupon.setVisibility(View.GONE);
        }

        /**
         *  시설물
         */
        m_facilityName = RealmDataUtil.getFacilityNameByLocale(context, facilityRealmData);
        m_tvtitle.setText(m_facilityName);
        m_tvLoc.setText(RealmDataUtil.getFacilityLocByLocale(context, facilityRealmData));
        // Shop menus show the item row and hide the service row, and every other menu does the
        // reverse; both rows get the same locale text.
        if( menu == MenuEnum.SLIDE_SUB_SHOP || menu == MenuEnum.SLIDE_SUB_SHOP1 ) {
            m_llInfo2.setVisibility(View.VISIBLE);
            m_llInfo3.setVisibility(View.GONE);
            m_tvItem.setText(RealmDataUtil.getFacilityItemByLocale(context, facilityRealmData));
        } else {
            m_llInfo2.setVisibility(View.GONE);
            m_llInfo3.setVisibility(View.VISIBLE);
            m_tvService.setText(RealmDataUtil.getFacilityItemByLocale(context, facilityRealmData));
        }

        // The opening-hours text keeps its layout default when the record has no open/close time.
        if (!StringUtil.isEmpty(facilityRealmData.getOpenCloseTime())) {
            m_tvOpen.setText(StringUtil.getFacilityOpenCloseTime(facilityRealmData.getOpenCloseTime()));
        }

        m_tvDesc.setText(RealmDataUtil.getFacilityDescByLocale(context, facilityRealmData));

        // The call button is hidden when there are no phone numbers, so goCall's read of the first
        // number happens only when at least one exists.
        if (facilityRealmData.getTelNos().size() < 1) {
            m_tool_call.setVisibility(View.GONE);
        }

        if (favoriteData != null) {
            m_isFavorite = true;
        } else {
            m_isFavorite = false;
        }
        // Sets the initial icon from the lookup; setFavorite updates it after each toggle.
        m_tool_favorite.changeFavoriteIcon(m_isFavorite);
    }

    /**
     * Makes this fragment the click listener of views found in initView, so initView must already
     * have run.
     */
    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        m_llCoupon.setOnClickListener(this);

        m_tool_location.setOnClickListener(this);
        m_tool_call.setOnClickListener(this);
        m_tool_share.setOnClickListener(this);
        m_tool_favorite.setOnClickListener(this);

        // The position button gets a listener only under the same preference that made it visible.
        if (m_preference.getNaverPositionMode()) {
            m_tool_position.setOnClickListener(this);
        }

        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

    }

    /**
     * Teardown is delegated to removePollingTask.
     */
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
     * Hides the favorite popup and stops the timer thread if there is one. When the last home menu
     * was favorites, it also navigates back to favorites with this screen's terminal ID and sub
     * menu.
     */
    private void removePollingTask() {
        Logger.d(">> removePollingTask()");

        setPopupShow(false, false);
        if (timeOutThread != null) {
            timeOutThread.stopThread();
        }

        if(homeViewManager != null){
            Logger.d(homeViewManager.getLastHomeMenu());
            if (homeViewManager.getLastHomeMenu() == MenuEnum.SLIDE_FAVORITE) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_FAVORITE);
                bundle.putString("BUNDLE_KEY_TERMINAL_ID", m_strTerminalId);
                bundle.putString("BUNDLE_KEY_SUB_MENU",m_strSubCategory);
                homeViewManager.goFavorite(bundle);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");

        // Dispatches by view ID to navigation, calling or favorite handling.
        switch (v.getId()) {
            case R.id.ll_facility_coupon:
                goCouponDetail();
                break;
            case R.id.tool_facility_arrow_1:
                if (homeViewManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_FACILITY_NAME", m_facilityName);
                    // Map fields come from the map record; this button is visible only when that
                    // record exists.
                    bundle.putString("BUNDLE_KEY_TERMINAL_ID", naverMapRealmData.getTerminal());
                    bundle.putString("BUNDLE_KEY_FACILITY_AREA_CODE", naverMapRealmData.getAreaCode());
                    bundle.putString("BUNDLE_KEY_FACILITY_FLOOR", naverMapRealmData.getFloor());
                    bundle.putString("BUNDLE_KEY_FACILITY_LAT", naverMapRealmData.getLat());
                    bundle.putString("BUNDLE_KEY_FACILITY_LNG", naverMapRealmData.getLng());
                    bundle.putString("BUNDLE_KEY_FACILITY_CATEGORY", facilityRealmData.getBigCategory());
                    bundle.putBoolean("BUNDLE_KEY_FACILITY_TRANSFER", facilityRealmData.isTransferEstablishment());

                    bundle.putInt("BUNDLE_KEY_INDOOR", 2);
                    homeViewManager.goFacilityMap(bundle);
                }
                break;
            case R.id.tool_facility_arrow_2:
                goCall();
                break;
            case R.id.tool_facility_arrow_4:
                setFavorite();
                break;
            case R.id.tool_facility_arrow_hidden:
                setNaverPositionMap();
                break;
            case R.id.ll_bottom_menu_1:
                if(homeCallbacks != null) {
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
     * Opens coupon detail with the campaign type and ID saved when the coupon card was filled.
     */
    private void goCouponDetail() {
        if(homeViewManager != null) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TAP_TYPE", m_strCampaignType);
            bundle.putString("BUNDLE_KEY_CAMPAIGN_ID", m_strCampaignId);
            homeViewManager.goCouponDetail(bundle);
        }
    }

    private void goCall() {

        if (homeViewManager != null) {
            // Uses only the first stored number, with the locale facility name as the popup title.
            homeViewManager.showCallPopup(facilityRealmData.getTelNos().get(0).getString(), RealmDataUtil.getFacilityNameByLocale(context, facilityRealmData));
        }
    }

    /**
     * Flips the favorite state, saves or deletes the favorite record, shows the matching popup and
     * restarts the popup timer. A new thread is started only when none is running; otherwise
     * resetting lStartTime extends the running one, so quick taps share one thread.
     */
    private void setFavorite() {

        if (timeOutThread == null || !timeOutThread.getThreadStatus()) {
            timeOutThread = new TimeOutThread();
            timeOutThread.start();
        }

        // Reset on every toggle; TimeOutThread measures from this value, so the three-second
        // window restarts.
        lStartTime = SystemClock.elapsedRealtime();

        if (m_isFavorite) {
            m_isFavorite = false;
        } else {
            m_isFavorite = true;
        }

        // The new record copies the facility's names and locations in four languages, plus area,
        // logo and terminal.
        if (m_isFavorite) {
            favoriteData = new FavoriteData();
            favoriteData.setUsid(facilityRealmData.getUsid());
            favoriteData.setNameKo(facilityRealmData.getNameKo());
            favoriteData.setNameEn(facilityRealmData.getNameEn());
            favoriteData.setNameJa(facilityRealmData.getNameJa());
            favoriteData.setNameZh(facilityRealmData.getNameZh());
            favoriteData.setLocKo(facilityRealmData.getLocKo());
            favoriteData.setLocEn(facilityRealmData.getLocEn());
            favoriteData.setLocJa(facilityRealmData.getLocJa());
            favoriteData.setLocZh(facilityRealmData.getLocZh());
            favoriteData.setAreaCode(facilityRealmData.getAreaCode());
            favoriteData.setLogoImageUrl(facilityRealmData.getLogoImageUrl());
            favoriteData.setTerminalId(facilityRealmData.getTerminalId());
            // Big category 102 or 103 maps to favorite category 1, and every other value maps to
            // 2; for example 103 gives 1 and 104 gives 2.
            if (facilityRealmData.getBigCategory().equalsIgnoreCase("102") || facilityRealmData.getBigCategory().equalsIgnoreCase("103")) {
                favoriteData.setCategory("1");
            } else {
                favoriteData.setCategory("2");
            }
            favoriteRealmController.add(favoriteData);
            setPopupShow(true, true);
        } else {
            // Deleted by facility ID, the same key used to look the record up at load.
            favoriteRealmController.delete(m_strFacilityId);
            setPopupShow(true, false);
            m_tool_favorite.setOnChangeFavoriteListener();
        }

        m_tool_favorite.changeFavoriteIcon(m_isFavorite);
    }

    /**
     * Jumps to a top-level menu; does nothing without homeViewManager.
     */
    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }


    /**
     * Opens the position map with the facility ID, name and this screen's terminal ID. Floor,
     * area, coordinates, category and transfer flag are added only when a map record was found.
     */
    private void setNaverPositionMap() {

        Logger.d(">> setNaverPositionMap()");
        if (homeViewManager != null) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_FACILITY_ID", m_strFacilityId);
            bundle.putString("BUNDLE_KEY_FACILITY_NAME", m_facilityName);
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", m_strTerminalId);

            if (naverMapRealmData != null) {
                bundle.putString("BUNDLE_KEY_FACILITY_FLOOR", naverMapRealmData.getFloor());
                bundle.putString("BUNDLE_KEY_FACILITY_AREA_CODE", naverMapRealmData.getAreaCode());
                bundle.putString("BUNDLE_KEY_FACILITY_LAT", naverMapRealmData.getLat());
                bundle.putString("BUNDLE_KEY_FACILITY_LNG", naverMapRealmData.getLng());
                bundle.putString("BUNDLE_KEY_FACILITY_CATEGORY", facilityRealmData.getBigCategory());
                bundle.putBoolean("BUNDLE_KEY_FACILITY_TRANSFER", facilityRealmData.isTransferEstablishment());
            }
            homeViewManager.goNaverPositionMap(bundle);
        }
    }


    /**
     * nowVisible chooses between showing and hiding. When showing, flag picks the registered icon
     * and text (true) or the removed ones (false); flag is ignored when hiding. The views are
     * looked up again on each call.
     */
    private void setPopupShow(boolean nowVisible, boolean flag) {

        ImageView tv_bg = (ImageView) rootView.findViewById(R.id.iv_popup_bg);
        ImageView tv_img = (ImageView) rootView.findViewById(R.id.iv_popup_register);
        TextView tv_txt = (TextView) rootView.findViewById(R.id.tv_popup_register);
        if (nowVisible) {
            if (flag) {
                tv_img.setBackgroundResource(R.drawable.favorite_on);
                // The message is the favorite label and the register text, on two lines.
                tv_txt.setText(context.getResources().getText(R.string.facility_detail_link_3) + "\n" + context.getResources().getText(R.string.popup_register));
                tv_txt.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                tv_img.setBackgroundResource(R.drawable.favorite_off);
                tv_txt.setText(context.getResources().getText(R.string.facility_detail_link_3) + "\n" + context.getResources().getText(R.string.popup_delete));
                tv_txt.setTextColor(context.getResources().getColor(R.color.white));
            }
            tv_bg.setVisibility(View.VISIBLE);
            tv_img.setVisibility(View.VISIBLE);
            tv_txt.setVisibility(View.VISIBLE);
        } else {
            tv_bg.setVisibility(View.GONE);
            tv_img.setVisibility(View.GONE);
            tv_txt.setVisibility(View.GONE);
        }
    }

    /**
     * Worker that checks the clock about once a second and posts THREAD_STOP once more than
     * POPUP_SHOW_TIME has passed since lStartTime. isPlay is true from construction, so
     * getThreadStatus reports running even before start is called.
     */
    class TimeOutThread extends Thread implements Runnable {
        private boolean isPlay = false;
        private long iTime = 0;

        public TimeOutThread() {
            isPlay = true;
        }

        public void stopThread() {
            isPlay = false;
        }

        public boolean getThreadStatus() {
            return isPlay;
        }

        /**
         * Loops until stopThread clears isPlay. A message is obtained on every pass but sent only
         * once the time is up, and it can be sent again on later passes before the handler stops
         * the loop.
         */
        public void run() {
            super.run();
            while (isPlay) {
                Message msg = messageHandler.obtainMessage();
                iTime = SystemClock.elapsedRealtime();
                // Example: last toggle at 10000 ms. A check at exactly 13000 does not pass because
                // the test is strictly greater, but a check at 13500 does. The popup therefore
                // hides three to four seconds after the toggle, depending on the one-second sleep
                // phase.
                if (iTime > (lStartTime + POPUP_SHOW_TIME)) {
                    msg.what = THREAD_STOP;
                    messageHandler.sendMessage(msg);
                }
                try {
                    // An interrupt only cuts the sleep short; the loop keeps running while isPlay
                    // is true.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Handles messages on the thread whose looper it was bound to in initView, so the popup views
     * are changed there.
     */
    class SendMessageHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == THREAD_STOP) {
                setPopupShow(false, false);
                // Stops the current thread, so the next favorite toggle starts a new one.
                timeOutThread.stopThread();
            }
        }
    }
}
