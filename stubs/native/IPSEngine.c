/*
 * Stand-in for the positioning engine library "IPSEngine" that com.alnedex.ips.IPSConnector loads
 * (System.loadLibrary). Not the real engine: a plain fingerprint matcher with just the native
 * methods IPSConnector declares.
 *
 * IPSPositioningMain / IPSPositioningMainBG: the engine keeps the latest BLE and Wi-Fi scan vectors
 * handed in (a flagged new vector replaces the kept one and is marked consumed) and on every call
 * re-estimates from them: each measured fingerprint of the loaded map (DBData.L_BleBSSID/I_BleRSSI, L_WifiBSSID/I_WifiRSSI per
 * measure row, row -> NodeID -> Node_PositionXY/Node_Layer) is scored against the scan: every
 * shared BSSID adds max(0, 30 - |rssi difference|). The position is the score-weighted centroid of
 * the three best rows' node positions, the layer is the best row's node layer, the similarity S is
 * the best row's score over 30 x the number of scanned signals, and the accuracy A is 1 m plus the
 * weighted spread of those rows in metres (DBData.Ratio_Map); Tp/Ts are the time of the scan used. Heading comes from the sensor
 * azimuth.
 *
 * IPSMgnInitialize / IPSGetMgnBias: collect the uncalibrated magnetometer samples handed in
 * SensorData.UMgnXYZ[0..2]; once MgnCalibration.isFinishMgnClab is set, the hard-iron bias is the
 * centre of the sampled box ((min + max) / 2 per axis), stored in PositioningData.MgnBias, and the
 * calibration is marked stored (isStoreMgnCaliDateToDB, isEndGetMgnCalibData).
 *
 * Built by the Maven build with the machine's gcc into target/native/libIPSEngine.so.
 */
#include <jni.h>
#include <math.h>
#include <string.h>
#include <sys/time.h>

#define MAX_ROWS_TOP 3
#define GOOD_MATCH 30.0f

/* ---- calibration state ---- */
static int mgn_count = 0;
static float mgn_min[3], mgn_max[3];

/* ---- engine state: the latest wireless vectors handed in, kept until the next ones ---- */
static int engine_has_fix = 0;
static jlong bleB[500], wifiB[500];
static jshort bleL[500], wifiL[500];
static jint nBle = 0, nWifi = 0;
static jlong scan_time = 0;

static jlong now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (jlong) tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

static jfieldID fid(JNIEnv *env, jobject o, const char *name, const char *sig) {
    jclass c = (*env)->GetObjectClass(env, o);
    jfieldID f = (*env)->GetFieldID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    if (f == NULL) (*env)->ExceptionClear(env);
    return f;
}

static jint get_i(JNIEnv *env, jobject o, const char *n) { jfieldID f = fid(env, o, n, "I"); return f ? (*env)->GetIntField(env, o, f) : 0; }
static jfloat get_f(JNIEnv *env, jobject o, const char *n) { jfieldID f = fid(env, o, n, "F"); return f ? (*env)->GetFloatField(env, o, f) : 0; }
static jboolean get_z(JNIEnv *env, jobject o, const char *n) { jfieldID f = fid(env, o, n, "Z"); return f ? (*env)->GetBooleanField(env, o, f) : 0; }
static void set_i(JNIEnv *env, jobject o, const char *n, jint v) { jfieldID f = fid(env, o, n, "I"); if (f) (*env)->SetIntField(env, o, f, v); }
static void set_f(JNIEnv *env, jobject o, const char *n, jfloat v) { jfieldID f = fid(env, o, n, "F"); if (f) (*env)->SetFloatField(env, o, f, v); }
static void set_j(JNIEnv *env, jobject o, const char *n, jlong v) { jfieldID f = fid(env, o, n, "J"); if (f) (*env)->SetLongField(env, o, f, v); }
static void set_z(JNIEnv *env, jobject o, const char *n, jboolean v) { jfieldID f = fid(env, o, n, "Z"); if (f) (*env)->SetBooleanField(env, o, f, v); }

static jobject get_o(JNIEnv *env, jobject o, const char *n, const char *sig) {
    jfieldID f = fid(env, o, n, sig);
    return f ? (*env)->GetObjectField(env, o, f) : NULL;
}

/* element i of a 2-D Java array field (long[][], short[][], float[][]), or NULL */
static jobject row_of(JNIEnv *env, jobjectArray a, jint i) {
    if (a == NULL || i < 0 || i >= (*env)->GetArrayLength(env, a)) return NULL;
    return (*env)->GetObjectArrayElement(env, a, i);
}

/* score of one fingerprint row against one scan (bssids/levels of n signals) */
static float score_row(JNIEnv *env, jlongArray rowB, jshortArray rowR,
                       const jlong *bssid, const jshort *level, jint n, int *matched) {
    if (rowB == NULL || rowR == NULL || n <= 0) return 0;
    jint len = (*env)->GetArrayLength(env, rowB);
    jint lenR = (*env)->GetArrayLength(env, rowR);
    if (lenR < len) len = lenR;
    jlong b[64]; jshort r[64];
    if (len > 64) len = 64;
    (*env)->GetLongArrayRegion(env, rowB, 0, len, b);
    (*env)->GetShortArrayRegion(env, rowR, 0, len, r);
    float s = 0;
    for (jint j = 0; j < n; j++) {
        for (jint k = 0; k < len && b[k] != 0; k++) {
            if (b[k] == bssid[j]) {
                float d = fabsf((float) r[k] - (float) level[j]);
                if (d < GOOD_MATCH) s += GOOD_MATCH - d;
                (*matched)++;
                break;
            }
        }
    }
    return s;
}

static void positioning(JNIEnv *env, jobject sensorData, jobject wifiData, jobject bleData, jobject positionData,
                        jobject dbData, jobject positioningData) {
    /* heading and attitude from the sensors, every call */
    jfloat azimuth = get_f(env, sensorData, "Azimuth");
    set_f(env, positionData, "Yaw", azimuth);
    set_f(env, positionData, "H", (jfloat) (M_PI / 2.0 + azimuth * M_PI / 180.0));
    jfloatArray grv = (jfloatArray) get_o(env, sensorData, "GrvXYZ", "[F");
    if (grv != NULL && (*env)->GetArrayLength(env, grv) >= 3) {
        jfloat g[3];
        (*env)->GetFloatArrayRegion(env, grv, 0, 3, g);
        if (g[0] != 0 || g[1] != 0 || g[2] != 0) {
            set_f(env, positionData, "Pitch", (jfloat) (atan2(g[1], g[2]) * 180.0 / M_PI));
            set_f(env, positionData, "Roll", (jfloat) (atan2(-g[0], sqrt(g[1] * g[1] + g[2] * g[2])) * 180.0 / M_PI));
        }
    }
    set_f(env, positioningData, "Runtime", get_f(env, positioningData, "Runtime") + 1);
    set_z(env, positioningData, "isEndResetVariable", JNI_TRUE);

    /* a scan handed in (BLE 0..100 strength, Wi-Fi dBm) replaces the kept one when flagged new */
    int newScan = 0;
    if (bleData != NULL && get_z(env, bleData, "Beacon_Vector_New")) {
        newScan = 1;
        nBle = get_i(env, bleData, "NumBeacon");
        if (nBle > 500) nBle = 500;
        if (nBle > 0) {
            jlongArray a = (jlongArray) get_o(env, bleData, "l_BSSID", "[J");
            jshortArray l = (jshortArray) get_o(env, bleData, "i_level", "[S");
            (*env)->GetLongArrayRegion(env, a, 0, nBle, bleB);
            (*env)->GetShortArrayRegion(env, l, 0, nBle, bleL);
        }
        set_z(env, bleData, "Beacon_Vector_New", JNI_FALSE);
    }
    if (wifiData != NULL && get_z(env, wifiData, "Wifi_Vector_New")) {
        newScan = 1;
        nWifi = get_i(env, wifiData, "NumAP");
        if (nWifi > 500) nWifi = 500;
        if (nWifi > 0) {
            jlongArray a = (jlongArray) get_o(env, wifiData, "L_BSSID", "[J");
            jshortArray l = (jshortArray) get_o(env, wifiData, "i_level", "[S");
            (*env)->GetLongArrayRegion(env, a, 0, nWifi, wifiB);
            (*env)->GetShortArrayRegion(env, l, 0, nWifi, wifiL);
        }
        set_z(env, wifiData, "Wifi_Vector_New", JNI_FALSE);
    }
    if (newScan) scan_time = now_ms();
    if (nBle + nWifi == 0) return;

    /* the fingerprints of the loaded map */
    jint rows = get_i(env, dbData, "Num_WifiNode") - 1;
    jintArray nodeIdA = (jintArray) get_o(env, dbData, "NodeID", "[I");
    jobjectArray wB = (jobjectArray) get_o(env, dbData, "L_WifiBSSID", "[[J");
    jobjectArray wR = (jobjectArray) get_o(env, dbData, "I_WifiRSSI", "[[S");
    jobjectArray bB = (jobjectArray) get_o(env, dbData, "L_BleBSSID", "[[J");
    jobjectArray bR = (jobjectArray) get_o(env, dbData, "I_BleRSSI", "[[S");
    jobjectArray nodeXY = (jobjectArray) get_o(env, dbData, "Node_PositionXY", "[[F");
    jintArray nodeLayer = (jintArray) get_o(env, dbData, "Node_Layer", "[I");
    if (rows <= 0 || nodeIdA == NULL || nodeXY == NULL) return;
    if (rows > (*env)->GetArrayLength(env, nodeIdA)) rows = (*env)->GetArrayLength(env, nodeIdA);

    int topRow[MAX_ROWS_TOP]; float topScore[MAX_ROWS_TOP]; int bestMatched = 0;
    for (int t = 0; t < MAX_ROWS_TOP; t++) { topRow[t] = -1; topScore[t] = 0; }
    for (jint i = 0; i < rows; i++) {
        int matched = 0;
        float s = 0;
        jobject rb, rr;
        if (nBle > 0) {
            rb = row_of(env, bB, i); rr = row_of(env, bR, i);
            s += score_row(env, rb, rr, bleB, bleL, nBle, &matched);
            if (rb) (*env)->DeleteLocalRef(env, rb);
            if (rr) (*env)->DeleteLocalRef(env, rr);
        }
        if (nWifi > 0) {
            rb = row_of(env, wB, i); rr = row_of(env, wR, i);
            s += score_row(env, rb, rr, wifiB, wifiL, nWifi, &matched);
            if (rb) (*env)->DeleteLocalRef(env, rb);
            if (rr) (*env)->DeleteLocalRef(env, rr);
        }
        if (s <= 0) continue;
        for (int t = 0; t < MAX_ROWS_TOP; t++) {
            if (s > topScore[t]) {
                for (int u = MAX_ROWS_TOP - 1; u > t; u--) { topScore[u] = topScore[u - 1]; topRow[u] = topRow[u - 1]; }
                topScore[t] = s; topRow[t] = i;
                if (t == 0) bestMatched = matched;
                break;
            }
        }
    }
    if (topRow[0] < 0) {
        /* nothing of this scan is in the map's fingerprints */
        set_f(env, positionData, "S", 0.0f);
        return;
    }

    double wx = 0, wy = 0, w = 0;
    double px[MAX_ROWS_TOP], py[MAX_ROWS_TOP];
    jint bestLayer = 0;
    jint nodeCount = (*env)->GetArrayLength(env, nodeXY);
    for (int t = 0; t < MAX_ROWS_TOP && topRow[t] >= 0; t++) {
        jint node;
        (*env)->GetIntArrayRegion(env, nodeIdA, topRow[t], 1, &node);
        if (node < 0 || node >= nodeCount) { topRow[t] = -2; continue; }
        jfloatArray xy = (jfloatArray) (*env)->GetObjectArrayElement(env, nodeXY, node);
        jfloat v[2] = {0, 0};
        if (xy != NULL) { (*env)->GetFloatArrayRegion(env, xy, 0, 2, v); (*env)->DeleteLocalRef(env, xy); }
        px[t] = v[0]; py[t] = v[1];
        wx += topScore[t] * v[0]; wy += topScore[t] * v[1]; w += topScore[t];
        if (t == 0 && nodeLayer != NULL && node < (*env)->GetArrayLength(env, nodeLayer))
            (*env)->GetIntArrayRegion(env, nodeLayer, node, 1, &bestLayer);
    }
    if (w <= 0) return;
    double cx = wx / w, cy = wy / w, spread = 0;
    for (int t = 0; t < MAX_ROWS_TOP && topRow[t] != -1; t++) {
        if (topRow[t] < 0) continue;
        spread += topScore[t] * ((px[t] - cx) * (px[t] - cx) + (py[t] - cy) * (py[t] - cy));
    }
    float similarity = topScore[0] / (GOOD_MATCH * (float) (nBle + nWifi));
    if (similarity > 1) similarity = 1;

    jlong t = scan_time;
    set_f(env, positionData, "X", (jfloat) cx);
    set_f(env, positionData, "Y", (jfloat) cy);
    set_i(env, positionData, "L", bestLayer);
    set_f(env, positionData, "S", similarity);
    jfloat ratio = get_f(env, dbData, "Ratio_Map"); /* metres a map pixel */
    set_f(env, positionData, "A", (jfloat) (1.0 + sqrt(spread / w) * (ratio > 0 ? ratio : 1)));
    set_j(env, positionData, "Tp", t);
    set_j(env, positionData, "Ts", t);
    set_i(env, positionData, "mode", bestMatched);
    set_z(env, positioningData, "isEndPositionInitializing", JNI_TRUE);
    engine_has_fix = 1;
}

JNIEXPORT void JNICALL Java_com_alnedex_ips_IPSConnector_IPSInitialize(JNIEnv *env, jclass cls) {
    engine_has_fix = 0;
    nBle = nWifi = 0;
}

JNIEXPORT void JNICALL Java_com_alnedex_ips_IPSConnector_IPSDestroy(JNIEnv *env, jclass cls) {
    engine_has_fix = 0;
    nBle = nWifi = 0;
    mgn_count = 0;
}

JNIEXPORT void JNICALL Java_com_alnedex_ips_IPSConnector_IPSPositioningMain(JNIEnv *env, jclass cls,
        jobject sensorData, jobject wifiData, jobject bleData, jobject positionData,
        jobject dbData, jobject serverControlData, jobject positioningData) {
    positioning(env, sensorData, wifiData, bleData, positionData, dbData, positioningData);
}

JNIEXPORT void JNICALL Java_com_alnedex_ips_IPSConnector_IPSPositioningMainBG(JNIEnv *env, jclass cls,
        jobject sensorData, jobject wifiData, jobject bleData, jobject positionData,
        jobject dbData, jobject serverControlData, jobject positioningData) {
    positioning(env, sensorData, wifiData, bleData, positionData, dbData, positioningData);
}

JNIEXPORT void JNICALL Java_com_alnedex_ips_IPSConnector_IPSMgnInitialize(JNIEnv *env, jclass cls,
        jobject mgnCalibration, jobject dbData, jobject sensorData, jobject positioningData) {
    mgn_count = 0;
    set_i(env, mgnCalibration, "MgnData_i", 0);
    set_z(env, mgnCalibration, "isStoreMgnCaliDateToDB", JNI_FALSE);
}

JNIEXPORT void JNICALL Java_com_alnedex_ips_IPSConnector_IPSGetMgnBias(JNIEnv *env, jclass cls,
        jobject mgnCalibration, jobject dbData, jobject sensorData, jobject positioningData) {
    if (get_z(env, mgnCalibration, "isStoreMgnCaliDateToDB")) return; /* done already */
    jfloatArray u = (jfloatArray) get_o(env, sensorData, "UMgnXYZ", "[F");
    if (u != NULL && (*env)->GetArrayLength(env, u) >= 3) {
        jfloat m[3];
        (*env)->GetFloatArrayRegion(env, u, 0, 3, m);
        for (int a = 0; a < 3; a++) {
            if (mgn_count == 0 || m[a] < mgn_min[a]) mgn_min[a] = m[a];
            if (mgn_count == 0 || m[a] > mgn_max[a]) mgn_max[a] = m[a];
        }
        mgn_count++;
        set_i(env, mgnCalibration, "MgnData_i", mgn_count);
    }
    if (get_z(env, mgnCalibration, "isFinishMgnClab") && mgn_count >= 2) {
        jfloat bias[3];
        float range = 0;
        for (int a = 0; a < 3; a++) {
            bias[a] = (mgn_min[a] + mgn_max[a]) / 2.0f;
            range += mgn_max[a] - mgn_min[a];
        }
        jfloatArray b = (jfloatArray) get_o(env, positioningData, "MgnBias", "[F");
        if (b != NULL) (*env)->SetFloatArrayRegion(env, b, 0, 3, bias);
        /* accuracy grows with the swept range, 0..3 like SensorManager's accuracy levels */
        float accuracy = range / 60.0f;
        set_f(env, mgnCalibration, "CalibratedAccurcy", accuracy > 3 ? 3 : accuracy);
        set_z(env, mgnCalibration, "isStoreMgnCaliDateToDB", JNI_TRUE);
        set_z(env, positioningData, "isEndGetMgnCalibData", JNI_TRUE);
    }
}
