package com.eltevia.icairport.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.airport.AirportTabFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.IIACGuidePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The total search as the search buttons open it (goMenu(TOTAL_SEARCH)): "No results." before a search; an
 * empty field only warns; a keyword lists its categories and is kept as a recent keyword; a category opens its
 * results (flights, guide slides), and a T2 slide opens its guide page one tab lower, whose back arrow leaves it;
 * the categories are counted from the keyword (an airline's name too) and replace the previous ones.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchListFragmentTest {

    @Test
    public void emptyFieldWarnsKeywordListsCategoriesAndTheirResults() {
        LaunchedApp app = LaunchedApp.start();
        app.homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
        LaunchedApp.idle();
        View root = app.find(SearchListFragment.class).getView();
        RecyclerView categories = root.findViewById(R.id.rv_search_list);
        assertTrue(LaunchedApp.texts(root).contains(app.getString(R.string.common_no_result))); // nothing searched yet

        View searchButton = root.findViewById(R.id.btn_search_keyword);
        assertEquals(app.getString(R.string.search), ((TextView) searchButton).getText().toString());
        searchButton.performClick();
        assertTrue(LaunchedApp.latestDialogTexts().contains(app.getString(R.string.search_keyword_warning)));

        search(root, "KE");
        assertEquals(2, categories.getAdapter().getItemCount()); // departures and arrivals
        assertEquals(View.GONE, root.findViewById(R.id.tv_no_result).getVisibility());
        assertTrue(IIACGuidePreference.getInstance(app).getPrefRecentKeyword().contains("KE"));
        LaunchedApp.tapRow(categories, 0);
        List<String> flights = LaunchedApp.rows(app.find(SearchResultListFragment.class).getView().findViewById(R.id.rv_search_result_flight_info_list));
        assertTrue(flights.containsAll(List.of("KE701", "KE901")));
        assertTrue(!flights.contains("OZ202"));

        search(root, "parking");
        assertEquals(2, categories.getAdapter().getItemCount()); // transport abbreviations and departure guide
        LaunchedApp.tapRow(categories, 0);
        RecyclerView slides = app.find(SearchResultListFragment.class).getView().findViewById(R.id.rv_search_result_slide);
        assertEquals(2, slides.getAdapter().getItemCount());
        LaunchedApp.tapRow(slides, 1);
        AirportTabFragment guide = app.find(AirportTabFragment.class);
        assertNotNull(guide);
        assertEquals("P03", guide.getArguments().getString("BUNDLE_KEY_TERMINAL_ID"));
        assertEquals(2, guide.getArguments().getInt("BUNDLE_KEY_MENU_POS")); // slide 3 of T2
        LaunchedApp.click(guide.getView().findViewById(R.id.rl_left_btn_panel)); // the result view's back arrow
        assertNull("the arrow leaves the result view", app.find(AirportTabFragment.class));

        View recent = null;
        for (int id : new int[] {R.id.tv_recent_search_1, R.id.tv_recent_search_2, R.id.tv_recent_search_3}) {
            if ("KE".contentEquals(((TextView) root.findViewById(id)).getText())) {
                recent = root.findViewById(id);
            }
        }
        assertNotNull(recent);
        recent.performClick();
        LaunchedApp.idle();
        assertEquals("KE", ((EditText) root.findViewById(R.id.et_search_keyword)).getText().toString());
        assertEquals(2, categories.getAdapter().getItemCount());

        search(root, "Asiana"); // an airline's name finds its flights
        assertEquals(2, categories.getAdapter().getItemCount()); // departures and arrivals: each search replaces the categories before it
        LaunchedApp.tapRow(categories, 1);
        assertTrue(LaunchedApp.rows(app.find(SearchResultListFragment.class).getView().findViewById(R.id.rv_search_result_flight_info_list)).contains("OZ108"));
    }

    private static void search(View root, String keyword) {
        ((EditText) root.findViewById(R.id.et_search_keyword)).setText(keyword);
        root.findViewById(R.id.btn_search_keyword).performClick();
        LaunchedApp.idle();
    }
}
