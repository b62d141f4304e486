/*
 * Gson targets for the flight server's replies, each nested class pairing the integer code with
 * one typed payload under "data", so a caller reads getCode() before the payload getter. Classes
 * nested in an interface are implicitly public and static, so each is built with no enclosing
 * instance and named as FlightResponse.X. A field absent from the JSON keeps Gson's default: 0 for
 * code and null for the payload, so a missing code never reads as 200.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Bodies of the flight server: {"code":200,"data":...}.
 */
public interface FlightResponse {

    class FlightData {
        @SerializedName("code")
        public int code;

        /**
         * The JSON key is "data" though the field is named flightResultData; Gson matches on the
         * annotation, so renaming the field leaves the wire format unchanged.
         */
        @SerializedName("data")
        public FlightResultData flightResultData;

        public int getCode() {
            return code;
        }

        public FlightResultData getFlightResultData() {
            return flightResultData;
        }
    }

    class FlightArrDetailData {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public FlightInfo.FlightArrDetail data;

        public int getCode() {
            return code;
        }

        public FlightInfo.FlightArrDetail getData() {
            return data;
        }
    }

    class FlightDepDetailData {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public FlightInfo.FlightDepDetail data;

        public int getCode() {
            return code;
        }

        public FlightInfo.FlightDepDetail getData() {
            return data;
        }
    }

    class FlightMyPlanData {
        @SerializedName("code")
        public int code;

        /**
         * The declared List element type tells Gson to build FlightInfo.FlightData objects; a JSON
         * null or absent key gives a null list, an empty array an empty one.
         */
        @SerializedName("data")
        public List<FlightInfo.FlightData> data;

        public int getCode() {
            return code;
        }

        public List<FlightInfo.FlightData> getData() {
            return data;
        }
    }

    /**
     * Shares its simple name with FlightInfo.FlightSeason, its own element type, so the qualified
     * name is needed wherever both are in scope.
     */
    class FlightSeason {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<FlightInfo.FlightSeason> data;

        public int getCode() {
            return code;
        }

        public List<FlightInfo.FlightSeason> getData() {
            return data;
        }
    }

    class FlightExceptInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public List<FlightInfo.FlightExcept> data;

        public int getCode() {
            return code;
        }

        public List<FlightInfo.FlightExcept> getData() {
            return data;
        }
    }

    class HomeToAirportInfo {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public HomeToAirportData.Data data;

        public int getCode() {
            return code;
        }

        public HomeToAirportData.Data getData() {
            return data;
        }
    }

    class BrsBagData {
        @SerializedName("code")
        public int code;

        @SerializedName("data")
        public AirBrsBagData.AirBrsBagTag data;

        public int getCode() {
            return code;
        }

        public AirBrsBagData.AirBrsBagTag getData() {
            return data;
        }
    }

    /**
     * A code other than 200 comes with errorCode and message.
     */
    class TransferData {
        @SerializedName("code")
        public int code;

        /**
         * When the body omits errorCode or message, Gson leaves them null, so check code against
         * 200 before reading them.
         */
        @SerializedName("errorCode")
        public String errorCode;

        @SerializedName("message")
        public String message;

        @SerializedName("data")
        public FlightInfo.TransferData data;

        public int getCode() {
            return code;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }

        public FlightInfo.TransferData getData() {
            return data;
        }
    }
}
