/*
 * Page names used when sharing. FlightDetailPage's code reads FlightsDetailPage, so compare codes,
 * not constant names.
 */
package com.eltevia.icairport.data.code;

public enum SharePageEnum {

	FlightDetailPage("FlightsDetailPage"),
	FlightsArrivalsDetailPage("FlightsArrivalsDetailPage");
		
    private String code;

    SharePageEnum(String code) {
        this.code = code;
    }
    
    public String getCode() {
        return this.code;
    }

}
