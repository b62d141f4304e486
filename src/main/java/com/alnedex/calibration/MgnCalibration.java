/*
 * Holds the state of one magnetometer calibration run and passes it, together with shared data
 * singletons, to the IPS connector. initialize resets the flags and a 1000-by-3 sample buffer
 * before handing the object to the connector. MgnCalibrating then asks the connector for a bias on
 * each call, but only once isStartMgnClab is set. When isStoreMgnCaliDateToDB is true, it copies
 * the resulting bias and accuracy into DBData.
 */
package com.alnedex.calibration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alnedex.data.DBData;
import com.alnedex.data.PositioningData;
import com.alnedex.data.SensorData;
import com.alnedex.ips.IPSConnector;

public class MgnCalibration {

    public static MgnCalibration mMgnCalibration;
    public boolean isStartMgnClab = false;
    public boolean isFinishMgnClab = false;
    public boolean isForcedEndMgnCailb = false;
    public boolean isStoreMgnCaliDateToDB = false;
    private Context mContext;
    private boolean isEndGetMgnCalibData_previous = false;
    private float[] NoMotionfromGyro = {0, 0};
    private float CalibratedAccurcy = 0;
    private float NoMotion_T;
    private int MgnData_i = 0;
    private int Num_getMgnCalibData = 1000;
    private float[][] MgnDataMatrix;
    private DBData dbData = null;
    private SensorData mSensorData = null;
    private PositioningData mPositioningData;
    private SQLiteDatabase db_UserData;
    private String DataNames6;
    private String[] DataName6;
    private String[] TableName;
    private int[][] TableSize;
    private int Num_dbTable;
    private int DATABASE_VERSION;

    public MgnCalibration(PositioningData positioningData) {
        mPositioningData = positioningData;
    }

    /**
     * Creates the shared instance on first use; instances built with the public constructor, such
     * as the one GyroVisualizer makes, are separate from it.
     */
    public static MgnCalibration getInstance() {
        if (mMgnCalibration == null) {
            mMgnCalibration = new MgnCalibration(PositioningData.getInstance());
        }

        return mMgnCalibration;
    }

    public void initialize(Context context) {
        mContext = context;
        dbData = DBData.getInstance();
        mSensorData = SensorData.getInstance();
        isStartMgnClab = false;
        isFinishMgnClab = false;
        isEndGetMgnCalibData_previous = false;
        isForcedEndMgnCailb = false;
        NoMotionfromGyro[0] = 0;
        NoMotionfromGyro[1] = 0;
        CalibratedAccurcy = 0;
        Num_getMgnCalibData = 1000;
        MgnData_i = 0;
        // Buffer sized by Num_getMgnCalibData, reset to 1000 above, with one row of three values
        // per sample; MgnData_i starts at its first row.
        MgnDataMatrix = new float[Num_getMgnCalibData][3];

        IPSConnector.IPSMgnInitialize(this, dbData, mSensorData, mPositioningData);
    }

    public void MgnCalibrating(Context context) {
        dbData = DBData.getInstance();
        mContext = context;
        mSensorData = SensorData.getInstance();
        if (isStartMgnClab) {
            // isStoreMgnCaliDateToDB is read after this call returns, so a value set during the
            // call applies to the copy below.
            IPSConnector.IPSGetMgnBias(this, dbData, mSensorData, mPositioningData);

            if (isStoreMgnCaliDateToDB) {
                // Copies the bias held in PositioningData into DBData, along with
                // CalibratedAccurcy.
                dbData.MgnBiasXYZ[0] = mPositioningData.MgnBias[0];
                dbData.MgnBiasXYZ[1] = mPositioningData.MgnBias[1];
                dbData.MgnBiasXYZ[2] = mPositioningData.MgnBias[2];
                dbData.MgnCaliAccu = CalibratedAccurcy;
            }
        }
    }


}
