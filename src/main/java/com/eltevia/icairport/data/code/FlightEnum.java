/*
 * Flight directions, departure and arrival, each pairing the one-letter code D or A with the
 * string resource id of its label.
 */
package com.eltevia.icairport.data.code;

import com.eltevia.icairport.R;

public enum FlightEnum {

	DEPARTURE("D", R.string.flight_enum_1),
	ARRIVAL("A", R.string.flight_enum_2);
		
    private String code;
    private int nText;

    FlightEnum(String code, int nText) {
        this.code = code;
        this.nText = nText;
    }
    
    public String getCode() {
        return this.code;
    }
    public int getText() {
        return this.nText;
    }


}
