/*
 * Shows the fast-track information screen: a back-style action bar, localized images for usage and
 * for each terminal, a button that opens a table popup, and a four-item bottom menu. initView
 * looks up the views, sets the images and registers the scroll listener. initEvent then wires
 * every clickable view to the single onClick dispatcher, so it depends on fields that initView has
 * already set. The scroll listener shares the bottomMenu view and oldScrollPos, which keeps the
 * last clamped scroll offset so the next scroll event can tell which way the content moved.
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

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.popup.TablePopup;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.LocaleUtil;

public class AirportFastTrackFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = "AirportFastTrackFragment";

	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;
	private Button btnFastTrackBenefit;
	private Bundle m_bundle;
	private Handler handler = new Handler();

	private ScrollView scrollView;
	private RelativeLayout bottomMenu;
	private String m_strMenuId;
	private int oldScrollPos = 0;

	private MenuEnum menu;

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them from
	 * saved state.
	 */
	public AirportFastTrackFragment() {
	}

	public static Fragment newInstance() {
		Fragment fragment = new AirportFastTrackFragment();
		return fragment;
	}

	/**
	 * Stores the given menu in the arguments bundle under "BUNDLE_KEY_MENU", which the framework
	 * keeps across recreation. A null menu throws on the getId() log call before any fragment is
	 * built.
	 */
	public static Fragment newInstance(MenuEnum menu) {
		Logger.d(">> newInstance()");
		Logger.d(menu.getId());
		Fragment fragment = new AirportFastTrackFragment();
		Bundle args = new Bundle();
		args.putSerializable("BUNDLE_KEY_MENU", menu);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_fast_track;
	}

	@Override
	protected void initView() {
		Logger.d(">> initView()");

		actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.departure_fast_track_title, R.color.color_header);

		scrollView = rootView.findViewById(R.id.sv_fast_track);
		bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);

		bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

		btnFastTrackBenefit = rootView.findViewById(R.id.btn_fast_track_benefit);

		((ImageView) rootView.findViewById(R.id.iv_fast_track_use)).setBackgroundResource(LocaleUtil.getFastTrackUseImage(context));
		((ImageView) rootView.findViewById(R.id.iv_fast_track_t1)).setBackgroundResource(LocaleUtil.getFastTrackTerminalImgae(context, true));
		((ImageView) rootView.findViewById(R.id.iv_fast_track_t2)).setBackgroundResource(LocaleUtil.getFastTrackTerminalImgae(context, false));

		// hide the bottom menu while scrolling down, show it again when scrolling up or at the top
		addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				// Without a child there is no content height to measure, so the event is ignored
				// and oldScrollPos keeps its previous value.
				if (scrollView != null && scrollView.getChildCount() > 0) {
					View child = scrollView.getChildAt(scrollView.getChildCount() - 1);
					// The scroll range is the content bottom minus the viewport height, floored at
					// 0. For example, a child bottom of 2000 in an 800-high view gives 1200, and
					// content shorter than the view gives 0.
					int scrollRange = Math.max(0, child.getBottom() - (scrollView.getHeight()));
					int nScrollY = scrollView.getScrollY();
					// Clamping to 0..scrollRange drops overscroll bounce, so a rebound past either
					// end does not read as a change of direction. For example, a raw 1250 becomes
					// 1200.
					if (nScrollY > scrollRange) {
						nScrollY = scrollRange;
					}
					if (nScrollY < 0) {
						nScrollY = 0;
					}
					// Moving down, for example from 300 to 500, hides the menu, and moving up
					// shows it. No movement hides it too, except at offset 0, where the menu is
					// shown.
					if (nScrollY - oldScrollPos > 0) {
						bottomMenu.setVisibility(View.GONE);
					} else if (nScrollY - oldScrollPos == 0) {
						if (nScrollY > 0) {
							bottomMenu.setVisibility(View.GONE);
						} else {
							bottomMenu.setVisibility(View.VISIBLE);
						}
					} else {
						bottomMenu.setVisibility(View.VISIBLE);
					}
					// Saved after clamping so the next comparison works on the same 0..scrollRange
					// scale.
					oldScrollPos = nScrollY;
				}
			}
		});

		// analytics
		FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirportFragment");
	}

	@Override
	protected void initEvent() {
		Logger.d(">> initEvent()");

		// The bottom items and the benefit button all share this fragment as their listener, and
		// onClick tells them apart by view id.
		bottomMenu_1.setOnClickListener(this);
		bottomMenu_2.setOnClickListener(this);
		bottomMenu_3.setOnClickListener(this);
		bottomMenu_4.setOnClickListener(this);

		btnFastTrackBenefit.setOnClickListener(this);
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

	@Override
	public void onClick(View v) {
		Logger.d(">> onClick()");
		// Item 1 opens the side menu through the host callbacks and items 2 to 4 jump to fixed
		// main menus. The benefit button opens the popup, and any other id does nothing.
		switch (v.getId()) {
			case R.id.ll_bottom_menu_1:
				// Null when no host callback is attached, in which case the click is ignored.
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
			case R.id.btn_fast_track_benefit:
				showTablePopup();
				break;
			default:
		}
	}

	private void goMenu(MenuEnum menu) {
		// Navigation goes through the home view manager, and the click has no effect while it is
		// null.
		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menu);
		}
	}

	private void showTablePopup() {
		// A new popup is built on each click, with the section title and a close-label button, and
		// is marked non-cancelable before it is shown.
		TablePopup popup = new TablePopup(context);
		popup.setPopupTitle(R.string.departure_fast_track_section_desc_3_2);
		popup.setButtonText(R.string.common_close);
		popup.setCancelable(false);
		popup.show();
	}
}
