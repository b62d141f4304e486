/*
 * Shows a single-button security notice dialog whose image is chosen by the app language.
 * onCreateLayout inflates the layout and caches the button row and the image view. onCreateEvent
 * reads that image view, so it must run after onCreateLayout; it attaches the click listener and
 * picks the Korean, Japanese, Chinese or English drawable, checked in that order. A button click
 * reports CENTER_BTN_CLICK with the tag id to the listener if one is set, then closes the dialog
 * unless auto-dismiss is off.
 */
package com.eltevia.icairport.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BasePopup;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

public class SecurityPopup extends BasePopup implements View.OnClickListener {
	// 버튼 종류
	public static final int CENTER_BTN_CLICK = 1;

	public IPopupListener m_popupListener = null;

	private LinearLayout m_llButtonOne;                    // 버튼 레이아웃
	private ImageView ivSecurity;

	/**
	 * onClick reads this field, which is set by the constructor flag or through setAutoDismissable.
	 */
	private boolean isAutoDismissable = true;            // 자동으로 팝업을 닫을것인지

	/**
	 * 생성자
	 *
	 * @param context
	 * @param popupListener
	 * @param tagId
	 * @param autoDismissable
	 */
	public SecurityPopup(Context context, IPopupListener popupListener, int tagId, boolean autoDismissable) {
		super(context, popupListener, tagId, autoDismissable);

		this.m_Context = context;
		this.m_popupListener = popupListener;
		// Replaces the default true with the caller's choice; the other constructors keep true.
		this.isAutoDismissable = autoDismissable;
	}

	public SecurityPopup(Context context, IPopupListener popupListener, int tagId) {
		super(context, popupListener, tagId);

		this.m_Context = context;
		this.m_popupListener = popupListener;
	}

	public SecurityPopup(Context context) {
		// No listener and tag -1, so a click just dismisses the dialog.
		this(context, null, -1);

		this.m_Context = context;
	}

	/* (non-Javadoc)
	 * @see com.eltevia.icairport.base.BasePopup#onCreateLayout()
	 */
	@Override
	protected void onCreateLayout() {

		setContentView(R.layout.popup_security);

		m_llButtonOne = (LinearLayout) findViewById(R.id.ll_popup_security);
		ivSecurity = (ImageView) findViewById(R.id.iv_security);
	}


	/* (non-Javadoc)
	 * @see com.eltevia.icairport.base.BasePopup#onCreateEvent()
	 */
	@Override
	protected void onCreateEvent() {
		this.findViewById(R.id.btn_popup_security).setOnClickListener(this);

		// The locale checks run in order; an app language matching none of them falls back to the
		// English image.
		if (LocaleUtil.isAppKorean(m_Context)) {
			ivSecurity.setBackgroundResource(R.drawable.security_ko);
		} else if (LocaleUtil.isAppJapanese(m_Context)) {
			ivSecurity.setBackgroundResource(R.drawable.security_ja);
		} else if (LocaleUtil.isAppChinese(m_Context))	{
			ivSecurity.setBackgroundResource(R.drawable.security_zh);
		} else {
			ivSecurity.setBackgroundResource(R.drawable.security_en);
		}
	}


	/* (non-Javadoc)
	 * @see com.eltevia.icairport.base.BasePopup#setPopupTitle(java.lang.String)
	 */
	@Override
	public void setPopupTitle(String title) {
		// Both title setters write to the button rather than to a separate title view; an empty
		// string keeps the current label.
		if (StringUtil.isEmpty(title)) {
			return;
		}

		((TextView) this.findViewById(R.id.btn_popup_security)).setText(title);
	}

	/* (non-Javadoc)
	 * @see com.eltevia.icairport.base.BasePopup#setPopupTitle(int)
	 */
	@Override
	public void setPopupTitle(int res) {
		// Ids below 1 hide the button itself.
		if (res < 1) {
			// 타이틀이 없으니 타이틀 바를 gone 시킨다
			((TextView) this.findViewById(R.id.btn_popup_security)).setVisibility(View.GONE);
			return;
		}

		((TextView) this.findViewById(R.id.btn_popup_security)).setText(m_Context.getString(res));
	}


	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if (m_popupListener != null) {
			switch (v.getId()) {
				case R.id.btn_popup_security:
					m_popupListener.onEventFromPopup(CENTER_BTN_CLICK, m_nTagId);
					break;
			}
		}

		// Runs whether or not a listener is set, so a popup without a listener still closes.
		if (isAutoDismissable) {
			this.dismiss();
		}
	}

	public void setButtonText(String text) {
		if (StringUtil.isEmpty(text)) {
			return;
		}

		((TextView) this.findViewById(R.id.btn_popup_security)).setText(text);
		// Setting a label also makes the button row visible.
		m_llButtonOne.setVisibility(View.VISIBLE);
	}

	public void setButtonText(int res) {
		if (res < 1) {
			return;
		}

		((TextView) this.findViewById(R.id.btn_popup_security)).setText(m_Context.getString(res));
		m_llButtonOne.setVisibility(View.VISIBLE);
	}

	public void setAutoDismissable(boolean isAutoDismissable) {
		this.isAutoDismissable = isAutoDismissable;
	}

}
