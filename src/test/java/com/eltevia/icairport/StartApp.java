package com.eltevia.icairport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.internal.StandInMapRenderer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * The start command (README): starts the stand-in server, then starts the app as Android would — the Application of
 * the manifest, then the launcher activity that the package manager names (or, given -Dstart.uri, the activity that
 * takes Intent(ACTION_VIEW, uri)) through create, start and resume — and lets the main looper run for a few seconds
 * of fake time (-Dstart.seconds, default 5), following activities the app starts; Compose's frames run on the test
 * clock, stepped with the looper's as the map tests do (free-running, the map's animations never let the looper idle).
 * The device has an ANDROID_ID, as every device has. It writes what the screen shows:
 * the visible texts and web pages to target/start/screen.txt, a picture to target/start/screen.png.
 *
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.uri=iiacguide://...]
 *
 * Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-hdpi")
public class StartApp {

    private final File out = new File("target/start");
    private final StringBuilder screen = new StringBuilder();
    private final List<Activity> launched = new ArrayList<>();
    private ActivityController<? extends Activity> below;

    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void start() throws Exception {
        out.mkdirs();
        StubServer.start();
        Context app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b3d4e67");
        compose.getMainClock().setAutoAdvance(false);
        StandInMapRenderer.installIfMissing(app); // the host's map module, as Play services would bring it
        screen.append("application: ").append(app.getClass().getName()).append('\n');
        Activity top = null;
        Throwable failure = null;
        try {
            Intent intent = firstIntent(app);
            screen.append("intent: ").append(intent.toUri(0)).append('\n');
            top = launch(intent);
            long seconds = Long.getLong("start.seconds", 5);
            for (int step = 0; step < seconds * 10; step++) {
                compose.getMainClock().advanceTimeBy(100, false);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50); // real time for the network threads
                Intent next = shadowOf(top).getNextStartedActivity();
                if (next != null) {
                    Activity started = launchStarted(app, next);
                    if (started != null) top = started;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable t) {
            failure = t;
        } finally {
            write(top, failure);
        }
        if (failure instanceof Exception) throw (Exception) failure;
        if (failure != null) throw (Error) failure;
    }

    /* the launcher of the manifest, or the activity that takes the deep link */
    private Intent firstIntent(Context app) {
        PackageManager pm = app.getPackageManager();
        String uri = System.getProperty("start.uri", "");
        if (uri.isEmpty()) {
            Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new IllegalStateException("the manifest names no launcher activity");
            return launch;
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo ri = pm.resolveActivity(view, 0);
        if (ri == null) throw new IllegalStateException("no activity of the manifest takes " + uri);
        view.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
        return view;
    }

    /* the activity below goes to the background (and away, if it finished), as on a device */
    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (below != null) {
            below.pause().stop();
            if (below.get().isFinishing()) below.destroy();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        c.create().start().postCreate(null).resume().visible();
        screen.append("started: ").append(cls.getName()).append('\n');
        below = c;
        launched.add(c.get());
        return c.get();
    }

    /* an activity the app started, if it is one of the manifest's */
    private Activity launchStarted(Context app, Intent next) throws ClassNotFoundException {
        PackageManager pm = app.getPackageManager();
        ComponentName cn = next.getComponent();
        if (cn == null) {
            ResolveInfo ri = pm.resolveActivity(next, 0);
            if (ri == null) {
                screen.append("asked to start (outside the app): ").append(next.toUri(0)).append('\n');
                return null;
            }
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        ActivityInfo info;
        try {
            info = pm.getActivityInfo(cn, 0);
        } catch (PackageManager.NameNotFoundException e) {
            screen.append("asked to start (not in the manifest): ").append(next.toUri(0)).append('\n');
            return null;
        }
        return launch(new Intent(next).setComponent(new ComponentName(info.packageName, info.name)));
    }

    /* ------------------------------------------------------------------ what the screen shows */

    private void write(Activity top, Throwable failure) throws Exception {
        List<View> roots = roots();
        for (Activity a : launched) { // the windows of activities in the background don't show, nor their dialogs and popups
            if (a != top && a.getWindow() != null) roots.remove(a.getWindow().peekDecorView());
            if (a != top) roots.removeIf(r -> activityOf(r.getContext()) == a);
        }
        int w = 0, h = 0;
        for (View r : roots) {
            w = Math.max(w, r.getWidth());
            h = Math.max(h, r.getHeight());
        }
        if (top != null) screen.append("on top: ").append(top.getClass().getName()).append(top.isFinishing() ? " (finishing)" : "").append('\n');
        int n = 0;
        for (View r : roots) {
            screen.append("window ").append(++n).append(": ").append(r.getClass().getSimpleName())
                    .append(' ').append(r.getWidth()).append('x').append(r.getHeight()).append('\n');
            texts(r, "  ");
        }
        screen.append("requests to the stand-in server:\n");
        for (String s : new ArrayList<>(StubServer.requests())) screen.append("  ").append(s).append('\n');
        if (failure != null) {
            StringWriter sw = new StringWriter();
            failure.printStackTrace(new PrintWriter(sw));
            screen.append("failed: ").append(sw);
        }
        Files.write(new File(out, "screen.txt").toPath(), screen.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(screen);
        if (w > 0 && h > 0) picture(roots, w, h);
    }

    /* every window's root view: the activity's decor view first, then dialogs and popups above it */
    private static List<View> roots() {
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(StartApp.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        return new ArrayList<>(views);
    }

    /* the activity a window's view was made in (a dialog's or popup's context wraps it), or null */
    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private void texts(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof WebView) {
            screen.append(indent).append("web page: ").append(((WebView) v).getUrl()).append('\n');
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0)
                screen.append(indent).append(v.getClass().getSimpleName()).append(": ").append(t.toString().trim().replace('\n', ' ')).append('\n');
        }
        if (v instanceof RootForTest) {
            compose(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), indent);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), indent);
        }
    }

    private void compose(SemanticsNode node, String indent) {
        SemanticsConfiguration c = node.getConfig();
        List<AnnotatedString> text = c.getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) for (AnnotatedString s : text) if (s.getText().trim().length() > 0)
            screen.append(indent).append("Text: ").append(s.getText().trim().replace('\n', ' ')).append('\n');
        AnnotatedString edit = c.getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
        if (edit != null) screen.append(indent).append("TextField: ").append(edit.getText()).append('\n');
        for (SemanticsNode child : node.getChildren()) compose(child, indent);
    }

    private void picture(List<View> roots, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        boolean first = true;
        for (View r : roots) {
            if (r.getWidth() == 0 || r.getHeight() == 0) continue;
            canvas.save();
            if (!first) {
                WindowManager.LayoutParams lp = r.getLayoutParams() instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) r.getLayoutParams() : null;
                if (lp != null && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
                    canvas.drawColor(Color.argb(Math.round(255 * lp.dimAmount), 0, 0, 0)); // the dim a window asks for behind it
                canvas.translate((w - r.getWidth()) / 2f, (h - r.getHeight()) / 2f);
            }
            r.draw(canvas);
            canvas.restore();
            first = false;
        }
        try (FileOutputStream f = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }
}
