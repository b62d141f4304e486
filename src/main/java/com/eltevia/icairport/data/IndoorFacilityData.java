/*
 * A mutable holder with no checks or logic: each field stays null, or false for transfer, until
 * its setter runs, and each getter returns what was last set.
 */
package com.eltevia.icairport.data;

import com.naver.maps.map.overlay.Marker;

/**
 * One facility shown on the indoor map: its names and category from the facility data, its terminal, floor,
 * area and position from the map data, and the marker built for it.
 */
public class IndoorFacilityData {

    private String usid;
    private String nameKo;
    private String nameEn;
    private String nameJa;
    private String nameZh;
    private String bigCategory;
    /**
     * False until setTransfer(true) is called.
     */
    private boolean transfer;
    /**
     * Terminal, floor and area code are stored as plain strings with no check against known
     * values.
     */
    private String terminal;
    private String floor;
    /**
     * Coordinates are kept as text and never parsed here, so null or non-numeric values are stored
     * as given and fail only where a caller converts them.
     */
    private String lat;
    private String lng;
    private String areaCode;
    /**
     * Keeps a reference to the Naver Maps overlay only; nothing here adds it to a map or removes
     * it from one.
     */
    private Marker marker;

    public String getUsid() { return usid; }
    public void setUsid(String usid) { this.usid = usid; }

    public String getNameKo() { return nameKo; }
    public void setNameKo(String nameKo) { this.nameKo = nameKo; }

    public String getNameEn() { return nameEn; }
    public void setNameEn(String nameEn) { this.nameEn = nameEn; }

    public String getNameJa() { return nameJa; }
    public void setNameJa(String nameJa) { this.nameJa = nameJa; }

    public String getNameZh() { return nameZh; }
    public void setNameZh(String nameZh) { this.nameZh = nameZh; }

    public String getBigCategory() { return bigCategory; }
    public void setBigCategory(String bigCategory) { this.bigCategory = bigCategory; }

    public boolean isTransfer() { return transfer; }
    public void setTransfer(boolean transfer) { this.transfer = transfer; }

    public String getTerminal() { return terminal; }
    public void setTerminal(String terminal) { this.terminal = terminal; }

    public String getFloor() { return floor; }
    public void setFloor(String floor) { this.floor = floor; }

    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }

    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }

    public String getAreaCode() { return areaCode; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }

    public Marker getMarker() { return marker; }
    public void setMarker(Marker marker) { this.marker = marker; }
}
