/*
 * Stars facilities on their detail screens and checks the favourites menu's T1 page. star pushes a
 * FacilityDetailFragment through goFacilityDetail with a bundle of menu, facility and terminal
 * ids, then clicks tool_facility_arrow_4. listed reopens favourites and filters the P01 page's row
 * texts down to three known names. The test waits for facility F400 to be stored before starring.
 * It stars two P01 facilities and one P03 facility, checks the T1 page and its layout, then clicks
 * one star again.
 */
package com.eltevia.icairport.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.facility.FacilityDetailFragment;
import com.eltevia.icairport.realm.FacilityRealmController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Favourites: the star of a facility's detail adds it; the favourites menu's T1 page lists the T1 favourites of
 * both categories (not T2's) above the bottom bar; the star again takes one away.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteScreensTest {

    @Test
    public void starredFacilitiesAreListedPerTerminalAndUnstarredOnesGo() {
        LaunchedApp app = LaunchedApp.start();
        // The wait is capped at 100 idle passes; if F400 never appears, the loop simply ends.
        for (int i = 0; i < 100 && new FacilityRealmController(app).findData("F400") == null; i++) {
            LaunchedApp.idle();
        }
        star(app, "F100", "P01"); // cafe: category 1
        star(app, "F400", "P01"); // pharmacy: category 2
        // listed also keeps "Duty free" rows, so a count of 2 fails if such a row leaks onto the
        // T1 page.
        star(app, "E200", "P03");

        List<String> t1 = listed(app);
        assertEquals(2, t1.size());
        View page1 = page(app, "P01").getView();
        // Window y of the bottom bar must be at least the list's y plus its height, so the bar
        // starts at or below the list's bottom edge and never overlaps it.
        assertTrue("the bottom bar lies under the list", top(page1.findViewById(R.id.ic_bottom_menu))
                >= top(page1.findViewById(R.id.rl_favorite_list)) + page1.findViewById(R.id.rl_favorite_list).getHeight());
        assertTrue(t1.containsAll(List.of("Cafe", "Pharmacy")));

        // Clicking the same facility's star a second time takes it out of favourites, leaving only
        // Cafe.
        star(app, "F400", "P01");
        assertEquals(List.of("Cafe"), listed(app));
    }

    /** Opens the facility's detail and taps its favourite star. */
    private static void star(LaunchedApp app, String facilityId, String terminalId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_SHOP);
        bundle.putString("BUNDLE_KEY_FACILITY_ID", facilityId);
        bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalId);
        app.homeViewManager.goFacilityDetail(bundle);
        LaunchedApp.idle();
        // One second passes between opening the detail and clicking its star.
        LaunchedApp.later(1000);
        app.find(FacilityDetailFragment.class).getView().findViewById(R.id.tool_facility_arrow_4).performClick();
        LaunchedApp.idle();
    }

    /** The favourites list of the terminal's first category page. */
    private static FavoriteListFragment page(LaunchedApp app, String terminalId) {
        FavoriteListFragment page = null;
        // The last page whose arguments carry the terminal id wins; the result is null when none
        // does. Nothing is navigated here, so it reads whatever listed last opened.
        for (FavoriteListFragment shown : app.all(FavoriteListFragment.class)) {
            if (terminalId.equals(shown.getArguments().getString("BUNDLE_KEY_TERMINAL_ID"))) {
                page = shown;
            }
        }
        return page;
    }

    private static int top(View view) {
        int[] at = new int[2];
        // getLocationInWindow fills [x, y]; only y is returned.
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The names the favourites menu's first (T1) page shows, the menu opened from home. */
    private static List<String> listed(LaunchedApp app) {
        // Passing through home means each call opens the favourites menu again, so the page is
        // read after any star change.
        app.homeViewManager.goMainMenu(MenuEnum.SLIDE_HOME);
        app.homeViewManager.goMainMenu(MenuEnum.SLIDE_FAVORITE);
        LaunchedApp.idle();
        FavoriteListFragment page = null;
        for (FavoriteListFragment shown : app.all(FavoriteListFragment.class)) {
            if ("P01".equals(shown.getArguments().getString("BUNDLE_KEY_TERMINAL_ID"))) {
                page = shown;
            }
        }
        // If no page has terminal P01, the test fails here instead of with a null pointer below.
        assertNotNull(page);
        RecyclerView list = page.getView().findViewById(R.id.rv_favorite_list);
        java.util.List<String> names = new java.util.ArrayList<>();
        // Texts other than the three facility names, such as other labels in the rows, are
        // dropped.
        for (String text : LaunchedApp.rows(list)) {
            if (text.equals("Cafe") || text.equals("Pharmacy") || text.equals("Duty free")) {
                names.add(text);
            }
        }
        return names;
    }
}
