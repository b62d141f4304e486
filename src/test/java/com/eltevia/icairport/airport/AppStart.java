package com.eltevia.icairport.airport;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.Screens6Host;
import com.eltevia.icairport.common.MenuEnum;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** Starts the app as the launcher does (IntroActivity against the stand-in server) and opens a menu as the drawer does. */
final class AppStart {

    private AppStart() { }

    static IntroActivity start() {
        StubServer.start();
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Screens6Host.idle();
        return activity;
    }

    static IntroActivity menu(MenuEnum menu) {
        IntroActivity activity = start();
        activity.getHomeViewManager().goMainMenu(menu);
        Screens6Host.idle();
        return activity;
    }

    /** The shown fragments of that class anywhere in the activity (pages of tabs included), in the order they came. */
    static <T extends Fragment> List<T> all(IntroActivity activity, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(activity.getSupportFragmentManager(), type, out);
        return out;
    }

    /** The newest shown fragment of that class. */
    static <T extends Fragment> T find(IntroActivity activity, Class<T> type) {
        List<T> found = all(activity, type);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static <T extends Fragment> void collect(FragmentManager fm, Class<T> type, List<T> out) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                out.add(type.cast(f));
            }
            collect(f.getChildFragmentManager(), type, out);
        }
    }

    /** A finger's tap on the row at that position, as RecyclerItemClickListener reads it. */
    static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        Screens6Host.idle();
    }

    /** A click a second after the last one (AirportTap1 drops a click within 600 ms of the one before). */
    static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        Screens6Host.idle();
    }
}
