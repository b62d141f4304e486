/*
 * Realm row holding one map position: latitude and longitude as text, an area code, a floor, the
 * time of the update request and the requested terminal. RealmDataUtil.toNaverMapRealmData fills
 * it from server position data. Each field starts as an empty string, so an unset column reads as
 * "" rather than null.
 */
package com.eltevia.icairport.realm.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NaverMapRealmData extends RealmObject {


    /**
     * Realm allows only one row per usid value, so two positions sharing a usid cannot be stored
     * as separate rows.
     */
    @PrimaryKey
    public String usid="";
    //위도
    public String lat="";
    //경도
    public String lng="";
    //지역코드
    public String areaCode="";
    //층정보
    public String floor="";

    //업데이트 요청한 시간
    public String updateTime="";
    //사용자가 요청한 터미널
    public String terminal="";

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }
}
