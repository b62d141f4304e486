/*
 * Shows a full-screen calibration panel. After a 20 ms post to the main looper it either opens the
 * CalibrationGuideDialog tutorial, once per IPSSDKManager via sawTutorial, or goes straight to
 * showCalibrationOption1. That method reveals the GyroVisualizer, starts spoken prompts and a
 * repeating reminder timer, and waits on the visualizer's CalibrationListener. On success it
 * speaks, shows a toast, dismisses itself and notifies the host's DialogDismissListener. A back
 * press while calibration runs asks for confirmation, and closing raises
 * PositioningData.isEndGetMgnCalibData and finishes the host activity. Every dismiss runs
 * doCloseView to release the visualizer, timer and confirmation dialog.
 */
package com.alnedex.calibration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.alnedex.data.PositioningData;
import com.alnedex.ipssdk.R;
import com.alnedex.listener.CalibrationListener;
import com.alnedex.listener.DialogDismissListener;
import com.alnedex.listener.TutorialCompleteListener;
import com.alnedex.main.IPSSDKManager;
import com.alnedex.main.Status;
import com.alnedex.util.DLog;
import com.alnedex.util.DialogManager;
import com.alnedex.util.TextToSpeechManager;

import java.util.Timer;
import java.util.TimerTask;

public class CalibrationDialog extends ComponentDialog {
    /**
     * Must be an Activity, since the confirm button and showCalibrationOption1 cast it to one.
     */
    private final Context mContext;
    private final IPSSDKManager mIPSSDKManager;
    private final TextToSpeechManager mTextToSpeechManager;
    private final GyroVisualizer mGyroVisualizer;
    private final DialogDismissListener mDialogDismissListener;
    private final boolean mIsReCalibration;
    private final TutorialCompleteListener mTutorialCompleteListener;
    /**
     * Kept so doCloseView can cancel the confirmation if calibration ends while it is still open.
     */
    private AlertDialog mFinishDialog;
    /**
     * Stays null until showCalibrationOption1 runs, which is why doCloseView null-checks it.
     */
    private Timer mKeepSpeechTimer;

    /**
     * Created enabled and registered in the constructor with this dialog as lifecycle owner. While
     * the visualizer reports a running calibration, it asks before closing instead of acting at
     * once.
     */
    private final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (mGyroVisualizer.isCalibrationRunning()) {
                AlertDialog.Builder alertDialogBuilder = DialogManager.getAlertDialogBuilder(mContext);

            // Re-calibration and first calibration use different confirmation wording.
            if(mIsReCalibration) {
                    alertDialogBuilder.setMessage(mContext.getString(R.string.ask_close_sensor_correction));
                } else {
                    alertDialogBuilder.setMessage(mContext.getString(R.string.ask_exit_sensor_correction));
                }

                // Non-cancelable, so only the two buttons can close the confirmation.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(mContext.getText(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 측정 종료 및 측정 결과 전달
                        PositioningData.getInstance().isEndGetMgnCalibData = true;
                        // dismiss runs doCloseView before the host finishes. The
                        // DialogDismissListener is not called on this path.
                        CalibrationDialog.this.dismiss();
                        ((Activity)mContext).finish();
                    }
                });
                alertDialogBuilder.setNegativeButton(mContext.getText(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes only the confirmation; calibration keeps running.
                        dialog.cancel();
                    }
                });
                mFinishDialog = alertDialogBuilder.show();

            } else {
                CalibrationDialog.this.doCloseView();
            }
        }
    };

    private CalibrationGuideDialog guideDialog;
    /**
     * Wall-clock milliseconds of the last reminder, with 0 meaning none has been spoken yet. The
     * Timer thread writes it in keepCalibrationSpeech.
     */
    private long mKeepCalibrationSpeechTime;


    public CalibrationDialog(Context context, IPSSDKManager ipsSdkManager, DialogDismissListener dismissListener, boolean isReCalibration) {
        super(context);
        mContext = context;
        // Passing this dialog as the owner ties the callback to the dialog's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, callback);
        mDialogDismissListener = dismissListener;
        mIPSSDKManager = ipsSdkManager;
        mIsReCalibration = isReCalibration;

        mTextToSpeechManager = TextToSpeechManager.getInstance(context);

        //initial sensor correction data processing flag off
        PositioningData.getInstance().isEndGetMgnCalibData = false;

        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calibration_layout);

        Window window = getWindow();
        if (window != null) {
            // Clears the dim, makes the background transparent and fills the screen, so only the
            // layout's own views show over the activity.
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

       // Routes the exit button through onBackPressed, so it passes through the same callback and
       // confirmation as the system back key.
       findViewById(R.id.btn_calibration_guide_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Handed to the guide dialog, whose start button calls onComplete to begin calibration.
        mTutorialCompleteListener = new TutorialCompleteListener() {
            @Override
            public void onComplete() {
                showCalibrationOption1();
            }
        };
        PositioningData.getInstance();
        mGyroVisualizer = findViewById(R.id.gyro_visualizer);

        // Runs after the current main-thread work, which in CalibrationActivity includes show(),
        // so the guide or calibration view starts only once the panel is up.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = () -> {
            try {
                // sawTutorial lives on the shared manager and is set before showing, so later
                // dialogs built on the same manager skip the tutorial.
                if (!mIPSSDKManager.sawTutorial) {
                    mIPSSDKManager.sawTutorial = true;
                    guideDialog = new CalibrationGuideDialog(mContext,mTutorialCompleteListener);
                    guideDialog.show();
                } else {
                    showCalibrationOption1();
                }
            } catch (Exception | Error e) {
                DLog.e("HIOTEST",e);
            }

        };
        handler.postDelayed(runnable, 20);
    }

    /**
     * Reached either from the guide's start button or directly when the tutorial was already seen.
     * Each call creates and stores a new reminder timer.
     */
    private void showCalibrationOption1() {

        TextView tv_countdown = findViewById(R.id.tv_countdown);
        TextView guideText = findViewById(R.id.tv_calibration_guide_text);
        ImageButton ibtnCalibrationGuideExit = findViewById(R.id.btn_calibration_guide_exit);
        TextView DownMgnCaliTextView = findViewById(R.id.DownMgnCaliTextView);
        // Timer runs on its own thread, so keepCalibrationSpeech is called off the main thread.
        // It is cancelled on success or when the view closes.
        Timer timer = new Timer();
        mKeepSpeechTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                keepCalibrationSpeech();
            }
        }, 5000L, 5000L);

        mTextToSpeechManager.speech(mContext.getString(R.string.info_calibration_start), true, false, Status.isVoiceService);
        tv_countdown.setVisibility(View.GONE);
        guideText.setVisibility(View.VISIBLE);
        ibtnCalibrationGuideExit.setVisibility(View.VISIBLE);
        DownMgnCaliTextView.setVisibility(View.VISIBLE);
        mGyroVisualizer.setVisibility(View.VISIBLE);

        // The marble resource must be a bitmap drawable, or the cast on the next line throws
        // ClassCastException.
        Drawable drawable = ContextCompat.getDrawable((Activity) mContext, R.drawable.marble);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        mGyroVisualizer.setMarbleBitmap(bitmapDrawable.getBitmap());
        // The visualizer receives the manager before the listener is attached.
        mGyroVisualizer.setInitialize(mIPSSDKManager);
        mGyroVisualizer.setSuccessListener(new CalibrationListener() {
            @Override
            public void onFirstFinished() {
                // Spoken when the visualizer reports its first phase done.
                mTextToSpeechManager.speech(mContext.getString(R.string.info_calibration_after_phase), true, false, Status.isVoiceService);
            }

            @Override
            public void onSuccess() {
                // Stops reminders at once. The dismiss below cancels the same timer again through
                // doCloseView, which a Timer ignores.
                timer.cancel();
                mTextToSpeechManager.speech(mContext.getString(R.string.info_calibration_complete), true, false, Status.isVoiceService);
                Toast.makeText(mContext, R.string.complete_geomagnetic_correction, Toast.LENGTH_SHORT).show();

                // dismiss runs doCloseView, then the listener. In CalibrationActivity that
                // listener dismisses again and finishes the activity.
                dismiss();
                mDialogDismissListener.onDismiss();
            }

            @Override
            public void onFail(int count) {
                // DO NOTHING!!!!!!!
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        doCloseView();
    }

    /**
     * Runs on the Timer thread, not the main thread. The first call speaks because the stored time
     * is 0, and later calls speak only when more than 5000 ms have passed.
     */
    private void keepCalibrationSpeech() {
        if (mKeepCalibrationSpeechTime == 0 || System.currentTimeMillis() > mKeepCalibrationSpeechTime + 5000L) {
            mKeepCalibrationSpeechTime = System.currentTimeMillis();
            mTextToSpeechManager.speech(mContext.getString(R.string.info_calibration_keep_trying), true, false, Status.isVoiceService);
        }
    }

    /**
     * Ends the sensor correction.
     */
    private void doCloseView() {
        if(mGyroVisualizer != null){
            mGyroVisualizer.onDestroy();
        }
        if(mKeepSpeechTimer != null) {
            mKeepSpeechTimer.cancel();
        }
        if(mFinishDialog != null && mFinishDialog.isShowing()) {
            mFinishDialog.cancel();
        }
    }

    /**
     * Checks whether power is connected.
     */
    private boolean isPhonePluggedIn() {
        boolean isPluggedIn = false;
        Intent intent = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent != null) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
            boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            isPluggedIn = isCharging || acCharge || usbCharge;
        }
        // Treated as unplugged while debug logging is enabled
        if(DLog.isUse) isPluggedIn = false;

        return isPluggedIn;
    }
}
