/*
 * Holds one airline entry, a code string and a localized LangData name, which Gson fills from the
 * annotated keys; lists of entries sort by the English text of their names.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

//항공사 list
public class FlightSearchData implements Comparable<FlightSearchData>    {
    @SerializedName("iataCode")
    public String iataCode;

    @SerializedName("name")
    public LangData name;

    public String getIataCode() {
        return iataCode;
    }

    public LangData getName() {
        return name;
    }

    public void setIataCode(String iataCode) {
        this.iataCode = iataCode;
    }

    public void setName(LangData name) {
        this.name = name;
    }

    @Override
    public int compareTo(FlightSearchData row)  {

        // A null name on either side throws NullPointerException, so every entry needs a name
        // before a list is sorted.
        return  this.getName().getEn().compareTo(row.getName().getEn());
    }

}
