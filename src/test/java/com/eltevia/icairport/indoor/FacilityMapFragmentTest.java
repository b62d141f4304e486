package com.eltevia.icairport.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.popup.ListPopup;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.indoor.IndoorView;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The facility map as an artwork's map button opens it (goFacilityMap, BUNDLE_KEY_INDOOR 2): the facility's
 * positions become markers on the map; a second position with no longitude gets no marker. The navigation map
 * (MenuEnum.SLIDE_NAVI) shows the facilities of the indoor level in view.
 */
@RunWith(RobolectricTestRunner.class)
public class FacilityMapFragmentTest {

    private static NaverMap[] mapOf(MapFragment fragment) {
        NaverMap[] map = new NaverMap[1];
        fragment.getMapAsync(m -> map[0] = m);
        LaunchedApp.idle();
        return map;
    }

    @Test
    public void facilityPositionsBecomeMarkers() {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_INDOOR", 2);
        bundle.putString("BUNDLE_KEY_FACILITY_NAME", "Artwork");
        bundle.putString("BUNDLE_KEY_TERMINAL_ID", "P01");
        bundle.putString("BUNDLE_KEY_FACILITY_AREA_CODE", "T");
        bundle.putString("BUNDLE_KEY_FACILITY_FLOOR", "3");
        bundle.putString("BUNDLE_KEY_FACILITY_LAT", "37.4490");
        bundle.putString("BUNDLE_KEY_FACILITY_LNG", "126.4510");
        bundle.putString("BUNDLE_KEY_FACILITY_LAT2", "37.4495");
        bundle.putString("BUNDLE_KEY_FACILITY_LNG2", "");
        bundle.putString("BUNDLE_KEY_FACILITY_CATEGORY", "999");
        LaunchedApp app = LaunchedApp.start();
        app.homeViewManager.goFacilityMap(bundle);
        LaunchedApp.idle();
        FacilityMapFragment screen = app.find(FacilityMapFragment.class);
        MapFragment mapFragment = (MapFragment) screen.getChildFragmentManager().findFragmentById(R.id.naver_facility_map);
        NaverMap map = mapOf(mapFragment)[0];
        assertNotNull(map);

        List<Marker> markers = new ArrayList<>();
        for (Overlay o : map.getOverlays()) if (o instanceof Marker) markers.add((Marker) o);
        assertEquals(1, markers.size());
        assertEquals("Artwork", markers.get(0).getCaptionText());
        assertEquals(37.4490, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(37.4490, map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void navigationShowsTheFacilitiesOfTheLevelInView() {
        IntroActivity activity = LaunchedApp.start().activity;
        activity.getHomeViewManager().goMainMenu(MenuEnum.SLIDE_NAVI);
        LaunchedApp.idle();
        FacilityMapFragment screen = (FacilityMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        NaverMap map = mapOf((MapFragment) screen.getChildFragmentManager().findFragmentById(R.id.naver_facility_map))[0];

        // the map reports the level the user looks at: T1, 3rd floor (the stand-in's level name is its id)
        map.requestIndoorView(new IndoorView("41002811000100101", "3"));
        List<String> captions = new ArrayList<>();
        for (Overlay o : map.getOverlays()) if (o instanceof Marker) captions.add(((Marker) o).getCaptionText());
        captions.sort(null);
        assertEquals(java.util.Arrays.asList("Book shop", "Cafe"), captions);

        // T2's level: T1's facilities leave the map
        map.requestIndoorView(new IndoorView("41002811000100104", "3"));
        List<String> t2 = new ArrayList<>();
        for (Overlay o : map.getOverlays()) if (o instanceof Marker) t2.add(((Marker) o).getCaptionText());
        assertEquals(java.util.Arrays.asList("Duty free"), t2);

        // a finger on the back arrow, at its spot on the screen, leaves the map rather than opening the terminal picker
        LaunchedApp.tap(screen.getView().findViewById(R.id.v_left_btn));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ListPopup && d.isShowing()));
        assertNull(LaunchedApp.find(activity, FacilityMapFragment.class));
    }
}
