package com.eltevia.icairport.beacon;

import java.util.HashMap;

/**
 * Keeps each beacon only once, keyed by its three identifiers; the first entity added under a key
 * is kept.
 */
public class BeaconCollection  {

    private BeaconEntity beaconEntity = null;

    private HashMap<String,  BeaconEntity> beaconArr = null;

    public BeaconCollection() {

    }
    /*
     * 비콘 정보 추가
     * */
    public boolean Add(BeaconEntity  beacon)
    {
        // This field is overwritten even when the add is refused as a duplicate.
        beaconEntity = beacon;

        // Key is id1 upper-cased, then id2 and id3, joined with a ':' separator; only id1 is
        // case-insensitive.
        String key =  beaconEntity.getFindBeacon().getId1().toString().toUpperCase() + ":" + beaconEntity.getFindBeacon().getId2().toString() + ":" + beaconEntity.getFindBeacon().getId3().toString();

        if (beaconArr == null)
            beaconArr = new HashMap<String, BeaconEntity>();

        //같은 값은 입력 하지 않는다.
        if (!beaconArr.containsKey(key)) {
            beaconArr.put(key, beaconEntity);
            return true;
        }
        return false;
    }


}
