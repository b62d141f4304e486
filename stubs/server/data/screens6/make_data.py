#!/usr/bin/env python3
# Makes the flight data of the screens6 screens (stand-in server data, no part of the app):
# one departure and one arrival every hour of {today} (the server puts today's date in), so that every
# board window (now-2h .. now+5h) holds some; terminals alternate T1 (P01) / T2 (P03), every fourth is a
# code-share row ("SL") of the one before; plus the airlines and airports the flight search lists.
import json
AIRLINES = [("KE", "Korean Air"), ("OZ", "Asiana Airlines"), ("7C", "Jeju Air"), ("DL", "Delta Air Lines")]
AIRPORTS = [("NRT", "Tokyo Narita"), ("HKG", "Hong Kong"), ("LAX", "Los Angeles"), ("SIN", "Singapore"), ("PEK", "Beijing")]
REMARKS = {"dep": [("GTO", "Gate open"), ("BOR", "Boarding"), ("DEP", "Departed"), ("DEL", "Delayed"), ("CNL", "Cancelled")],
           "arr": [("LND", "Landed"), ("ARR", "Arrived"), ("DEL", "Delayed"), ("DIV", "Diverted")]}
def lang(en): return {"ko": en, "en": en, "ja": en, "zh": en}
def flights(kind):
    out = []
    for h in range(24):
        al = AIRLINES[h % len(AIRLINES)]; ap = AIRPORTS[h % len(AIRPORTS)]; rc = REMARKS[kind][h % len(REMARKS[kind])]
        t2 = h % 2 == 1
        num = "%s%d" % (al[0], (100 if kind == "dep" else 500) + h)
        fid = "%s{today}%s" % (kind.upper(), num)
        sched = "%02d%02d" % (h, 10)
        est = sched if h % 5 else "%02d%02d" % (h, 40)
        f = {"usid": fid, "fimsFlightId": fid, "suffixedFlightPid": num, "airlineIataCode": al[0],
             "localedAirline": lang(al[1]), "terminalNo": "P03" if t2 else "P01",
             "scheduleDate": "{today}", "scheduleTime": sched, "scheduleDateTime": "{today}" + sched, "estimateDate": "{today}", "estimateTime": est,
             "gateNo": str(10 + h) if kind == "dep" else "", "codeShareValue": "SL" if h % 4 == 3 else "M",
             "generalRemarkCode": rc[0], "localedGeneralRemark": lang(rc[1]), "elapseTime": "0215", "walkingTime": "7",
             "airlinePubTelNo": "1588-0000", "via1IataCode": "", "localedVia1": lang("")}
        if kind == "dep":
            f.update({"destinationAirportCode": ap[0], "localedDestinationAirport": lang(ap[1]),
                      "counterNoRange": "%s%02d-%s%02d" % ("ABCDEF"[h % 6], 1, "ABCDEF"[h % 6], 12),
                      "arrivalDate": "{today}", "arrivalTime": "%02d%02d" % ((h + 2) % 24, 25),
                      "destinationWeatherCode": "01", "destinationLowTemperature": "3", "destinationHighTemperature": "11"})
        else:
            f.update({"originAirportCode": ap[0], "localedOriginAirport": lang(ap[1]),
                      "carouselNo": str(1 + h % 20), "exitDoorNo": "ABCDEF"[h % 6],
                      "departureDate": "{today}", "departureTime": "%02d%02d" % ((h + 22) % 24, 55),
                      "baggageRemarkCode": "LBG" if h % 3 == 0 else "", "originWeatherCode": "02",
                      "originLowTemperature": "5", "originHighTemperature": "14"})
        out.append(f)
    return out
for kind in ("dep", "arr"):
    json.dump({"code": 200, "data": {"results": flights(kind)}}, open("flights-%s.json" % kind, "w"), indent=1, ensure_ascii=False)
json.dump({"code": 200, "data": [
    {"fimsId": "DEP{today}KE100", "flightIataName": "KE100", "flightType": "D", "scheduleDate": "{today}"},
    {"fimsId": "ARR{today}OZ501", "flightIataName": "OZ501", "flightType": "A", "scheduleDate": "{today}"}]},
    open("flight-excepts.json", "w"), indent=1)
json.dump({"code": 200, "data": [{"iataCode": c, "name": lang(n)} for c, n in AIRLINES]}, open("airlines.json", "w"), indent=1)
json.dump({"code": 200, "data": [{"iataCode": c, "name": lang(n)} for c, n in AIRPORTS]}, open("airports.json", "w"), indent=1)
