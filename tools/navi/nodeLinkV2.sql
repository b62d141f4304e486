-- Map graph of the stand-in data: three buildings (1 T1, 2 T2, 3 Concourse) joined by a shuttle (nodes 7001-7003),
-- stairs (type 3, 1005) and an elevator (type 5, 1006) between 1F and 2F of T1. nodeLayer = type*10^7 + toFloor*1000 + fromFloor;
-- floors and layerIndex are the map's floor numbers (0 B2, 1 B1, 2 M, 3 1F, 4 2F, ... as utils/Extensions.kt floorToInt).
-- Links are listed once per pair, in node order (the reader pops nodeConnectedNum links per node).
-- Node 2004 (POI 506, a lounge) has no link: no route reaches it. The stairs and the elevator (shown as markers, ahead of
-- the places) stand over 120 px (the map's overlap rule) from the places at the opening zoom (18).
-- A place's usid is a number, as the map keys its places (here its node's dbId). The flights' gates and check-in counters
-- (appdata/departures.json gateUsid, counterUsid) are places under those usids,
-- on nodes of their terminal (P01 T1, P03 T2). Categories as the stand-in server names them (navi/categories.json: 101 Food,
-- 104 Facilities); 105 gates and 106 check-in counters, as poi-info.json, are in no category list.
CREATE TABLE sNodeInfor (vid INTEGER, dbId INTEGER, buildingId INTEGER, nodeConnectedNum INTEGER, nodeLayer INTEGER, nodeLatitude REAL, nodeLongitude REAL, poiDbId INTEGER);
CREATE TABLE sLinkInfor (vid INTEGER, dbId INTEGER, distance REAL);
CREATE TABLE sPoiInfor (vid INTEGER, usid TEXT, dbId INTEGER, buildingId INTEGER, name TEXT, nodeDbId INTEGER, categoryDbId INTEGER, imageUrl TEXT, poiLatitude REAL, poiLongitude REAL, layerIndex INTEGER, displayLevel INTEGER, areaType TEXT);
INSERT INTO sNodeInfor VALUES (1001, 1001, 1, 2, 10003003, 37.4499, 126.4504, 501);
INSERT INTO sNodeInfor VALUES (1002, 1002, 1, 2, 10003003, 37.4499, 126.4507, NULL);
INSERT INTO sNodeInfor VALUES (1003, 1003, 1, 2, 10003003, 37.4499, 126.451, NULL);
INSERT INTO sNodeInfor VALUES (1004, 1004, 1, 0, 10003003, 37.4499, 126.4513, 502);
INSERT INTO sNodeInfor VALUES (1005, 1005, 1, 1, 30004003, 37.4505, 126.4507, NULL);
INSERT INTO sNodeInfor VALUES (1006, 1006, 1, 1, 50004003, 37.4493, 126.451, NULL);
INSERT INTO sNodeInfor VALUES (1007, 1007, 1, 1, 10003003, 37.4495, 126.4495, 507);
INSERT INTO sNodeInfor VALUES (1008, 1008, 1, 1, 10003003, 37.4503, 126.4495, 508);
INSERT INTO sNodeInfor VALUES (1011, 1011, 1, 1, 10004004, 37.4499, 126.4507, NULL);
INSERT INTO sNodeInfor VALUES (1012, 1012, 1, 1, 10004004, 37.4499, 126.451, NULL);
INSERT INTO sNodeInfor VALUES (1013, 1013, 1, 0, 10004004, 37.4499, 126.4513, 503);
INSERT INTO sNodeInfor VALUES (1014, 1014, 1, 1, 10004004, 37.4495, 126.4495, 509);
INSERT INTO sNodeInfor VALUES (1015, 1015, 1, 1, 10004004, 37.4503, 126.4495, 510);
INSERT INTO sNodeInfor VALUES (2001, 2001, 2, 2, 10003003, 37.4683, 126.4333, NULL);
INSERT INTO sNodeInfor VALUES (2002, 2002, 2, 1, 10003003, 37.4683, 126.4336, NULL);
INSERT INTO sNodeInfor VALUES (2003, 2003, 2, 0, 10003003, 37.4683, 126.4339, 505);
INSERT INTO sNodeInfor VALUES (2004, 2004, 2, 0, 10003003, 37.4681, 126.4342, 506);
INSERT INTO sNodeInfor VALUES (2005, 2005, 2, 1, 10003003, 37.4679, 126.4324, 511);
INSERT INTO sNodeInfor VALUES (2006, 2006, 2, 1, 10003003, 37.4687, 126.4324, 512);
INSERT INTO sNodeInfor VALUES (2007, 2007, 2, 1, 10003003, 37.4687, 126.4333, 513);
INSERT INTO sNodeInfor VALUES (2008, 2008, 2, 1, 10003003, 37.4679, 126.4333, 514);
INSERT INTO sNodeInfor VALUES (3001, 3001, 3, 2, 10003003, 37.4562, 126.4446, NULL);
INSERT INTO sNodeInfor VALUES (3002, 3002, 3, 1, 10003003, 37.4562, 126.4449, NULL);
INSERT INTO sNodeInfor VALUES (3003, 3003, 3, 0, 10003003, 37.4562, 126.4452, 504);
INSERT INTO sNodeInfor VALUES (7001, 7001, 1, 1, 10003003, 37.4501, 126.4501, NULL);
INSERT INTO sNodeInfor VALUES (7002, 7002, 3, 1, 10003003, 37.4564, 126.4443, NULL);
INSERT INTO sNodeInfor VALUES (7003, 7003, 2, 0, 10003003, 37.4685, 126.433, NULL);
INSERT INTO sLinkInfor VALUES (1001, 1002, 30);
INSERT INTO sLinkInfor VALUES (1001, 7001, 25);
INSERT INTO sLinkInfor VALUES (1002, 1003, 30);
INSERT INTO sLinkInfor VALUES (1002, 1005, 15);
INSERT INTO sLinkInfor VALUES (1003, 1004, 30);
INSERT INTO sLinkInfor VALUES (1003, 1006, 15);
INSERT INTO sLinkInfor VALUES (1005, 1011, 20);
INSERT INTO sLinkInfor VALUES (1006, 1012, 10);
INSERT INTO sLinkInfor VALUES (1007, 1001, 90);
INSERT INTO sLinkInfor VALUES (1008, 1001, 90);
INSERT INTO sLinkInfor VALUES (1011, 1012, 30);
INSERT INTO sLinkInfor VALUES (1012, 1013, 30);
INSERT INTO sLinkInfor VALUES (1014, 1011, 115);
INSERT INTO sLinkInfor VALUES (1015, 1011, 115);
INSERT INTO sLinkInfor VALUES (2001, 7003, 25);
INSERT INTO sLinkInfor VALUES (2001, 2002, 30);
INSERT INTO sLinkInfor VALUES (2002, 2003, 30);
INSERT INTO sLinkInfor VALUES (2005, 2001, 90);
INSERT INTO sLinkInfor VALUES (2006, 2001, 90);
INSERT INTO sLinkInfor VALUES (2007, 2001, 45);
INSERT INTO sLinkInfor VALUES (2008, 2001, 45);
INSERT INTO sLinkInfor VALUES (3001, 7002, 25);
INSERT INTO sLinkInfor VALUES (3001, 3002, 30);
INSERT INTO sLinkInfor VALUES (3002, 3003, 30);
INSERT INTO sLinkInfor VALUES (7001, 7002, 800);
INSERT INTO sLinkInfor VALUES (7002, 7003, 1200);
INSERT INTO sPoiInfor VALUES (501, '1001', 501, 1, '[{"locale":"ko","name":"체크인 카운터","locDesc":"T1 1F"},{"locale":"en","name":"Check-in counter","locDesc":"T1 1F"}]', 1001, 106, NULL, 37.4499, 126.4504, 3, 3, NULL);
INSERT INTO sPoiInfor VALUES (502, '1004', 502, 1, '[{"locale":"ko","name":"카페","locDesc":"T1 1F"},{"locale":"en","name":"Cafe","locDesc":"T1 1F"}]', 1004, 101, NULL, 37.4499, 126.4513, 3, 3, NULL);
INSERT INTO sPoiInfor VALUES (503, '1013', 503, 1, '[{"locale":"ko","name":"약국","locDesc":"T1 2F"},{"locale":"en","name":"Pharmacy","locDesc":"T1 2F"}]', 1013, 104, NULL, 37.4499, 126.4513, 4, 3, NULL);
INSERT INTO sPoiInfor VALUES (504, '3003', 504, 3, '[{"locale":"ko","name":"탑승구 101","locDesc":"Concourse 1F"},{"locale":"en","name":"Gate 101","locDesc":"Concourse 1F"}]', 3003, 105, NULL, 37.4562, 126.4452, 3, 3, 'AIR');
INSERT INTO sPoiInfor VALUES (505, '2003', 505, 2, '[{"locale":"ko","name":"식당","locDesc":"T2 1F"},{"locale":"en","name":"Restaurant","locDesc":"T2 1F"}]', 2003, 101, NULL, 37.4683, 126.4339, 3, 3, NULL);
INSERT INTO sPoiInfor VALUES (506, '2004', 506, 2, '[{"locale":"ko","name":"휴게실","locDesc":"T2 1F"},{"locale":"en","name":"Lounge","locDesc":"T2 1F"}]', 2004, 104, NULL, 37.4681, 126.4342, 3, 3, NULL);
INSERT INTO sPoiInfor VALUES (507, '1007', 507, 1, '[{"locale":"ko","name":"카운터 K01-K08","locDesc":"T1 1F"},{"locale":"en","name":"Counter K01-K08","locDesc":"T1 1F"}]', 1007, 106, NULL, 37.4495, 126.4495, 3, 3, NULL);
INSERT INTO sPoiInfor VALUES (508, '1008', 508, 1, '[{"locale":"ko","name":"카운터 F12-F18","locDesc":"T1 1F"},{"locale":"en","name":"Counter F12-F18","locDesc":"T1 1F"}]', 1008, 106, NULL, 37.4503, 126.4495, 3, 3, NULL);
INSERT INTO sPoiInfor VALUES (509, '1014', 509, 1, '[{"locale":"ko","name":"탑승구 15","locDesc":"T1 2F"},{"locale":"en","name":"Gate 15","locDesc":"T1 2F"}]', 1014, 105, NULL, 37.4495, 126.4495, 4, 3, 'AIR');
INSERT INTO sPoiInfor VALUES (510, '1015', 510, 1, '[{"locale":"ko","name":"탑승구 42","locDesc":"T1 2F"},{"locale":"en","name":"Gate 42","locDesc":"T1 2F"}]', 1015, 105, NULL, 37.4503, 126.4495, 4, 3, 'AIR');
INSERT INTO sPoiInfor VALUES (511, '2005', 511, 2, '[{"locale":"ko","name":"카운터 E01-E10","locDesc":"T2 1F"},{"locale":"en","name":"Counter E01-E10","locDesc":"T2 1F"}]', 2005, 106, NULL, 37.4679, 126.4324, 3, 3, NULL);
INSERT INTO sPoiInfor VALUES (512, '2006', 512, 2, '[{"locale":"ko","name":"카운터 D03","locDesc":"T2 1F"},{"locale":"en","name":"Counter D03","locDesc":"T2 1F"}]', 2006, 106, NULL, 37.4687, 126.4324, 3, 3, NULL);
INSERT INTO sPoiInfor VALUES (513, '2007', 513, 2, '[{"locale":"ko","name":"탑승구 250","locDesc":"T2 1F"},{"locale":"en","name":"Gate 250","locDesc":"T2 1F"}]', 2007, 105, NULL, 37.4687, 126.4333, 3, 3, 'AIR');
INSERT INTO sPoiInfor VALUES (514, '2008', 514, 2, '[{"locale":"ko","name":"탑승구 231","locDesc":"T2 1F"},{"locale":"en","name":"Gate 231","locDesc":"T2 1F"}]', 2008, 105, NULL, 37.4679, 126.4333, 3, 3, 'AIR');
