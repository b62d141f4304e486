/*
 * Opens the transfer guide menu and checks which terminal layout each of its pages shows. Pages of
 * the same fragment class are told apart by the sub-menu label in their arguments. The page helper
 * therefore matches a sub-category string resource against BUNDLE_KEY_SUB_MENU. One test enters
 * the airline counters from a tool button on the first tab. The other moves the common ViewPager
 * to the path tab and the facility tab.
 */
package com.eltevia.icairport.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The transfer guide (MenuEnum.SLIDE_SUB_AIRPORT2): its airline counters, paths and transfer facilities by terminal. */
@RunWith(RobolectricTestRunner.class)
public class TransferScreensTest {

    private static <T extends Fragment> T page(IntroActivity activity, Class<T> type, int subMenu) {
        // The resource id is resolved to the label text the pages were given.
        String name = activity.getString(subMenu);
        // findFirst().get() throws NoSuchElementException when no page of that type has that
        // label, which fails the test.
        return LaunchedApp.all(activity, type).stream()
                .filter(p -> name.equals(p.getArguments().getString("BUNDLE_KEY_SUB_MENU"))).findFirst().get();
    }

    @Test
    public void airlineCountersOpenOnTheChosenTerminal() {
        IntroActivity activity = LaunchedApp.menu(MenuEnum.SLIDE_SUB_AIRPORT2);
        // Tapping tool_transfer_2 puts TransferTabFragment in the container, opened on its second
        // page.
        LaunchedApp.click(LaunchedApp.all(activity, AirportTap1.class).get(0).getView().findViewById(R.id.tool_transfer_2));

        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(top instanceof TransferTabFragment);
        assertEquals(View.VISIBLE, top.getView().findViewById(R.id.actionbar).getVisibility());
        // Index 1 is the second sub-category, the concourse; the concourse page must then show
        // only the concourse layout.
        assertEquals(1, ((ViewPager) top.getView().findViewById(R.id.vp_t1_pager)).getCurrentItem());
        View concourse = page(activity, AirlineAssignFragment.class, R.string.transfer_sub_category_2).getView();
        assertEquals(View.VISIBLE, concourse.findViewById(R.id.include_airline_con).getVisibility());
        assertEquals(View.GONE, concourse.findViewById(R.id.include_airline_t1).getVisibility());
    }

    @Test
    public void pathsAndTransferFacilitiesByTerminal() {
        IntroActivity activity = LaunchedApp.menu(MenuEnum.SLIDE_SUB_AIRPORT2);
        ViewPager tabs = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.vp_facility_common);
        // Idling after each tab change lets the pager create that tab's pages before page() looks
        // them up.
        tabs.setCurrentItem(1);
        LaunchedApp.idle();
        View t1Path = page(activity, TransferPathFragment.class, R.string.transfer_sub_category_1).getView();
        assertEquals(View.VISIBLE, t1Path.findViewById(R.id.include_transfer_t1).getVisibility());
        assertEquals(View.GONE, t1Path.findViewById(R.id.include_transfer_con).getVisibility());

        tabs.setCurrentItem(2);
        LaunchedApp.idle();
        // T1 has no transfer facility in the data: the list says so
        View t1 = page(activity, TransferListFragment.class, R.string.transfer_sub_category_1).getView();
        assertEquals(View.VISIBLE, t1.findViewById(R.id.tv_no_result).getVisibility());
        View concourse = page(activity, TransferListFragment.class, R.string.transfer_sub_category_2).getView();
        // The concourse data holds exactly one transfer facility, so its list has one row and the
        // empty message stays hidden.
        assertEquals(1, ((RecyclerView) concourse.findViewById(R.id.rv_facility_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, concourse.findViewById(R.id.tv_no_result).getVisibility());
    }
}
