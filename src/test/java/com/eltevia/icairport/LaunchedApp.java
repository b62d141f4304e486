package com.eltevia.icairport;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.manager.HomeViewManager;
import com.eltevia.icairport.popup.AppIronErrorPopup;
import com.google.android.gms.maps.internal.StandInMapRenderer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the launcher starts it for the screens' tests: the stand-in server and the host's map renderer
 * (the stand-in, as Play services' map module would be on a device), then IntroActivity through
 * create/start/resume (behind the AppIron gate), its HomeViewManager, and the screens it shows. A context of
 * the started activity, so the app's own classes can be made with it. Its static helpers act as a user does
 * (tap, click, pick) and read the screen.
 */
public class LaunchedApp extends ContextWrapper {

    public final IntroActivity activity;
    public final HomeViewManager homeViewManager;

    private LaunchedApp(IntroActivity activity) {
        super(activity);
        this.activity = activity;
        this.homeViewManager = activity.getHomeViewManager();
    }

    /**
     * Starts the stand-in server and the app, and lets the start's server calls settle: the AppIron gate ends at
     * its popup (on a busy machine after the first settling), so no popup of the start comes over a screen's own.
     */
    public static LaunchedApp start() {
        StubServer.start();
        StandInMapRenderer.installIfMissing(RuntimeEnvironment.getApplication());
        LaunchedApp app = new LaunchedApp(Robolectric.buildActivity(IntroActivity.class).setup().get());
        idle();
        for (int i = 0; i < 200 && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AppIronErrorPopup); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(50); } catch (InterruptedException e) { break; }
        }
        return app;
    }

    /** Starts the app and opens that menu as the drawer does. */
    public static IntroActivity menu(MenuEnum menu) {
        IntroActivity activity = start().activity;
        activity.getHomeViewManager().goMainMenu(menu);
        idle();
        return activity;
    }

    /** The newest shown fragment of that class anywhere in the app (pages of tabs included). */
    public <T extends Fragment> T find(Class<T> type) {
        return find(activity, type);
    }

    /** The shown fragments of that class, in the order they came (a tab screen's pages in tab order). */
    public <T extends Fragment> List<T> all(Class<T> type) {
        return all(activity, type);
    }

    /** The newest shown fragment of that class anywhere in the activity. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        List<T> found = all(activity, type);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** The shown fragments of that class anywhere in the activity, in the order they came. */
    public static <T extends Fragment> List<T> all(FragmentActivity activity, Class<T> type) {
        return all(activity.getSupportFragmentManager(), type);
    }

    /** The shown fragments of that class under that fragment manager (their children included). */
    public static <T extends Fragment> List<T> all(FragmentManager fm, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(fm, type, found);
        return found;
    }

    private static <T extends Fragment> void collect(FragmentManager fm, Class<T> type, List<T> out) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                out.add(type.cast(f));
            }
            collect(f.getChildFragmentManager(), type, out);
        }
    }

    /** The screen on top of the activity's container, once the main looper has run what is due. */
    public static Fragment top(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the tab at that place of the tab strip with this id on the newest screen, as a user picks a tab. */
    public static void tab(android.app.Activity activity, int strip, int position) {
        java.util.List<View> strips = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), strip, strips);
        SystemClock.sleep(700);
        ((com.ogaclejapan.smarttablayout.SmartTabLayout) strips.get(strips.size() - 1)).getTabAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the row at that position of a list (the screens' RecyclerItemClickListener). */
    public static void tapRow(RecyclerView list, int position) {
        rows(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger's tap on the middle of a view, sent through its window as a device sends it. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A click a second after the last one (AirportTap1 drops a click within 600 ms of the one before). */
    public static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /** Runs the main looper until the screen and its server answers have settled. */
    public static void idle() {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets that much time pass on the main looper (delayed posts, polls, tap guards), then settles. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    /** Runs the main looper, letting the app's clock run, until the server's answers have come back. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
    }

    /** Picks the row at that position of the list popup shown last (ListPopup). */
    public static void pick(int position) {
        ListView list = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The first view of that class in the view and its children. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views with that id in the view and its children. */
    public static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The longest of the lists with this id on the screen (a tab screen keeps its neighbouring pages). */
    public static int listed(Activity activity, int id) {
        List<View> lists = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, lists);
        int most = 0;
        for (View list : lists) most = Math.max(most, ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount());
        return most;
    }

    /** The texts of a list's rows, laid out as a screen would show them. */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return texts(list);
    }

    /** The texts the view and its children show (visible ones only). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of the dialog shown last (ButtonPopup and the other popups are dialogs). */
    public static List<String> latestDialogTexts() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }
}
