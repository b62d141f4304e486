/*
 * Reads the device's motion, magnetic and pressure sensors and writes their readings into a shared
 * SensorData object. The constructor looks up each sensor, records which ones exist and zeroes
 * their slots; register subscribes this listener to the sensors that are present, and unregister
 * drops them all. onSensorChanged copies each three-axis reading with x and y swapped and z
 * negated, keeps a two-entry gyro timestamp history, derives a declination-corrected azimuth from
 * the gravity and magnetic readings, and smooths pressure into a height estimate. Motion handling
 * depends on ServiceType.isMotionSensorInUse, which is read both at construction and for each
 * event; pressure is always processed.
 */
package com.alnedex.main;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;

import com.alnedex.data.GpsData;
import com.alnedex.data.SensorData;
import com.alnedex.data.SiteAreaList;
import com.alnedex.util.DLog;

public class SensorDataManager implements SensorEventListener {
    private SensorManager mSensorManager;
    /**
     * Optional outside listener. It receives calibrated magnetometer accuracy changes and, once an
     * uncalibrated magnetometer event has arrived, accelerometer events.
     */
    private SensorEventListener mSensorEventListener;
    private Sensor mAccelerometer = null;
    private Sensor mGravitySensor = null;
    private Sensor mUGyroscope = null;
    private Sensor mCGyroscope = null;
    private Sensor mUMagnetometer = null;
    private Sensor mCMagnetometer = null;
    private Sensor mBarometer = null;
    /**
     * Guards register so that a second call before unregister does not subscribe the sensors
     * twice.
     */
    private boolean isRegistered = false;
    /**
     * Set only by an uncalibrated magnetometer event; until the first one arrives, accelerometer
     * events are not forwarded to mSensorEventListener.
     */
    private boolean isGetRequiredSensor = false;
    public boolean isSensorUpdating = false;
    private boolean isGotAccXYZ = false;
    private boolean isGotCMgnXYZ = false;
    /**
     * Counts the pressure samples folded into the average so far. It is capped at 16 and reset to
     * zero by both register and unregister.
     */
    private int countAtmPressureData = 0;
    /**
     * Hold the values array from the latest gravity and calibrated magnetometer events. Azimuth is
     * computed only once both are non-null, so a device without a gravity sensor never gets one.
     */
    private float[] gravity = null;
    private float[] geomagnetic = null;

    SensorData sSensorData;

    public SensorDataManager(Context context, SensorData sensorData) {
        sSensorData = sensorData;
        mSensorManager = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);

        // Motion sensors are looked up only if the service type enables them at construction time,
        // so ServiceType.setServiceType must run before this constructor for its choice to count
        // here.
        if(ServiceType.isMotionSensorInUse) {
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometer != null) {
                isGotAccXYZ = true;
                sSensorData.AccXYZ[0] = 0f;
                sSensorData.AccXYZ[1] = 0f;
                sSensorData.AccXYZ[2] = 0f;
            } else {
                isGotAccXYZ = false;
            }

            mCMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (mCMagnetometer != null) {
                isGotCMgnXYZ = true;
                // 5 lies outside the 0 to 4 range that onAccuracyChanged writes, which marks that
                // no accuracy report has arrived yet.
                sSensorData.MgnAccuracy = 5;
                sSensorData.CMgnXYZ[0] = 0f;
                sSensorData.CMgnXYZ[1] = 0f;
                sSensorData.CMgnXYZ[2] = 0f;
            } else {
                isGotCMgnXYZ = false;
            }

            mCGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (mCGyroscope != null) {
                sSensorData.isGotCGyrXYZ = true;
                sSensorData.CGyrXYZ[0] = 0f;
                sSensorData.CGyrXYZ[1] = 0f;
                sSensorData.CGyrXYZ[2] = 0f;
            } else {
                sSensorData.isGotCGyrXYZ = false;
            }

            mUGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED);
            if (mUGyroscope != null) {
                sSensorData.isGotUGyrXYZ = true;
                sSensorData.UGyrXYZ[0] = 0f;
                sSensorData.UGyrXYZ[1] = 0f;
                sSensorData.UGyrXYZ[2] = 0f;
            } else {
                sSensorData.isGotUGyrXYZ = false;
            }

            mUMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);
            if (mUMagnetometer != null) {
                sSensorData.isGotUMgnXYZ = true;
                sSensorData.MgnAccuracy = 5;
                sSensorData.UMgnXYZ[0] = 0f;
                sSensorData.UMgnXYZ[1] = 0f;
                sSensorData.UMgnXYZ[2] = 0f;
            } else {
                sSensorData.isGotUMgnXYZ = false;
            }

            mGravitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            if (mGravitySensor != null) {
                sSensorData.isGotGrvXYZ = true;
                sSensorData.GrvXYZ[0] = 0f;
                sSensorData.GrvXYZ[1] = 0f;
                sSensorData.GrvXYZ[2] = 0f;
            } else {
                sSensorData.isGotGrvXYZ = false;
            }

            DLog.d("IPSSDK", "CGyro : " + sSensorData.isGotCGyrXYZ + ",  UGyr : " + sSensorData.isGotUGyrXYZ + ",  Acc : " + isGotAccXYZ + ",  Grv : " + sSensorData.isGotGrvXYZ + ",  CMgn : " + isGotCMgnXYZ + ",  UMgn : " + sSensorData.isGotUMgnXYZ);
        }

        // The barometer is looked up whatever the service type, so pressure and height can be
        // tracked even with motion sensors off.
        mBarometer = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        if (mBarometer != null) {
            sSensorData.isGotAtmPressure = true;
            sSensorData.AtmPressure = 0f;
        } else {
            sSensorData.AtmPressure = 0f;
            sSensorData.AtmPressureHeight = 0f;
            sSensorData.isGotAtmPressure = false;
        }

        DLog.d("IPSSDK", " isGotAtmPressure : " + sSensorData.isGotAtmPressure);
    }

    public void setListener(SensorEventListener sensorEventListener){
        mSensorEventListener = sensorEventListener;
    }
    public SensorEventListener getListener() {
        return mSensorEventListener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only the calibrated magnetometer is mapped, with the platform order reversed so that 0
        // means the best accuracy: HIGH gives 0, MEDIUM 1, LOW 2, UNRELIABLE 3 and any other value
        // 4. Accuracy changes of other sensors are neither recorded nor forwarded.
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            switch (accuracy) {
                case SensorManager.SENSOR_STATUS_UNRELIABLE:
                    sSensorData.MgnAccuracy = 3;
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                    sSensorData.MgnAccuracy = 2;
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                    sSensorData.MgnAccuracy = 1;
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                    sSensorData.MgnAccuracy = 0;
                    break;
                default:
                    sSensorData.MgnAccuracy = 4;
                    break;
            }
            if (mSensorEventListener != null) {
                mSensorEventListener.onAccuracyChanged(sensor, accuracy);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType =event.sensor.getType();

        // Checked on every event, so motion readings are ignored if the service type turns motion
        // off after register.
        if(ServiceType.isMotionSensorInUse) {
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                // Each three-axis reading is stored with the device x and y swapped and z negated;
                // for example, device values (1, 2, 3) become (2, 1, -3).
                sSensorData.AccXYZ[0] = event.values[1];
                sSensorData.AccXYZ[1] = event.values[0];
                sSensorData.AccXYZ[2] = -event.values[2];

                // TimeStampGyr keeps the newest timestamp in [0] and the one before it in [1].
                // Only one source feeds it: the uncalibrated gyroscope if present, else the
                // calibrated one, else the accelerometer, as the flag checks in the three branches
                // arrange.
                if ((!sSensorData.isGotCGyrXYZ) && (!sSensorData.isGotUGyrXYZ)) {
                    sSensorData.TimeStampGyr[1] = sSensorData.TimeStampGyr[0];
                    sSensorData.TimeStampGyr[0] = event.timestamp;
                }

                if(mSensorEventListener != null && isGetRequiredSensor){
                    mSensorEventListener.onSensorChanged(event);
                }

                // getRotationMatrix takes the raw, unswapped gravity and magnetic arrays. It
                // returns false when they cannot yield a rotation, for example in free fall, and
                // Azimuth then keeps its previous value.
                if (gravity != null && geomagnetic != null) {
                    float R[] = new float[9];
                    float Orientation[] = new float[3];

                    boolean success = SensorManager.getRotationMatrix(R, null, gravity, geomagnetic);
                    if (success) {
                        SensorManager.getOrientation(R, Orientation);
                        // getOrientation gives the azimuth in radians between -π and π; it is
                        // converted to degrees before the declination is added.
                        float azimuth = (float) Math.toDegrees(Orientation[0]);

                        Location mLocation = new Location("provider");
                        // Declination comes from the centre of the first site area when any area
                        // is known. Otherwise it comes from the GPS fix, if GPS is in use and both
                        // coordinates are non-zero; failing both, the uncorrected azimuth is used.
                        if(!SiteAreaList.getInstance().AreaList.isEmpty()){
                            mLocation.setLatitude(SiteAreaList.getInstance().AreaList.get(0).centerLatLng[0]);
                            mLocation.setLongitude(SiteAreaList.getInstance().AreaList.get(0).centerLatLng[1]);
                            mLocation.setAltitude(0);

                            // GeomagneticField estimates the Earth's field at this position and
                            // the current time. Its declination, in degrees east of true north,
                            // turns the magnetic azimuth into a true one.
                            GeomagneticField field = new GeomagneticField(
                                    (float)mLocation.getLatitude(),
                                    (float)mLocation.getLongitude(),
                                    (float)mLocation.getAltitude(),
                                    System.currentTimeMillis());

                            float declination = field.getDeclination();

                            // Adding 540 before the modulo keeps the operand positive, and the
                            // result falls in [-180, 180). Example: azimuth 170 and declination 20
                            // give 190 + 540 = 730, then 730 % 360 = 10, then 10 - 180 = -170, the
                            // same heading as 190.
                            sSensorData.Azimuth = ((azimuth + declination) + 540) % 360 - 180;
                        }
                        else if(ServiceType.isGpsUsing && GpsData.getInstance().Latitude != 0.0 && GpsData.getInstance().Longitude != 0.0) {
                            mLocation.setLatitude(GpsData.getInstance().Latitude);
                            mLocation.setLongitude(GpsData.getInstance().Longitude);
                            mLocation.setAltitude(GpsData.getInstance().Altitude);

                            GeomagneticField field = new GeomagneticField(
                                    (float)mLocation.getLatitude(),
                                    (float)mLocation.getLongitude(),
                                    (float)mLocation.getAltitude(),
                                    System.currentTimeMillis());

                            float declination = field.getDeclination();

                            sSensorData.Azimuth = ((azimuth + declination) + 540) % 360 - 180;
                        }
                        else {
                            sSensorData.Azimuth = ((azimuth) + 540) % 360 - 180;
                        }
                    }
                }
            } else if (sensorType == Sensor.TYPE_GYROSCOPE) {
                sSensorData.CGyrXYZ[0] = event.values[1];
                sSensorData.CGyrXYZ[1] = event.values[0];
                sSensorData.CGyrXYZ[2] = -event.values[2];

                if (!sSensorData.isGotUGyrXYZ) {
                    sSensorData.TimeStampGyr[1] = sSensorData.TimeStampGyr[0];
                    sSensorData.TimeStampGyr[0] = event.timestamp;
                }
            } else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED) {
                sSensorData.UMgnXYZ[0] = event.values[1];
                sSensorData.UMgnXYZ[1] = event.values[0];
                sSensorData.UMgnXYZ[2] = -event.values[2];
                // Uncalibrated readings carry six values: the measured axes, then the estimated
                // bias. Both triples get the same swap and negation, so slots 3 to 5 hold
                // (values[4], values[3], -values[5]).
                sSensorData.UMgnXYZ[3] = event.values[4];
                sSensorData.UMgnXYZ[4] = event.values[3];
                sSensorData.UMgnXYZ[5] = -event.values[5];

                // Only this sensor marks the required input as present and the manager as
                // updating.
                isGetRequiredSensor = true;
                isSensorUpdating = true;

            } else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                sSensorData.CMgnXYZ[0] = event.values[1];
                sSensorData.CMgnXYZ[1] = event.values[0];
                sSensorData.CMgnXYZ[2] = -event.values[2];

                // Keeps the unswapped array for the rotation-matrix step in the accelerometer
                // branch.
                geomagnetic = event.values;
            } else if (sensorType == Sensor.TYPE_GRAVITY) {
                sSensorData.GrvXYZ[0] = event.values[1];
                sSensorData.GrvXYZ[1] = event.values[0];
                sSensorData.GrvXYZ[2] = -event.values[2];

                gravity = event.values;
            } else if (sensorType == Sensor.TYPE_GYROSCOPE_UNCALIBRATED) {
                sSensorData.UGyrXYZ[0] = event.values[1];
                sSensorData.UGyrXYZ[1] = event.values[0];
                sSensorData.UGyrXYZ[2] = -event.values[2];
                sSensorData.UGyrXYZ[3] = event.values[4];
                sSensorData.UGyrXYZ[4] = event.values[3];
                sSensorData.UGyrXYZ[5] = -event.values[5];

                if (sSensorData.isGotUGyrXYZ) {
                    sSensorData.TimeStampGyr[1] = sSensorData.TimeStampGyr[0];
                    sSensorData.TimeStampGyr[0] = event.timestamp;
                }
            }
        }

        if (sensorType == Sensor.TYPE_PRESSURE) {
            // For the first 16 samples the factor is 1/n, which makes AtmPressure their running
            // mean; after that it becomes an exponential average with weight 1/16. Example:
            // samples 1000 then 1002 give 1000 (factor 1 overwrites the old value), then 1000 -
            // 0.5 * (1000 - 1002) = 1001.
            float AP_smoothing_factor = 0.0625f;

            if (countAtmPressureData < 16) {
                ++countAtmPressureData;
                AP_smoothing_factor = 1.f/countAtmPressureData;
            }
            sSensorData.AtmPressure -= AP_smoothing_factor*(sSensorData.AtmPressure - event.values[0]);
            // Standard barometric formula: height in metres from pressure in hPa, measured against
            // the 1013.25 sea-level standard. A pressure of 1013.25 gives 0, and lower pressure
            // gives a positive height.
            sSensorData.AtmPressureHeight = (float)((1 - Math.pow(sSensorData.AtmPressure / 1013.25, 0.19029495718363465)) * 44330);

        }
    }

    public void register() {
        if(isRegistered){
            return;
        }

        // Only sensors found in the constructor are subscribed: the motion ones at game rate and
        // the barometer at the slower normal rate.
        if (ServiceType.isMotionSensorInUse) {
            if (isGotAccXYZ) {
                mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
            }
            if (isGotCMgnXYZ) {
                mSensorManager.registerListener(this, mCMagnetometer, SensorManager.SENSOR_DELAY_GAME);
            }
            if (sSensorData.isGotCGyrXYZ) {
                mSensorManager.registerListener(this, mCGyroscope, SensorManager.SENSOR_DELAY_GAME);
            }
            if (sSensorData.isGotGrvXYZ) {
                mSensorManager.registerListener(this, mGravitySensor, SensorManager.SENSOR_DELAY_GAME);
            }
            if (sSensorData.isGotUGyrXYZ) {
                mSensorManager.registerListener(this, mUGyroscope, SensorManager.SENSOR_DELAY_GAME);
            }
            if (sSensorData.isGotUMgnXYZ) {
                mSensorManager.registerListener(this, mUMagnetometer, SensorManager.SENSOR_DELAY_GAME);
            }
        }

        if (sSensorData.isGotAtmPressure) {
            mSensorManager.registerListener(this, mBarometer, SensorManager.SENSOR_DELAY_NORMAL);
            // Restarting the count makes the next pressure sample replace the stored value
            // outright, dropping any average left from an earlier registration.
            countAtmPressureData = 0;
        }

        isRegistered = true;
    }

    public void unregister(){
        // Removes this listener from every sensor it was registered on. The zeroed count and the
        // cleared flag let a later register start fresh.
        mSensorManager.unregisterListener(this);
        countAtmPressureData = 0;
        isRegistered = false;
    }
}
