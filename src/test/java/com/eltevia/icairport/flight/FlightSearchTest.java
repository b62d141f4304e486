package com.eltevia.icairport.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.data.code.FlightEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The flight search (the boards' search button), its field and button in a user's reach: today's departures by
 * airline, then by destination airport, with no no-result text beside them; a flight number that flies nowhere
 * finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {

    @Test
    public void departuresByAirlineAndByAirportAndUnknownFlightNumber() {
        LaunchedApp app = LaunchedApp.start();
        app.homeViewManager.goFlightSearch(FlightEnum.DEPARTURE.getCode());
        LaunchedApp.idle();
        View form = app.find(DepartureFlightSearchInputFragment.class).getView();

        form.findViewById(R.id.btn_choice_airline).performClick();
        LaunchedApp.idle();
        LaunchedApp.pick(1); // Korean Air (row 0 is "not selected")
        TextView search = (TextView) onScreen(form, R.id.btn_flight_search);
        assertEquals(app.getString(R.string.search), search.getText().toString());
        search.performClick();
        LaunchedApp.idle();
        List<String> shown = results(app);
        assertTrue(shown.containsAll(List.of("KE701", "KE901")));
        assertTrue(!shown.contains("OZ202"));
        RecyclerView rows = app.find(FlightResultFragment.class).getView().findViewById(R.id.rv_flight_result_list);
        int count = rows.getAdapter().getItemCount();
        LaunchedApp.later(2 * 60 * 1000); // the result page polls every two minutes
        assertEquals("a poll replaces the rows, it doesn't add them again", count, rows.getAdapter().getItemCount());

        form.findViewById(R.id.btn_choice_airline).performClick();
        LaunchedApp.idle();
        LaunchedApp.pick(0);
        form.findViewById(R.id.btn_choice_origin).performClick();
        LaunchedApp.idle();
        LaunchedApp.pick(2); // Los Angeles
        search.performClick();
        LaunchedApp.idle();
        shown = results(app);
        assertTrue(shown.contains("OZ202"));
        assertTrue(!shown.contains("KE701"));

        ((TextView) onScreen(form, R.id.et_flight_name)).setText("ZZ999");
        search.performClick();
        LaunchedApp.idle();
        FlightResultFragment none = app.find(FlightResultFragment.class);
        assertEquals(View.VISIBLE, none.getView().findViewById(R.id.tv_flight_result_noresult).getVisibility());
        assertEquals(app.getString(R.string.flight_search_no_result), ((TextView) none.getView().findViewById(R.id.tv_flight_result_noresult)).getText().toString());
    }

    /** The view with that id once a user can reach it: shown, and laid out with a height. */
    private static View onScreen(View form, int id) {
        View view = form.findViewById(id);
        assertTrue(view.isShown() && view.getHeight() > 0);
        return view;
    }

    /** The rows of the result list, with no no-result text beside them. */
    private static List<String> results(LaunchedApp app) {
        FlightResultFragment result = app.find(FlightResultFragment.class);
        List<String> rows = LaunchedApp.rows((RecyclerView) result.getView().findViewById(R.id.rv_flight_result_list));
        assertTrue(!LaunchedApp.texts(result.getView()).contains(app.getString(R.string.flight_search_no_result)));
        return rows;
    }
}
