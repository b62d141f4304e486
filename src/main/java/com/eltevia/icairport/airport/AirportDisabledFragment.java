/*
 * Fills one content screen chosen by two fragment arguments: a terminal code (T1, or anything else
 * treated as T2) and a sub-tab string resource id for one of six disabled_elderly categories.
 * initView shows the matching included layout blocks, hides the other terminal's views and stores
 * the relevant image views in shared fields; initEvent then wires click listeners onto those same
 * fields, so it depends on initView having run first. onClick dispatches on view id to bottom-menu
 * navigation, image enlargement, a fast-track table popup or call popups picked by a per-view
 * index tag. A scroll listener hides the bottom menu while scrolling down and shows it again on
 * scrolling up or at the top.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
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
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.popup.TablePopup;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.LocaleUtil;

public class AirportDisabledFragment extends BaseFragment implements View.OnClickListener{
	public static final String TAG = "AirportDisabledFragment";

	/**
	 * Set by initView to the category's main image; initEvent reads it to attach a click listener,
	 * so it stays null for categories 5 and 6.
	 */
	private ImageView m_ivMap; 
	/**
	 * Second image, assigned only for categories 1 and 4; null otherwise, which
	 * setClickTagListener tolerates.
	 */
	private ImageView m_ivMap1; 


	/**
	 * Call arrows: for category 1 the first three come from the transport layout, for category 6
	 * all four come from the emergency layout.
	 */
	private ToolButton m_call_1;
	private ToolButton m_call_2;
	private ToolButton m_call_3;
	private ToolButton m_call_4;
	private Bundle m_bundle;

	private String m_strMenuId;
	private String m_terminalCode;

	private Button btnFastTrackBenefit; // 빠른 출국 혜택 안내
	private ImageView ivFastTrackUse; //빠른 출국 이용 가능 항공사

	private ScrollView scrollView;
	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;
	private RelativeLayout bottomMenu;

	/**
	 * Last clamped scroll position, compared on each scroll event to tell the direction of
	 * movement.
	 */
	private int oldScrollPos = 0;
	
	private MenuEnum menu;
	
	/**
	 * Holds the sub-tab string resource id used as the category selector; -1 until initView reads
	 * the arguments, and 0 if the argument is missing, which matches no category.
	 */
	private int m_subTabResId = -1;

	private Handler handler = new Handler();



	public static Fragment newInstance() {
		return new AirportDisabledFragment();
	}
	/**
	 * Stores only the menu enum under BUNDLE_KEY_MENU; the terminal id and sub-menu keys read by
	 * initView are not written here.
	 */
	public static Fragment newInstance(MenuEnum me) {
		Logger.d(">> newInstance()");
		Logger.d(me.getId());
		
		AirportDisabledFragment fragment = new AirportDisabledFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_KEY_MENU", me);
		fragment.setArguments(bundle);
		
		return fragment;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_airport_disabled;
	}

	@Override
	protected void initView() {
		Logger.d(">> initView()");

		// Requires a non-null terminal id string, because equalsIgnoreCase is called on it
		// directly below.
		m_terminalCode = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
		m_subTabResId = getArguments().getInt("BUNDLE_KEY_SUB_MENU");

		Logger.d(m_terminalCode);
		Logger.d(m_subTabResId);

		// Comparison ignores case, and any code that is not T1 falls to the T2 branch.
		if(m_terminalCode.equalsIgnoreCase(TerminalEnum.T1.getCode())){
			// The T1 transport tab shows both T1 map images and hides the two T2 images that share
			// the same included layout.
			if(m_subTabResId == R.string.disabled_elderly_category_1){
				LinearLayout includeT1Transport = (LinearLayout) rootView.findViewById(R.id.include_transport_t1);

				includeT1Transport.setVisibility(View.VISIBLE);

				m_ivMap = (ImageView) rootView.findViewById(R.id.iv_disabled_transport_t1_1);
				m_ivMap1 = (ImageView) rootView.findViewById(R.id.iv_disabled_transport_t1_2);

				m_ivMap.setVisibility(View.VISIBLE);
				m_ivMap1.setVisibility(View.VISIBLE);

				((ImageView)rootView.findViewById(R.id.iv_disabled_transport_t2_1)).setVisibility(View.GONE);
				((ImageView)rootView.findViewById(R.id.iv_disabled_transport_t2_2)).setVisibility(View.GONE);
			} else if(m_subTabResId == R.string.disabled_elderly_category_2){
				LinearLayout includeT1ElectricCart = (LinearLayout) rootView.findViewById(R.id.include_electric_cart_t1);

				includeT1ElectricCart.setVisibility(View.VISIBLE);

				// Only captured here, not made visible; the click listener in initEvent uses it.
				m_ivMap = (ImageView) rootView.findViewById(R.id.iv_disabled_electric);

			} else if(m_subTabResId == R.string.disabled_elderly_category_3){
				LinearLayout includeT1Parking = (LinearLayout) rootView.findViewById(R.id.include_parking_t1);

				includeT1Parking.setVisibility(View.VISIBLE);

				// One parking layout holds a table per terminal; T1 shows its own table and hides
				// the T2 table.
				LinearLayout tableT1 = (LinearLayout) rootView.findViewById(R.id.ll_disabled_parking_table_t1);
				LinearLayout tableT2 = (LinearLayout) rootView.findViewById(R.id.ll_disabled_parking_table_t2);

				tableT1.setVisibility(View.VISIBLE);
				tableT2.setVisibility(View.GONE);

				m_ivMap = (ImageView) rootView.findViewById(R.id.iv_disabled_parking);

			} else if(m_subTabResId == R.string.disabled_elderly_category_4){
				LinearLayout includeT1FastTrack = (LinearLayout) rootView.findViewById(R.id.include_fast_track_t1);
				includeT1FastTrack.setVisibility(View.VISIBLE);

				// Both terminal titles of the shared fast-track layout are hidden for either
				// terminal.
				TextView tvFastTrackTitleT1 = (TextView)rootView.findViewById(R.id.tv_fast_track_title_t1);
				TextView tvFastTrackTitleT2 = (TextView)rootView.findViewById(R.id.tv_fast_track_title_t2);
				tvFastTrackTitleT1.setVisibility(View.GONE);
				tvFastTrackTitleT2.setVisibility(View.GONE);

				btnFastTrackBenefit = (Button)rootView.findViewById(R.id.btn_fast_track_benefit);
				ivFastTrackUse = (ImageView)rootView.findViewById(R.id.iv_fast_track_use);

				m_ivMap = (ImageView) rootView.findViewById(R.id.iv_fast_track_t1);
				m_ivMap1 = (ImageView) rootView.findViewById(R.id.iv_fast_track_t2);

				m_ivMap.setVisibility(View.VISIBLE);
				m_ivMap1.setVisibility(View.GONE);

				// Both images are chosen by LocaleUtil from the context, with true selecting the
				// T1 terminal image; onClick makes the same calls so the enlarged image matches
				// the one shown.
				ivFastTrackUse.setBackgroundResource(LocaleUtil.getFastTrackUseImage(context));

				m_ivMap.setBackgroundResource(LocaleUtil.getFastTrackTerminalImgae(context, true));

			} else if(m_subTabResId == R.string.disabled_elderly_category_5){
				LinearLayout includeT1Amenities = (LinearLayout) rootView.findViewById(R.id.include_amenities_t1);

				includeT1Amenities.setVisibility(View.VISIBLE);

				// Here the amenities layout is shown with the T1 tab block visible and section 9
				// switched to its T1 variant; the T2 branch inverts these.
				LinearLayout tabT1 = (LinearLayout) rootView.findViewById(R.id.ll_diabled_amenities_t1);

				tabT1.setVisibility(View.VISIBLE);

				LinearLayout sectionT1 = (LinearLayout) rootView.findViewById(R.id.ll_diabled_amenities_section_9_t1);
				LinearLayout sectionT2 = (LinearLayout) rootView.findViewById(R.id.ll_diabled_amenities_section_9_t2);

				sectionT1.setVisibility(View.VISIBLE);
				sectionT2.setVisibility(View.GONE);


			} else if(m_subTabResId == R.string.disabled_elderly_category_6){
				LinearLayout includeT1Emergency = (LinearLayout) rootView.findViewById(R.id.include_emergency_t1);
				includeT1Emergency.setVisibility(View.VISIBLE);
			}

			// The same analytics call is made in both terminal branches.
			FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", TAG);

		} else { // T2
			// Non-T1 branch reuses the includes whose ids end in t1 and only swaps which child
			// views are visible. Category 2 has no case here, so the electric-cart block is not
			// made visible and m_ivMap stays unassigned for it.
			if(m_subTabResId == R.string.disabled_elderly_category_1){
				LinearLayout includeT2Transport = (LinearLayout) rootView.findViewById(R.id.include_transport_t1);

			includeT2Transport.setVisibility(View.VISIBLE);

			((ImageView)rootView.findViewById(R.id.iv_disabled_transport_t1_1)).setVisibility(View.GONE);
			((ImageView)rootView.findViewById(R.id.iv_disabled_transport_t1_2)).setVisibility(View.GONE);

			m_ivMap = (ImageView) rootView.findViewById(R.id.iv_disabled_transport_t2_1);
			m_ivMap1 = (ImageView) rootView.findViewById(R.id.iv_disabled_transport_t2_2);

			m_ivMap.setVisibility(View.VISIBLE);
			m_ivMap1.setVisibility(View.VISIBLE);

		} else if(m_subTabResId == R.string.disabled_elderly_category_3){
			LinearLayout includeT1Parking = (LinearLayout) rootView.findViewById(R.id.include_parking_t1);

			includeT1Parking.setVisibility(View.VISIBLE);

			LinearLayout tableT1 = (LinearLayout) rootView.findViewById(R.id.ll_disabled_parking_table_t1);
			LinearLayout tableT2 = (LinearLayout) rootView.findViewById(R.id.ll_disabled_parking_table_t2);

			tableT1.setVisibility(View.GONE);
			tableT2.setVisibility(View.VISIBLE);

			m_ivMap = (ImageView) rootView.findViewById(R.id.iv_disabled_parking);
			// The parking image is hidden for T2, and initEvent attaches its listener only for T1
			// to match.
			m_ivMap.setVisibility(View.GONE);

		} else if(m_subTabResId == R.string.disabled_elderly_category_4){
			LinearLayout includeT1FastTrack = (LinearLayout) rootView.findViewById(R.id.include_fast_track_t1);

			includeT1FastTrack.setVisibility(View.VISIBLE);

			TextView tvFastTrackTitleT1 = (TextView)rootView.findViewById(R.id.tv_fast_track_title_t1);
			TextView tvFastTrackTitleT2 = (TextView)rootView.findViewById(R.id.tv_fast_track_title_t2);
			tvFastTrackTitleT1.setVisibility(View.GONE);
			tvFastTrackTitleT2.setVisibility(View.GONE);

			btnFastTrackBenefit = (Button)rootView.findViewById(R.id.btn_fast_track_benefit);
			ivFastTrackUse = (ImageView)rootView.findViewById(R.id.iv_fast_track_use);

			m_ivMap = (ImageView) rootView.findViewById(R.id.iv_fast_track_t1);
			m_ivMap1 = (ImageView) rootView.findViewById(R.id.iv_fast_track_t2);

			// Mirror of the T1 fast-track case: the T2 image is shown and given the false variant
			// of the terminal image.
			m_ivMap.setVisibility(View.GONE);
			m_ivMap1.setVisibility(View.VISIBLE);

			ivFastTrackUse.setBackgroundResource(LocaleUtil.getFastTrackUseImage(context));

			m_ivMap1.setBackgroundResource(LocaleUtil.getFastTrackTerminalImgae(context, false));

		} else if(m_subTabResId == R.string.disabled_elderly_category_5){
			LinearLayout includeT1Amenities = (LinearLayout) rootView.findViewById(R.id.include_amenities_t1);

			includeT1Amenities.setVisibility(View.VISIBLE);

			LinearLayout tabT1 = (LinearLayout) rootView.findViewById(R.id.ll_diabled_amenities_t1);

			tabT1.setVisibility(View.GONE);

			LinearLayout sectionT1 = (LinearLayout) rootView.findViewById(R.id.ll_diabled_amenities_section_9_t1);
			LinearLayout sectionT2 = (LinearLayout) rootView.findViewById(R.id.ll_diabled_amenities_section_9_t2);

			sectionT1.setVisibility(View.GONE);
			sectionT2.setVisibility(View.VISIBLE);

		} else if(m_subTabResId == R.string.disabled_elderly_category_6){
			LinearLayout includeT1FastTrack = (LinearLayout) rootView.findViewById(R.id.include_emergency_t1);

			includeT1FastTrack.setVisibility(View.VISIBLE);

		}

			FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", TAG);


		}



		scrollView = (ScrollView) rootView.findViewById(R.id.sv_airport_disabled);

		bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
		bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

		// 스크롤 방향에 따라 하단 메뉴 표시/숨김
		addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				if(scrollView != null && scrollView.getChildCount() > 0){
					// Largest reachable scroll offset: the last child's bottom minus the viewport
					// height. For example, a bottom of 2000 and a height of 800 give 1200, so an
					// overscrolled value of 1250 is clamped to 1200.
					int maxScrollY = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();

					int currentScrollPos = scrollView.getScrollY();
					currentScrollPos = (currentScrollPos > maxScrollY)?maxScrollY:currentScrollPos;

					// Applied after the max clamp, so when content is shorter than the view and
					// maxScrollY is negative, the position still ends at 0.
					if(currentScrollPos < 0){
						currentScrollPos = 0;
					}

					// A positive difference means scrolling down, so the menu hides. No change
					// while away from the top also hides it. No change at position 0 shows it, and
					// any upward move shows it.
					if((currentScrollPos - oldScrollPos)>0){
						bottomMenu.setVisibility(View.GONE);
					} else {
						if(currentScrollPos - oldScrollPos == 0){
							if(currentScrollPos > 0){
								bottomMenu.setVisibility(View.GONE);
							} else {
								bottomMenu.setVisibility(View.VISIBLE);
							}

						} else{
							bottomMenu.setVisibility(View.VISIBLE);
						}
					}
					// Saved after clamping, so overscroll bounce at either end does not register
					// as a change of direction.
					oldScrollPos = currentScrollPos;
				}

			}
		});
	
	}

	@Override
	protected void initEvent() {
		Logger.d(">> initEvent()");

		// Branches mirror initView and read the fields it set, so both methods must see the same
		// m_subTabResId.
		if(m_subTabResId == R.string.disabled_elderly_category_1){
			m_call_1 = (ToolButton) rootView.findViewById(R.id.tool_arrow_1);
			m_call_2 = (ToolButton) rootView.findViewById(R.id.tool_arrow_2);
			m_call_3 = (ToolButton) rootView.findViewById(R.id.tool_arrow_3);

			// The index tags 0 to 2 are what onClick uses to pick which call popup to show; images
			// get 0, but their clicks are resolved by view id alone.
			setClickTagListener(m_call_1, 0);
			setClickTagListener(m_call_2, 1);
			setClickTagListener(m_call_3, 2);
			setClickTagListener(m_ivMap, 0);
			setClickTagListener(m_ivMap1, 0);
		} else if(m_subTabResId == R.string.disabled_elderly_category_2){
			setClickTagListener(m_ivMap, 0);
		} else if(m_subTabResId == R.string.disabled_elderly_category_3){
            // For T2 the parking image is hidden in initView, so it gets no listener there.
            if(m_terminalCode.equalsIgnoreCase(TerminalEnum.T1.getCode())){
			setClickTagListener(m_ivMap, 0);
            }
		} else if(m_subTabResId == R.string.disabled_elderly_category_4){
			setClickTagListener(btnFastTrackBenefit, 0);
			setClickTagListener(ivFastTrackUse, 0);
			if(m_terminalCode.equalsIgnoreCase(TerminalEnum.T1.getCode())){
				setClickTagListener(m_ivMap, 0);
			} else {
				setClickTagListener(m_ivMap1, 0);
			}
		} else if(m_subTabResId == R.string.disabled_elderly_category_5){

		} else if(m_subTabResId == R.string.disabled_elderly_category_6){
			m_call_1 = (ToolButton) rootView.findViewById(R.id.tool_emergency_arrow_1);
			m_call_2 = (ToolButton) rootView.findViewById(R.id.tool_emergency_arrow_2);
			m_call_3 = (ToolButton) rootView.findViewById(R.id.tool_emergency_arrow_3);
			m_call_4 = (ToolButton) rootView.findViewById(R.id.tool_emergency_arrow_4);

			setClickTagListener(m_call_1, 0);
			setClickTagListener(m_call_2, 1);
			setClickTagListener(m_call_3, 2);
			setClickTagListener(m_call_4, 3);
		}

		// Bottom menu items are wired for every category; onClick tells them apart by view id, so
		// their tag is only there to make the int cast in onClick succeed.
		setClickTagListener(bottomMenu_1, 0);
		setClickTagListener(bottomMenu_2, 0);
		setClickTagListener(bottomMenu_3, 0);
		setClickTagListener(bottomMenu_4, 0);
	}
	
	/** 클릭 이벤트 등록 */
	private void setClickTagListener(View v, int index) {
		setClickListener(v);
		setIndexTag(v, index);
	}

	private void setClickListener(View v) {
		if (v != null) {
			v.setOnClickListener(this);
		}
	}

	private void setIndexTag(View v, int index) {
		if (v != null) {
			v.setTag(index);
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

	/**
	 * Only logs; clear and onPause both route through it.
	 */
	private void removePollingTask() {

		Logger.d(">> removePollingTask()");

	}

	/**
	 * Does nothing when homeViewManager is null; otherwise passes the drawable id along with the
	 * SLIDE_SUB_AIRPORT4 menu enum in a bundle.
	 */
	private void goImageBlowUp(int imgRes) {
		Logger.d(imgRes);
		if (homeViewManager != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_AIRPORT4);
			bundle.putInt("BUNDLE_KEY_IMAGE_RES", imgRes);
			homeViewManager.goImageBlowUp(bundle);
		}
	}
	

	
	
	@Override
	public void onClick(View v) {
		Logger.d(">> onClick()");

		// Unboxes the tag written by setClickTagListener; a view registered without a tag would
		// make this cast throw.
		int index = (int) v.getTag();

		 switch (v.getId()) {
		 case R.id.ll_bottom_menu_1: // 좌측 메뉴
			 if (homeCallbacks != null) {
				 homeCallbacks.openLeftMenu();
			 }
			 break;
		 case R.id.ll_bottom_menu_2: // Home
			 goMenu(MenuEnum.SLIDE_HOME);
			 break;
		 case R.id.ll_bottom_menu_4: // Favorite
			 goMenu(MenuEnum.SLIDE_FAVORITE);
			 break;
		 case R.id.ll_bottom_menu_3: // My Plan
			 goMenu(MenuEnum.SLIDE_MY_PLAN);
			 break;
		 // Transport images 01 to 04 map in order to T1 first, T1 second, T2 first and T2 second.
		 case R.id.iv_disabled_transport_t1_1:
			 goImageBlowUp(R.drawable.transport01_img01);
			 break;
		 case R.id.iv_disabled_transport_t1_2:
			 goImageBlowUp(R.drawable.transport01_img02);
			 break;
		 case R.id.iv_disabled_transport_t2_1:
			goImageBlowUp(R.drawable.transport01_img03);
			 break;
		 case R.id.iv_disabled_transport_t2_2:
			goImageBlowUp(R.drawable.transport01_img04);
			 break;
		 case  R.id.iv_disabled_electric:
			 goImageBlowUp(R.drawable.transport02_img01);
			 break;
		 case  R.id.iv_disabled_parking:
			 goImageBlowUp(R.drawable.transport03_img01);
			 break;
		 case R.id.btn_fast_track_benefit:
			 showTablePopup();
			 break;
		 case R.id.iv_fast_track_use:
			// Resolved again from the current context instead of reusing the id set in initView.
			goImageBlowUp(LocaleUtil.getFastTrackUseImage(context));
			break;
		 case R.id.iv_fast_track_t1:
			 goImageBlowUp(LocaleUtil.getFastTrackTerminalImgae(context, true));
			 break;
		 case R.id.iv_fast_track_t2:
			 goImageBlowUp(LocaleUtil.getFastTrackTerminalImgae(context, false));
			 break;
		 // Every arrow id shares one handler. The current category picks the set of string pairs,
		 // and the index tag picks the entry within it. tool_arrow_4 is listed, but initEvent
		 // registers only arrows 1 to 3 for category 1.
		 case R.id.tool_arrow_1:
		 case R.id.tool_arrow_2:
		 case R.id.tool_arrow_3:
		 case R.id.tool_arrow_4:
		 case R.id.tool_emergency_arrow_1:
		 case R.id.tool_emergency_arrow_2:
		 case R.id.tool_emergency_arrow_3:
		 case R.id.tool_emergency_arrow_4:
		 	// Each call passes a call string first and a link string second, taken as pairs from
		 	// the resources with the same numeric suffix.
		 	if(m_subTabResId == R.string.disabled_elderly_category_1){
				 switch (index) {
				 case 0:
					 homeViewManager.showCallPopup(getResources().getString(R.string.disabled_transport_section_link_call_1), getResources().getString(R.string.disabled_transport_section_link_1));
					 break;
				 case 1:
					 homeViewManager.showCallPopup(getResources().getString(R.string.disabled_transport_section_link_call_2), getResources().getString(R.string.disabled_transport_section_link_2));
					 break;
				 case 2:
					 homeViewManager.showCallPopup(getResources().getString(R.string.disabled_transport_section_link_call_3), getResources().getString(R.string.disabled_transport_section_link_3));
					 break;
				 }
			 } else if(m_subTabResId == R.string.disabled_elderly_category_6){
				 // The emergency set has four entries, matching tags 0 to 3 assigned to the
				 // emergency arrows in initEvent.
				 switch (index) {
				 case 0:
					 homeViewManager.showCallPopup(getResources().getString(R.string.disabled_emergency_section_link_call_1), getResources().getString(R.string.disabled_emergency_section_link_1));
					 break;
				 case 1:
					 homeViewManager.showCallPopup(getResources().getString(R.string.disabled_emergency_section_link_call_2), getResources().getString(R.string.disabled_emergency_section_link_2));
					 break;
				 case 2:
					 homeViewManager.showCallPopup(getResources().getString(R.string.disabled_emergency_section_link_call_3), getResources().getString(R.string.disabled_emergency_section_link_3));
					 break;
				 case 3:
					 homeViewManager.showCallPopup(getResources().getString(R.string.disabled_emergency_section_link_call_4), getResources().getString(R.string.disabled_emergency_section_link_4));
					 break;
				 }
			 }			
		 }
	 
	
	}

	/**
	 * Navigation is skipped silently when no homeViewManager is attached.
	 */
	private void goMenu(MenuEnum menu) {
		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menu);
		}
	}

	/**
	 * Builds a fresh TablePopup on each tap, titled with a fast-track description string, labelled
	 * with the common close text and set as not cancelable.
	 */
	private void showTablePopup() {
		TablePopup popup = new TablePopup(context);
		popup.setPopupTitle(R.string.departure_fast_track_section_desc_3_2);
		popup.setButtonText(R.string.common_close);
		popup.setCancelable(false);
		popup.show();
	}

}
