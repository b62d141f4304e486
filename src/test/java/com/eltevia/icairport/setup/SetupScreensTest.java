package com.eltevia.icairport.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.Screens6App;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.IIACGuidePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/**
 * Settings from the menu: the weather unit is chosen from its list and kept; employee mode is kept and sent;
 * auto-delete is kept; picking the language already set sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

    @Test
    public void weatherUnitModeAndAutoDeleteAreKeptAndSameLanguageSendsNothing() {
        Screens6App host = Screens6App.start();
        host.homeViewManager.goMainMenu(MenuEnum.SLIDE_SETTING);
        Screens6App.idle();
        SetupFragment setup = host.find(SetupFragment.class);
        assertNotNull(setup);
        View root = setup.getView();
        IIACGuidePreference preference = IIACGuidePreference.getInstance(host);

        root.findViewById(R.id.rl_weather_display).performClick();
        pickRow(1);
        assertTrue(preference.isWeatherDisplaySetting());
        assertTrue(Screens6App.texts(root).contains(host.getString(R.string.setting_weather_fahrenheit_temp)));

        root.findViewById(R.id.ll_setting_employee).performClick();
        Screens6App.idle();
        assertFalse(preference.getMyPlanPassenger());
        assertTrue(StubServer.stored("passengers").stream().anyMatch(r -> r.containsValue("N")));

        ((android.widget.CompoundButton) root.findViewById(R.id.tb_auto_delete)).setChecked(true);
        assertTrue(preference.getAutoDelete());

        int sent = StubServer.requests().size();
        String current = preference.getLocaleSetting();
        root.findViewById(R.id.rl_select_lang).performClick();
        pickRow(indexOf(current));
        Screens6App.idle();
        assertEquals(sent, StubServer.requests().size());
        assertEquals(current, preference.getLocaleSetting());
    }

    /** The row of the language list that stands for the code (the list's order: ko, en, zh, ja). */
    private static int indexOf(String code) {
        return java.util.Arrays.asList("ko", "en", "zh", "ja").indexOf(code.toLowerCase());
    }

    private static void pickRow(int position) {
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertNotNull(list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
