package com.eltevia.icairport.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.eltevia.icairport.retrofit.response.FlightInfo;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The caches the flight screens rest on: a new flight tab starts with empty lists and a fresh pull
 * window, and the shown update time is that of the last response (not of re-showing the cache).
 */
public class DataManagerFlightCacheTest {

    private final DataManager dataManager = DataManager.getInstance(null);

    @After
    public void release() {
        DataManager.releaseInstance();
    }

    private static FlightInfo.FlightData flight(String terminalNo) {
        FlightInfo.FlightData data = new FlightInfo.FlightData();
        data.setTerminalNo(terminalNo);
        return data;
    }

    @Test
    public void initStartsTheFlightTabOver() {
        dataManager.setFlightDepList(Arrays.asList(flight("P01"), flight("P03")));
        dataManager.setFlightDepT1List(Arrays.asList(flight("P01")));
        dataManager.setDepUpRefreshCnt(2);
        dataManager.setDepDownRefreshCnt(1);
        dataManager.setArrUpRefreshCnt(3);

        dataManager.initFlightDepList();
        dataManager.initFlightArrList();

        // empty, so the tabs request again instead of showing an old list
        assertTrue(dataManager.getFlightDepList().isEmpty());
        assertTrue(dataManager.getFlightDepT1List().isEmpty());
        assertTrue(dataManager.getFlightArrT2List().isEmpty());
        assertEquals(0, dataManager.getDepUpRefreshCnt());
        assertEquals(0, dataManager.getDepDownRefreshCnt());
        assertEquals(0, dataManager.getArrUpRefreshCnt());
        assertEquals(0L, dataManager.getLastUpdateFlightDepTime());
    }

    @Test
    public void updateTimeMovesOnlyWhenTheFlightsChange() throws InterruptedException {
        List<FlightInfo.FlightData> response = Arrays.asList(flight("P01"), flight("P03"));
        dataManager.setFlightArrList(response);
        long received = dataManager.getLastUpdateFlightArrTime();
        assertTrue(received > 0L);

        Thread.sleep(5);
        // a screen re-showing the cache stores a copy of the same flights
        dataManager.setFlightArrList(new ArrayList<>(response));
        assertEquals(received, dataManager.getLastUpdateFlightArrTime());

        Thread.sleep(5);
        dataManager.setFlightArrList(Arrays.asList(flight("P01")));
        assertNotEquals(received, dataManager.getLastUpdateFlightArrTime());
        assertEquals(0L, dataManager.getLastUpdateFlightDepTime());
    }
}
