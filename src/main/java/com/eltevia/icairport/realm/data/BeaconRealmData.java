/*
 * Realm record for one beacon, keyed by beaconName, with its date and terminal id kept as strings.
 */
package com.eltevia.icairport.realm.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 비콘 Realm 데이터
 */
public class BeaconRealmData extends RealmObject {

    /**
     * 비콘명
     */
    @PrimaryKey
    private String beaconName;
    /**
     * 비콘 날짜
     */
    private String beaconDate;

    /**
     * 터미널 ID
     */
    private String terminalId;

    /**
     * Realm needs a public no-argument constructor; starting every field as an empty string makes
     * getters on a new object return an empty string, not null.
     */
    public BeaconRealmData() {
        this.beaconName = "";
        this.beaconDate = "";
        this.terminalId = "";
    }

    public String getBeaconName() {
        return beaconName;
    }

    public void setBeaconName(String beaconName) {
        this.beaconName = beaconName;
    }

    public String getBeaconDate() {
        return beaconDate;
    }

    public void setBeaconDate(String beaconDate) {
        this.beaconDate = beaconDate;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }


}
