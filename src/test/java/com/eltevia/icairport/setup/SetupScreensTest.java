/*
 * Drives the settings screen opened from the main menu and checks the preference store, the UI and
 * StubServer. The first test changes the weather unit, employee mode and auto-delete, then picks
 * the language already set and checks that the request count and locale are unchanged. The second
 * picks Japanese and checks the preference, the activity's configuration, the stored device record
 * and the shown name. The third checks the layout of the passenger and employee rows, that several
 * controls are laid out with height, and the action bar's buttons.
 */
package com.eltevia.icairport.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.search.SearchListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/**
 * Settings from the menu: the weather unit is chosen from its list and kept; employee mode is kept and sent;
 * auto-delete is kept; picking the language already set sends nothing; another language is stored, sent and
 * shown; every row shows on the screen, and the action bar has its search but no back arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

    @Test
    public void weatherUnitModeAndAutoDeleteAreKeptAndSameLanguageSendsNothing() {
        LaunchedApp host = LaunchedApp.start();
        host.homeViewManager.goMainMenu(MenuEnum.SLIDE_SETTING);
        LaunchedApp.idle();
        SetupFragment setup = host.find(SetupFragment.class);
        assertNotNull(setup);
        View root = setup.getView();
        IIACGuidePreference preference = IIACGuidePreference.getInstance(host);

        // Picking row 1 of the weather list sets Fahrenheit, in both the preference and the shown
        // text.
        root.findViewById(R.id.rl_weather_display).performClick();
        LaunchedApp.pick(1);
        assertTrue(preference.isWeatherDisplaySetting());
        assertTrue(LaunchedApp.texts(root).contains(host.getString(R.string.setting_weather_fahrenheit_temp)));

        // Choosing employee turns the plan passenger flag false and stores a passenger record
        // holding N.
        root.findViewById(R.id.ll_setting_employee).performClick();
        LaunchedApp.idle();
        assertFalse(preference.getMyPlanPassenger());
        assertTrue(StubServer.stored("passengers").stream().anyMatch(r -> r.containsValue("N")));

        ((android.widget.CompoundButton) root.findViewById(R.id.tb_auto_delete)).setChecked(true);
        assertTrue(preference.getAutoDelete());

        // The request count is taken before the language list opens; an equal count after the pick
        // shows nothing was sent.
        int sent = StubServer.requests().size();
        String current = preference.getLocaleSetting();
        root.findViewById(R.id.rl_select_lang).performClick();
        // indexOf lower-cases the stored code before looking it up in the four-code list.
        LaunchedApp.pick(indexOf(current));
        assertEquals(sent, StubServer.requests().size());
        assertEquals(current, preference.getLocaleSetting());
    }

    @Test
    public void anotherLanguageIsStoredSentAndShown() {
        LaunchedApp host = LaunchedApp.start();
        host.homeViewManager.goMainMenu(MenuEnum.SLIDE_SETTING);
        LaunchedApp.idle();
        IIACGuidePreference preference = IIACGuidePreference.getInstance(host);
        host.find(SetupFragment.class).getView().findViewById(R.id.rl_select_lang).performClick();
        LaunchedApp.later(1000); // past the list's double-tap guard
        LaunchedApp.pick(indexOf("ja"));
        assertEquals("ja", preference.getLocaleSetting());
        // The activity's own configuration is checked, so the change has to reach the running
        // screen and not only the preference.
        assertEquals("ja", host.activity.getResources().getConfiguration().locale.getLanguage());
        // The device record sent to the server carries the new locale code.
        assertTrue(StubServer.stored("devices").stream().anyMatch(r -> "ja".equals(r.get("locale"))));
        android.widget.TextView shown = host.find(SetupFragment.class).getView().findViewById(R.id.tv_select_lang);
        // The row shows the language's name, Japanese, rather than its code.
        assertEquals("Japanese", shown.getText().toString());
    }

    @Test
    public void everyRowShowsWithItsTextAndLineAndTheBarHasSearchButNoBack() {
        LaunchedApp host = LaunchedApp.start();
        host.homeViewManager.goMainMenu(MenuEnum.SLIDE_SETTING);
        LaunchedApp.idle();
        View root = host.find(SetupFragment.class).getView();
        // Each entry gives the row container, its text view and its line view.
        for (int[] row : new int[][] {{R.id.ll_setting_passenger, R.id.tv_setting_passenger, R.id.v_setting_passenger},
                {R.id.ll_setting_employee, R.id.tv_setting_employee, R.id.v_setting_employee}}) {
            // The text and the line must both be direct children of their row.
            assertEquals(root.findViewById(row[0]), root.findViewById(row[1]).getParent());
            assertEquals(root.findViewById(row[0]), root.findViewById(row[2]).getParent());
            // Laid-out heights are compared: the line must be shorter than the text.
            assertTrue(root.findViewById(row[2]).getHeight() < root.findViewById(row[1]).getHeight());
        }
        for (int id : new int[] {R.id.tb_push, R.id.tb_auto_delete, R.id.tv_select_lang, R.id.tv_select_weather}) {
            // The resource entry name is the failure message; a control passes only if it is shown
            // and its height is above zero.
            assertTrue(host.getResources().getResourceEntryName(id), root.findViewById(id).isShown() && root.findViewById(id).getHeight() > 0);
        }
        assertTrue(LaunchedApp.texts(root).containsAll(java.util.List.of(host.getString(R.string.setting_push),
                host.getString(R.string.setting_version), host.getString(R.string.slide_main_menu_setting))));

        // Settings answer only the search button (search mode): no back arrow; the search it opens has one.
        assertNull(root.findViewById(R.id.v_left_btn).getBackground());
        // Clicking the right button panel opens the search screen, whose left button does have a
        // background.
        LaunchedApp.click(root.findViewById(R.id.rl_right_btn_panel));
        assertNotNull(host.find(SearchListFragment.class).getView().findViewById(R.id.v_left_btn).getBackground());
    }

    /** The row of the language list that stands for the code (the list's order: ko, en, zh, ja). */
    private static int indexOf(String code) {
        // A code not among the four gives -1, and that value is then passed to pick.
        return java.util.Arrays.asList("ko", "en", "zh", "ja").indexOf(code.toLowerCase());
    }
}
