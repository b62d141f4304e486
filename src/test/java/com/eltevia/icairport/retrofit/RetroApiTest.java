/*
 * Calls each Retro* client against StubServer, which is started before every test, and checks the
 * typed response object. For writes, it also checks the records the server kept under a named
 * collection, read with StubServer.stored. Callback-style calls go through await, which turns the
 * three-way RetroCallback into one returned value by idling the Robolectric main looper until a
 * latch opens. The RX client is read with blockingGet instead. Flight exclusions are registered,
 * listed and deleted within one test, so each list check depends on the calls before it.
 */
package com.eltevia.icairport.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.eltevia.icairport.retrofit.response.BeaconPlanData;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.retrofit.response.FacilityResponse;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.retrofit.response.HtaNaverResponse;
import com.eltevia.icairport.retrofit.response.RealTimeData;
import com.eltevia.icairport.retrofit.response.RealTimeResponse;
import com.eltevia.icairport.retrofit.response.TransportResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import stub.server.StubServer;

/**
 * Each Retro* client against the stand-in server: the request it sends, the data the server filters, the answer
 * the screens read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetroApiTest {

    /**
     * Application context from Robolectric, which every Retro* getInstance call below receives.
     */
    private Context context;
    /**
     * Today's date in BASIC_ISO_DATE form: eight digits for year, month and day with no
     * separators.
     */
    private final String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);

    @Before
    public void setUp() {
        // The server is started before the context is fetched and before any client is built in a
        // test.
        StubServer.start();
        context = ApplicationProvider.getApplicationContext();
    }

    /** What the callback got: the body (onSuccess), the status (onFailure) or the Throwable (onError). */
    private static Object await(Consumer<RetroCallback> request) throws InterruptedException {
        // A one-element array lets the anonymous callback hand back a result, because a captured
        // local must be effectively final.
        final Object[] got = new Object[1];
        // Whichever of the three callbacks fires counts the latch down once.
        final CountDownLatch done = new CountDownLatch(1);
        request.accept(new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                got[0] = t;
                done.countDown();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                got[0] = receivedData;
                done.countDown();
            }

            @Override
            public void onFailure(int code) {
                got[0] = code;
                done.countDown();
            }
        });
        // Work posted to the main looper runs only when Robolectric idles it. The loop idles it
        // every 10 ms until the latch opens or 20 seconds pass.
        long end = System.currentTimeMillis() + 20000;
        while (done.getCount() > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // An onError is rethrown as an assertion failure. An onFailure returns its Integer status,
        // which then fails the caller's cast. On timeout null is returned, which the cast lets
        // through and a later getter call fails on.
        if (got[0] instanceof Throwable) throw new AssertionError((Throwable) got[0]);
        return got[0];
    }

    @Test
    public void flightExceptIsKeptUntilDeleted() throws Exception {
        RetroFlight api = RetroFlight.getInstance(context).createFlightApi();
        BookmarkResponse.PostInfo posted = (BookmarkResponse.PostInfo) await(cb -> api.registerFlightExcept(today, "D0003", "D", "7C1101", cb));
        assertEquals(200, posted.getCode());
        // The empty string is passed as the query argument; the first excluded flight must be the
        // one just registered.
        FlightResponse.FlightExceptInfo list = (FlightResponse.FlightExceptInfo) await(cb -> api.getFlightExcept("", cb));
        assertEquals("7C1101", list.getData().get(0).getFlightIataName());

        // The delete's answer is ignored; only the empty list after it is checked.
        await(cb -> api.deleteFlightExcept("D0003", cb));
        list = (FlightResponse.FlightExceptInfo) await(cb -> api.getFlightExcept("", cb));
        assertTrue(list.getData().isEmpty());
    }

    @Test
    public void rxFlightDetail() {
        // blockingGet blocks the test thread until the Single emits; unlike await, nothing here
        // idles the looper.
        FlightResponse.FlightArrDetailData detail = RetroRXFlight.getInstance(context).getFlightArrDetail("A0002").blockingGet();
        assertEquals("KE614", detail.getData().getSuffixedFlightPid());
        assertEquals("HKG", detail.getData().getOriginAirportCode());
    }

    @Test
    public void searchFindsBusByNumber() throws Exception {
        // Searching by the number 6001 must match exactly one bus, B6001.
        TransportResponse.BusInfo info = (TransportResponse.BusInfo) await(cb -> RetroSearch.getInstance(context).createSearchApi().getSearchBus("6001", cb));
        assertEquals(1, info.getData().size());
        assertEquals("B6001", info.getData().get(0).getBusId());
    }

    @Test
    public void transportTaxiAndCarNumbers() throws Exception {
        RetroTransport api = RetroTransport.getInstance(context).createTransportApi();
        TransportResponse.TaxiWaitInfo taxi = (TransportResponse.TaxiWaitInfo) await(cb -> api.getTaxiWaitInfo("P03", cb));
        assertEquals("BUSY", taxi.getData().getOperatingState());

        // Both expected plates end in the four digits sent, 3456, so the lookup returns every
        // plate at P01 with that ending.
        TransportResponse.CarNoInfo cars = (TransportResponse.CarNoInfo) await(cb -> api.getParkingFeeCarNoInfo("P01", "3456", cb));
        assertEquals(Arrays.asList("12가3456", "56다3456"), cars.getData());
    }

    @Test
    public void realTimeGateTimesReadAndStored() throws Exception {
        RetroRealTime api = RetroRealTime.getInstance(context).createRealTimeApi();
        RealTimeResponse.GateOperatorTimeInfo gates = (RealTimeResponse.GateOperatorTimeInfo) await(cb -> api.getGateOperatorTimeInfo("P01", cb));
        assertEquals(2, gates.getData().size());

        RealTimeData.GateOperatorTimeData apply = new RealTimeData.GateOperatorTimeData();
        apply.setKey("k1");
        // The list just read is sent back unchanged under key k1. The answer echoes the key as its
        // data, and the server keeps a record under gate-times.
        apply.setData(gates.getData());
        BookmarkResponse.PostInfo done = (BookmarkResponse.PostInfo) await(cb -> api.updateGateOperatorTime(apply, cb));
        assertEquals("k1", done.getData());
        assertTrue(StubServer.stored("gate-times").stream().anyMatch(r -> "k1".equals(r.get("key"))));
    }

    @Test
    public void facilityCampaignsByTypeAndPositionStored() throws Exception {
        RetroFacility api = RetroFacility.getInstance(context).createFacilityApi();
        // Only the type argument, DutyFree, is given and every other argument is null; that filter
        // leaves one coupon, C002.
        FacilityResponse.Coupon dutyFree = (FacilityResponse.Coupon) await(cb -> api.getCampaign(null, "DutyFree", null, null, null, null, null, cb));
        List<FacilityData.Coupon> coupons = dutyFree.getData();
        assertEquals(1, coupons.size());
        assertEquals("C002", coupons.get(0).getCampaignId());

        await(cb -> api.setNaverMapPosition("F100", "37.4479", "126.4524", cb));
        // The last stored entry is read, so positions kept earlier in the collection do not affect
        // the check. The coordinates come back as the same strings that were sent.
        Map<String, Object> kept = StubServer.stored("facility-positions").get(StubServer.stored("facility-positions").size() - 1);
        assertEquals("F100", kept.get("facilityId"));
        assertEquals("37.4479", kept.get("lat"));
    }

    @Test
    public void beaconPassengerStored() throws Exception {
        BeaconPlanData.Passenger passenger = new BeaconPlanData.Passenger();
        passenger.setYn("Y");
        // The stored record must carry both the device id from the call and the yn value from the
        // Passenger body.
        BookmarkResponse.PostInfo info = (BookmarkResponse.PostInfo) await(cb ->
                RetroBeacon.getInstance(context).createBeaconApi().setPassenger("device-1", passenger, cb));
        assertEquals(200, info.getCode());
        assertTrue(StubServer.stored("passengers").stream().anyMatch(r -> "device-1".equals(r.get("deviceId")) && "Y".equals(r.get("yn"))));
    }

    @Test
    public void mapServiceGeocode() throws Exception {
        RetroNaverDirection api = RetroNaverDirection.getInstance(context).createNaverDirectionApi();
        // The answer's status is OK, and the first address's x coordinate is held as a string.
        HtaNaverResponse.NaverGeocodeInfo geo = (HtaNaverResponse.NaverGeocodeInfo) await(cb -> api.getGeocode("명동", cb));
        assertEquals("OK", geo.getStatus());
        assertEquals("126.9863", geo.getAddresses().get(0).getX());
    }

    @Test
    public void mapServiceLocalSearch() throws Exception {
        // The result count, 5, is passed as a string; the answer's total is one item.
        HtaNaverResponse.NaverLocalInfo local = (HtaNaverResponse.NaverLocalInfo) await(cb ->
                RetroNaverLocal.getInstance(context).createNaverLocalApi().getNaverLocal("성당", "5", cb));
        assertEquals(1, local.getTotal());
        assertEquals("서울특별시 중구 명동길 74", local.getItems().get(0).getRoadAddress());
    }
}
