package com.eltevia.icairport.util;

public class StringUtil {

    /**
     * Null and whitespace-only strings both count as empty.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }

        return false;
    }

    /**
     * Skips one separator after the key. For "pageName" the value ends at the first "&" in the
     * string. Otherwise "a=1,b=2" with key "a" gives "1", and a missing key gives "".
     */
    public static String getKakaoParam(String str, String key){

        String value = "";

        if (str.contains(key)){

            if(key.equalsIgnoreCase("pageName")){
                value =  str.substring(str.indexOf(key) + key.length() + 1, str.indexOf("&"));

            }
            else{

                int index = str.indexOf(",");

                if( index == -1 )
                    value = str.substring(str.indexOf(key) + key.length() + 1, str.length());

                else{

                    if (str.indexOf(key) < index){
                        value = str
                                .substring(str.indexOf(key) + key.length() + 1, index);
                    }
                    else{
                        value = str.substring(str.indexOf(key) + key.length() + 1, str.length());
                    }

                }

            }

        }

        return value;

    }

}
