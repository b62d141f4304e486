#!/usr/bin/env python3
"""Makes the positioning data the stand-in server serves (stubs/server/data/positioning).

Site 1 holds maps (buildings) 1, 2 and 3, as the indoor map starts the SDK
(IPSServiceManager.setBaseServiceInfo(API_URL, 1, [1, 2, 3], ...)). Each map is a 1000 x 1000 px
image with one floor ("1F"; map 3 is a Wi-Fi-only map, sign type 1) and a corridor of five nodes at x = 100, 300, 500, 700, 900 (y = 500).
Beacon minor m (major 100 x map id) and, at nodes 1, 3, 5, a Wi-Fi AP stand at node m; each node's
measured fingerprint (tMeasureWifi) holds what is heard there.

Writes: app.json, buildingDataList.json (the map infos), floorList_EN.json (per map),
siteInfo.json, monitoringZone.json, sites.json (each site's data times), dataCheck.json and the SQLite files d<map>mapdata1.db /
d<map>mapdata2.db with the tables and columns com.alnedex.database.DBMapData1/DBMapData2 read.
Wi-Fi BSSIDs in tMeasureWifi are stored encrypted the way com.alnedex.util.StringEncrypter
decrypts them (PBEWithMD5AndDES, zero salt, 19 iterations, Base64) with the pass key
HmacSha1.getHmacSha1(appId) = hex(HMAC-SHA1(key = appId, msg = appId)).
Needs python3 with the "cryptography" package. Run: python3 make_data.py (in this folder).
"""
import base64, hashlib, hmac, json, os, sqlite3

HERE = os.path.dirname(os.path.abspath(__file__))
APP_ID = "ALNEDEX-IPS-0001"
UUID = "4C4E4458-4950-5300-0000-000000000001"
DATETIME = "20260101000000"
MAPS = [1, 2, 3]
NODES = [(1, 100.0, 500.0), (2, 300.0, 500.0), (3, 500.0, 500.0), (4, 700.0, 500.0), (5, 900.0, 500.0)]
LINKS = {1: [2], 2: [1, 3], 3: [2, 4], 4: [3, 5], 5: [4]}
DX_GRID = 10.0
WIFI_AT = [1, 3, 5]


def auth_key(app_id):
    return hmac.new(app_id.encode(), app_id.encode(), hashlib.sha1).hexdigest()


def encrypt(passkey, text):
    """PBEWithMD5AndDES as javax.crypto does it: PBKDF1-MD5 (salt 8 x 0, 19 rounds) -> key, iv."""
    try:
        from cryptography.hazmat.decrepit.ciphers.algorithms import TripleDES
    except ImportError:
        from cryptography.hazmat.primitives.ciphers.algorithms import TripleDES
    from cryptography.hazmat.primitives.ciphers import Cipher, modes
    d = passkey.encode() + bytes(8)
    for _ in range(19):
        d = hashlib.md5(d).digest()
    key, iv = d[:8], d[8:16]
    data = text.encode()
    pad = 8 - len(data) % 8
    data += bytes([pad]) * pad
    enc = Cipher(TripleDES(key * 3), modes.CBC(iv)).encryptor()  # K1 = K2 = K3: single DES
    return base64.b64encode(enc.update(data) + enc.finalize()).decode()


def corners(map_id):
    lat0 = 37.4500 + 0.003 * (map_id - 1)
    lng0 = 126.4400
    # image (0,0) is the north-west corner
    return lat0, lng0, [(lat0 + 0.002, lng0), (lat0 + 0.002, lng0 + 0.0025), (lat0, lng0 + 0.0025), (lat0, lng0)]


def area(points):
    """An area polygon: no two neighbouring vertices may share a latitude (AreaDetector divides by the
    latitude difference of each side), so each vertex is raised by 1e-5 degree (about 1 m) more."""
    return [{"latitude": a + 0.00001 * i, "longitude": b} for i, (a, b) in enumerate(points)]


def px_to_latlng(map_id, x, y):
    lat0, lng0, _ = corners(map_id)
    return lat0 + 0.002 * (1 - y / 1000.0), lng0 + 0.0025 * x / 1000.0


def wifi_bssid(map_id, node):
    return "02:00:00:0%d:00:0%d" % (map_id, node)


def bssid_long(mac):
    return int(mac.replace(":", ""), 16)


def map_info(map_id):
    lat0, lng0, c = corners(map_id)
    return {
        "idx": map_id, "locationId": map_id, "locationName": "Terminal %d" % map_id, "siteId": 1,
        "buildingId": map_id, "major": str(100 * map_id),
        "numGridl": 1, "numGridx": 100, "numGridy": 100, "originxOnthemapImage": 0, "originyOnthemapImage": 0,
        "latiMap": lat0 + 0.001, "longiMap": lng0 + 0.00125, "decliMap": -8.5, "ratioMap": 0.1,
        "dxGrid": DX_GRID, "dyGrid": DX_GRID, "maxLayerLevel": 0, "minLayerLevel": 0,
        "trafficType": 0, "signType": 1 if map_id == 3 else 3,  # map 3: Wi-Fi only
        "ref_P_Particle_Num": 500, "p_S_Generation_Num": 50, "mgnSigma": 5.0, "wifiSigma": 6.0, "bleSigma": 4.0,
        "isMGN50pUsing": 0, "p_Selection_Criteria": 0.5, "mgnWeight": 1, "wifiWeight": 1, "bleWeight": 2,
        "ipsTune": {"isIPSServiceOn": 1, "SimilarityLimit_Phone": 0.65},
        "groundLayer": 0, "numOfBuildingLayer": 1,
        "floorList": [{"floor": 0, "layerHeight": 0.0, "canLayerGetGps": True}],
        "numOfBuildingAreaVertexes": 4,
        "buildingAreaVertexesLatLng": area(c),
        "mapImageX_max": 1000, "mapImageY_max": 1000,
        "refLatLngVertexes": [{"latitude": a, "longitude": b} for a, b in c],
        "refPxPyVertexes": [{"x": 0, "y": 0}, {"x": 1000, "y": 0}, {"x": 1000, "y": 1000}, {"x": 0, "y": 1000}],
    }


def map_data_id_count():
    """The number of grid cells DBIPSTest.isIPSDBsMatching rasterizes from the links, plus one."""
    grid = {n: (int(x / DX_GRID + 0.5), int(y / DX_GRID + 0.5)) for n, x, y in NODES}
    cells = set()
    for s, dests in LINKS.items():
        for d in dests:
            if s >= d:
                continue
            (sx, sy), (ex, ey) = grid[s], grid[d]
            dx, dy = ex - sx, ey - sy
            sgx, sgy = (dx > 0) - (dx < 0), (dy > 0) - (dy < 0)
            dx, dy = abs(dx), abs(dy)
            if dx >= dy:
                if dx == 0:
                    cells.add((sx, sy))
                for t in range(dx + 1):
                    cells.add((sgx * t + sx, int((dy * float(t) / dx + 0.5) * sgy) + sy))
            else:
                for t in range(dy + 1):
                    cells.add((int((dx * float(t) / dy + 0.5) * sgx) + sx, sgy * t + sy))
    return len(cells) + 1


def make_db(path, build):
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    build(db)
    db.execute("PRAGMA user_version = 2")  # the version DBMapData1/2's SQLiteOpenHelper opens with
    db.commit()
    db.close()


def mapdata1(map_id):
    def build(db):
        db.execute("CREATE TABLE tNodeInfor (NodeID INTEGER PRIMARY KEY, Num_NodeConected INTEGER, Node_Layer INTEGER,"
                   " Node_PositionXY0 REAL, Node_PositionXY1 REAL, isWifiNode INTEGER)")
        db.execute("CREATE TABLE tLinkInfor (NodeID_Connected INTEGER, NodeID INTEGER)")
        # NodeIDs start at 1; row 0 is the unlinked origin node the readers count in (they size
        # their arrays by the row count + 1 and put a placeholder at that last index)
        db.execute("INSERT INTO tNodeInfor VALUES (?,?,?,?,?,?)", (0, 0, 0, 0.0, 0.0, 0))
        for n, x, y in NODES:
            db.execute("INSERT INTO tNodeInfor VALUES (?,?,?,?,?,?)", (n, len(LINKS[n]), 0, x, y, 1 if n in WIFI_AT else 0))
        for n, _, _ in NODES:
            for d in LINKS[n]:
                db.execute("INSERT INTO tLinkInfor VALUES (?,?)", (d, n))
    return build


def mapdata2(map_id, key):
    def build(db):
        db.execute("CREATE TABLE tMeasureMgn (id INTEGER PRIMARY KEY, MapDataID INTEGER, MgnT INTEGER, MgnH INTEGER,"
                   " MgnV INTEGER, MgnA INTEGER)")
        for i in range(map_data_id_count()):
            db.execute("INSERT INTO tMeasureMgn VALUES (?,?,?,?,?,?)", (i + 1, i, 48, 30, -38, 90))
        db.execute("CREATE TABLE tWifiRefBSSID (id INTEGER PRIMARY KEY, BSSID INTEGER)")
        for i, m in enumerate(WIFI_AT):
            db.execute("INSERT INTO tWifiRefBSSID VALUES (?,?)", (i + 1, bssid_long(wifi_bssid(map_id, m))))
        db.execute("CREATE TABLE BleIndex (id INTEGER PRIMARY KEY, UUID TEXT, Major INTEGER, Minor INTEGER)")
        for n, _, _ in NODES:
            db.execute("INSERT INTO BleIndex VALUES (?,?,?,?)", (n, UUID, 100 * map_id, n))
        cols = (["id INTEGER PRIMARY KEY", "NodeID INTEGER"] + ["WifiBSSID%d TEXT" % i for i in range(50)]
                + ["WifiRSSI%d INTEGER" % i for i in range(50)] + ["BleBSSID%d INTEGER" % i for i in range(50)]
                + ["BleRSSI%d INTEGER" % i for i in range(50)])
        db.execute("CREATE TABLE tMeasureWifi (%s)" % ", ".join(cols))
        for n, _, _ in NODES:
            wifi = [(encrypt(key, str(bssid_long(wifi_bssid(map_id, m)))), -45 - 6 * abs(n - m)) for m in WIFI_AT]
            # BLE level as the engine gets it: rssi + 100, rssi = -50 - 8 per node of distance
            ble = [((100 * map_id) * 65536 + m, 100 + (-50 - 8 * abs(n - m))) for m, _, _ in NODES if abs(n - m) <= 2]
            row = [n, n]
            row += [w[0] for w in wifi] + [""] * (50 - len(wifi))
            row += [w[1] for w in wifi] + [0] * (50 - len(wifi))
            row += [b[0] for b in ble] + [0] * (50 - len(ble))
            row += [b[1] for b in ble] + [0] * (50 - len(ble))
            db.execute("INSERT INTO tMeasureWifi VALUES (%s)" % ",".join("?" * len(row)), row)
    return build


def main():
    key = auth_key(APP_ID)
    out = lambda name, obj: json.dump(obj, open(os.path.join(HERE, name), "w"), indent=1)
    out("app.json", {"appId": APP_ID, "datetime": DATETIME})
    out("buildingDataList.json", {"datetime": DATETIME, "list": [map_info(m) for m in MAPS]})
    for m in MAPS:
        out("floorList_EN_%d.json" % m, {"datetime": DATETIME, "list": [
            {"layerLevel": 0, "floorName": "1F", "layerHeight": 0.0, "canLayerGetGps": True}]})
        make_db(os.path.join(HERE, "d%dmapdata1.db" % m), mapdata1(m))
        make_db(os.path.join(HERE, "d%dmapdata2.db" % m), mapdata2(m, key))
    site = [(37.4490, 126.4390), (37.4490, 126.4435), (37.4580, 126.4435), (37.4580, 126.4390)]
    out("siteInfo_1.json", {"datetime": DATETIME, "data": {
        "siteId": 1, "numOfSiteVertexes": 4, "siteVertexesLatLng": area(site),
        "numOfBuilding": 3, "buildingIds": MAPS, "numOfMonitoringZone": 2, "monitoringZoneIds": [11, 12],
        "siteLayers": [{"siteLayerId": 1, "siteLayerIdx": 0, "siteLayerName": "1F",
                        "bldLayers": [{"bldId": m, "bldLayerIdx": 0} for m in MAPS]}]}})

    def zone(zid, name, map_id, x0, x1):
        pts = [px_to_latlng(map_id, x0, 400), px_to_latlng(map_id, x1, 400), px_to_latlng(map_id, x1, 600),
               px_to_latlng(map_id, x0, 600)]
        return {"monitoringZoneId": zid, "monitoringZoneName": name, "monitoringZoneLayer": 0, "monitoringZoneType": 1,
                "numOfMonitoringZoneVertexes": 4,
                "monitoringZoneVertexesLatLng": area(pts),
                "enterEventCalibrationTime": 5, "stayEventCalibrationTime": 60, "leaveEventCalibrationTime": 5}
    out("monitoringZone_1.json", {"datetime": DATETIME, "data": [
        zone(11, "Gate", 1, 200, 400), zone(12, "UndergroundShuttlePlatform", 3, 800, 1000)]})
    out("sites.json", {"datetime": DATETIME, "data": [{"siteId": 1, "datetime": DATETIME, "zonesDatetime": DATETIME}]})
    out("fileList.json", {"datetime": DATETIME, "files": ["d%dmapdata%d.db" % (m, k) for m in MAPS for k in (1, 2)]})


if __name__ == "__main__":
    main()
