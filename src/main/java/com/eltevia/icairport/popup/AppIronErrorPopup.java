/*
 * A title-less dialog with one confirm button. onCreate fills the fixed message and button text,
 * and a click dismisses the dialog and then calls the AppIronButtonClick given to the setter, if
 * any. The callback is read at click time, so it only needs to be set before the click.
 */
package com.eltevia.icairport.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.eltevia.icairport.R;

/**
 * Shown when the AppIron security check fails or finds a threat; its only button ends the app.
 */
public class AppIronErrorPopup extends Dialog {

    public interface AppIronButtonClick {
        void onOkClick();
    }

    private AppIronButtonClick appIronButtonClick;

    public AppIronErrorPopup(Context context) {
        super(context);
    }

    public void setAppIronButtonClick(AppIronButtonClick appIronButtonClick) {
        this.appIronButtonClick = appIronButtonClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_appiron_error);
        if (getWindow() != null) {
            // Clears the default dialog background so only the layout's own drawing shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ((TextView) findViewById(R.id.updateContent)).setText(R.string.appiron_error_content);

        TextView okButton = findViewById(R.id.okButton);
        okButton.setText(R.string.common_confirm);
        okButton.setOnClickListener(v -> {
            dismiss();
            if (appIronButtonClick != null) {
                appIronButtonClick.onOkClick();
            }
        });
    }
}
