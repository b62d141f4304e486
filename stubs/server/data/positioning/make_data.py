#!/usr/bin/env python3
"""Makes the positioning data the stand-in server serves (stubs/server/data/positioning).

Site 1 holds maps (buildings) 1, 2 and 3, as the indoor map starts the SDK
(IPSServiceManager.setBaseServiceInfo(API_URL, 1, [1, 2, 3], ...)), laid over the map graph's buildings
(tools/navi/nodeLinkV2.sql: 1 T1, 2 T2, 3 Concourse). Each map is a 1000 x 1000 px image (0.002 x 0.0025 degrees,
2.5e-6 degrees of longitude a pixel) centred on its building's graph nodes (map 3 is a Wi-Fi-only map, sign type 1).
Its floor list is the map's floors as the indoor map reads the SDK's layer (utils/Extensions.kt toMyLocation:
T1 B2 B1 1F 2F, T2 B1 M 1F 2F, Concourse B1 1F 2F), and its nodes are the building's graph nodes in graph id order
(node n of a map = the n-th), at the graph's coordinates and on the layer of the graph's floor, linked as the graph
links them on a floor. Beacon minor m (major 100 x map id) and, at nodes 1, 3, 5, a Wi-Fi AP stand at node m; each
node's measured fingerprint (tMeasureWifi) holds what is heard there: the beacons of its layer within 60 m
(-50 dBm - 0.3 dB a metre) and the APs of its layer (-45 dBm - 0.23 dB a metre).

Writes: app.json, buildingDataList.json (the map infos), floorList_EN.json (per map),
siteInfo.json, monitoringZone.json, sites.json (each site's data times), dataCheck.json and the SQLite files d<map>mapdata1.db /
d<map>mapdata2.db with the tables and columns com.alnedex.database.DBMapData1/DBMapData2 read.
Wi-Fi BSSIDs in tMeasureWifi are stored encrypted the way com.alnedex.util.StringEncrypter
decrypts them (PBEWithMD5AndDES, zero salt, 19 iterations, Base64) with the pass key
HmacSha1.getHmacSha1(appId) = hex(HMAC-SHA1(key = appId, msg = appId)).
Needs python3 with the "cryptography" package. Run: python3 make_data.py (in this folder).
"""
import base64, hashlib, hmac, json, math, os, re, sqlite3

HERE = os.path.dirname(os.path.abspath(__file__))
APP_ID = "ALNEDEX-IPS-0001"
UUID = "4C4E4458-4950-5300-0000-000000000001"
DATETIME = "20260101000000"
MAPS = [1, 2, 3]
GRAPH = os.path.join(HERE, "..", "..", "..", "..", "tools", "navi", "nodeLinkV2.sql")
# the SDK's layers of each map, by name; the graph's floors are the map's floor numbers (0 B2, 1 B1, 2 M, 3 1F, 4 2F)
FLOORS = {1: ["B2", "B1", "1F", "2F"], 2: ["B1", "M", "1F", "2F"], 3: ["B1", "1F", "2F"]}
MAP_FLOORS = ["B2", "B1", "M", "1F", "2F"]
DX_GRID = 10.0
WIFI_AT = [1, 3, 5]
BLE_RANGE_M = 60.0


def read_graph():
    """The graph's nodes {id: (building, floor, lat, lng)} and links [(a, b)] from the map's SQL."""
    nodes, links = {}, []
    for line in open(GRAPH):
        m = re.match(r"INSERT INTO sNodeInfor VALUES \((.*)\);", line)
        if m:
            v = [x.strip() for x in m.group(1).split(",")]
            nodes[int(v[1])] = (int(v[2]), int(v[4]) % 1000, float(v[5]), float(v[6]))
        m = re.match(r"INSERT INTO sLinkInfor VALUES \((.*)\);", line)
        if m:
            v = [x.strip() for x in m.group(1).split(",")]
            links.append((int(v[0]), int(v[1])))
    return nodes, links


GRAPH_NODES, GRAPH_LINKS = read_graph()


def graph_ids(map_id):
    """The graph's node ids of a map in id order: the map's node n is the n-th."""
    return sorted(n for n, v in GRAPH_NODES.items() if v[0] == map_id)


def layer_of(graph_id):
    b, floor = GRAPH_NODES[graph_id][:2]
    return FLOORS[b].index(MAP_FLOORS[floor])


def nodes_of(map_id):
    """[(n, x, y, layer)] of the map's nodes (px), from the graph's coordinates."""
    out = []
    for n, g in enumerate(graph_ids(map_id), 1):
        x, y = latlng_to_px(map_id, GRAPH_NODES[g][2], GRAPH_NODES[g][3])
        out.append((n, x, y, layer_of(g)))
    return out


def links_of(map_id):
    """{n: [linked n]}: the graph's links between nodes of the map on one layer."""
    ids = graph_ids(map_id)
    links = {n: [] for n in range(1, len(ids) + 1)}
    for a, b in GRAPH_LINKS:
        if a in ids and b in ids and layer_of(a) == layer_of(b):
            links[ids.index(a) + 1].append(ids.index(b) + 1)
            links[ids.index(b) + 1].append(ids.index(a) + 1)
    return {n: sorted(d) for n, d in links.items()}


def metres(map_id, a, b):
    """The distance of two nodes (n, x, y px) in metres (a pixel is 2.5e-6 degrees of longitude, 2e-6 of latitude: 0.22 m)."""
    return math.hypot(a[1] - b[1], a[2] - b[2]) * 0.0025 / 1000.0 * 88200.0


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
    """The map's south-west corner (lat0, lng0) puts the middle of its building's graph nodes in the middle."""
    pts = [GRAPH_NODES[g][2:] for g in graph_ids(map_id)]
    lat0 = round((min(p[0] for p in pts) + max(p[0] for p in pts)) / 2 - 0.001, 6)
    lng0 = round((min(p[1] for p in pts) + max(p[1] for p in pts)) / 2 - 0.00125, 6)
    # image (0,0) is the north-west corner
    return lat0, lng0, [(lat0 + 0.002, lng0), (lat0 + 0.002, lng0 + 0.0025), (lat0, lng0 + 0.0025), (lat0, lng0)]


def area(points):
    """An area polygon: no two neighbouring vertices may share a latitude (AreaDetector divides by the
    latitude difference of each side), so each vertex is raised by 1e-5 degree (about 1 m) more."""
    return [{"latitude": a + 0.00001 * i, "longitude": b} for i, (a, b) in enumerate(points)]


def px_to_latlng(map_id, x, y):
    lat0, lng0, _ = corners(map_id)
    return lat0 + 0.002 * (1 - y / 1000.0), lng0 + 0.0025 * x / 1000.0


def latlng_to_px(map_id, lat, lng):
    lat0, lng0, _ = corners(map_id)
    return round((lng - lng0) / 0.0025 * 1000.0, 1), round((1 - (lat - lat0) / 0.002) * 1000.0, 1)


def wifi_bssid(map_id, node):
    return "02:00:00:0%d:00:0%d" % (map_id, node)


def bssid_long(mac):
    return int(mac.replace(":", ""), 16)


def layer_height(map_id, layer):
    """5 m a floor, 1F at 0."""
    return 5.0 * (layer - FLOORS[map_id].index("1F"))


def map_info(map_id):
    lat0, lng0, c = corners(map_id)
    return {
        "idx": map_id, "locationId": map_id, "locationName": "Terminal %d" % map_id, "siteId": 1,
        "buildingId": map_id, "major": str(100 * map_id),
        "numGridl": 1, "numGridx": 100, "numGridy": 100, "originxOnthemapImage": 0, "originyOnthemapImage": 0,
        "latiMap": lat0 + 0.001, "longiMap": lng0 + 0.00125, "decliMap": -8.5, "ratioMap": 0.1,
        "dxGrid": DX_GRID, "dyGrid": DX_GRID, "maxLayerLevel": len(FLOORS[map_id]) - 1, "minLayerLevel": 0,
        "trafficType": 0, "signType": 1 if map_id == 3 else 3,  # map 3: Wi-Fi only
        "ref_P_Particle_Num": 500, "p_S_Generation_Num": 50, "mgnSigma": 5.0, "wifiSigma": 6.0, "bleSigma": 4.0,
        "isMGN50pUsing": 0, "p_Selection_Criteria": 0.5, "mgnWeight": 1, "wifiWeight": 1, "bleWeight": 2,
        "ipsTune": {"isIPSServiceOn": 1, "SimilarityLimit_Phone": 0.65},
        "groundLayer": FLOORS[map_id].index("1F"), "numOfBuildingLayer": len(FLOORS[map_id]),
        "floorList": [{"floor": i, "layerHeight": layer_height(map_id, i), "canLayerGetGps": f == "1F"}
                      for i, f in enumerate(FLOORS[map_id])],
        "numOfBuildingAreaVertexes": 4,
        "buildingAreaVertexesLatLng": area(c),
        "mapImageX_max": 1000, "mapImageY_max": 1000,
        "refLatLngVertexes": [{"latitude": a, "longitude": b} for a, b in c],
        "refPxPyVertexes": [{"x": 0, "y": 0}, {"x": 1000, "y": 0}, {"x": 1000, "y": 1000}, {"x": 0, "y": 1000}],
    }


def map_data_id_count(map_id):
    """The number of grid cells (per layer) DBIPSTest.isIPSDBsMatching rasterizes from the links, plus one."""
    grid = {n: (l, int(x / DX_GRID + 0.5), int(y / DX_GRID + 0.5)) for n, x, y, l in nodes_of(map_id)}
    cells = set()
    for s, dests in links_of(map_id).items():
        for d in dests:
            if s >= d:
                continue
            (l, sx, sy), (_, ex, ey) = grid[s], grid[d]
            dx, dy = ex - sx, ey - sy
            sgx, sgy = (dx > 0) - (dx < 0), (dy > 0) - (dy < 0)
            dx, dy = abs(dx), abs(dy)
            if dx >= dy:
                if dx == 0:
                    cells.add((l, sx, sy))
                for t in range(dx + 1):
                    cells.add((l, sgx * t + sx, int((dy * float(t) / dx + 0.5) * sgy) + sy))
            else:
                for t in range(dy + 1):
                    cells.add((l, int((dx * float(t) / dy + 0.5) * sgx) + sx, sgy * t + sy))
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
        links = links_of(map_id)
        for n, x, y, l in nodes_of(map_id):
            db.execute("INSERT INTO tNodeInfor VALUES (?,?,?,?,?,?)", (n, len(links[n]), l, x, y, 1 if n in WIFI_AT else 0))
        for n in sorted(links):
            for d in links[n]:
                db.execute("INSERT INTO tLinkInfor VALUES (?,?)", (d, n))
    return build


def mapdata2(map_id, key):
    def build(db):
        db.execute("CREATE TABLE tMeasureMgn (id INTEGER PRIMARY KEY, MapDataID INTEGER, MgnT INTEGER, MgnH INTEGER,"
                   " MgnV INTEGER, MgnA INTEGER)")
        for i in range(map_data_id_count(map_id)):
            db.execute("INSERT INTO tMeasureMgn VALUES (?,?,?,?,?,?)", (i + 1, i, 48, 30, -38, 90))
        db.execute("CREATE TABLE tWifiRefBSSID (id INTEGER PRIMARY KEY, BSSID INTEGER)")
        nodes = nodes_of(map_id)
        aps = [a for a in nodes if a[0] in WIFI_AT]
        for i, a in enumerate(aps):
            db.execute("INSERT INTO tWifiRefBSSID VALUES (?,?)", (i + 1, bssid_long(wifi_bssid(map_id, a[0]))))
        db.execute("CREATE TABLE BleIndex (id INTEGER PRIMARY KEY, UUID TEXT, Major INTEGER, Minor INTEGER)")
        for n, _, _, _ in nodes:
            db.execute("INSERT INTO BleIndex VALUES (?,?,?,?)", (n, UUID, 100 * map_id, n))
        cols = (["id INTEGER PRIMARY KEY", "NodeID INTEGER"] + ["WifiBSSID%d TEXT" % i for i in range(50)]
                + ["WifiRSSI%d INTEGER" % i for i in range(50)] + ["BleBSSID%d INTEGER" % i for i in range(50)]
                + ["BleRSSI%d INTEGER" % i for i in range(50)])
        db.execute("CREATE TABLE tMeasureWifi (%s)" % ", ".join(cols))
        for node in nodes:
            n, layer = node[0], node[3]
            wifi = [(encrypt(key, str(bssid_long(wifi_bssid(map_id, a[0])))), -45 - round(0.23 * metres(map_id, node, a)))
                    for a in aps if a[3] == layer]
            # BLE level as the engine gets it: rssi + 100, rssi = -50 - 0.3 a metre (8 dB per 26 m, the
            # graph's spacing), the beacons of the layer within BLE_RANGE_M
            ble = [((100 * map_id) * 65536 + b[0], 100 + (-50 - round(0.3 * metres(map_id, node, b))))
                   for b in nodes if b[3] == layer and metres(map_id, node, b) <= BLE_RANGE_M]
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
            {"layerLevel": i, "floorName": f, "layerHeight": layer_height(m, i), "canLayerGetGps": f == "1F"}
            for i, f in enumerate(FLOORS[m])]})
        make_db(os.path.join(HERE, "d%dmapdata1.db" % m), mapdata1(m))
        make_db(os.path.join(HERE, "d%dmapdata2.db" % m), mapdata2(m, key))
    # the site: the maps' boxes and 0.001 degree around them
    boxes = [p for m in MAPS for p in corners(m)[2]]
    s0, s1 = min(p[0] for p in boxes) - 0.001, max(p[0] for p in boxes) + 0.001
    w0, w1 = min(p[1] for p in boxes) - 0.001, max(p[1] for p in boxes) + 0.001
    site = [(s0, w0), (s0, w1), (s1, w1), (s1, w0)]
    out("siteInfo_1.json", {"datetime": DATETIME, "data": {
        "siteId": 1, "numOfSiteVertexes": 4, "siteVertexesLatLng": area(site),
        "numOfBuilding": 3, "buildingIds": MAPS, "numOfMonitoringZone": 2, "monitoringZoneIds": [11, 12],
        # a site layer per floor name (its index the map's floor number), on each building that has it
        "siteLayers": [{"siteLayerId": i + 1, "siteLayerIdx": i, "siteLayerName": f,
                        "bldLayers": [{"bldId": m, "bldLayerIdx": FLOORS[m].index(f)} for m in MAPS if f in FLOORS[m]]}
                       for i, f in enumerate(MAP_FLOORS)]}})

    def zone(zid, name, graph_id, half):
        """A zone of half x half px each side of a graph node, on the site layer of its floor."""
        map_id, floor = GRAPH_NODES[graph_id][:2]
        x, y = latlng_to_px(map_id, *GRAPH_NODES[graph_id][2:])
        pts = [px_to_latlng(map_id, x - half, y - half), px_to_latlng(map_id, x + half, y - half),
               px_to_latlng(map_id, x + half, y + half), px_to_latlng(map_id, x - half, y + half)]
        return {"monitoringZoneId": zid, "monitoringZoneName": name, "monitoringZoneLayer": floor, "monitoringZoneType": 1,
                "numOfMonitoringZoneVertexes": 4,
                "monitoringZoneVertexesLatLng": area(pts),
                "enterEventCalibrationTime": 5, "stayEventCalibrationTime": 60, "leaveEventCalibrationTime": 5}
    out("monitoringZone_1.json", {"datetime": DATETIME, "data": [
        zone(11, "Gate", 3003, 110), zone(12, "UndergroundShuttlePlatform", 7001, 110)]})
    out("sites.json", {"datetime": DATETIME, "data": [{"siteId": 1, "datetime": DATETIME, "zonesDatetime": DATETIME}]})
    out("fileList.json", {"datetime": DATETIME, "files": ["d%dmapdata%d.db" % (m, k) for m in MAPS for k in (1, 2)]})


if __name__ == "__main__":
    main()
