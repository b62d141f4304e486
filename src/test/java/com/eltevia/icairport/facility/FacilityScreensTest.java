/*
 * Walks the shop menus in one test, each opened through HomeViewManager.goMainMenu and read from
 * the fragment on top. The test first waits until DataManager holds the T1 map list, because the
 * lists and map count checked later come from that data. The list helper exists because tab pages
 * can share a view id, and only one of them has rows. The coupon part ties a list row, its detail
 * screen and the tap guard together by reading the row before tapping it.
 */
package com.eltevia.icairport.facility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.manager.HomeViewManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shopping and convenience lists from the facility table the start fills, a facility's detail, the duty-free maps, coupons. */
@RunWith(RobolectricTestRunner.class)
public class FacilityScreensTest {

    /** The first list of that id on the screen on top whose rows show something. */
    private static RecyclerView list(IntroActivity activity, int id) {
        // Every view with the id under the top fragment is collected, and each one is cast to
        // RecyclerView. The first whose adapter has at least one item is returned, or null when
        // none does. Callers' waitFor conditions loop on that null.
        List<View> lists = new ArrayList<>();
        LaunchedApp.collect(LaunchedApp.top(activity).getView(), id, lists);
        return (RecyclerView) lists.stream().filter(v -> ((RecyclerView) v).getAdapter().getItemCount() > 0).findFirst().orElse(null);
    }

    @Test
    public void shopsDetailDutyFreeMapsAndCoupons() {
        LaunchedApp app = LaunchedApp.start();
        IntroActivity activity = app.activity;
        HomeViewManager homeViewManager = app.homeViewManager;
        // Opening a menu before this data exists would show empty lists, and the size check of 5
        // further down reads the same list.
        LaunchedApp.waitFor(() -> DataManager.getInstance(activity).getFacilityT1MapList() != null);

        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_SHOP);
        // The wait needs only one row; the assertion after it then requires at least two.
        LaunchedApp.waitFor(() -> LaunchedApp.listed(activity, R.id.rv_facility_list) > 0);
        assertTrue("T1 shops of the first category", LaunchedApp.listed(activity, R.id.rv_facility_list) >= 2);

        // Dining, T1, the Cafe: its detail shows the coupon that targets the store (C001)
        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_SHOP1);
        // This uses list rather than listed, so it gets the populated list when several pages
        // carry rv_facility_list.
        LaunchedApp.waitFor(() -> list(activity, R.id.rv_facility_list) != null);
        RecyclerView dining = list(activity, R.id.rv_facility_list);
        // RecyclerView.findViewByPosition returns null for rows not laid out, so the rows are
        // brought onto the screen before the scan.
        LaunchedApp.rows(dining);
        int cafe = 0;
        while (!LaunchedApp.texts(dining.getLayoutManager().findViewByPosition(cafe)).contains("Cafe")) cafe++;
        LaunchedApp.tapRow(dining, cafe);
        Fragment detail = LaunchedApp.top(activity);
        assertTrue(detail instanceof FacilityDetailFragment);
        assertTrue(LaunchedApp.texts(detail.getView()).contains("T1 3F, near gate 11"));
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.ll_facility_coupon).getVisibility());
        assertEquals("10% off, up to \uffe65,000", ((TextView) detail.getView().findViewById(R.id.tv_facility_coupon_discount)).getText().toString());

        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_SHOP2);
        // There is no wait here, so the switch to ShoppingTabFragment must already be done when
        // goMainMenu returns.
        assertTrue("the duty-free tabs open on the floor maps", LaunchedApp.top(activity) instanceof ShoppingTabFragment);
        assertEquals(5, DataManager.getInstance(activity).getFacilityT1MapList().size());

        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_SHOP3);
        LaunchedApp.waitFor(() -> LaunchedApp.listed(activity, R.id.rv_coupon_list) > 0);
        assertTrue("today's general coupons", LaunchedApp.listed(activity, R.id.rv_coupon_list) >= 2);

        RecyclerView general = list(activity, R.id.rv_coupon_list);
        // The match is by reference (==), so the no-result check runs on the page that owns the
        // populated list, not on another tab.
        CouponListFragment page = LaunchedApp.all(activity, CouponListFragment.class).stream().filter(f -> f.getView().findViewById(R.id.rv_coupon_list) == general).findFirst().get();
        assertTrue("no no-result text beside the coupons", !LaunchedApp.texts(page.getView()).contains(activity.getString(R.string.common_no_result)));
        LaunchedApp.rows(general);
        // The row's texts are taken before the tap so the detail title can be matched against
        // them.
        List<String> second = LaunchedApp.texts(general.getLayoutManager().findViewByPosition(1));
        LaunchedApp.tapRow(general, 1);
        LaunchedApp.tapRow(general, 1); // a second tap within 600 ms is dropped
        Fragment coupon = LaunchedApp.top(activity);
        assertTrue(coupon instanceof CouponDetailFragment);
        // Exactly one CouponDetailFragment shows that the second tap did not push another detail.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CouponDetailFragment).count());
        String title = ((TextView) coupon.getView().findViewById(R.id.tv_coupon_detail_title)).getText().toString();
        assertTrue(title + " in " + second, title.length() > 0 && String.join("|", second).contains(title));
        assertEquals("the rate and its cap", "10% off, up to \uffe65,000", ((TextView) coupon.getView().findViewById(R.id.tv_coupon_detail_discount)).getText().toString());
        assertEquals("no duty-free note on a general coupon", View.GONE, coupon.getView().findViewById(R.id.tv_coupon_detail_dutyfree_desc).getVisibility());
    }
}
