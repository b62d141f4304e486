/*
 * Drives the airport guide's screens of a started app: each test opens one menu of the drawer
 * through LaunchedApp, then clicks views of the fragments shown and checks what follows. Started
 * activities are read back through Robolectric's activity shadow and popups through ShadowDialog.
 * Pages of a ViewPager are brought in with setCurrentItem followed by LaunchedApp.idle, so that
 * the pager's fragments get their views before they are searched.
 */
package com.eltevia.icairport.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.CommonWebViewFragment;
import com.eltevia.icairport.common.ImageBlowUpFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.indoor.FacilityMapFragment;
import com.eltevia.icairport.popup.TablePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The airport guide's screens, each opened from the drawer's menu of the started app. */
@RunWith(RobolectricTestRunner.class)
public class AirportGuideScreensTest {

    @Test
    public void departureGuideOpensMobileCheckinWhichLaunchesOrOffersTheAirlineApp() {
        IntroActivity activity = LaunchedApp.menu(MenuEnum.SLIDE_SUB_AIRPORT);
        AirportTap1 departure = LaunchedApp.all(activity, AirportTap1.class).get(0);
        // Both checks are needed: tool_arrow_2 being shown and tool_transfer_1 being hidden
        // together tell this page's departure buttons apart from the transfer ones.
        assertTrue("the departure page shows its own buttons, not the transfer ones", departure.getView().findViewById(R.id.tool_arrow_2).isShown() && !departure.getView().findViewById(R.id.tool_transfer_1).isShown());
        assertEquals("each button shows its word", LaunchedApp.texts(departure.getView().findViewById(R.id.tool_arrow_2)),
                List.of(activity.getString(R.string.departure_checkin_section_link_2)));
        // getNextStartedActivity takes the oldest started intent off the shadow's queue, so each
        // check reads the intent of the click just before it.
        LaunchedApp.click(departure.getView().findViewById(R.id.tool_arrow_2));
        assertEquals("https://www.arex.or.kr", shadowOf(activity).getNextStartedActivity().getDataString());

        // The first button opens the mobile check-in fragment on top of the activity; its view is
        // then used for the airline buttons.
        LaunchedApp.click(departure.getView().findViewById(R.id.tool_arrow_1));
        assertTrue(LaunchedApp.top(activity) instanceof AirportMobileCheckin);
        View checkin = LaunchedApp.top(activity).getView();

        // Registers a package with an activity that has a MAIN/LAUNCHER filter, so the package
        // manager can produce a launch intent for it; without the filter no launch intent is found
        // for the package.
        PackageInfo asiana = new PackageInfo();
        asiana.packageName = "com.ssm.asiana";
        shadowOf(activity.getPackageManager()).installPackage(asiana);
        ComponentName main = new ComponentName("com.ssm.asiana", "com.ssm.asiana.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // With that package installed, this button starts the airline app itself, which shows up
        // as an intent whose component lies in that package.
        checkin.findViewById(R.id.tool_arrow_2).performClick();
        assertEquals("com.ssm.asiana", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // an airline app that isn't installed: its store page instead
        checkin.findViewById(R.id.tool_arrow_1).performClick();
        assertEquals("market://details?id=Kal.FlightInfo", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void fastTrackBenefitTableStaysUntilClosed() {
        IntroActivity activity = LaunchedApp.menu(MenuEnum.FAST_TRACK);
        TextView benefit = LaunchedApp.top(activity).getView().findViewById(R.id.btn_fast_track_benefit);
        assertEquals("the button names the table it opens", activity.getString(R.string.departure_fast_track_section_desc_3_2), benefit.getText().toString());
        // The click opens a TablePopup whose texts include the button's own word.
        benefit.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof TablePopup);
        assertTrue(LaunchedApp.latestDialogTexts().contains(activity.getString(R.string.departure_fast_track_section_desc_3_2)));

        // A non-cancelable dialog ignores back, so the popup stays showing; only its center button
        // closes it.
        popup.onBackPressed();
        assertTrue("not cancelable", popup.isShowing());
        popup.findViewById(R.id.btn_popup_button_center_btn).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void disabledServicesCallTheDeskAndEnlargeTheMap() {
        IntroActivity activity = LaunchedApp.menu(MenuEnum.SLIDE_SUB_AIRPORT4);
        AirportDisabledFragment transport = LaunchedApp.all(activity, AirportDisabledFragment.class).get(0);
        View page = transport.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.include_transport_t1).getVisibility());

        // The call popup names the desk it dials.
        page.findViewById(R.id.tool_arrow_2).performClick();
        assertTrue(LaunchedApp.latestDialogTexts().contains(activity.getString(R.string.disabled_transport_section_link_call_2)));
        // It is dismissed before the map image is tapped, so the next call popup checked below is
        // a new one.
        ShadowDialog.getLatestDialog().dismiss();

        page.findViewById(R.id.iv_disabled_transport_t1_1).performClick();
        Fragment image = LaunchedApp.top(activity);
        assertTrue(image instanceof ImageBlowUpFragment);
        // The enlarged image fragment gets the tapped map's drawable id through its arguments.
        assertEquals(R.drawable.transport01_img01, image.getArguments().getInt("BUNDLE_KEY_IMAGE_RES"));

        // The last tab's emergency numbers call through the same popup.
        ViewPager pager = (ViewPager) page.getParent();
        // getCount() - 1 selects the last tab; idle lets the pager create that tab's fragment and
        // view.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        LaunchedApp.idle();
        // The emergency page is picked out by its sub-menu argument rather than by list position,
        // because LaunchedApp.all returns every AirportDisabledFragment the pager currently holds.
        View emergency = LaunchedApp.all(activity, AirportDisabledFragment.class).stream()
                .filter(f -> f.getArguments().getInt("BUNDLE_KEY_SUB_MENU") == R.string.disabled_elderly_category_6).findFirst().get().getView();
        assertTrue(LaunchedApp.texts(emergency).contains(activity.getString(R.string.disabled_emergency_section_link_4)));
        emergency.findViewById(R.id.tool_emergency_arrow_4).performClick();
        assertTrue(LaunchedApp.latestDialogTexts().contains(activity.getString(R.string.disabled_emergency_section_link_call_4)));
        // The regex accepts only digits and dashes, so "12-34" passes, while an empty text fails
        // because + needs at least one character.
        assertTrue("a number to dial", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_button_call_number)).getText().toString().matches("[0-9-]+"));
    }

    @Test
    public void prohibitedItemsOpenOneFaqAnswerAtATimeAndTheListPage() {
        IntroActivity activity = LaunchedApp.menu(MenuEnum.PROHIBITED_ITEM);
        // Index 1 is the FAQ page with its expandable rows; index 0 is the list page whose button
        // is used at the end.
        List<ProhibitedItemFragment> pages = LaunchedApp.all(activity, ProhibitedItemFragment.class);
        View faq = pages.get(1).getView();
        assertTrue("the rows show their questions", LaunchedApp.texts(faq).contains(activity.getString(R.string.prohibited_item_faq_3)));
        assertFalse("the desk's number with its answer only", faq.findViewById(R.id.tool_arrow_1).isShown());

        // Opening question 5 below must close answer 3, so at most one answer is open at any time.
        faq.findViewById(R.id.rl_prohibited_faq_3).performClick();
        assertEquals(View.VISIBLE, faq.findViewById(R.id.ll_prohibited_desc_3).getVisibility());
        assertTrue(LaunchedApp.texts(faq).contains(activity.getString(R.string.prohibited_item_faq_3_desc)));
        faq.findViewById(R.id.rl_prohibited_faq_5).performClick();
        assertEquals(View.GONE, faq.findViewById(R.id.ll_prohibited_desc_3).getVisibility());
        assertEquals(View.VISIBLE, faq.findViewById(R.id.ll_prohibited_desc_5).getVisibility());
        // a second tap on the open question closes it
        faq.findViewById(R.id.rl_prohibited_faq_5).performClick();
        assertEquals(View.GONE, faq.findViewById(R.id.ll_prohibited_desc_5).getVisibility());

        // The list page's button opens a web view fragment on top of the activity.
        pages.get(0).getView().findViewById(R.id.ll_prohibited_btn).performClick();
        assertTrue(LaunchedApp.top(activity) instanceof CommonWebViewFragment);
    }

    @Test
    public void artworksOfEachTerminalComeFromTheirNamesAndOpenOnTheMap() {
        IntroActivity activity = LaunchedApp.menu(MenuEnum.SLIDE_SUB_AIRPORT6);
        ViewPager pager = LaunchedApp.top(activity).getView().findViewById(R.id.vp_facility_common);
        List<AirportTap10> pages = LaunchedApp.all(activity, AirportTap10.class);
        RecyclerView t1 = pages.get(0).getView().findViewById(R.id.rv_artwork_list);
        // Pages 0 and 1 already exist, since a ViewPager keeps the neighbour of its current page.
        // Page 2 is only created after setCurrentItem(2) and idle.
        assertEquals(4, t1.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) pages.get(1).getView().findViewById(R.id.rv_artwork_list)).getAdapter().getItemCount());
        pager.setCurrentItem(2);
        LaunchedApp.idle();
        // The third page is found by its sub-menu title argument, because LaunchedApp.all may list
        // the pages in any order.
        AirportTap10 t2 = LaunchedApp.all(activity, AirportTap10.class).stream()
                .filter(p -> activity.getString(R.string.slide_artwork_sub_menu_2).equals(p.getArguments().getString("BUNDLE_KEY_SUB_MENU")))
                .findFirst().get();
        assertEquals(10, ((RecyclerView) t2.getView().findViewById(R.id.rv_artwork_list)).getAdapter().getItemCount());

        // A RecyclerView has no child views until it is measured and laid out; a 1080×1920 layout
        // gives enough room for row 1 to exist for getChildAt(1).
        t1.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        t1.layout(0, 0, 1080, 1920);
        // The position icon of the second artwork row opens the facility map for that artwork.
        t1.getChildAt(1).findViewById(R.id.icon_position).performClick();
        Fragment map = LaunchedApp.top(activity);
        assertTrue(map instanceof FacilityMapFragment);
        // The map fragment receives the artwork's title as the facility name and 2 as the indoor
        // value.
        assertEquals(activity.getString(R.string.artwork_title_t1_2), map.getArguments().getString("BUNDLE_KEY_FACILITY_NAME"));
        assertEquals(2, map.getArguments().getInt("BUNDLE_KEY_INDOOR"));
    }

    @Test
    public void everyGuideMenuShowsItsPagesInTurn() {
        // The app is started with no menu open; every menu below is opened in turn through
        // goMainMenu.
        IntroActivity activity = LaunchedApp.start().activity;
        // Korean adds the departure page AirportTap3; the app here runs in English
        MenuEnum[] menus = {MenuEnum.SLIDE_SUB_AIRPORT, MenuEnum.SLIDE_SUB_AIRPORT1, MenuEnum.SLIDE_SUB_AIRPORT5};
        // Each page count pairs with the menu at the same index: 7 departure pages in English, 6
        // and 3 for the other two menus.
        int[] pages = {7, 6, 3};
        for (int m = 0; m < menus.length; m++) {
            activity.getHomeViewManager().goMainMenu(menus[m]);
            ViewPager pager = LaunchedApp.top(activity).getView().findViewById(R.id.vp_facility_common);
            assertEquals(pages[m], pager.getAdapter().getCount());
            for (int i = 0; i < pages[m]; i++) {
                pager.setCurrentItem(i);
                LaunchedApp.idle();
                // instantiateItem returns the fragment the adapter already holds for position i,
                // and a non-null view shows that the page was actually built.
                assertTrue(menus[m] + " page " + i, ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView() != null);
            }
        }
        // Under English no departure page of class AirportTap3 is ever created, which matches the
        // count of 7.
        assertTrue(LaunchedApp.all(activity, AirportTap3.class).isEmpty());
    }
}
