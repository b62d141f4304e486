/*
 * Base for translucent, title-less dialogs. Each constructor stores the caller's listener and a
 * tag id, then builds the dialog by calling onCreateLayout and onCreateEvent. These hooks run from
 * the base constructor, before subclass field initializers and constructor bodies have run. An
 * exception thrown while building is logged rather than passed to the caller.
 */
package com.eltevia.icairport.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.popup.IPopupListener;

public abstract class BasePopup extends Dialog {
	/**
	 * Stays -1 only until a constructor stores the tag it was given.
	 */
	protected int m_nTagId = -1;
	protected Context m_Context = null;
	protected IPopupListener m_popupListener = null;

	public BasePopup(Context context, IPopupListener listener, int nTagId) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		m_Context = context;
		m_popupListener = listener;
		m_nTagId = nTagId;

		try {
			onCreatePopupFinal();
		}
		catch (Exception e) {
			Logger.w(e);
		}
	}
	
	public BasePopup(Context context, IPopupListener listener, int nTagId,boolean flag) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		m_Context = context;
		m_popupListener = listener;
		m_nTagId = nTagId;

		try {
			// With flag false, the window is made fullscreen and the title feature is requested
			// before the layout hooks run, because requestWindowFeature must come before the
			// content is set.
			if(!flag) {
				this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
			onCreatePopupFinal();
		}
		catch (Exception e) {
			Logger.w(e);
		}
	}
	
	public BasePopup(Context context, IPopupListener listener, int nTagId, String strTitle) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		m_Context = context;
		m_popupListener = listener;
		m_nTagId = nTagId;

		try {
			onCreatePopupFinal();
		}
		catch (Exception e) {
			Logger.w(e);
		}
	}
	
	protected final void onCreatePopupFinal() throws Exception {
		onCreateLayout();
		onCreateEvent();
	}
	
	protected abstract void onCreateLayout();
	protected abstract void onCreateEvent();

	public abstract void setPopupTitle(String strTitle);
	public abstract void setPopupTitle(int nTitleId);
}
