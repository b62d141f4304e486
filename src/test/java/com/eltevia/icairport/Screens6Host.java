package com.eltevia.icairport;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eltevia.icairport.manager.FragmentStackManager;
import com.eltevia.icairport.manager.HomeCallbacks;
import com.eltevia.icairport.manager.HomeViewManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test host for the screens: an activity with one container, its FragmentStackManager and HomeViewManager,
 * standing in for IntroActivity's (which the screens reach through HomeCallbacks) while IntroActivity's own
 * start, behind the AppIron gate, can't show them.
 */
public class Screens6Host extends FragmentActivity implements HomeCallbacks {

    public FragmentStackManager stack;
    public HomeViewManager homeViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        stack = new FragmentStackManager(this, container.getId());
        homeViewManager = new HomeViewManager(this, stack);
    }

    /** Starts a host with an empty container. */
    public static Screens6Host start() {
        return Robolectric.buildActivity(Screens6Host.class).setup().get();
    }

    /** Starts a host and shows the fragment in it, as FragmentStackManager.add does for the app. */
    public static Screens6Host show(Fragment fragment) {
        Screens6Host host = start();
        host.stack.add(fragment);
        idle();
        return host;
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

    /** The first fragment of that class anywhere in the host (pages of tabs included). */
    public <T extends Fragment> T find(Class<T> type) {
        return find(getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The texts the view and its children show (visible ones only). */
    public static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of the dialog shown last (ButtonPopup and the other popups are dialogs). */
    public static java.util.List<String> latestDialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? new java.util.ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    @Override public void refreshWeatherInfo() { }
    @Override public HomeViewManager getHomeViewManager() { return homeViewManager; }
    @Override public void setLeftMenuListener(IntroActivity.OnLeftMenuListener listener) { }
    @Override public void openLeftMenu() { }
    @Override public void closeLeftMenu() { }
    @Override public boolean isOpenDrawer() { return false; }
    @Override public void setSlideLockMode(boolean isLock) { }
    @Override public void changeLocale(String locale) { }
}
