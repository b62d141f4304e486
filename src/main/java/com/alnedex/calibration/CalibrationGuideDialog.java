/*
 * Tutorial dialog shown before the first calibration. On construction it starts a frame animation
 * and speaks the manual text. The start button hands control back through TutorialCompleteListener
 * and then dismisses, and the manual button replays the speech. A back press asks for
 * confirmation, and confirming raises PositioningData.isEndGetMgnCalibData and finishes the host
 * activity. dismiss also stops the animation.
 */
package com.alnedex.calibration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;

import com.alnedex.data.PositioningData;
import com.alnedex.ipssdk.R;
import com.alnedex.listener.TutorialCompleteListener;
import com.alnedex.main.Status;
import com.alnedex.util.DialogManager;
import com.alnedex.util.TextToSpeechManager;

class CalibrationGuideDialog extends ComponentDialog {
    /**
     * Started in the constructor and stopped in dismiss.
     */
    private final AnimationDrawable frameAnimation;
    /**
     * Must be an Activity, because the confirm button casts it to finish the host.
     */
    private Context mContext;
    private final TutorialCompleteListener mTutorialCompleteListener;
    private final TextToSpeechManager mTextToSpeechManager;

    private final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            AlertDialog.Builder alertDialogBuilder = DialogManager.getAlertDialogBuilder(mContext);
            alertDialogBuilder.setMessage(mContext.getString(R.string.ask_close_sensor_correction));
            // Non-cancelable, so only the two buttons close the confirmation.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(mContext.getText(R.string.close), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    // Raises the same shared PositioningData flag that CalibrationDialog raises on
                    // its close path.
                    PositioningData.getInstance().isEndGetMgnCalibData = true;

                    // Resolves to this guide's dismiss, which also stops the animation, before the
                    // host activity finishes.
                    dismiss();
                    ((Activity)mContext).finish();
                }
            });
            alertDialogBuilder.setNegativeButton(mContext.getText(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    dialog.cancel();
                }
            });

            // Not kept in a field, so nothing cancels this confirmation later.
            alertDialogBuilder.show();
        }
    };

    CalibrationGuideDialog(Context context, TutorialCompleteListener tutorialCompleteListener) {
        super(context);
        mContext = context;
        getOnBackPressedDispatcher().addCallback(this, callback);
        mTextToSpeechManager = TextToSpeechManager.getInstance(mContext);
        mTutorialCompleteListener = tutorialCompleteListener;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calibration_guide);

        ImageView guideImage = findViewById(R.id.iv_guide_image);
        findViewById(R.id.btn_calib_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onComplete runs first, so CalibrationDialog switches to calibration mode before
                // the guide closes.
                mTutorialCompleteListener.onComplete();
                dismiss();

            }
        });
        findViewById(R.id.btn_calib_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speechManual();
            }
        });


        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.windowAnimations = R.style.dialogAnimation;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        // The frame_animation_list resource must yield an AnimationDrawable background, or the
        // cast below throws.
        guideImage.setBackgroundResource(R.drawable.frame_animation_list);
        frameAnimation = (AnimationDrawable) guideImage.getBackground();
        frameAnimation.start();

        // Speaks the manual once on open. The manual button calls the same method to repeat it.
        speechManual();
    }

    private void speechManual() {
        mTextToSpeechManager.speech(getContext().getString(R.string.info_calibration_manual), true, false, Status.isVoiceService);
    }

    @Override
    public void dismiss() {
        // super.dismiss comes first, then the animation is stopped.
        super.dismiss();
        frameAnimation.stop();
    }
}
