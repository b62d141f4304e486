/*
 * Starts the app, then polls until the facility, coupon and map-position Realm tables each hold at
 * least one row, and checks particular rows the start stored in them. The wait and the checks
 * share only the activity's context, and each check opens its own controller over it.
 */
package com.eltevia.icairport.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.realm.CouponRealmController;
import com.eltevia.icairport.realm.FacilityRealmController;
import com.eltevia.icairport.realm.NaverMapRealmController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's start fills the facility, coupon and map-position tables from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeUpdateManagerTest {

    @Test
    public void startFillsTheFacilityCouponAndMapTables() throws Exception {
        Context context = LaunchedApp.start().activity;
        // Twenty seconds bound the wait, so a start that never fills a table ends in failed
        // assertions rather than a hung test.
        long end = System.currentTimeMillis() + 20000;
        // The loop goes on while any one of the three counts is zero and time remains, so leaving
        // early needs all three tables filled.
        while ((new FacilityRealmController(context).getTotalCount() == 0 || new CouponRealmController(context).getTotalCount() == 0
                || new NaverMapRealmController(context).getTotalCount() == 0) && System.currentTimeMillis() < end) {
            // Under Robolectric, tasks posted to the main thread run only when its looper is
            // idled, so each round runs them and then sleeps to give background work time.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        FacilityRealmController facilities = new FacilityRealmController(context);
        assertEquals("Cafe", facilities.findData("F100").getNameEn());
        assertEquals("P03", facilities.findData("E200").getTerminalId());
        // today's campaigns of both terminals; the one that ended yesterday is not kept
        CouponRealmController coupons = new CouponRealmController(context);
        assertTrue(coupons.isCoupon("F100", ""));
        assertTrue(coupons.isCoupon("F500", ""));
        // findData gives null for an id that is not stored.
        assertNull(coupons.findData("C003"));
        assertEquals("37.46752", new NaverMapRealmController(context).findData("E200").getLat());
    }
}
