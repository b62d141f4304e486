/*
 * Terminal filters, each pairing a code with a label resource id.
 */
package com.eltevia.icairport.data.code;

import com.eltevia.icairport.R;

public enum TerminalEnum {

	ALL("ALL", R.string.flights_list_all),
	T1("P01", R.string.flights_list_t1),
	/**
	 * T1_TRANSPORT and CON reuse the T1 label, so only their codes tell them apart from T1.
	 */
	T1_TRANSPORT("P01T", R.string.flights_list_t1),
    CON("P02", R.string.flights_list_t1),
	T2("P03", R.string.flights_list_t2);
		
    private String code;
    private int nText;

    TerminalEnum(String code, int nText) {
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
