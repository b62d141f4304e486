package com.eltevia.icairport.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.manager.HomeCallbacks;
import com.eltevia.icairport.manager.HomeViewManager;

/**
 * Base of the native screens shown in the container of activity_intro. The layout comes from
 * getLayoutResource; initView and initEvent run on each new view, clear when the view goes.
 * An ActionBarView with the id actionbar in the layout reports its buttons to onActionBarClick
 * (1 left, 2 center, 3 right).
 */
public abstract class BaseFragment extends Fragment implements ActionBarView.ActionBarListener {

	protected View rootView;
	protected Context context;
	protected HomeCallbacks homeCallbacks;
	protected HomeViewManager homeViewManager;
	protected ActionBarView actionbar;
	private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

	protected final Handler m_hThisHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			onHandleMessage(msg);
		}
	};

	protected abstract int getLayoutResource();

	protected abstract void initView();

	protected abstract void initEvent();

	protected abstract void clear();

	protected void onHandleMessage(Message msg) {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		if (context instanceof HomeCallbacks) {
			homeCallbacks = (HomeCallbacks) context;
			homeViewManager = homeCallbacks.getHomeViewManager();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.d(">> onCreateView() " + getClass().getSimpleName());
		rootView = inflater.inflate(getLayoutResource(), container, false);
		actionbar = (ActionBarView) rootView.findViewById(R.id.actionbar);
		if (actionbar != null) {
			actionbar.setActionBarListener(this);
		}
		initView();
		initEvent();
		return rootView;
	}

	/** Listens to the window's scrolling while this fragment's view stands; onDestroyView takes the listener off. */
	protected void addOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener listener) {
		scrollChangedListener = listener;
		rootView.getViewTreeObserver().addOnScrollChangedListener(listener);
	}

	@Override
	public void onDestroyView() {
		m_hThisHandler.removeCallbacksAndMessages(null);
		clear();
		if (scrollChangedListener != null) {
			// the view is already out of the window here, so the listener goes from the window's observer
			requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
			scrollChangedListener = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onActionEvent(int type) {
		onActionBarClick(type);
	}

	/**
	 * Left button: opens the slide menu in a slide mode, closes this screen in a back mode.
	 */
	public void onActionBarClick(int actionBarBtnID) {
		Logger.d(">> onActionBarClick() : " + actionBarBtnID);
		if (actionBarBtnID == 1) {
			if (actionbar != null && actionbar.isSlideMode()) {
				if (homeCallbacks != null) {
					homeCallbacks.openLeftMenu();
				}
			} else if (homeViewManager != null && actionbar != null && actionbar.isBackMode()) {
				homeViewManager.remove(this);
			}
		}
	}

	/**
	 * Leaves this screen: removes it from the stack, as the left action bar button does.
	 */
	public void finish() {
		if (homeViewManager != null) {
			homeViewManager.remove(this);
		}
	}

	/**
	 * @return true when the screen handled the back key itself; false lets the stack remove it
	 */
	public boolean onBackPressed() {
		return false;
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		return false;
	}
}
