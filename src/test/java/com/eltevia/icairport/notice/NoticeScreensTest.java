/*
 * Runs the notice flow on an app started by LaunchedApp. The first test follows the intro popup to
 * the notice's detail and then its page, ticks "don't show again" and checks the popup stays away,
 * then lists every notice. The second test checks that a detail, once left, leaves the window's
 * scroll listeners as they were. Dialogs are found through ShadowDialog and fragments through
 * app.find, after LaunchedApp.idle or later has let posted work run.
 */
package com.eltevia.icairport.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.popup.NoticePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The notices the start fetches: the intro popup shows the one marked for it, its button opens that notice's
 * detail (whose "Details" button opens its page), and "don't show again" keeps it away next time; the notice menu lists every notice and opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    @Test
    public void introPopupOpensItsNoticeAndListShowsAll() {
        LaunchedApp app = LaunchedApp.start();
        LaunchedApp.later(3000); // the intro shows the popup a second after the start
        Dialog popup = null;
        // The loop keeps the last NoticePopup among all dialogs shown, since other dialogs may
        // have been shown as well.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof NoticePopup) {
                popup = shown;
            }
        }
        assertNotNull(popup);
        assertTrue(LaunchedApp.texts(popup.getWindow().getDecorView()).contains("Terminal 1 car park works"));

        popup.findViewById(R.id.btn_popup_notice_right).performClick();
        // Idling lets the fragment transaction started by the button run before the detail is
        // looked up.
        LaunchedApp.idle();
        NoticeDetailFragment detail = app.find(NoticeDetailFragment.class);
        assertNotNull(detail);
        assertTrue(LaunchedApp.texts(detail.getView()).contains("Part of the short-term car park is closed for works."));
        detail.getView().findViewById(R.id.btn_notice).performClick();
        LaunchedApp.idle();
        android.webkit.WebView page = LaunchedApp.first(app.find(com.eltevia.icairport.common.CommonWebViewFragment.class).getView(), android.webkit.WebView.class);
        // The detail's button loads that notice's own page in a common web view fragment.
        assertEquals("https://icnplus.example:11040/notice/n0001.html", page.getUrl());

        app.homeViewManager.showIntroNoticePopup();
        LaunchedApp.idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        LaunchedApp.tap(shown.findViewById(R.id.cb_no_show)); // a finger on the tick box, as on a device
        app.homeViewManager.showIntroNoticePopup();
        // An unchanged latest dialog means the second call created no dialog at all.
        assertSame("a notice not to be shown again opens no popup", shown, ShadowDialog.getLatestDialog());

        app.homeViewManager.goMainMenu(MenuEnum.SLIDE_NOTICE);
        LaunchedApp.idle();
        View list = app.find(NoticeListFragment.class).getView();
        RecyclerView rows = list.findViewById(R.id.rv_notice_list);
        // All three notices are rows, and the no-result text is gone.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_result).getVisibility());
        // Row index 2, the third row, is the winter schedule notice.
        LaunchedApp.tapRow(rows, 2);
        List<String> winter = LaunchedApp.texts(app.find(NoticeDetailFragment.class).getView());
        assertTrue(winter.contains("Winter flight schedule"));
    }

    @Test
    public void leftNoticeDetailLeavesNoScrollListenerOnTheWindow() {
        LaunchedApp app = LaunchedApp.start();
        app.homeViewManager.goMainMenu(MenuEnum.SLIDE_NOTICE);
        LaunchedApp.idle();
        // The decor view's observer is counted before the detail opens and again after it is left.
        ViewTreeObserver window = app.activity.getWindow().getDecorView().getViewTreeObserver();
        int before = scrollListeners(window);
        LaunchedApp.tapRow(app.find(NoticeListFragment.class).getView().findViewById(R.id.rv_notice_list), 2);
        assertNotNull(app.find(NoticeDetailFragment.class));
        app.homeViewManager.goMainMenu(MenuEnum.SLIDE_NOTICE);
        LaunchedApp.idle();
        // Opening the notice menu again removes the detail from the screen.
        assertNull(app.find(NoticeDetailFragment.class));
        assertEquals(before, scrollListeners(window));
    }

    /**
     * ViewTreeObserver exposes no listener count, so its private list is read by reflection. The
     * list is null until a first listener is added, which counts as zero.
     */
    private static int scrollListeners(ViewTreeObserver observer) {
        Object list = ReflectionHelpers.getField(observer, "mOnScrollChangedListeners");
        return list == null ? 0 : (Integer) ReflectionHelpers.callInstanceMethod(list, "size");
    }
}
