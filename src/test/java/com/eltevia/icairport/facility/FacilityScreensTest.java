package com.eltevia.icairport.facility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.Screens6App;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.manager.HomeViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stub.server.StubServer;

/** Shopping and convenience lists from the facility table the start fills, a facility's detail, the duty-free maps, coupons. */
@RunWith(RobolectricTestRunner.class)
public class FacilityScreensTest {

    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static void find(View v, java.util.List<RecyclerView> out) {
        if (v.getId() == R.id.rv_coupon_list && ((RecyclerView) v).getAdapter().getItemCount() > 0) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void shopsDetailDutyFreeMapsAndCoupons() {
        StubServer.start();
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        HomeViewManager homeViewManager = activity.getHomeViewManager();
        Screens6App.waitFor(() -> DataManager.getInstance(activity).getFacilityT1MapList() != null);

        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_SHOP);
        Screens6App.waitFor(() -> Screens6App.listed(activity, R.id.rv_facility_list) > 0);
        assertTrue("T1 shops of the first category", Screens6App.listed(activity, R.id.rv_facility_list) >= 2);

        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_SHOP);
        bundle.putString("BUNDLE_KEY_TERMINAL_ID", "P01");
        bundle.putString("BUNDLE_KEY_FACILITY_ID", "F100");
        homeViewManager.goFacilityDetail(bundle);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(detail instanceof FacilityDetailFragment);
        assertTrue(texts(detail.getView()).contains("T1 3F, near gate 11"));

        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_SHOP2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the duty-free tabs open on the floor maps", activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ShoppingTabFragment);
        assertEquals(5, DataManager.getInstance(activity).getFacilityT1MapList().size());

        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_SHOP3);
        Screens6App.waitFor(() -> Screens6App.listed(activity, R.id.rv_coupon_list) > 0);
        assertTrue("today's general coupons", Screens6App.listed(activity, R.id.rv_coupon_list) >= 2);

        java.util.List<RecyclerView> lists = new java.util.ArrayList<>();
        find(activity.getWindow().getDecorView(), lists);
        RecyclerView general = lists.get(0);
        CouponListFragment page = Screens6App.all(activity, CouponListFragment.class).stream().filter(f -> f.getView().findViewById(R.id.rv_coupon_list) == general).findFirst().get();
        assertTrue("no no-result text beside the coupons", !Screens6App.texts(page.getView()).contains(activity.getString(R.string.common_no_result)));
        Screens6App.rows(general);
        String second = texts(general.getLayoutManager().findViewByPosition(1));
        Screens6App.tapRow(general, 1);
        Screens6App.tapRow(general, 1); // a second tap within 600 ms is dropped
        Fragment coupon = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(coupon instanceof CouponDetailFragment);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CouponDetailFragment).count());
        String title = ((TextView) coupon.getView().findViewById(R.id.tv_coupon_detail_title)).getText().toString();
        assertTrue(title + " in " + second, title.length() > 0 && second.contains(title));
        assertEquals("the rate and its cap", "10% off, up to \uffe65,000", ((TextView) coupon.getView().findViewById(R.id.tv_coupon_detail_discount)).getText().toString());
        assertEquals("no duty-free note on a general coupon", View.GONE, coupon.getView().findViewById(R.id.tv_coupon_detail_dutyfree_desc).getVisibility());
    }
}
