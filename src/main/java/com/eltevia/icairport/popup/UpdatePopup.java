/*
 * A title-less update dialog. The message depends on the force flag, the ok button calls onOkClick
 * without dismissing, and the close button dismisses and then passes the flag to onCancelClick.
 * The ButtonClick is read at click time, so it can be set any time before a click.
 */
package com.eltevia.icairport.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.eltevia.icairport.R;

/**
 * 업데이트 팝업: ok opens the market; cancel reports the force flag ("Y" = update compulsory).
 */
public class UpdatePopup extends Dialog {

    public interface ButtonClick {
        void onOkClick();

        void onCancelClick(String updateFlag);
    }

    private final String forceYn;
    private ButtonClick buttonClick;

    public UpdatePopup(Context context, String forceYn) {
        super(context);
        // A null flag becomes "N", so update_content2 is shown and onCancelClick never receives
        // null.
        this.forceYn = forceYn == null ? "N" : forceYn;
    }

    public void setButtonClick(ButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_update);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView content = findViewById(R.id.updateContent);
        // Only the exact string "Y" selects update_content1; "y", "N" or any other value selects
        // update_content2.
        content.setText("Y".equals(forceYn) ? R.string.update_content1 : R.string.update_content2);

        TextView okButton = findViewById(R.id.okButton);
        okButton.setText(R.string.update);
        // The dialog stays open after ok, and closing it is left to the callback.
        okButton.setOnClickListener(v -> {
            if (buttonClick != null) {
                buttonClick.onOkClick();
            }
        });

        TextView cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setText(R.string.common_close);
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (buttonClick != null) {
                buttonClick.onCancelClick(forceYn);
            }
        });
    }
}
