package com.eltevia.icairport.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.eltevia.icairport.R;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.retrofit.response.TransportData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The formats the screens show the stand-in server's values in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilScreenRulesTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** Server dates "yyyyMMdd", times "HHmm" and date times "yyyyMMddHHmm" as the screens show them. */
    @Test
    public void serverDatesAndTimesAreShownInTheScreensFormats() {
        assertEquals("2026.12.01", StringUtil.dateFormat("20261201"));
        assertEquals("06:15", StringUtil.timeFormat("0615"));
        assertEquals("2026.12.01 08:12", StringUtil.parkingDateFormat("202612010812"));
        assertEquals("12.01 09:30", StringUtil.myPlanCardDateFormat("202612010930"));
        assertEquals("07:00 ~ 21:00", StringUtil.getFacilityOpenCloseTime("0700~2100"));
        assertEquals("08:00 ~ 09:00", StringUtil.getPassengerTime("08"));
        // the congestion window is two hours either side of the (estimated) departure
        String depTime = StringUtil.myPlanDepCongestionDateFormat("202612010930");
        assertEquals("202612010730", DateTimeUtil.getDiffHour(depTime, -2));
        // the baggage row's end: 23:50 plus 40 minutes is 00:30 of the next day, which sorts after 23:59
        assertEquals(20261220003000L, DateTimeUtil.getArrBaggageTime("20261219235000", 40));
        // a value too short to format comes back as it is
        assertEquals("", StringUtil.timeFormat(""));
        assertEquals(context.getString(R.string.parking_total_time_format, 2, 48),
                StringUtil.parkingTotalTimeFormat(context, "0248"));
    }

    /** Counts and prices get thousands separators; text that is no number stays as it is. */
    @Test
    public void numbersGetThousandsSeparators() {
        assertEquals("1,800", StringUtil.getCommaText(1800));
        assertEquals("10,000", StringUtil.convertPriceFormat("10000"));
        assertEquals("-", StringUtil.convertPriceFormat("-"));
    }

    /** A missing or zero interval is empty, so the list falls back to the peak interval; stops join by terminal. */
    @Test
    public void busIntervalAndStops() {
        assertEquals(context.getString(R.string.bus_interval_minutes, 20), StringUtil.getBusInterval(context, "20"));
        assertEquals("", StringUtil.getBusInterval(context, ""));
        assertEquals("", StringUtil.getBusInterval(context, "0"));

        TransportData.BusDepots t1 = new TransportData.BusDepots();
        t1.setTerminalType("P01");
        t1.setFloor("1F");
        t1.setName("5B");
        TransportData.BusDepots t2 = new TransportData.BusDepots();
        t2.setTerminalType("P03");
        t2.setFloor("1F");
        t2.setName("28");
        String terminal1 = context.getString(R.string.flights_list_t1);
        String terminal2 = context.getString(R.string.flights_list_t2);
        assertEquals(context.getString(R.string.bus_list_stop) + " " + terminal1 + " 5B, " + terminal2 + " 28 / ",
                StringUtil.getBusDepot(context, true, Arrays.asList(t1, t2)));
        assertEquals(terminal1 + " 1F 5B", StringUtil.getFavoriteBusDepot(context, false, Arrays.asList(t1)));
        assertEquals("", StringUtil.getBusDepot(context, true, null));
    }

    /** The slide number ends the slide id; an id without one opens the first tab. */
    @Test
    public void slidePositionComesFromTheSlideId() {
        assertEquals(3, StringUtil.getSlidePosition("DeparturePage3"));
        assertEquals(0, StringUtil.getSlidePosition("DeparturePage"));
        assertEquals(0, StringUtil.getSlidePosition(null));
    }

    /** Server temperatures are Celsius; the weather setting "true" shows them in Fahrenheit. */
    @Test
    public void temperatureFollowsTheWeatherSetting() {
        IIACGuidePreference preference = IIACGuidePreference.getInstance(context);
        preference.setWeatherDisplaySetting(false);
        assertEquals(context.getString(R.string.weather_temp_celsius, 18), StringUtil.getTempeature(context, "18"));
        preference.setWeatherDisplaySetting(true);
        assertEquals(context.getString(R.string.weather_temp_fahrenheit, 64), StringUtil.getTempeature(context, "18"));
        assertEquals("", StringUtil.getTempeature(context, ""));
    }
}
