/*
 * Hosts subclass fragments in a TabHost whose tabs are described by parallel arrays from
 * getContentTag, getLabelId and getContentId plus the list from getContentFragment, all indexed by
 * tab position. initEvent fills those arrays, builds the tab indicators and shows the first tab's
 * fragment, in that order. Fragments are placed through the activity's FragmentManager under their
 * tab tag; onTabChanged adds the selected one on first visit and otherwise calls its onResume
 * directly while pausing the rest, then restyles the indicators. Touch events are forwarded to the
 * current tab's fragment.
 */
package com.eltevia.icairport.base;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;

import java.util.List;

public abstract class BaseTabFragment extends BaseFragment implements TabHost.OnTabChangeListener {

	public static final String TAG = "BaseTabFragment";

	private TabHost tabHost;
	private TabWidget tabWidget;

	/**
	 * Entry i of contentTag, labelId, contentId and contentFragmentList all describe tab i.
	 */
	private String[] contentTag;
	private int[] labelId;
	private int[] contentId;
	
	protected List<Fragment> contentFragmentList;

	/**
	 * Index into the parallel arrays, set to 0 by initTabSetting and updated in onTabChanged.
	 */
	protected int currentTabIndex;

	@Override
	protected void initView() {

		tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
		tabHost.setOnTabChangedListener(this);
		tabWidget = (TabWidget) rootView.findViewById(android.R.id.tabs);

	}

	@Override
	protected void initEvent() {

		Logger.d(">> initEvent()");

		// initTabSetting must run first because setupTabs and initTabFragment read the arrays it
		// fills.
		initTabSetting();
		setupTabs();
		initTabFragment();

	}

	@Override
	protected void clear() {
		// Any exception while tearing down is logged and not rethrown; fragment removal is skipped
		// once the activity is finishing.
		try {

			if (tabHost != null) {
				tabHost.clearAllTabs();
			}
			if (!getActivity().isFinishing()) {
				FragmentManager fm = getActivity().getSupportFragmentManager();
				for (Fragment f : contentFragmentList) {
					if (null != f) {
						fm.beginTransaction().remove(f).commitAllowingStateLoss();
					}
				}
			}
		} catch (Exception e) {
			Logger.e(e);
		}
	}

	/**
	 * init tab
	 */
	protected void initTabSetting() {
		currentTabIndex = 0;
		contentTag = getContentTag();
		labelId = getLabelId();
		contentId = getContentId();
		contentFragmentList = getContentFragment();
		
		// 동적으로 배열까지 가져와도 하나일 경우를 대비
		if(contentTag.length == 1) {
			tabWidget.setVisibility(View.GONE);
		}
	}

	/**
	 * @return 탭 컨텐츠 뷰 id 목록
	 */
	protected int[] getContentId() {
		// Default of two content containers; a subclass with more tags must return at least as
		// many ids.
		return new int[] { R.id.tab_1, R.id.tab_2 };
	}

	protected void setupTabs() {

		// TabHost.setup is required before addTab when the host is found by id.
		tabHost.setup();

		FragmentManager fm = getActivity().getSupportFragmentManager();

		// Any fragment already registered under one of the tab tags is removed before tabs are
		// added.
		for (String s : contentTag) {
		
			if(!TextUtils.isEmpty(s)) {
				Fragment f = fm.findFragmentByTag(s);
				if (null != f) {
					fm.beginTransaction().remove(f).commitAllowingStateLoss();
				}
			}
			
		}

		for (int i = 0; i < contentTag.length; i++) {
			// labelId and contentId must be at least as long as contentTag.
			tabHost.addTab(newTab(contentTag[i], labelId[i], contentId[i], i));
		}
	}

	protected abstract String[] getContentTag();
	protected abstract int[] getLabelId();
	protected abstract int getTabTextColor();
	protected abstract List<Fragment> getContentFragment();
	
	private TabHost.TabSpec newTab(String tag, int labelId, int tabContentId, int idx) {

		// Inflated with tabWidget for layout params but not attached; TabHost attaches it as the
		// indicator.
		View indicator = LayoutInflater.from(getActivity()).inflate(R.layout.tab, tabWidget, false);

		TextView title = (TextView) indicator.findViewById(R.id.tv_tab_title);
		title.setText(labelId);

		title.setTextColor(getResources().getColorStateList(getTabTextColor()));
		
		// Initial backgrounds only; changeSytle overwrites them after the first fragment is shown.
		if(idx == 0) {
			indicator.setBackgroundResource(R.drawable.myplan_employee_arrival);
		} else if(idx == 1) {
			indicator.setBackgroundResource(R.drawable.myplan_employee_disable);
		}
		
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
		tabSpec.setIndicator(indicator);
		tabSpec.setContent(tabContentId);
		return tabSpec;
	}

	/**
	 * View 와 ContentView 연결
	 * 
	 * @param tabId
	 */
	@Override
	public void onTabChanged(String tabId) {
		// tabId is expected to be one of contentTag; getTabIndex returns -1 otherwise.
		currentTabIndex = getTabIndex(tabId);

		updateTab(tabId, contentId[currentTabIndex]);
	}
	
	private int getTabIndex(String tabTag) {
		int tabIndex = -1;

		for (int i = 0; i < contentTag.length; i++) {
			if (contentTag[i].equals(tabTag)) {
				tabIndex = i;
				break;
			}
		}
		return tabIndex;
	}

	/**
	 * TabHost calls onTabChanged when the index differs from the current tab.
	 */
	protected void setChangeTab(int tabIndex) {
		tabHost.setCurrentTab(tabIndex);
	}

	private void initTabFragment() {

		Logger.d(">> initTabFragment()");

		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Only the first selected tab's fragment is added here; others are added on their first
		// visit in updateTab.
		ft.replace(contentId[currentTabIndex], contentFragmentList.get(currentTabIndex), contentTag[currentTabIndex]).commitAllowingStateLoss();
	
		changeSytle();
	}

	private void updateTab(String tabId, int contentView) {
		Logger.d(">> updateTab() : tabId : " + tabId);

		FragmentManager fm = getActivity().getSupportFragmentManager();

		// A fragment found by tag gets onResume called directly and every other tab's fragment
		// gets onPause, outside the FragmentManager lifecycle.
		if(fm.findFragmentByTag(tabId) == null) {
			fm.beginTransaction().replace(contentView, contentFragmentList.get(currentTabIndex), tabId).commitAllowingStateLoss();
		} else {
			contentFragmentList.get(currentTabIndex).onResume();
		}

		for (int i = 0; i < contentTag.length; i++) {
			if (!contentTag[i].equals(tabId)) {				
				Fragment f = fm.findFragmentByTag(contentTag[i]);
				if (null != f) {
					f.onPause();
				}
			}
		}
		
		changeSytle();
	}
	public void setVisibleTab(boolean visible) {
		if(visible)
			tabWidget.setVisibility(View.VISIBLE);
		else
			tabWidget.setVisibility(View.GONE);
	}
	/**
	 * The id is passed to getColor, so it must be a colour resource.
	 */
	protected void setTabWidgetBackground(int resfImgId) {
		tabWidget.setBackgroundColor(getResources().getColor(resfImgId));
	}
	
	/**
	 * Tab 0 uses the departure background when selected and air4 as icon; every other index uses
	 * the arrival background and air5; the selected title is bold, the rest normal.
	 */
	private void changeSytle() {
		int cnt = contentTag.length;
		
		ImageView tabIcon = null;
		for(int i = 0 ; i < cnt ; i++ ) {
			View tabRoot = tabHost.getTabWidget().getChildTabViewAt(i);
			if(tabRoot != null) {
				tabIcon = (ImageView) tabRoot.findViewById(R.id.iv_tab_icon);
				if(i == 0) {
					if(i == currentTabIndex) {
						tabRoot.setBackgroundResource(R.drawable.myplan_employee_departure);
					} else {
						tabRoot.setBackgroundResource(R.drawable.myplan_employee_disable);						
					}
					tabIcon.setBackgroundResource(R.drawable.air4);
				} else {
					if(i == currentTabIndex) {
						tabRoot.setBackgroundResource(R.drawable.myplan_employee_arrival);
					} else {
						tabRoot.setBackgroundResource(R.drawable.myplan_employee_disable);
					}
					tabIcon.setBackgroundResource(R.drawable.air5);
				}

				// 	Bold 처리
				TextView tv = (TextView)tabRoot.findViewById(R.id.tv_tab_title);
				if(i == currentTabIndex) {
					tv.setTypeface(null, Typeface.BOLD);
				} else {
					tv.setTypeface(null,  Typeface.NORMAL);
				}
			}
		}
	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_tab;
	}

	/**
	 * 현재 탭의 프래그먼트에 터치 이벤트 전달
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean isChecked = false;
		// Returns false when the current fragment is null or not a BaseFragment.
		Fragment f = contentFragmentList.get(currentTabIndex);
		if (f != null && f instanceof BaseFragment) {
			isChecked = ((BaseFragment) f).dispatchTouchEvent(ev);
		}
		return isChecked;
	}
}
