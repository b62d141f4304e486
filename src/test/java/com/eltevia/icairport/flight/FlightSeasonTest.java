package com.eltevia.icairport.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The season timetable menu: departures to Narita (the default airport) and, once picked, Los Angeles, one row
 * per season flight with a mark on each day it flies; another airport's table replaces the last one; an airport
 * without season flights shows the header alone.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightSeasonTest {

    @Test
    public void seasonRowsPerAirport() {
        LaunchedApp app = LaunchedApp.start();
        app.homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_FLIGHT1);
        LaunchedApp.idle();
        FlightSeasonFragment season = app.all(FlightSeasonFragment.class).get(0); // the departures tab
        View root = season.getView();
        assertEquals(List.of("Korean Air\nKE701", "Asiana Airlines\nOZ102"), airlines(root));
        // OZ102 flies on Mondays, not on Tuesdays: the Monday mark shows, with its size
        View oz102 = (View) rowOf(root, "Asiana Airlines\nOZ102").getParent();
        View monday = oz102.findViewById(R.id.iv_season_mo);
        assertTrue(monday.isShown());
        assertTrue("the Monday mark's height " + monday.getHeight(), monday.getHeight() > 0);
        assertFalse(oz102.findViewById(R.id.iv_season_tu).isShown());
        assertTrue(!LaunchedApp.texts(root).contains(app.getString(R.string.common_no_result)));

        root.findViewById(R.id.btn_flight_season_airport).performClick();
        LaunchedApp.pick(1); // Los Angeles
        assertEquals(List.of("Asiana Airlines\nOZ202"), airlines(root));
        // the new table replaces the old one in the one scroll view of the page
        List<View> tables = new ArrayList<>();
        LaunchedApp.collect(root, R.id.ll_flight_season_table_base, tables);
        assertEquals(1, tables.size());
        assertTrue(tables.get(0).getParent() instanceof ScrollView);

        root.findViewById(R.id.btn_flight_season_airport).performClick();
        LaunchedApp.pick(2); // Hong Kong: no season flights
        assertTrue(airlines(root).isEmpty());
    }

    private static View rowOf(View view, String airline) {
        List<View> rows = new ArrayList<>();
        LaunchedApp.collect(view, R.id.tv_season_table_airline, rows);
        return rows.stream().filter(v -> airline.equals(((TextView) v).getText().toString())).findFirst().get();
    }

    private static List<String> airlines(View view) {
        List<View> rows = new ArrayList<>();
        LaunchedApp.collect(view, R.id.tv_season_table_airline, rows);
        List<String> out = new ArrayList<>();
        for (View row : rows) out.add(((TextView) row).getText().toString());
        return out;
    }
}
