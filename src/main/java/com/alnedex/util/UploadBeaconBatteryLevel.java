/*
 * Uploads battery levels of known beacons to the site's beacon-info battery API, sending only
 * beacons updated since the previous upload. execute builds one JSON object from the shared UUID,
 * major and beacon status lists. It then advances the static watermark PreviousLastUpdateTime to
 * the status list's lastUpdateTime and posts the URL-encoded JSON as the data parameter. A failed
 * request moves the watermark back, so those beacons are sent again on the next call.
 */
package com.alnedex.util;

import com.alnedex.data.BeaconMajorList;
import com.alnedex.data.BeaconStatus;
import com.alnedex.data.BeaconStatusList;
import com.alnedex.data.BeaconUUIDList;
import com.alnedex.data.DbBleIndexList;
import com.alnedex.listener.OnNetworkListener;
import com.alnedex.network.NetworkManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadBeaconBatteryLevel {

    /**
     * Largest beacon updateTime already handed to an upload; shared across calls, advanced by
     * execute and lowered only by the error callback.
     */
    public static long PreviousLastUpdateTime = 0;

    public static void execute(final int siteId) {

        if (siteId < 1) return ;

        List<String> uuids = BeaconUUIDList.getInstance().uuids;
        List<Integer> majors = BeaconMajorList.getInstance().majors;
        List<BeaconStatus> beaconStatuses = BeaconStatusList.getInstance().beaconStatuses;
        DbBleIndexList bleIndexList = DbBleIndexList.getInstance();
        long lastUpdateTime = BeaconStatusList.getInstance().lastUpdateTime;
        // Captured before the watermark moves, so onError can restore it.
        final long previousWatermark = PreviousLastUpdateTime;

        JSONObject json = new JSONObject();
        int numberOfBeacons = 0;

        try {
            if (!uuids.isEmpty()) {
                JSONArray array = new JSONArray();
                // Each map entry's id is the value's position in its list; for example, the third
                // UUID gets id 2.
                for (int i=0; i<uuids.size(); i++) {
                    JSONObject item = new JSONObject();
                    item.put("id", i);
                    item.put("value", uuids.get(i));
                    array.put(item);
                }
                json.put("uuidMaps", array);
            }
            if (!majors.isEmpty()) {
                JSONArray array = new JSONArray();
                for (int i=0; i<majors.size(); i++) {
                    JSONObject item = new JSONObject();
                    item.put("id", i);
                    item.put("value", majors.get(i));
                    array.put(item);
                }
                json.put("majorMaps", array);
            }
            if (!beaconStatuses.isEmpty()) {
                JSONArray array = new JSONArray();
                for (int i=0; i<beaconStatuses.size(); i++) {
                    BeaconStatus beacon = beaconStatuses.get(i);
                    // A beacon is sent only if it is in the BLE index list and its updateTime is
                    // strictly newer than the watermark; with watermark 1000, a beacon at 1000 is
                    // skipped and one at 1001 is sent.
                    if (bleIndexList.isContain(beacon.uuid, beacon.major, beacon.minor)) {
                        if (beacon.updateTime > PreviousLastUpdateTime) {
                            JSONObject item = new JSONObject();
                            item.put("uuidMapId", beacon.uuidId);
                            item.put("majorMapId", beacon.majorId);
                            item.put("minor", beacon.minor);
                            item.put("macAddress", beacon.macAddress);
                            item.put("macBSSID", beacon.macBSSID);
                            item.put("battery", beacon.batteryLevel);
                            item.put("lastUpdateDate", beacon.updateTime);
                            array.put(item);
                        }
                    }
                }
                numberOfBeacons = array.length();
                json.put("beacons", array);
                // Advanced whenever the status list is non-empty, even when no beacon passed the
                // filter and nothing is uploaded.
                PreviousLastUpdateTime = lastUpdateTime;
            }
        } catch (Exception | Error ex) {
            DLog.e("IPSSDK", "UploadBeaconBatteryLevel Exception : " + ex);
        }

        // No request is made unless at least one beacon passed the filter; UUID and major maps are
        // never sent on their own.
        if (json.length() > 0 && numberOfBeacons > 0) {
            String paramString = json.toString();

            DLog.d("IPSSDK", "UploadBeaconBatteryLevel : siteId = " + siteId + ",\tparamString0 = \n" + paramString);

            try {
                // If encoding fails, paramString keeps the unencoded JSON and that is sent.
                paramString = URLEncoder.encode(paramString, "UTF-8");
            } catch (Exception | Error ex) {
                DLog.e("UploadBeaconBatteryLevel Exception : " + ex);
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("data", paramString);

            String strUrl = NetworkManager.getApiServerURL() + "API/v1_0/sites/" + siteId + "/beacon-infos/battery?";

            DLog.d("BeaconBattery", "paramString1 = \n"+paramString);

            // The request id is derived from the site; for example, siteId 5 gives 2000005000.
            new NetworkManager().download(siteId * 1000 + 2000000000, strUrl, params, new OnNetworkListener() {

                @Override
                public void onSuccess(int requestId, String url, JSONObject jsonData) {
                    DLog.d("IPSSDK", "UploadBeaconBatteryLevel : Success ");
                }

                @Override
                public void onError(int requestId, int code) {
                    DLog.d("IPSSDK", "UploadBeaconBatteryLevel : Error : " + code);
                    // min restores the pre-run value: a watermark moved from 1000 to 2000 goes
                    // back to 1000, while a value already below 1000 is kept.
                    PreviousLastUpdateTime = Math.min(PreviousLastUpdateTime, previousWatermark);
                }
            });
        }
    }
}
