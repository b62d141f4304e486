/*
 * A dialog with either one center button or a left/right pair, built in two steps: onCreateLayout
 * inflates popup_button and shows the one-button row, and onCreateEvent wires all three buttons to
 * onClick. The setters then fill the title, content and button texts. Each setButtonText overload
 * switches which row is visible, so the last call decides. A click reports the matching code and
 * the tag id to the listener, if there is one, and always dismisses the popup.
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
 * 버튼 1개 또는 2개 팝업. One text sets the center button, two texts the left and right buttons;
 * the listener gets CENTER_BTN_CLICK, LEFT_BTN_CLICK or RIGHT_BTN_CLICK with the tag id.
 */
public class ButtonPopup extends BasePopup implements View.OnClickListener {

    /**
     * Passed as nEvent to IPopupListener.onEventFromPopup, one code per button.
     */
    public static final int CENTER_BTN_CLICK = 1;
    public static final int LEFT_BTN_CLICK = 2;
    public static final int RIGHT_BTN_CLICK = 4;

    private LinearLayout m_llButtonOne;
    private LinearLayout m_llButtonTwo;

    public ButtonPopup(Context context, IPopupListener popupListener, int nTagID) {
        super(context, popupListener, nTagID);
        this.m_Context = context;
    }

    /**
     * Without a listener and with tag -1, clicks only dismiss the popup.
     */
    public ButtonPopup(Context context) {
        this(context, null, -1);
    }

    @Override
    protected void onCreateLayout() {
        setContentView(R.layout.popup_button);
        // Every setButtonText call reads these two rows, so those calls must come after this
        // method; before it the rows are null.
        m_llButtonOne = (LinearLayout) findViewById(R.id.ll_popup_button_button_1);
        m_llButtonTwo = (LinearLayout) findViewById(R.id.ll_popup_button_button_2);
        m_llButtonOne.setVisibility(View.VISIBLE);
        m_llButtonTwo.setVisibility(View.GONE);
    }

    @Override
    protected void onCreateEvent() {
        findViewById(R.id.btn_popup_button_center_btn).setOnClickListener(this);
        findViewById(R.id.btn_popup_button_left_btn).setOnClickListener(this);
        findViewById(R.id.btn_popup_button_right_btn).setOnClickListener(this);
    }

    @Override
    public void setPopupTitle(String title) {
        // An empty title leaves the layout's own title text in place, whereas the int overload
        // hides the title.
        if (StringUtil.isEmpty(title)) {
            return;
        }
        ((TextView) findViewById(R.id.tv_popup_button_title)).setText(title);
    }

    @Override
    public void setPopupTitle(int resId) {
        // Valid resource ids are positive, so 0 or a negative id means no title and hides the
        // view.
        if (resId < 1) {
            ((TextView) findViewById(R.id.tv_popup_button_title)).setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.tv_popup_button_title)).setText(m_Context.getString(resId));
    }

    public void setContentText(String text) {
        ((TextView) findViewById(R.id.tv_popup_button_content_area_1)).setText(text);
    }

    public void setContentText(int resId) {
        // getString throws Resources.NotFoundException for an id that names no string.
        setContentText(m_Context.getString(resId));
    }

    public void setButtonText(String text) {
        ((TextView) findViewById(R.id.btn_popup_button_center_btn)).setText(text);
        m_llButtonOne.setVisibility(View.VISIBLE);
        m_llButtonTwo.setVisibility(View.GONE);
    }

    public void setButtonText(int resId) {
        setButtonText(m_Context.getString(resId));
    }

    public void setButtonText(String leftText, String rightText) {
        ((TextView) findViewById(R.id.btn_popup_button_left_btn)).setText(leftText);
        ((TextView) findViewById(R.id.btn_popup_button_right_btn)).setText(rightText);
        // Hides the center row, so the center button cannot be pressed while the pair is shown.
        m_llButtonOne.setVisibility(View.GONE);
        m_llButtonTwo.setVisibility(View.VISIBLE);
    }

    public void setButtonText(int leftResId, int rightResId) {
        setButtonText(m_Context.getString(leftResId), m_Context.getString(rightResId));
    }

    /**
     * The network error notice with one close button.
     */
    public void showErrorPopup() {
        setPopupTitle(R.string.common_error_title);
        setContentText(R.string.common_error_message);
        setButtonText(R.string.common_close);
        show();
    }

    @Override
    public void onClick(View v) {
        // With no listener the click only falls through to dismiss, and ids outside the three
        // buttons report nothing.
        if (m_popupListener != null) {
            switch (v.getId()) {
                case R.id.btn_popup_button_center_btn:
                    m_popupListener.onEventFromPopup(CENTER_BTN_CLICK, m_nTagId);
                    break;
                case R.id.btn_popup_button_left_btn:
                    m_popupListener.onEventFromPopup(LEFT_BTN_CLICK, m_nTagId);
                    break;
                case R.id.btn_popup_button_right_btn:
                    m_popupListener.onEventFromPopup(RIGHT_BTN_CLICK, m_nTagId);
                    break;
            }
        }
        dismiss();
    }
}
