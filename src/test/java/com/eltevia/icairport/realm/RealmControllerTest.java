/*
 * Exercises MyPlanRealmController and FacilityRealmController on Realm under Robolectric. Plans
 * are stored, replaced by usid, sorted, filtered, marked, deleted and read back after Realm's
 * in-memory stores are cleared. Facilities are filtered by terminal, category, 24-hour opening and
 * keyword text. The query tests clear their table first so rows from other tests do not change the
 * results. restart() clears Realm's static STORES map, which makes the next controller load what
 * was written to the file.
 */
package com.eltevia.icairport.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.eltevia.icairport.realm.data.FacilityRealmData;
import com.eltevia.icairport.realm.data.MyPlanRealmData;
import com.eltevia.icairport.realm.data.RealmString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * The controllers' queries on the Realm stand-in, and their objects kept in the app's files dir.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmControllerTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Sets only the fields the plan queries below read. The object stays unsaved until it is
     * passed to add.
     */
    private static MyPlanRealmData plan(String usid, String type, String time, int dateKey, String remark) {
        MyPlanRealmData p = new MyPlanRealmData();
        p.setUsid(usid);
        p.setFlightType(type);
        p.setScheduleTime(time);
        p.setDateKey(dateKey);
        p.setGeneralRemark(remark);
        return p;
    }

    private static List<String> usids(List<MyPlanRealmData> plans) {
        List<String> ids = new ArrayList<>();
        for (MyPlanRealmData p : plans) ids.add(p.getUsid());
        return ids;
    }

    /** As after an app restart: the objects held in memory are dropped, so the file is read again. */
    @SuppressWarnings("unchecked")
    private static void restart() throws Exception {
        // STORES is private and static in Realm, so it is reached by reflection. get(null) is the
        // right call for a static field.
        Field stores = Realm.class.getDeclaredField("STORES");
        stores.setAccessible(true);
        ((Map<String, ?>) stores.get(null)).clear();
    }

    @Test
    public void myPlansSortedFilteredAndKeptAcrossRestart() throws Exception {
        MyPlanRealmController plans = new MyPlanRealmController(context);
        plans.deleteAll();
        // There are three plans, dated 20261215 to 20261218.
        plans.add(Arrays.asList(plan("D1", "D", "0930", 20261216, "DEP"), plan("D2", "D", "1420", 20261218, "BOR"),
                plan("A1", "A", "1105", 20261215, "ARR")));
        // the same usid replaces the plan
        plans.add(plan("D2", "D", "1500", 20261218, "DLY"));

        // D2 appears once, so adding a plan with the same usid replaced it. The order follows
        // scheduleTime descending (1500, 1105, 0930), not dateKey.
        assertEquals(Arrays.asList("D2", "A1", "D1"), usids(plans.findAllList()));
        // Only departures before the given date key are returned: D1 (20261216) is, while D2
        // (20261218) is not.
        assertEquals(Arrays.asList("D1"), usids(plans.getMyPlanPassList("D", 20261217)));
        // Of the two departures, only D1 has a remark among the given ones: its remark is "DEP",
        // while D2's is "DLY".
        assertEquals(Arrays.asList("D1"), usids(plans.getMyPlanSortShowList("D", true, false, "DEP", "ARR")));
        // The card list returns A1 and D1 but not the replaced D2, with A1 first.
        assertEquals(Arrays.asList("A1", "D1"), usids(plans.getMyPlanSortCardShowList(true, false)));

        // The select flag and the delete must both survive the restart below for the later checks
        // to pass.
        plans.updateCheck("A1", true);
        plans.delete("D1");

        restart();
        MyPlanRealmController again = new MyPlanRealmController(context);
        assertEquals(Arrays.asList("D2", "A1"), usids(again.findAllList()));
        assertTrue(again.findData("A1").isSelect());
        // The replacing plan's time of 1500, not the first plan's 1420, is what was written to the
        // file.
        assertEquals("1500", again.findData("D2").getScheduleTime());
    }

    @Test
    public void plansAreKeptInTheConfiguredFile() {
        new MyPlanRealmController(context).add(plan("D1", "D", "0930", 20261216, "DEP"));
        // The file is named by RealmSchema.FILE_IIACGUIDE in the app's files dir and exists as
        // soon as a single plan has been added.
        assertTrue(new File(context.getFilesDir(), RealmSchema.FILE_IIACGUIDE).isFile());
    }

    /**
     * Gives each facility one keyword, wrapped in a RealmString inside a RealmList, which is the
     * shape findFacility searches.
     */
    private static FacilityRealmData facility(String usid, String terminal, String big, String mid, boolean open24, String nameEn, String keyword) {
        FacilityRealmData f = new FacilityRealmData();
        f.setUsid(usid);
        f.setTerminalId(terminal);
        f.setBigCategory(big);
        f.setMidCategory(mid);
        f.setOpen24Hours(open24);
        f.setNameEn(nameEn);
        RealmString k = new RealmString();
        k.setString(keyword);
        RealmList<RealmString> keywords = new RealmList<>();
        keywords.add(k);
        f.setKeywords(keywords);
        return f;
    }

    private static List<String> ids(List<FacilityRealmData> list) {
        List<String> ids = new ArrayList<>();
        for (FacilityRealmData f : list) ids.add(f.getUsid());
        return ids;
    }

    @Test
    public void facilitiesByTerminalCategoryAndText() {
        FacilityRealmController facilities = new FacilityRealmController(context);
        facilities.clearAll();
        facilities.add(Arrays.asList(facility("F1", "P01", "103", "10301", false, "Book shop", "books"),
                facility("F2", "P01", "103", "10302", true, "Pharmacy", "medicine"),
                facility("F3", "P03", "103", "10301", false, "Duty free", "cosmetics"),
                facility("F4", "P01", "102", "10201", true, "Coffee", "cafe")));

        // T1 and the concourse (every terminal but T2), shops, sorted by the English name
        assertEquals(Arrays.asList("F1", "F2"), ids(facilities.getShoppingList(true, false, true, "midCategory")));
        // With the second flag true, only F2, the one open 24 hours, is left of F1 and F2.
        assertEquals(Arrays.asList("F2"), ids(facilities.getShoppingList(true, true, true, "midCategory")));
        // F3 shares mid category 10301 with F1, but its terminal P03 keeps it out of this terminal
        // choice.
        assertEquals(Arrays.asList("F1"), ids(facilities.getShoppingListFromCategory(true, false, "10301")));
        // With the first flag false, the other terminal's facilities are searched instead. The mid
        // categories are given as a list, and F3 matches 10301.
        assertEquals(Arrays.asList("F3"), ids(facilities.getShoppingListFromCategory(false, false, "10301", "10302")));
        // text in a keyword of the facility's list
        assertEquals(Arrays.asList("F4"), ids(facilities.findFacility(true, "102", "caf")));
        // A lookup by usid finds F3 even though the terminal-limited queries above skip it.
        assertFalse(facilities.findData("F3") == null);
    }
}
