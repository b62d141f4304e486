/*
 * Shows a loading dialog that a touch outside cannot close. Its text line is hidden until a title
 * is set. m_bStartAnimation tracks whether loading is running. The first show sets it, and dismiss
 * clears it, whatever path leads to dismiss. A cancel reports action 0 to the popup listener and
 * then goes through the same dismiss.
 */
package com.eltevia.icairport.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BasePopup;
import com.eltevia.icairport.util.StringUtil;

public class LoadingPopup extends BasePopup
        implements DialogInterface.OnShowListener, DialogInterface.OnCancelListener {

    public static final int POPUP_TRANSLATION_LOADING = 60000;

    ImageView m_ivLogo = null;
    /**
     * It is set by startLoading and cleared by stopLoading. onShow checks it so that a repeat show
     * does not start loading twice.
     */
    boolean m_bStartAnimation = false;

    public LoadingPopup(Context context) {
        // The tag -1 and null listener mean a cancel reports nothing.
        super(context, null, -1);
    }

    public LoadingPopup(Context context, IPopupListener listener, int tag) {
        super(context, listener, tag);
        Logger.d(">> LoadingPopup()");
    }

    @Override
    protected void onCreateLayout() {
        Logger.d(">> onCreateLayout()");

        setContentView(R.layout.popup_loading);

        m_ivLogo = findViewById(R.id.iv_loading_popup);

        // Outside touches are ignored. Any other cancel goes to onCancel, which is registered here
        // together with onShow.
        setCanceledOnTouchOutside(false);
        setOnShowListener(this);
        setOnCancelListener(this);
    }

    @Override
    protected void onCreateEvent() {

    }

    @Override
    public void setPopupTitle(String strTitle) {
        Logger.d(">> setPopupTitle()");

        if(StringUtil.isEmpty(strTitle)) {
            return;
        }

        TextView tvLoadingText = findViewById(R.id.tv_loading_popup);
        // The text view is made visible only when a non-empty title arrives. With an empty string
        // the view keeps its earlier state.
        tvLoadingText.setVisibility(View.VISIBLE);
        tvLoadingText.setText(strTitle);
    }

    @Override
    public void setPopupTitle(int nResId) {
        Logger.d(">> setPopupTitle()");

        // Resource ids below 1 are ignored, so 0 leaves the text as it was.
        if(nResId < 1) {
            return;
        }

        TextView tvLoadingText = findViewById(R.id.tv_loading_popup);
        tvLoadingText.setVisibility(View.VISIBLE);
        tvLoadingText.setText(m_Context.getString(nResId));
    }

    @Override
    public void dismiss() {
        Logger.d(">> dismiss()");

        // The flag is cleared before the dialog goes away, so a later show starts loading again.
        stopLoading();

        super.dismiss();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Logger.d(">> onShow()");

        if(!m_bStartAnimation) {
            startLoading();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (m_popupListener != null) {
            // A cancel is reported as action 0 with this popup's tag, before the dialog is
            // dismissed.
            m_popupListener.onEventFromPopup(0, m_nTagId);
        }
        this.dismiss();
    }

    private void startLoading() {
        Logger.d(">> startLoading()");
        m_bStartAnimation = true;
    }

    private void stopLoading() {
        Logger.d(">> stopLoading()");
        m_bStartAnimation = false;
    }
}
