/*
 * Shows one of three guide sections, departure, arrival or transfer, picked by the MenuEnum in the
 * fragment arguments, and hides the other two. initView selects the section and registers a scroll
 * listener that hides the bottom menu bar while scrolling toward the end and shows it going back
 * or at the top. initEvent then registers clicks on the arrival arrow and the bottom bar, each
 * view tagged with an index that onClick reads. A pending MSG_REFRESH message is removed from the
 * message handler on pause, on clear and when that message arrives.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.util.FirebaseUtil;

public class AirportTap2 extends BaseFragment implements View.OnClickListener
{
	public static final String TAG = "AirportTap2";

	/**
	 * Message code removed by removePollingTask.
	 */
	private static final int MSG_REFRESH = 0;

	private Bundle m_bundle;
	private String m_strTapType;

	private MenuEnum menu;

	private ToolButton tool_arrow_1;

	private ScrollView scrollView;

	private RelativeLayout bottomMenu;
	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;

	/**
	 * Last clamped scroll position; the next event compares against it to tell direction.
	 */
	private int oldScrollPos = 0;

	private Handler handler = new Handler();
	
	/**
	 * Without arguments menu becomes null, so no branch changes visibility and the three sections
	 * keep their layout-defined state.
	 */
	public static Fragment newInstance()
	{
		Logger.d(">> newInstance()");

		return new AirportTap2();
	}

	public static Fragment newInstance(MenuEnum menu)
	{
		Logger.d(">> newInstance()");

		AirportTap2 fragment = new AirportTap2();

		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_KEY_MENU", menu);
		fragment.setArguments(bundle);
		
		return fragment;
	}
	
	@Override
	protected void initView()
	{
		Logger.d(">> initView()");

		Bundle args = getArguments();
		menu = (args != null) ? (MenuEnum) args.getSerializable("BUNDLE_KEY_MENU") : null;

		LinearLayout include_departure = rootView.findViewById(R.id.include_departure);
		LinearLayout include_arrival = rootView.findViewById(R.id.include_arrival);
		LinearLayout include_transfer = rootView.findViewById(R.id.include_transfer);

		if(menu == MenuEnum.SLIDE_SUB_AIRPORT){ // 출국

			include_departure.setVisibility(View.VISIBLE);
			include_arrival.setVisibility(View.GONE);
			include_transfer.setVisibility(View.GONE);

		}else if(menu == MenuEnum.SLIDE_SUB_AIRPORT1){ // 입국
			include_departure.setVisibility(View.GONE);
			include_arrival.setVisibility(View.VISIBLE);
			include_transfer.setVisibility(View.GONE);

			// Only the arrival section looks up its arrow button; for other menus tool_arrow_1
			// stays null.
			tool_arrow_1 = rootView.findViewById(R.id.tool_arr_arrow_1);

		}else if(menu == MenuEnum.SLIDE_SUB_AIRPORT2){ // 환승
			include_departure.setVisibility(View.GONE);
			include_arrival.setVisibility(View.GONE);
			include_transfer.setVisibility(View.VISIBLE);

		}

		scrollView = rootView.findViewById(R.id.sv_airport_2);
		bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
		bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

		addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
		{
			@Override
			public void onScrollChanged()
			{
				if(scrollView != null && scrollView.getChildCount() > 0)
				{
					// Largest valid scroll offset, e.g. child bottom 2000 and view height 800 give
					// maxY 1200; a reported 1250 from overscroll is clamped to 1200.
					int maxY = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
					int scrollY = scrollView.getScrollY();

					scrollY = (scrollY > maxY) ? maxY : scrollY; // Scroll 과호출시 보정
					scrollY = (scrollY < 0) ? 0 : scrollY; // Scroll 과호출시 보정

					if (scrollY - oldScrollPos > 0) // scrollUp
					{
						bottomMenu.setVisibility(View.GONE);
					}

					else if (scrollY - oldScrollPos == 0) // Scroll Max,Min
					{
						// No movement at the bottom keeps the bar hidden; no movement at the top
						// shows it.
						if (scrollY > 0)
						{
							bottomMenu.setVisibility(View.GONE);
						}
						else
						{
							bottomMenu.setVisibility(View.VISIBLE);
						}
					}

					else // scrollDown
					{
						bottomMenu.setVisibility(View.VISIBLE);
					}

					// Stores the clamped value so the next comparison ignores overscroll jitter.
					oldScrollPos = scrollY;
				}
			}
		});

		FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirportFragment");

	}
	
	@Override
	protected void initEvent()
	{
		Logger.d(">> initEvent()");

		if(menu == MenuEnum.SLIDE_SUB_AIRPORT){ // 출국

		}else if(menu == MenuEnum.SLIDE_SUB_AIRPORT1){ // 입국

			// Index 0 is the value onClick checks to show the call popup.
			setClickTagListener(tool_arrow_1, 0);

		}else if(menu == MenuEnum.SLIDE_SUB_AIRPORT2){ // 환승

		}

		// setClickTagListener skips null views, so a missing view does not stop the others from
		// being wired.
		setClickTagListener(bottomMenu_1, 0);
		setClickTagListener(bottomMenu_2, 0);
		setClickTagListener(bottomMenu_3, 0);
		setClickTagListener(bottomMenu_4, 0);

	}
	
	@Override
	protected void clear()
	{
		Logger.d(">> clear()");

		removePollingTask();
	}

	private void setTab()
	{
		removePollingTask();
		
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{

			}
		});
	}

	@Override
	public void onPause()
	{
		super.onPause();

		removePollingTask();
	}

	@Override
	protected void onHandleMessage(Message msg)
	{
		switch (msg.what)
		{
			case MSG_REFRESH:
				Logger.d(">> onHandleMessage(MSG_REFRESH)");
				
				// Handling the refresh clears any further queued MSG_REFRESH messages.
				removePollingTask();
				break;
		}
	}

	/**
	 * Timer 제거 (Refresh)
	 */
	private void removePollingTask()
	{
		Logger.d(">> removePollingTask()");

		m_hThisHandler.removeMessages(MSG_REFRESH);
	}

	/**
	 * Click Event 설정
	 */
	private void setClickTagListener(View view, int idx)
	{
		setClickListener(view);
		setIndexTag(view, idx);
	}

	private void setClickListener(View view)
	{
		if (view != null)
		{
			view.setOnClickListener(this);
		}
	}

	private void setIndexTag(View view, int idx)
	{
		if (view != null)
		{
			view.setTag(Integer.valueOf(idx));
		}
	}

	@Override
	public void onClick(View v)
	{
		Logger.d(">> onClick()");
		// Every view registered here gets an Integer tag along with its listener, so each click
		// this listener receives carries an index.
		int index = (Integer) v.getTag();

		switch (v.getId())
		{

			// Both arrow ids share one branch; only the arrival section with index 0 acts, showing
			// a call popup built from the quarantine call and link strings.
			case R.id.tool_arr_arrow_1:
			case R.id.tool_arrow_1:
				if(menu == MenuEnum.SLIDE_SUB_AIRPORT){ // 출국

				}else if(menu == MenuEnum.SLIDE_SUB_AIRPORT1){ // 입국
					if(index == 0){
						homeViewManager.showCallPopup(getResources().getString(R.string.arrival_quarantine_section_link_call_1), getResources().getString(R.string.arrival_quarantine_section_link_1));
					}
				}else if(menu == MenuEnum.SLIDE_SUB_AIRPORT2){ // 환승

				}
				break;

			case R.id.ll_bottom_menu_1:
				if (homeCallbacks != null)
				{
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

	private void goMenu(MenuEnum me)
	{
		// Does nothing when no view manager is attached.
		if (homeViewManager != null)
		{
			homeViewManager.goMainMenu(me);
		}
	}

	@Override
	protected int getLayoutResource()
	{
		return R.layout.fragment_airport_tap_2;
	}
}
