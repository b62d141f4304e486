package com.eltevia.icairport.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.naver.maps.geometry.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The stored settings and results the screens read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IIACGuidePreferenceTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void savedResultsComeBackAndUnsetOnesAreEmpty() {
        IIACGuidePreference preference = IIACGuidePreference.getInstance(context);
        assertNull(preference.getTransferValidateData());
        assertTrue(preference.getPrefRecentKeyword().isEmpty());
        assertEquals(7, preference.getMyPlanSearchDate());

        FlightInfo.TransferData transfer = new FlightInfo.TransferData();
        transfer.setDate("20261217");
        transfer.setGate("250");
        preference.setTransferValidateValue(transfer);
        assertEquals("250", preference.getTransferValidateData().getGate());

        preference.setPrefRecentKeyword(Arrays.asList("KE701", "parking"));
        assertEquals(Arrays.asList("KE701", "parking"), preference.getPrefRecentKeyword());

        TransportData.CarLocation car = new TransportData.CarLocation();
        car.setDate("202612170812");
        car.setLatLng(new LatLng(37.4479, 126.4524));
        preference.setCarLocation(Arrays.asList(car));
        List<TransportData.CarLocation> cars = preference.getCarLocationList();
        assertEquals(37.4479, cars.get(0).getLatLng().latitude, 0);
    }
}
