/*
 * Holds a POI type code and name together with nested entry groups and a flat item list, and lets
 * instances pass between components as a Parcelable. The CREATOR rebuilds an instance through the
 * protected parcel constructor.
 */
package com.alnedex.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import poi.PoiEntry;
import poi.PoiItem;

import java.util.ArrayList;

public class POIInfoDataSet implements Parcelable {
    private ArrayList<ArrayList<PoiEntry>> groups = null;
    private ArrayList<PoiItem> items = null;

    public POIInfoDataSet(int typeCode,
                          String name,
                          ArrayList<ArrayList<PoiEntry>> groups,
                          ArrayList<PoiItem> items) {
        this.typeCode = typeCode;
        this.name = name;
        this.groups = groups;
        this.items = items;
    }

    /**
     * These fields are declared after the constructor, but field initializers run before any
     * constructor body, so the constructor's values replace these defaults.
     */
    private int typeCode = 0;
    private String name = null;

    public ArrayList<PoiItem> getItems() {
        return items;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setItems(ArrayList<PoiItem> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returns zero, so no special contents such as file descriptors are flagged.
        return 0;
    }

    public void setGroups(ArrayList<ArrayList<PoiEntry>> groups) {
        this.groups = groups;
    }

    // Only the type code and name are written; groups and items are not parcelled.
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the reads in the parcel constructor: the int first, then the
        // string.
        parcel.writeInt(typeCode);
        parcel.writeString(name);
    }


    public static final Creator<POIInfoDataSet> CREATOR = new Creator<POIInfoDataSet>() {
        @Override
        public POIInfoDataSet createFromParcel(Parcel in) {
            return new POIInfoDataSet(in);
        }

        @Override
        public POIInfoDataSet[] newArray(int size) {
            return new POIInfoDataSet[size];
        }
    };

    /**
     * The groups and items fields keep their null initial values here, so getItems returns null on
     * an instance unpacked from a parcel.
     */
    protected POIInfoDataSet(Parcel in) {
        typeCode = in.readInt();
        name = in.readString();
    }
}
