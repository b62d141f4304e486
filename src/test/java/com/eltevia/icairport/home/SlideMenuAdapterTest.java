package com.eltevia.icairport.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;

import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.MenuData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The slide menu's rows in a list on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideMenuAdapterTest {

    /** Clearing the menu while its list shows tells the list, which then lays out with no rows. */
    @Test
    public void clearingEmptiesTheListOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MenuData> rows = new ArrayList<>();
        rows.add(new MenuData(MenuEnum.SLIDE_MY_PLAN, MenuEnum.SLIDE_NOTICE, MenuEnum.SLIDE_SETTING));
        rows.add(new MenuData(MenuEnum.SLIDE_HOME));
        rows.add(new MenuData(MenuEnum.SLIDE_FLIGHTS));
        ListView list = new ListView(activity);
        list.setAdapter(new SlideMenuAdapter(activity, rows, null));
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getChildCount());

        ((SlideMenuAdapter) list.getAdapter()).clear();
        // the window moves the list down a pixel: a layout pass with no new measure
        list.layout(0, 1, list.getWidth(), list.getHeight() + 1);
        assertEquals(0, list.getChildCount());
    }
}
