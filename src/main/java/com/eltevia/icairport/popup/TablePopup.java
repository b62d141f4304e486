/*
 * Shows a one-button dialog with a table layout whose button row starts hidden and appears once
 * setButtonText gives it a label. A tap on the center button is reported to the listener as
 * CENTER_BTN_CLICK with the popup's tag id. After that report the dialog closes, unless
 * auto-dismiss was turned off through setAutoDismissable.
 */
package com.eltevia.icairport.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BasePopup;
import com.eltevia.icairport.util.StringUtil;

/**
 * 버튼 1개 팝업 이 팝업에서는 DismissListener 가 따로 없습니다.
 */
public class TablePopup extends BasePopup implements View.OnClickListener {

    /**
     * Event code passed to IPopupListener.onEventFromPopup when the center button is tapped.
     */
    public static final int CENTER_BTN_CLICK = 1;

    private LinearLayout m_llButtonOne;
    public IPopupListener m_popupListener = null;
    /**
     * Read in onClick; starts true and changes through setAutoDismissable.
     */
    private boolean isAutoDismissable = true;

    public TablePopup(Context context, IPopupListener popupListener, int nTagID) {
        super(context, popupListener, nTagID);
        this.m_Context = context;
        this.m_popupListener = popupListener;
    }

    public TablePopup(Context context, IPopupListener popupListener, int nTagID, boolean isAutoDismissable) {
        super(context, popupListener, nTagID, isAutoDismissable);
        this.m_Context = context;
        this.m_popupListener = popupListener;
    }

    /**
     * With no listener and tag -1, clicks only dismiss the dialog.
     */
    public TablePopup(Context context) {
        this(context, null, -1);
        this.m_Context = context;
    }

    @Override
    protected void onCreateLayout() {
        setContentView(R.layout.popup_table);
        m_llButtonOne = (LinearLayout) findViewById(R.id.ll_popup_button_button_1);
        // Stays hidden until setButtonText receives a non-empty title or a positive resource id.
        m_llButtonOne.setVisibility(View.GONE);
    }

    @Override
    protected void onCreateEvent() {
        findViewById(R.id.btn_popup_button_center_btn).setOnClickListener(this);
    }

    @Override
    public void setPopupTitle(String title) {
        if (StringUtil.isEmpty(title)) {
            return;
        }
        ((TextView) findViewById(R.id.tv_popup_button_title)).setText(title);
    }

    @Override
    public void setPopupTitle(int resId) {
        // Resource ids are positive, so 0 or a negative value hides the title.
        if (resId < 1) {
            ((TextView) findViewById(R.id.tv_popup_button_title)).setVisibility(View.GONE);
            return;
        }

        ((TextView) findViewById(R.id.tv_popup_button_title)).setText(m_Context.getString(resId));
    }

    @Override
    public void onClick(View v) {
        // Only the center button is reported, and the event fires before dismiss, so the handler
        // runs while the dialog is still showing.
        if (m_popupListener != null) {
            if (v.getId() == R.id.btn_popup_button_center_btn) {
                m_popupListener.onEventFromPopup(CENTER_BTN_CLICK, m_nTagId);
            }
        }

        if (isAutoDismissable) {
            dismiss();
        }
    }

    public void setButtonText(String title) {
        // Empty text leaves both the label and the hidden row untouched.
        if (StringUtil.isEmpty(title)) {
            return;
        }
        ((TextView) findViewById(R.id.btn_popup_button_center_btn)).setText(title);
        m_llButtonOne.setVisibility(View.VISIBLE);
    }

    public void setButtonText(int resId) {
        if (resId < 1) {
            return;
        }
        ((TextView) findViewById(R.id.btn_popup_button_center_btn)).setText(m_Context.getString(resId));
        m_llButtonOne.setVisibility(View.VISIBLE);
    }

    public void setAutoDismissable(boolean isAutoDismissable) {
        this.isAutoDismissable = isAutoDismissable;
    }

}
