/*
 * Shows the mobile check-in screen: six arrow buttons that each open one airline app, plus a
 * four-item bottom menu that hides while the content scrolls. initView looks up the arrow buttons,
 * the scroll view and the menu items, and registers the scroll listener. initEvent then attaches
 * this fragment as click listener to all ten views, so it must run after initView. onClick maps
 * each arrow id to startApp with a fixed package name; startApp launches that app when it is
 * installed and otherwise opens its store listing through goBrowserUrl.
 */
package com.eltevia.icairport.airport;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HelperUtil;

public class AirportMobileCheckin extends BaseFragment implements View.OnClickListener {
	public static final String TAG = "AirportMobileCheckin";

	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;
	private ToolButton m_btn_arrow_1;
	private ToolButton m_btn_arrow_2;
	private ToolButton m_btn_arrow_3;
	private ToolButton m_btn_arrow_4;
	private ToolButton m_btn_arrow_5;
	private ToolButton m_btn_arrow_6;
	private Bundle m_bundle;
	private Handler handler = new Handler();

	private ScrollView scrollView;
	private RelativeLayout bottomMenu;
	private String m_strMenuId;
	private int oldScrollPos = 0;

	private MenuEnum menu;

	/**
	 * A public no-argument constructor is required so the framework can re-create the fragment.
	 */
	public AirportMobileCheckin() {
	}

	public static Fragment newInstance() {
		Fragment fragment = new AirportMobileCheckin();
		return fragment;
	}

	/**
	 * Puts the menu into the arguments under "BUNDLE_KEY_MENU". A null menu fails on the getId()
	 * log call before the fragment is built.
	 */
	public static Fragment newInstance(MenuEnum menu) {
		Logger.d(">> newInstance()");
		Logger.d(menu.getId());
		Fragment fragment = new AirportMobileCheckin();
		Bundle args = new Bundle();
		args.putSerializable("BUNDLE_KEY_MENU", menu);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_mobile_checkin;
	}

	@Override
	protected void initView() {
		Logger.d(">> initView()");

		actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.departure_checkin_section_title_3, R.color.color_header);

		// These views are looked up with no null check, and initEvent attaches a listener to each,
		// so every id must exist in the layout.
		m_btn_arrow_1 = rootView.findViewById(R.id.tool_arrow_1);
		m_btn_arrow_2 = rootView.findViewById(R.id.tool_arrow_2);
		m_btn_arrow_3 = rootView.findViewById(R.id.tool_arrow_3);
		m_btn_arrow_4 = rootView.findViewById(R.id.tool_arrow_4);
		m_btn_arrow_5 = rootView.findViewById(R.id.tool_arrow_5);
		m_btn_arrow_6 = rootView.findViewById(R.id.tool_arrow_6);

		scrollView = rootView.findViewById(R.id.sv_mobile_checkin);
		bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);

		bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

		// hide the bottom menu while scrolling down, show it again when scrolling up or at the top
		addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				// No child means no measurable content, so the event is skipped and oldScrollPos
				// is left unchanged.
				if (scrollView != null && scrollView.getChildCount() > 0) {
					View child = scrollView.getChildAt(scrollView.getChildCount() - 1);
					// For example, content ending at 3000 in a 1000-high view gives a range of
					// 2000, and content shorter than the view gives 0 through the max.
					int scrollRange = Math.max(0, child.getBottom() - (scrollView.getHeight()));
					int nScrollY = scrollView.getScrollY();
					// Clamping removes overscroll, so bouncing past either end is not treated as a
					// change of direction.
					if (nScrollY > scrollRange) {
						nScrollY = scrollRange;
					}
					if (nScrollY < 0) {
						nScrollY = 0;
					}
					// For example, 400 to 700 hides the menu and 700 to 400 shows it. Repeating
					// the same offset hides it too, unless the offset is 0, the top of the
					// content.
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

		m_btn_arrow_1.setOnClickListener(this);
		m_btn_arrow_2.setOnClickListener(this);
		m_btn_arrow_3.setOnClickListener(this);
		m_btn_arrow_4.setOnClickListener(this);
		m_btn_arrow_5.setOnClickListener(this);
		m_btn_arrow_6.setOnClickListener(this);

		bottomMenu_1.setOnClickListener(this);
		bottomMenu_2.setOnClickListener(this);
		bottomMenu_3.setOnClickListener(this);
		bottomMenu_4.setOnClickListener(this);
	}

	@Override
	protected void clear() {
		Logger.d(">> clear()");
		removePollingTask();
	}

	private void setTab() {
		removePollingTask();

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

			}
		});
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
		// Bottom items navigate or open the side menu, and each arrow id passes one fixed package
		// name to startApp. Ids not listed fall through with no action.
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
			case R.id.tool_arrow_1:
				startApp("Kal.FlightInfo");
				break;
			case R.id.tool_arrow_2:
				startApp("com.ssm.asiana");
				break;
			case R.id.tool_arrow_3:
				startApp("com.eastarjet.eastarjet");
				break;
			case R.id.tool_arrow_4:
				startApp("com.parksmt.jejuair.android16");
				break;
			case R.id.tool_arrow_5:
				startApp("com.twayair.m.app");
				break;
			case R.id.tool_arrow_6:
				startApp("com.jinair.android");
				break;

		}
	}

	// launch the airline app if installed, otherwise open its store page
	private void startApp(String packageName) {
		// The installed check decides the branch. When it passes, the package manager's launch
		// intent starts that app's entry activity.
		if (HelperUtil.inPackageInstalled(context, packageName)) {
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			startActivity(launchIntent);
		} else {
			// The market: scheme with details?id=<package> asks the installed store app to show
			// that package's page.
			goBrowserUrl("market://details?id=" + packageName);
		}
	}

	/**
	 * An implicit ACTION_VIEW intent lets the system pick whichever app handles the URI's scheme.
	 */
	private void goBrowserUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	private void goMenu(MenuEnum menu) {
		// The click is ignored when no home view manager is attached.
		if (homeViewManager != null) {
			homeViewManager.goMainMenu(menu);
		}
	}
}
