package com.eltevia.icairport.transport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.manager.HomeViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class S8ProbeTest {
    IntroActivity activity;
    HomeViewManager hvm;

    void idle() {
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); try { Thread.sleep(30);} catch (Exception e) {} }
    }

    static void texts(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }
    static void pagers(View v, List<ViewPager> out) {
        if (v instanceof ViewPager) out.add((ViewPager) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pagers(((ViewGroup) v).getChildAt(i), out);
    }
    Fragment top() { return activity.getSupportFragmentManager().findFragmentById(R.id.container); }

    void dump(String what) {
        Fragment f = top();
        StringBuilder b = new StringBuilder();
        if (f != null && f.getView() != null) texts(f.getView(), b);
        System.out.println("PROBE " + what + " -> " + (f == null ? null : f.getClass().getSimpleName()) + " :: " + b);
    }

    void step(String what, Runnable r) {
        try { r.run(); idle(); dump(what);
            Fragment f = top();
            if (f != null && f.getView() != null) {
                List<ViewPager> ps = new ArrayList<>(); pagers(f.getView(), ps);
                for (ViewPager p : ps) {
                    int n = p.getAdapter() == null ? 0 : p.getAdapter().getCount();
                    for (int i = 0; i < n; i++) { final int k = i; try { p.setCurrentItem(k); idle(); List<ViewPager> in = new ArrayList<>(); pagers(f.getView(), in);
                        for (ViewPager q : in) if (q != p && q.getAdapter()!=null) for (int j = 0; j < q.getAdapter().getCount(); j++) { try { q.setCurrentItem(j); idle(); dump(what + " page " + k + "/" + j);} catch (Throwable t) { System.out.println("PROBE FAIL " + what + " page " + k + "/" + j); t.printStackTrace(System.out);} }
                        dump(what + " page " + k); } catch (Throwable t) { System.out.println("PROBE FAIL " + what + " page " + k); t.printStackTrace(System.out);} }
                    break;
                }
            }
        } catch (Throwable t) { System.out.println("PROBE FAIL " + what); t.printStackTrace(System.out); }
    }

    @Test
    public void probe() {
        StubServer.start();
        activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        hvm = activity.getHomeViewManager();
        idle();
        String only = System.getProperty("probe.menus", "");
        for (MenuEnum m : new MenuEnum[] {MenuEnum.SLIDE_SUB_TRANSPORT, MenuEnum.SLIDE_SUB_TRANSPORT1, MenuEnum.SLIDE_SUB_TRANSPORT2,
                MenuEnum.SLIDE_SUB_STAFF1, MenuEnum.SLIDE_SUB_STAFF2, MenuEnum.SLIDE_SUB_STAFF3, MenuEnum.REAL_TIME_INFO,
                MenuEnum.SLIDE_SUB_SHOP, MenuEnum.SLIDE_SUB_SHOP1, MenuEnum.SLIDE_SUB_SHOP2, MenuEnum.SLIDE_SUB_SHOP3,
                MenuEnum.SLIDE_SUB_CONV, MenuEnum.SLIDE_SUB_CONV1, MenuEnum.SLIDE_SUB_CONV2, MenuEnum.SLIDE_SUB_CONV3}) {
            if (!only.isEmpty() && !only.contains(m.name())) continue;
            step(m.name(), () -> hvm.goMainMenu(m));
        }
        System.out.println("PROBE requests " + StubServer.requests());
    }

    static Bundle b(String... kv) { Bundle x = new Bundle(); for (int i = 0; i < kv.length; i += 2) x.putString(kv[i], kv[i+1]); return x; }

    @Test
    public void probeSub() {
        StubServer.start();
        activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        hvm = activity.getHomeViewManager();
        idle();
        step("busList", () -> hvm.goBusList(b("BUNDLE_KEY_TERMINAL_ID", "P01", "BUNDLE_KEY_BUS_PLATFORM", "SEOUL")));
        step("busDetail", () -> hvm.goBusDetail(b("BUNDLE_KEY_TERMINAL_ID", "P01", "BUNDLE_KEY_BUS_PLATFORM", "SEOUL", "BUNDLE_KEY_BUS_ID", "B6001")));
        step("busRoute", () -> hvm.goBusRouteStop(b("BUNDLE_KEY_TERMINAL_ID", "P01", "BUNDLE_KEY_BUS_PLATFORM", "SEOUL", "BUNDLE_KEY_BUS_ID", "B6001", "BUNDLE_KEY_BUS_NAME", "6001")));
        step("busTime", () -> hvm.goShuttleBusTimetable(b("BUNDLE_KEY_TERMINAL_ID", "P01", "BUNDLE_KEY_BUS_PLATFORM", "SEOUL", "BUNDLE_KEY_BUS_ID", "B6001", "BUNDLE_KEY_BUS_NAME", "6001")));
        step("shuttleTime", () -> hvm.goShuttleBusTimetable(b("BUNDLE_KEY_SHUTTLE_BUS_ID", "00002011")));
        step("arexTime", () -> hvm.goArexTimeTable(b("BUNDLE_KEY_TERMINAL_ID", "P01")));
        step("arexFare", () -> hvm.goArexFare(b("BUNDLE_KEY_TERMINAL_ID", "P01")));
        step("taxi", () -> hvm.goTaxiInfo());
        step("valet", () -> hvm.goValetParkingInfo(b("BUNDLE_KEY_TERMINAL_ID", "P01")));
        step("feeInfo", () -> hvm.goParkingFeeInfo());
        step("feePay", () -> hvm.goParkingFeePayment(b("BUNDLE_KEY_TERMINAL_ID", "P01", "BUNDLE_KEY_FULL_CAR_NO", "12가3456")));
        step("carLoc", () -> hvm.goCarLocRegister(b("BUNDLE_KEY_TERMINAL_ID", "P01")));
        step("facDetail", () -> { Bundle x = b("BUNDLE_KEY_TERMINAL_ID", "P01", "BUNDLE_KEY_FACILITY_ID", "F100"); x.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_SHOP); hvm.goFacilityDetail(x); });
        step("couponTab", () -> hvm.goMainMenu(MenuEnum.SLIDE_SUB_SHOP3));
        step("shop2", () -> hvm.goMainMenu(MenuEnum.SLIDE_SUB_SHOP2));
        System.out.println("PROBE requests " + StubServer.requests());
    }
}
