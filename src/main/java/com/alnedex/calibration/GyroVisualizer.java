/*
 * Draws a dial of 73 inner and 73 outer ticks with a marble that follows the smoothed reading from
 * the sensor callback, and uses that reading to drive a two-step magnetometer calibration.
 * setInitialize connects the view to the SDK manager's sensor listener, and each event is passed
 * to setAcceleration. setAcceleration averages the readings, moves the marble and ticks the
 * nearest dial position for the active step, then calls CheckCalibration and MgnCalibrating when
 * it sets a new tick. The inner ring is filled first, and the outer ring starts only once the
 * inner one is done. Tick positions are computed in the first onDraw, so setAcceleration relies on
 * the view having been drawn once.
 */
package com.alnedex.calibration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

import com.alnedex.data.PositioningData;
import com.alnedex.data.SensorData;
import com.alnedex.database.DBUserData;
import com.alnedex.listener.CalibrationListener;
import com.alnedex.listener.SensorChangedListener;
import com.alnedex.main.IPSSDKManager;
import com.alnedex.util.DLog;

import java.util.ArrayList;

public class GyroVisualizer extends View {
    Bitmap mMarbleBitmap;
    int MarbleHeight;
    int MarbleWidth;
    float MarbleX;
    float MarbleY;
    private float mAccX;
    private float mAccY;
    private int mFirstAccuracy;
    private Context mContext;
    private final Paint mLinePaint = new Paint();
    private final Paint mLineNonPaint = new Paint();
    private final Paint mAccPaint = new Paint();
    private CalibrationListener mCalibrationListener;
    private PositioningData mPositioningData = null;
    private SensorData mSensorData = null;
    private IPSSDKManager mIPSSDKManager;
    /**
     * Degrees between neighbouring ticks; the constructor sizes every per-tick array from it, (360
     * / 5) + 1 = 73 entries.
     */
    private int dataGettingResolution = 5;
    /**
     * ShortCalibrationon and LongCalibrationon mark the active step: the inner step runs first and
     * the outer one only once ShortCalibrationon is false; CheckCalibration clears them and
     * removedata sets both back to true.
     */
    private boolean ShortCalibrationon = true;
    private boolean LongCalibrationon = true;
    /**
     * Indices already ticked in each step, so each dial position can start a calibration update
     * only once per step.
     */
    private ArrayList<Integer> checkedShortCalibList = new ArrayList<>();
    private ArrayList<Integer> checkedLongCalibList = new ArrayList<>();

    // State variables
    float[] AnglevValueList;
    /**
     * Inner-ring state per tick: whether it is ticked, and the start and end points of its line on
     * screen, filled by the first onDraw.
     */
    boolean[] ShortAngleList;
    float[] ShortStartAngleXList;
    float[] ShortStartAngleYList;
    float[] ShortEndAngleXList;
    float[] ShortEndAngleYList;
    /**
     * Same per-tick state for the outer ring, drawn just outside the inner one.
     */
    boolean[] LongAngleList;
    float[] LongStartAngleXList;
    float[] LongStartAngleYList;
    float[] LongEndAngleXList;
    float[] LongEndAngleYList;
    /**
     * The last ten raw x and y readings, oldest first, used for the moving average in
     * setAcceleration.
     */
    float[] mAccXs;
    float[] mAccYs;

    /**
     * Zero until the first onDraw, which uses it as the signal to compute the centre and tick
     * geometry.
     */
    float Width = 0;
    float Height = 0;
    public MgnCalibration mMgnCalibration;
    float midX;
    float midY;
    private long saveLastTime = 0;

    /**
     * Each shorter constructor delegates to the three-argument one, which does all set-up.
     */
    public GyroVisualizer(Context context) {
        this(context, null);
        mContext = context;
    }

    public GyroVisualizer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        mContext = context;
    }

    public GyroVisualizer(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        mContext = context;
        // Angles from 0 to 360 inclusive in 5-degree steps; 0 and 360 point the same way, so that
        // direction has two ticks.
        AnglevValueList = new float[(360 / dataGettingResolution) + 1];
        for (int i = 0, index = 0; i <= 360; i += dataGettingResolution, index++) {
            AnglevValueList[index] = i;
        }
        int size = AnglevValueList.length;
        ShortAngleList = new boolean[size];
        ShortStartAngleXList = new float[size];
        ShortEndAngleXList = new float[size];
        ShortStartAngleYList = new float[size];
        ShortEndAngleYList = new float[size];
        LongAngleList = new boolean[size];
        LongStartAngleXList = new float[size];
        LongEndAngleXList = new float[size];
        LongStartAngleYList = new float[size];
        LongEndAngleYList = new float[size];
        int bufferMaxLength = 10;
        mAccXs = new float[bufferMaxLength];
        mAccYs = new float[bufferMaxLength];

        // Reset the ticks and convert the angles from degrees to radians
        for (int i = 0; i < ShortAngleList.length; i++) {
            ShortAngleList[i] = false;
            LongAngleList[i] = false;
            // After this loop the array holds radians, e.g. index 18 is 90 degrees, about 1.571,
            // which onDraw passes to cos and sin.
            AnglevValueList[i] = (float) ((Math.PI * AnglevValueList[i]) / 180.0f);
        }

        mAccPaint.setColor(Color.RED);
        mLineNonPaint.setColor(Color.WHITE);
        mLineNonPaint.setStrokeWidth(20.0f);
        // Ticked lines are dark grey and unticked ones white, both 20 px wide.
        mLinePaint.setColor(0xff404040);
        mLinePaint.setStrokeWidth(20.0f);
        mLinePaint.setAntiAlias(true);
    }

    /**
     * Restarts both steps with all ticks cleared; the acceleration buffer, marble position and
     * calibration object keep their current state.
     */
    public void removedata() {
        ShortCalibrationon = true;
        LongCalibrationon = true;

        for (int i = 0; i < ShortAngleList.length; i++) {
            ShortAngleList[i] = false;
            LongAngleList[i] = false;
        }
        checkedShortCalibList.clear();
        checkedLongCalibList.clear();
    }

    /**
     * Creates a new MgnCalibration instead of using MgnCalibration.getInstance, and marks
     * calibration data as not yet collected, which makes isCalibrationRunning return true.
     */
    private void initialize() {
        mPositioningData = PositioningData.getInstance();
        mMgnCalibration = new MgnCalibration(mPositioningData);
        mPositioningData.isEndGetMgnCalibData = false;
        mMgnCalibration.initialize(mContext);
        // Must come after initialize, which clears isStartMgnClab; MgnCalibrating does nothing
        // while it is false.
        mMgnCalibration.isStartMgnClab = true;
        mPositioningData.isEndResetVariable_previous = mPositioningData.isEndResetVariable;
    }

    public void setMarbleBitmap(Bitmap bitmap) {
        mMarbleBitmap = bitmap;
    }

    /**
     * Must run before sensor input reaches the view: it sets up calibration state, records the
     * starting magnetometer accuracy and registers the sensor listener.
     */
    public void setInitialize(IPSSDKManager ipssdkManager) {
        mIPSSDKManager = ipssdkManager;
        initialize();
        mSensorData = SensorData.getInstance();
        mFirstAccuracy = mSensorData.MgnAccuracy;
        mIPSSDKManager.setSensorChangedListener(new SensorChangedListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // x is the negated first sensor value and y the second; setAcceleration scales
                // them to screen pixels.
                setAcceleration(event.values[0] * -1, event.values[1]);
                mSensorData = SensorData.getInstance();
                if (mCalibrationListener != null) {
                    // While isStoreMgnCaliDateToDB stays true and a listener is set, every event
                    // runs MgnCalibrating, reports success, writes user data and logs the accuracy
                    // and biases.
                    if (mMgnCalibration.isStoreMgnCaliDateToDB) {
                        mMgnCalibration.MgnCalibrating(mContext);
                        // 콜백 함수
                        mCalibrationListener.onSuccess();
                        DBUserData.updateDBUserData(mContext);
                        DLog.d("MgnCalib", "E: mSensorData.MgnAccuracy = " + mSensorData.MgnAccuracy);
                        DLog.d("MgnCalib", "E: mSensorData.MgnBias = [" + "\t" + mSensorData.UMgnXYZ[3] + "\t,\t" + mSensorData.UMgnXYZ[4] + "\t,\t" + mSensorData.UMgnXYZ[5]);
                        DLog.d("MgnCalib", "E: mDbData.MgnBias = [" + "\t" + mPositioningData.MgnBias[0] + "\t,\t" + mPositioningData.MgnBias[1] + "\t,\t" + mPositioningData.MgnBias[2]);
                    }
                }
            }
        });
    }

    public void setSuccessListener(CalibrationListener calibrationListener) {
        mCalibrationListener = calibrationListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRGB(0, 0, 0);
        // Geometry is computed once; afterwards Width is non-zero and this block is skipped.
        if (Width == 0) {
            Width = getWidth();
            Height = getHeight();
            midX = Width / 2;
            midY = Height / 2;
            for (int i = 0; i < AnglevValueList.length; i++) {
                // Both rings scale by midX on both axes, so they stay circular: for a view 1000 px
                // wide, midX is 500, inner ticks run from radius 250 to 325 and outer ticks from
                // 330 to 405.
                ShortStartAngleXList[i] = (float) Math.cos(AnglevValueList[i]) * (midX * 0.5f) + midX;
                ShortStartAngleYList[i] = (float) Math.sin(AnglevValueList[i]) * (midX * 0.5f) + midY;
                ShortEndAngleXList[i] = (float) Math.cos(AnglevValueList[i]) * (midX * 0.65f) + midX;
                ShortEndAngleYList[i] = (float) Math.sin(AnglevValueList[i]) * (midX * 0.65f) + midY;

                LongStartAngleXList[i] = (float) Math.cos(AnglevValueList[i]) * (midX * 0.66f) + midX;
                LongStartAngleYList[i] = (float) Math.sin(AnglevValueList[i]) * (midX * 0.66f) + midY;
                LongEndAngleXList[i] = (float) Math.cos(AnglevValueList[i]) * (midX * 0.81f) + midX;
                LongEndAngleYList[i] = (float) Math.sin(AnglevValueList[i]) * (midX * 0.81f) + midY;
            }
        }

        for (int i = 0; i < AnglevValueList.length; i++) {
            if (ShortAngleList[i]) {
                canvas.drawLine(ShortStartAngleXList[i], ShortStartAngleYList[i], ShortEndAngleXList[i], ShortEndAngleYList[i], mLinePaint);
            } else {
                canvas.drawLine(ShortStartAngleXList[i], ShortStartAngleYList[i], ShortEndAngleXList[i], ShortEndAngleYList[i], mLineNonPaint);
            }
            if (LongAngleList[i]) {
                canvas.drawLine(LongStartAngleXList[i], LongStartAngleYList[i], LongEndAngleXList[i], LongEndAngleYList[i], mLinePaint);
            } else {
                canvas.drawLine(LongStartAngleXList[i], LongStartAngleYList[i], LongEndAngleXList[i], LongEndAngleYList[i], mLineNonPaint);
            }
        }

        // The marble is drawn centred on MarbleX and MarbleY, midX / 7 pixels square, e.g. 71 px
        // when midX is 500; the bitmap is rescaled on every draw.
        if (mMarbleBitmap != null) {
            MarbleWidth = (int) (midX / 7f);
            MarbleHeight = (int) (midX / 7f);
            Bitmap marbleBmpt = Bitmap.createScaledBitmap(mMarbleBitmap, MarbleWidth, MarbleHeight, true);
            mAccPaint.setAntiAlias(true);
            canvas.drawBitmap(marbleBmpt, MarbleX - (MarbleWidth / 2f), MarbleY - (MarbleHeight / 2f), mAccPaint);
        }
    }

    /**
     * Detaches the sensor listener and the success callback so no further events reach this view.
     */
    public void onDestroy() {
        mCalibrationListener = null;
        if(mIPSSDKManager != null){
            mIPSSDKManager.setSensorChangedListener(null);
        }

    }

    public void setMgnCalibration(MgnCalibration mMgnCalibration) {
        this.mMgnCalibration = mMgnCalibration;
    }


    private void checkCalibrationProcess(SensorData sensorData) {
        float[] rotationVector = new float[9];
        float[] nullVector = new float[9];

        float[] acc = new float[3];
        float[] mag = new float[3];

        acc[0] = sensorData.AccXYZ[1];
        acc[1] = sensorData.AccXYZ[0];
        acc[2] = -sensorData.AccXYZ[2];

        mag[0] = sensorData.CMgnXYZ[1];
        mag[1] = sensorData.CMgnXYZ[0];
        mag[2] = -sensorData.CMgnXYZ[2];

        if (SensorManager.getRotationMatrix(rotationVector, nullVector, acc, mag)) {
            float[] values = new float[3];

            SensorManager.getOrientation(rotationVector, values);

            double pitch = Math.toDegrees(values[1]);
            double roll = Math.toDegrees(values[2]);
        }
    }

    /**
     * Smooths the raw reading, places the marble and, for the active step, ticks the dial position
     * nearest the scaled reading; the tick positions it compares against are all zero until the
     * first onDraw.
     */
    public void setAcceleration(float x, float y) {
        boolean calib = false;

        // Shift the moving-average buffer
        for (int i = 0; i < mAccXs.length - 1; i++) {
            mAccXs[i] = mAccXs[i + 1];
            mAccYs[i] = mAccYs[i + 1];
        }

        mAccXs[mAccXs.length - 1] = x;
        mAccYs[mAccYs.length - 1] = y;

        float sumX = 0;
        float sumY = 0;

        for (int i = 0; i < mAccXs.length; i++) {
            // Ten samples weighted 0.1 each give their plain mean.
            sumX += mAccXs[i] * (0.1f);
            sumY += mAccYs[i] * (0.1f);
        }

        mAccX = sumX;
        mAccY = sumY;

        float distance = (float) Math.sqrt(mAccX * mAccX + mAccY * mAccY);
        float angle = (float) Math.atan2(mAccY, mAccX);

        // Radius fraction used when no step pins the marble; e.g. distance 2 gives -0.0433 * 4 +
        // 0.3384 * 2 ≈ 0.504 of midX.
        float r_d = -0.0433f * distance * distance + 0.3384f * distance;

        // Maps the averaged reading to the screen at 22 px per unit around the centre; the nearest
        // tick is searched from this point.
        float accOffSetX = midX + mAccX * 22.0f;
        float accOffSetY = midY + mAccY * 22.0f;

        // Minimum smoothed magnitude for the outer step, against 2.0 for the inner step.
        double shortLineCheckValue = 3.82f;
        double lineDistance = 1000000;
        int lineIndex = -1;

        float rateOfLine = r_d;

        if (ShortCalibrationon) {
            // First Step
            if (distance > 2.0f) {
                for (int i = 0; i < ShortAngleList.length; i++) {
                    float distanceX = (ShortStartAngleXList[i] - accOffSetX);
                    float distanceY = (ShortStartAngleYList[i] - accOffSetY);

                    double distanceLine = Math.sqrt(distanceX * distanceX + distanceY * distanceY);

                    if (lineDistance > distanceLine) {
                        lineDistance = distanceLine;
                        lineIndex = i;
                    }
                }
                // Past the threshold the marble is pinned at half of midX, the inner edge of the
                // inner ring, whatever the magnitude.
                rateOfLine = 0.50f;
                if (lineIndex != -1 && !checkedShortCalibList.contains(lineIndex)) {
                    calib = true;
                    checkedShortCalibList.add(lineIndex);
                    ShortAngleList[lineIndex] = true;
                }
            }
        } else if (LongCalibrationon) {
            // Second Step
            if (distance > shortLineCheckValue) {
                // The outer step also measures against inner-ring start points; both rings share
                // the same angles, so the index picks the same direction.
                for (int i = 0; i < ShortAngleList.length; i++) {
                    float distanceX = (ShortStartAngleXList[i] - accOffSetX);
                    float distanceY = (ShortStartAngleYList[i] - accOffSetY);

                    double distanceLine = Math.sqrt(distanceX * distanceX + distanceY * distanceY);

                    if (lineDistance > distanceLine) {
                        lineDistance = distanceLine;
                        lineIndex = i;
                    }
                }
                // Pins the marble at 0.66 of midX, the inner edge of the outer ring.
                rateOfLine = 0.66f;
                if (lineIndex != -1 && !checkedLongCalibList.contains(lineIndex)) {
                    calib = true;
                    checkedLongCalibList.add(lineIndex);
                    LongAngleList[lineIndex] = true;
                }
            }
        }

        // Half the marble size is taken off the radius so the marble sits just inside the chosen
        // ring, along the averaged angle.
        MarbleX = (float) Math.cos(angle) * (midX * rateOfLine - (MarbleHeight / 2f)) + midX;
        MarbleY = (float) Math.sin(angle) * (midX * rateOfLine - (MarbleWidth / 2f)) + midY;

        // Runs only when a new tick was set, so the completion check and bias update happen once
        // per dial position per step; mMgnCalibration must already be set through setInitialize or
        // setMgnCalibration.
        if (calib) {
            CheckCalibration();
            mMgnCalibration.MgnCalibrating(mContext);
        }
        invalidate();
    }

    /**
     * Decides whether the active step is complete and, if so, fills its ring and moves on to the
     * next step; once both steps are done it marks the calibration as finished.
     */
    public void CheckCalibration() {
        int checkCount = LongAngleList.length;
        boolean shortCheckValue = true;
        boolean longCheckValue = true;
        int shortCount = 0;
        int longCount = 0;

        for (int i = 0; i < checkCount; i++) {
            if (!ShortAngleList[i]) {
                shortCheckValue = false;
            } else {
                shortCount++;
            }

            if (!LongAngleList[i]) {
                longCheckValue = false;
            } else {
                longCount++;
            }
        }

        // A step counts as done once 90% of its ticks are checked
        if (ShortCalibrationon) {
            // With 73 ticks, 73 * 9 / 10 is 65 in integer arithmetic, so 65 ticks complete a step.
            if (shortCount >= (checkCount * 9 / 10)) {
                shortCheckValue = true;
            }
        } else if (LongCalibrationon) {
            if (longCount >= (checkCount * 9 / 10)) {
                longCheckValue = true;
            }
        }
        if (shortCheckValue && ShortCalibrationon) {
            ShortCalibrationon = false;

            // The listener is optional; nothing is reported when none was set.
            if (mCalibrationListener != null) {
                mCalibrationListener.onFirstFinished();
            }

            // Filling the ring shows it as complete even when only 90% of its ticks were reached.
            for (int i = 0; i < checkCount; i++) {
                ShortAngleList[i] = true;
            }
        }
        if (longCheckValue && LongCalibrationon) {
            LongCalibrationon = false;

            for (int i = 0; i < checkCount; i++) {
                LongAngleList[i] = true;
            }
        }

        if (!ShortCalibrationon && !LongCalibrationon) {
            mMgnCalibration.isFinishMgnClab = true;
            DLog.d("MgnCalib", " mMgnCalibration.isFinishMgnClab = true;");
        }
    }

    /**
     * False until setInitialize has run; afterwards true until isEndGetMgnCalibData becomes true.
     */
    public boolean isCalibrationRunning() {
        if (mPositioningData != null) {
            return !mPositioningData.isEndGetMgnCalibData;
        }

        return false;
    }
}
