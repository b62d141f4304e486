/*
 * Pairs a detected AltBeacon Beacon with the date string given at detection; both are set once in
 * the constructor and only read afterward.
 */
package com.eltevia.icairport.beacon;

import org.altbeacon.beacon.Beacon;

public class BeaconEntity {

    private String findDate = null;

    private Beacon findBeacon;

    public BeaconEntity(Beacon beacon , String findDate) {

        this.findBeacon = beacon;
        this.findDate = findDate;
    }

    public String getFindDate() {
        return findDate;
    }

    public Beacon getFindBeacon() {
        return findBeacon;
    }
}
