/*
 * Shows one coupon campaign in detail. initView reads the campaign id and tab type from the
 * arguments and finds the views, then setCouponDetailInfo looks the campaign up in the DataManager
 * coupon list and fills the logo, title, dates, discount sentence and target list. The discount
 * sentence is built from the coupon's discount boundary, which picks one of six formats by unit
 * and by which amounts are zero. A scroll listener hides the bottom menu while scrolling down and
 * shows it when scrolling up or resting at the top; it keeps the last clamped offset in
 * oldScrollPos. initEvent uses views found by initView, so initView must run first.
 */
package com.eltevia.icairport.facility;

import android.os.Bundle;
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
import com.eltevia.icairport.custom.CustomizedDotTextView;
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.code.CampaignType;
import com.eltevia.icairport.realm.CouponRealmController;
import com.eltevia.icairport.realm.data.CouponData;
import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.List;

/**
 * 메인 메뉴 -Coupon 선택 후 세부 페이지
 * 
 */
public class CouponDetailFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = "CouponDetailFragment";

	/**
	 * Compared, ignoring case, with each coupon's campaign id; the first match is the coupon
	 * shown.
	 */
	private String m_strCampaignId;
        private String m_strTapType;

	private ImageView m_ivCoupon;

	private TextView m_tvtitle;
	private TextView m_tvEndDate;
	private TextView m_tvDiscount;
	private TextView m_tvDescription;
	private TextView m_tvDescEndDate;
	private LinearLayout m_tvNote_1;
	private LinearLayout m_llTarget;

	private ToolButton m_tool_share;

	/**
	 * Clamped scroll offset from the previous scroll event, starting at 0; each new offset is
	 * compared with it to tell the scroll direction.
	 */
	private int oldScrollPos = 0;
	private ScrollView scrollView;

	// 하단 메뉴
	private RelativeLayout bottomMenu;
	// 메뉴 1
	private LinearLayout bottomMenu_1;
	// 메뉴 2
	private LinearLayout bottomMenu_2;
	// 메뉴 3
	private LinearLayout bottomMenu_3;
	// 메뉴 4
	private LinearLayout bottomMenu_4;

	private CouponRealmController couponRealmController;
	private CouponData couponData;
	private List<FacilityData.Coupon> couponList;

	/**
	 * Sets no arguments, but initView reads from getArguments(), so arguments must be set before
	 * the view is built.
	 */
	public static Fragment newInstance() {
		return new CouponDetailFragment();
	}

	/**
	 * The caller's bundle must hold BUNDLE_KEY_CAMPAIGN_ID, because initView calls methods
	 * on it. BUNDLE_KEY_TAP_TYPE is optional.
	 */
	public static Fragment newInstance(Bundle bundle) {

		Logger.d(">> newInstance()");
		CouponDetailFragment fragment = new CouponDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Puts only the id, under the key initView reads. No tap type is set, so the page treats the
	 * coupon as non-General.
	 */
	public static Fragment newInstance(String campaignId) {

		Logger.d(">> newInstance()");
		CouponDetailFragment fragment = new CouponDetailFragment();

		Bundle bundle = new Bundle();
		bundle.putString("BUNDLE_KEY_CAMPAIGN_ID", campaignId);

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
        protected void initView() {
		Logger.d(">> initView()");

                // The campaign id is required: setCouponDetailInfo calls equalsIgnoreCase on it,
                // so a missing id stops the view from being built. A missing tap type shows the note.
                m_strTapType = getArguments().getString("BUNDLE_KEY_TAP_TYPE");
                m_strCampaignId = getArguments().getString("BUNDLE_KEY_CAMPAIGN_ID");
                Logger.d(m_strCampaignId);

		actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.slide_shop_sub_menu_3, R.color.color_header);
                
		m_ivCoupon = (ImageView) rootView.findViewById(R.id.iv_coupon_detail);

                m_tvtitle = (TextView) rootView.findViewById(R.id.tv_coupon_detail_title);
                m_tvEndDate = (TextView) rootView.findViewById(R.id.tv_coupon_detail_end_date);
                m_tvDiscount = (TextView) rootView.findViewById(R.id.tv_coupon_detail_discount);
                m_tvDescription = (TextView) rootView.findViewById(R.id.tv_coupon_detail_description);
		m_tvDescEndDate = (TextView) rootView.findViewById(R.id.tv_coupon_detail_desc_end_date);
		m_tvNote_1 = (LinearLayout) rootView.findViewById(R.id.tv_coupon_detail_dutyfree_desc);
		m_llTarget = (LinearLayout) rootView.findViewById(R.id.ll_coupon_desc_target);

		m_tool_share =  (ToolButton) rootView.findViewById(R.id.tool_coupon_arrow_1);
		// The share button starts hidden, and onClick has no case for its id, so a click on it
		// only logs.
		m_tool_share.setVisibility(View.GONE);

                // scrollview
		scrollView = (ScrollView) rootView.findViewById(R.id.sv_coupon_detail);
                // 하단메뉴
		bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
		bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

                // Runs after every view above is found, because it writes into them.
                setCouponDetailInfo();

                addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

			@Override
			public void onScrollChanged() {
				// Skips events that arrive when the scroll view is gone or has no content.
				if (scrollView == null || scrollView.getChildCount() <= 0) {
					return;
				}

				// bottomDetector is the largest real offset: the bottom of the last child minus
				// the visible height. diff is scrollY clamped to 0..bottomDetector. For example,
				// content 2000 px tall in an 800 px view gives 1200, and an overscrolled scrollY
				// of 1250 counts as 1200.
				int bottomDetector = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()
						- scrollView.getHeight();
				int scrollPos = scrollView.getScrollY();
				int diff;

				if (bottomDetector > scrollPos) {
					diff = scrollPos;
				} else {
					diff = bottomDetector;
				}

				if (diff < 0) {
					diff = 0;
				}

				// A positive delta means scrolling down and hides the menu, and a negative delta
				// shows it. With no change, a resting offset above 0 (e.g. staying at 1200) hides
				// it and the top shows it.
				int delta = diff - oldScrollPos;

				if (delta >  0) {
					// 스크롤다운
					bottomMenu.setVisibility(View.GONE);
				} else if (delta == 0) {

					if (diff > 0) {
						// 스크롤 끝에서 더이상 스크롤 되지 않을때
						bottomMenu.setVisibility(View.GONE);
					} else {
						// 최상단에서 더이상 스크롤 되지 않을때
						bottomMenu.setVisibility(View.VISIBLE);
					}
				} else {
					// 스크롤 업
					bottomMenu.setVisibility(View.VISIBLE);
				}

				// Stores the clamped value rather than raw scrollY, so bouncing past either end
				// gives delta 0 instead of a direction change.
				oldScrollPos = diff;
			}
		});

		// firebase analytics
		FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "CouponFragment");
	}

        private void setCouponDetailInfo() {

            // equalsIgnoreCase is called on the constant's code, so a null tap type yields false
            // rather than an exception.
            boolean isGeneral = CampaignType.General.getCode().equalsIgnoreCase(m_strTapType);
            if (isGeneral) {
                m_tvNote_1.setVisibility(View.GONE);
            } else {
                m_tvNote_1.setVisibility(View.VISIBLE);
            }

            DataManager dataManager = DataManager.getInstance(context);
            // This local list and the local couponData below shadow the fields of the same names,
            // which this method leaves untouched.
            List<FacilityData.Coupon> couponList = dataManager.getCouponList();

            Logger.d(couponList.size());

            // If no id matches, everything below is read from this default Coupon.
            FacilityData.Coupon couponData = new FacilityData.Coupon();
            for (int i = 0; i < couponList.size(); i++) {

                if (m_strCampaignId.equalsIgnoreCase(couponList.get(i).getCampaignId())) {
                    couponData = couponList.get(i);
                    break;
                }
            }

            // The logo path is appended to a fixed host and port before Glide loads it.
            String url = "https://guide.example:11010" + couponData.getLogoFileUrl();
            Glide.with(context).load(url).into(m_ivCoupon);

            m_tvtitle.setText(StringUtil.translateString(context, couponData.getName()));
            // This formatted end date is also reused for the lower date line.
            String endDate = String.format(getString(R.string.coupon_list_end_date), StringUtil.couponDateFormat(couponData.getEndDate()));
            m_tvEndDate.setText(endDate);

            m_tvDescription.setText(StringUtil.translateString(context, couponData.getDescription()));


            String currencySymbol;
            // Only KRW, in any case, gets the won sign; every other value, including null, gets
            // the dollar sign. The minimum purchase has its own currency and symbol.
            if ("KRW".equalsIgnoreCase(couponData.getDiscountBoundary().getCurrency())) {
                currencySymbol = "￦";
            } else {
                currencySymbol = "$";
            }
            String minCurrencySymbol;
            if ("KRW".equalsIgnoreCase(couponData.getDiscountBoundary().getMinCurrency())) {
                minCurrencySymbol = "￦";
            } else {
                minCurrencySymbol = "$";
            }

            String coupon_description = "";
            // Example: value 5000 with minimum 0 uses the discount-only format; value 0 with
            // minimum 30000 uses the minimum-only format; any other pair, including both zero,
            // uses the combined format with the minimum first.
            if ("Amount".equalsIgnoreCase(couponData.getDiscountBoundary().getDiscountUnit())) {
                
                if (couponData.getDiscountBoundary().getDiscountValue() > 0
                    && couponData.getDiscountBoundary().getMinPurchaseAmount() == 0) {
                	// 할인액만 표기 - Ａ :  ＊＊＊원 할인
                    coupon_description = String.format(getString(R.string.coupon_detail_section_desc_amount_3)
                    		, currencySymbol
                    		, StringUtil.convertPriceFormat(String.valueOf(couponData.getDiscountBoundary().getDiscountValue())));
                } else if (couponData.getDiscountBoundary().getDiscountValue() == 0
                        && couponData.getDiscountBoundary().getMinPurchaseAmount() > 0) {
                	// 최소금액만 표기 - ＊＊＊원 이상 구매시
                	coupon_description = String.format(getString(R.string.coupon_detail_section_desc_amount_2)
                    		, minCurrencySymbol
                    		, StringUtil.convertPriceFormat(String.valueOf(couponData.getDiscountBoundary().getMinPurchaseAmount())));
                } else {
                	// 최소금액(Ｂ: ￦, ＄) + 할인액(Ａ: ￦, ＄) - Ｂ : ＊＊＊원 이상 구매시, Ａ :  ＊＊＊원 할인
                	coupon_description = String.format(getString(R.string.coupon_detail_section_desc_amount_1)
                    		, minCurrencySymbol
                    		, StringUtil.convertPriceFormat(String.valueOf(couponData.getDiscountBoundary().getMinPurchaseAmount()))
                    		, currencySymbol
                    		, StringUtil.convertPriceFormat(String.valueOf(couponData.getDiscountBoundary().getDiscountValue())));
                }
            } else {
            	// Any unit other than Amount is read as a percentage, and the maximum discount
            	// takes the minimum's role, using the discount currency sign. Example: 10 with max
            	// 0 gives percent only; 10 with max 50 gives both.
            	if (couponData.getDiscountBoundary().getDiscountValue() > 0
                        && couponData.getDiscountBoundary().getMaxDiscountAmount() == 0) {
            		// 할인율만 표기 - %할인
            		coupon_description = String.format(getString(R.string.coupon_detail_section_desc_percent_2)
            				, couponData.getDiscountBoundary().getDiscountValue());
            	} else if (couponData.getDiscountBoundary().getDiscountValue() == 0
                        && couponData.getDiscountBoundary().getMaxDiscountAmount() > 0) {
            		// 최대할인 금액만 표기 - ＊＊＊원 까지 할인
            		coupon_description = String.format(getString(R.string.coupon_detail_section_desc_percent_3)
            				, currencySymbol
            				, StringUtil.convertPriceFormat(String.valueOf(couponData.getDiscountBoundary().getMaxDiscountAmount())));
            	} else {
            		// 할인율 + 최대할인금액(＄) - %할인, 최대 ＊＊＊원 까지
            		coupon_description = String.format(getString(R.string.coupon_detail_section_desc_percent_1)
            				, couponData.getDiscountBoundary().getDiscountValue()
            				, currencySymbol
            				, StringUtil.convertPriceFormat(String.valueOf(couponData.getDiscountBoundary().getMaxDiscountAmount())));
            	}
            }
            // 할인금액 정보가 없는 경우 Text View GONE처리
            if (StringUtil.isEmpty(coupon_description)) {
            	m_tvDiscount.setVisibility(View.GONE);
            } else {
            	m_tvDiscount.setText(coupon_description);
			}
            

            m_tvDescEndDate.setText(endDate);

            Logger.d(couponData.getTargets().size());
            // Each target becomes one dotted text view appended to m_llTarget in list order.
            for (int i = 0; i < couponData.getTargets().size(); i++) {

            	CustomizedDotTextView dotTextView = new CustomizedDotTextView(context);
            	
            	String targetInfo = StringUtil.translateString(context, couponData.getTargets().get(i).getTargetName());
            	// The location goes on its own line in parentheses only when it is non-null; the
            	// target name is always translated.
            	if (couponData.getTargets().get(i).getLocationDescription() != null) {
            	    targetInfo += "\n(" + StringUtil.translateString(context, couponData.getTargets().get(i).getLocationDescription()) + ")";
            	}
            	dotTextView.setText(targetInfo);
                
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Margins are left 17dp, top 10dp, right 15dp and bottom 2dp, read from dimension
                // resources so they convert to pixels per device.
                params.setMargins(getResources().getDimensionPixelSize(R.dimen.dimen_17dp), 
                		getResources().getDimensionPixelSize(R.dimen.dimen_10dp), 
                		getResources().getDimensionPixelSize(R.dimen.dimen_15dp),
                		getResources().getDimensionPixelSize(R.dimen.dimen_2dp));
                dotTextView.setLayoutParams(params);

                m_llTarget.addView(dotTextView);
            }
            
        }

        
        
	@Override
        protected void initEvent() {
		Logger.d(">> initEvent()");

                m_tool_share.setOnClickListener(this);

                // bottom menu
		bottomMenu_1.setOnClickListener(this);
		bottomMenu_2.setOnClickListener(this);
		bottomMenu_3.setOnClickListener(this);
		bottomMenu_4.setOnClickListener(this);

	}

	@Override
	protected void clear() {
		Logger.d(">> clear()");

                // removePollingTask only logs, so clear and onPause do nothing else here.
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

        @Override
	public void onClick(View v) {
		Logger.d(">> onClick()");
		// Menu 1 opens the left menu only when the host callbacks exist; menus 2 to 4 switch main
		// menus through goMenu.
		switch (v.getId()) {
                        // 하단 1
		case R.id.ll_bottom_menu_1:
			if (homeCallbacks != null) {
				homeCallbacks.openLeftMenu();
			}
                        break;
                        // 하단 2
		case R.id.ll_bottom_menu_2:
			goMenu(MenuEnum.SLIDE_HOME);
                        break;
                        // 하단 3
		case R.id.ll_bottom_menu_3:
			goMenu(MenuEnum.SLIDE_MY_PLAN);
                        break;
                        // 하단 4
		case R.id.ll_bottom_menu_4:
			goMenu(MenuEnum.SLIDE_FAVORITE);
                        break;

		default:
			break;
		}

	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_coupon_detail;
	}

	/**
	 * Ignores the request when no home view manager is attached.
	 */
	private void goMenu(MenuEnum menu) {
		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menu);
		}
	}

}
