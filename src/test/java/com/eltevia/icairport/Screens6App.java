package com.eltevia.icairport;

import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.manager.HomeViewManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/**
 * The app as the launcher starts it for the screens' tests: the stand-in server, then IntroActivity through
 * create/start/resume (behind the AppIron gate), its HomeViewManager, and the screens it shows. A context of
 * the started activity, so the app's own classes can be made with it.
 */
public class Screens6App extends ContextWrapper {

    public final IntroActivity activity;
    public final HomeViewManager homeViewManager;

    private Screens6App(IntroActivity activity) {
        super(activity);
        this.activity = activity;
        this.homeViewManager = activity.getHomeViewManager();
    }

    /** Starts the stand-in server and the app, and lets the start's server calls settle. */
    public static Screens6App start() {
        StubServer.start();
        Screens6App app = new Screens6App(Robolectric.buildActivity(IntroActivity.class).setup().get());
        Screens6Host.idle();
        return app;
    }

    /** The newest shown fragment of that class anywhere in the app (pages of tabs included). */
    public <T extends Fragment> T find(Class<T> type) {
        java.util.List<T> found = all(type);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** The shown fragments of that class, in the order they came (a tab screen's pages in tab order). */
    public <T extends Fragment> java.util.List<T> all(Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        collect(activity.getSupportFragmentManager(), type, found);
        return found;
    }

    private static <T extends Fragment> void collect(androidx.fragment.app.FragmentManager fm, Class<T> type, java.util.List<T> out) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                out.add(type.cast(f));
            }
            collect(f.getChildFragmentManager(), type, out);
        }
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
        Screens6Host.idle();
    }

    /** Lets that much time pass on the main looper (delayed posts, polls, tap guards), then settles. */
    public static void later(long millis) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        Screens6Host.idle();
    }

    /** Picks the row at that position of the list popup shown last (ListPopup). */
    public static void pick(int position) {
        android.widget.ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Screens6Host.idle();
    }

    private static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of a list's rows, laid out as a screen would show them. */
    public static java.util.List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return Screens6Host.texts(list);
    }
}
