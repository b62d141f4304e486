/*
 * Wraps one Retrofit client for the flight mobile API in a lazily built singleton and exposes one
 * asynchronous method per endpoint. Callers must run getInstance and then createFlightApi before
 * any request method, because every request goes through the flightService field, which stays null
 * until then. Most request methods first log an analytics event with the stored context and then
 * enqueue the call. Each one reports back through RetroCallback in the same way: onSuccess with
 * the status code and body for a 2xx reply, onFailure with the code for any other reply, and
 * onError with the throwable when no reply arrives.
 */
package com.eltevia.icairport.retrofit;

import android.content.Context;

import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.retrofit.response.FlightSearchResponse;

import java.util.HashMap;
import java.util.Map;

import com.eltevia.icairport.util.FirebaseUtil;
import com.brilebex.logger.Logger;
import com.eltevia.icairport.common.MenuEnum;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroFlight {

    /**
     * Read only by the constructor, which runs once, so changing this field after the singleton
     * exists has no effect on requests. The trailing slash matters because Retrofit resolves
     * relative endpoint paths against this base.
     */
    public static String baseUrl = "https://flights.example:11010/mobile-api/";

    /**
     * Static, and assigned only by the constructor; create reads it to build service proxies.
     */
    private static Retrofit retrofit;

    /**
     * Stays null until createFlightApi runs, and every request method dereferences it, so calling
     * a request before createFlightApi throws a NullPointerException.
     */
    private RestFulFlightService flightService;

    /**
     * Shared by all callers: each getInstance with a non-null context overwrites it, so analytics
     * events use whichever context was passed last.
     */
    private static Context mContext;

    /**
     * Read both when SingletonHolder is first initialised and on every analytics call, so it can
     * return null if getInstance has only ever been given null.
     */
    static Context getContext() {
        return mContext;
    }

    /**
     * A null context leaves the stored one in place. The context is stored before SingletonHolder
     * is touched, so on the very first call the holder's initialiser already sees it. Later calls
     * return the same instance and only refresh the stored context.
     */
    public static RetroFlight getInstance(Context context) {

        if(context != null) {
            mContext = context;
        }
        return SingletonHolder.INSTANCE;
    }

    // static 클래스로 singleton 패턴 적용 INSTANCE 만들기
    private static class SingletonHolder {
        /**
         * The JVM initialises this nested class once, on first access from getInstance, which
         * makes construction lazy and thread-safe without explicit locking.
         */
        private static RetroFlight INSTANCE = new RetroFlight(getContext());
    }

    /**
     * Builds the shared Retrofit with a Gson converter, so response bodies are parsed into the
     * response classes named in the service interface.
     */
    private RetroFlight(Context context) {

        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl).build();
    }

    /**
     * A null service is only logged; execution still continues on to retrofit.create with it.
     */
    public <T> T create(Class<T> service){

        if (service == null){
            Logger.e(">> kong api service is null");
        }

        return retrofit.create(service);
    }

    /**
     * Each call makes a fresh proxy and replaces the field; returning this allows chaining, for
     * example getInstance(ctx).createFlightApi().getFlightDep(...).
     */
    public RetroFlight createFlightApi(){
        this.flightService = create(RestFulFlightService.class);
        return this;
    }

    /**
     * The analytics event is logged before the request is sent, so it is recorded whether or not
     * the request later succeeds.
     */
    public void getTransferValidate(String deviceId, FlightInfo.TransferBody body,
                                    final RetroCallback callback){

        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.TRANSFER_INFORMATION.getTitleResId(),
                "S", "getTransfer");

        // The device id is passed as a single-entry map alongside the body rather than as a
        // separate argument; the service interface decides how the map is sent.
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        flightService.getTransferValidate(map, body).enqueue(new Callback<FlightResponse.TransferData>() {
            @Override
            public void onResponse(Call<FlightResponse.TransferData> call, Response<FlightResponse.TransferData> response) {
                // Retrofit counts codes 200 to 299 as successful. A 404, for example, goes to
                // onFailure with 404, and the error body is not passed along.
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else {
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.TransferData> call, Throwable e) {
                // Reached only when no HTTP response was obtained, such as on a network failure or
                // a body that cannot be parsed, so no status code is available here.
                callback.onError(e);
            }
        });
    }

    /**
     * Logs under the same menu as getAirBrsBagTag, but with its own label, so the two can still be
     * told apart in analytics.
     */
    public void getHomeToAirport(String scheduleDate, String parkingId, String flightName, final RetroCallback callback){

        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.AIR_BRS_BAG.getTitleResId(),
                "S", "getHTA");

        // The three strings are forwarded in the same order they arrive, with no checks for null
        // or empty values.
        flightService.getHomeToAirport(scheduleDate, parkingId, flightName).enqueue(new Callback<FlightResponse.HomeToAirportInfo>() {
            @Override
            public void onResponse(Call<FlightResponse.HomeToAirportInfo> call, Response<FlightResponse.HomeToAirportInfo> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else {
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.HomeToAirportInfo> call, Throwable e) {
               callback.onError(e);
            }
        });
    }
    /**
     * The parameter order here is fromDate, fromTime, toDate, toTime. The longer overload below
     * uses fromDate, toDate, fromTime, toTime, so callers must not assume the two overloads line
     * up by position.
     */
    public void getFlightArr(String fromDate, String fromTime, String toDate, String toTime, final RetroCallback callback){
        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),
                "S", "getFlight");
        flightService.getFlightArr(fromDate, fromTime, toDate, toTime).enqueue(new Callback<FlightResponse.FlightData>() {
            @Override
            public void onResponse(Call<FlightResponse.FlightData> call, Response<FlightResponse.FlightData> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else {
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.FlightData> call, Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Full arrivals query. Unlike the full departures overload, it also forwards an exit door.
     */
    public void getFlightArr(String scheduleDate, String fromDate, String toDate, String fromTime, String toTime, String airline,
                             String flightPid, String originAirport, String exitDoor, String terminalId, String fimsId,
                             final RetroCallback callback){
        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),
                "S", "getFlight");
        // Arguments are forwarded by position to the service method, so the order must match its
        // declaration exactly; swapping the time and date strings would compile but send the wrong
        // query.
        flightService.getFlightArr(scheduleDate, fromDate, toDate, fromTime, toTime, airline, flightPid, originAirport, exitDoor, terminalId, fimsId)
                .enqueue(new Callback<FlightResponse.FlightData>() {
            @Override
            public void onResponse(Call<FlightResponse.FlightData> call, Response<FlightResponse.FlightData> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else {
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.FlightData> call, Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Same parameter order as the short arrivals overload, fromDate, fromTime, toDate, toTime, and
     * it reports to the same analytics menu and label.
     */
    public void getFlightDep(String fromDate, String fromTime, String toDate, String toTime, final RetroCallback callback){
        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),
                "S", "getFlight");
        flightService.getFlightDep(fromDate, fromTime, toDate, toTime).enqueue(new Callback<FlightResponse.FlightData>() {
            @Override
            public void onResponse(Call<FlightResponse.FlightData> call, Response<FlightResponse.FlightData> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else {
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.FlightData> call, Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Full departures query. It takes no exit door.
     */
    public void getFlightDep(String scheduleDate, String fromDate, String toDate, String fromTime, String toTime, String airline,
                             String flightPid, String destinationAirport, String terminalId, String fimsId,
                             final RetroCallback callback){
        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),
                "S", "getFlight");
        // The order mirrors the full arrivals call minus the exit door, with destinationAirport in
        // the slot where arrivals uses originAirport.
        flightService.getFlightDep(scheduleDate, fromDate, toDate, fromTime, toTime, airline, flightPid, destinationAirport, terminalId, fimsId)
                .enqueue(new Callback<FlightResponse.FlightData>() {
            @Override
            public void onResponse(Call<FlightResponse.FlightData> call, Response<FlightResponse.FlightData> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else {
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.FlightData> call, Throwable e) {
                callback.onError(e);
            }
        });
    }


    /**
     * Shares its response type, FlightSearchResponse, with getFlightSearchAirport and
     * getFlightAirBrsAirline, so a single callback can handle all three.
     */
    public void getFlightSearchAirline(String date, final RetroCallback callback){
        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),
                "S", "getFlightSearchAirline");
        // Only the date is sent; the analytics label is the one thing that separates this from the
        // airport search at the logging level.
        flightService.getFlightSearchAirline(date).enqueue(new Callback<FlightSearchResponse>() {
            @Override
            public void onResponse(Call<FlightSearchResponse> call, Response<FlightSearchResponse> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else{
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightSearchResponse> call, Throwable e) {
                callback.onError(e);
            }
        });
    }
    /**
     * Same flow as the airline search, but it hits the airport endpoint and logs under its own
     * label.
     */
    public void getFlightSearchAirport(String date, final RetroCallback callback){
        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),
                "S", "getFlightSearchAirport");
        flightService.getFlightSearchAirport(date).enqueue(new Callback<FlightSearchResponse>() {
            @Override
            public void onResponse(Call<FlightSearchResponse> call, Response<FlightSearchResponse> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else{
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightSearchResponse> call, Throwable e) {
                callback.onError(e);
            }
        });
    }


    /**
     * Uses the same analytics label as the list queries, so arrival detail views and list views
     * are counted together.
     */
    public void getFlightArrDetail(String fid,  final RetroCallback callback){
        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),
                "S", "getFlight");
        // The fid goes through unchanged, and the reply is parsed as FlightArrDetailData.
        flightService.getFlightArrDetail(fid).enqueue(new Callback<FlightResponse.FlightArrDetailData>() {
            @Override
            public void onResponse(Call<FlightResponse.FlightArrDetailData> call, Response<FlightResponse.FlightArrDetailData> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else{
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.FlightArrDetailData> call, Throwable e) {
                callback.onError(e);
            }
        });

    }

    /**
     * Mirrors the arrival detail call, but parses into FlightDepDetailData, a different type, so
     * the callback must cast according to which method it used.
     */
    public void getFlightDepDetail( String fid,  final RetroCallback callback){
        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.SLIDE_SUB_FLIGHT.getTitleResId(),
                "S", "getFlight");
        flightService.getFlightDepDetail(fid).enqueue(new Callback<FlightResponse.FlightDepDetailData>() {
            @Override
            public void onResponse(Call<FlightResponse.FlightDepDetailData> call, Response<FlightResponse.FlightDepDetailData> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else{
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.FlightDepDetailData> call, Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Logged under a different menu constant, SLIDE_SUB_FLIGHT1, from the other flight queries,
     * with the label getFlightSeason.
     */
    public void getFlightArrSeason( String date, String airport,  final RetroCallback callback){
        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.SLIDE_SUB_FLIGHT1.getTitleResId(),
                "S", "getFlightSeason");
        // Both the date and the airport are forwarded as given; the departures season method below
        // returns the same FlightSeason type.
        flightService.getFlightArrSeason(date, airport).enqueue(new Callback<FlightResponse.FlightSeason>() {
            @Override
            public void onResponse(Call<FlightResponse.FlightSeason> call, Response<FlightResponse.FlightSeason> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else{
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.FlightSeason> call, Throwable e) {
                callback.onError(e);
            }
        });
    }


    /**
     * Uses the same menu and label as the arrival season call, so analytics cannot tell the two
     * directions apart.
     */
    public void getFlightDepSeason( String date, String airport,  final RetroCallback callback){
        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.SLIDE_SUB_FLIGHT1.getTitleResId(),
                "S", "getFlightSeason");
        flightService.getFlightDepSeason(date, airport).enqueue(new Callback<FlightResponse.FlightSeason>() {
            @Override
            public void onResponse(Call<FlightResponse.FlightSeason> call, Response<FlightResponse.FlightSeason> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else{
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.FlightSeason> call, Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * The five strings are forwarded in order to the bag-tag endpoint, and the reply is parsed as
     * BrsBagData.
     */
    public void getAirBrsBagTag(String fltId, String sdtFltDate, String bagNum, String seat, String gateType,  final RetroCallback callback){
        FirebaseUtil.setMenuAnalyticsEventContent(getContext(), MenuEnum.AIR_BRS_BAG.getTitleResId(),
                "S", "getAirBrs");

        flightService.getAirBrsBagTag(fltId, sdtFltDate, bagNum, seat, gateType).enqueue(new Callback<FlightResponse.BrsBagData>() {
            @Override
            public void onResponse(Call<FlightResponse.BrsBagData> call, Response<FlightResponse.BrsBagData> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else{
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.BrsBagData> call, Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * From here to the end of the class, no request method logs an analytics event; each one only
     * enqueues the call and maps the result.
     */
    public void getFlightArrMyPlan(String fids,  final RetroCallback callback){
        // fids is sent as one string, exactly as given, with no splitting or joining here; it is
        // parsed as FlightMyPlanData, the same type the departures variant uses.
        flightService.getFlightArrMyPlan(fids).enqueue(new Callback<FlightResponse.FlightMyPlanData>() {
            @Override
            public void onResponse(Call<FlightResponse.FlightMyPlanData> call, Response<FlightResponse.FlightMyPlanData> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else{
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.FlightMyPlanData> call, Throwable e) {
                callback.onError(e);
            }
        });
    }


    public void getFlightDepMyPlan( String fids,  final RetroCallback callback){
        // Same flow and response type as the arrivals variant; only the endpoint differs.
        flightService.getFlightDepMyPlan(fids).enqueue(new Callback<FlightResponse.FlightMyPlanData>() {
            @Override
            public void onResponse(Call<FlightResponse.FlightMyPlanData> call, Response<FlightResponse.FlightMyPlanData> response) {
                if(response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                }else{
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.FlightMyPlanData> call, Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Unlike getTransferValidate, which wraps the device id in a map, this call passes deviceId
     * straight to the service method.
     */
    public void getFlightExcept(String deviceId, final RetroCallback callback) {
        flightService.getFlightExcept(deviceId).enqueue(new Callback<FlightResponse.FlightExceptInfo>() {
            @Override
            public void onResponse(Call<FlightResponse.FlightExceptInfo> call, Response<FlightResponse.FlightExceptInfo> response) {
                if (response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                } else {
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightResponse.FlightExceptInfo> call, Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * arrdep goes to the service as-is, and the reply is parsed as FlightSearchResponse like the
     * two search calls.
     */
    public void getFlightAirBrsAirline(String arrdep, final RetroCallback callback){
        flightService.getFlightAirBrsAirline(arrdep).enqueue(new Callback<FlightSearchResponse>() {
            @Override
            public void onResponse(Call<FlightSearchResponse> call, Response<FlightSearchResponse> response) {
                if (response.isSuccessful() ){
                    callback.onSuccess(response.code(), response.body());
                } else {
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<FlightSearchResponse> call, Throwable e) {
               callback.onError(e);
            }
        });
    }

    /**
     * The four values are forwarded in order, and the reply is a BookmarkResponse.PostInfo, the
     * same type deleteFlightExcept returns.
     */
    public void registerFlightExcept( String scheduleDate, String fimsId, String flightType, String flightIataName, final RetroCallback callback){

       flightService.registerFlightExcept(scheduleDate, fimsId, flightType, flightIataName).enqueue(new Callback<BookmarkResponse.PostInfo>() {
           @Override
           public void onResponse(Call<BookmarkResponse.PostInfo> call, Response<BookmarkResponse.PostInfo> response) {
               // Only the HTTP status decides which path runs; any result flag inside PostInfo is
               // left for the callback to inspect.
               if (response.isSuccessful()){
                   callback.onSuccess(response.code(), response.body());
               } else {
                   callback.onFailure(response.code());
               }
           }

           @Override
           public void onFailure(Call<BookmarkResponse.PostInfo> call, Throwable e) {
               callback.onError(e);
           }
       });
    }

    /**
     * Takes only the fid, while registration takes schedule date, FIMS id, type and IATA name, so
     * the caller must keep the fid it wants to remove.
     */
    public void deleteFlightExcept( String fid, final RetroCallback callback){

        flightService.deleteFlightExcept(fid).enqueue(new Callback<BookmarkResponse.PostInfo>() {
            @Override
            public void onResponse(Call<BookmarkResponse.PostInfo> call, Response<BookmarkResponse.PostInfo> response) {
                // As with registration, a 2xx reply reaches onSuccess even if the body reports
                // that the server did not delete anything.
                if (response.isSuccessful()){
                    callback.onSuccess(response.code(), response.body());
                } else {
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<BookmarkResponse.PostInfo> call, Throwable e) {
                callback.onError(e);
            }
        });
    }
}
