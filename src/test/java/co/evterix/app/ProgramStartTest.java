/*
 * Starts the app as a launcher tap would. It resolves the manifest's launch intent and builds that
 * activity, and if the activity is already finishing after create, it follows the intent it
 * started to the screen actually shown. After five simulated seconds on the main looper, the
 * window is measured and laid out at 1080×1920 and drawn into a bitmap saved as PNG. The visible
 * view tree is then walked in order to print every non-empty text.
 */
package co.evterix.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import co.evterix.middleware.fragment_v5.ShadowGifViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start, as README's start command runs it: the Application, then the launcher screen
 * that the manifest names (a guest is sent on to sign in). Writes target/first-screen.png and prints the
 * texts that the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class ProgramStartTest {

    @Test
    public void launcherShowsItsFirstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // getLaunchIntentForPackage returns null when no activity declares the main launcher
        // filter, hence the message on the assertion.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Only create() runs here, so a launcher that finishes during onCreate is caught before it
        // is started, resumed or made visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create();
        Activity activity = controller.get();
        if (activity.isFinishing()) {
            // A guest is sent on to sign in: the screen that the launcher opens is the first one shown.
            Intent next = shadowOf(app).getNextStartedActivity();
            // setup() runs create, start, postCreate, resume and visible in one call, the same
            // steps the else branch applies one by one to a launcher that stays.
            controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup();
            activity = controller.get();
        } else {
            controller.start().postCreate(null).resume().visible();
        }
        // idleFor moves the paused main looper's clock forward five seconds, so messages posted
        // with a delay inside that window run too, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to 1080×1920 pixels whatever its content asks for.
        // Measure and layout must both run before draw, or the views have no size and the bitmap
        // stays empty.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Under the NATIVE graphics mode set on the class, drawing on this Canvas really paints
        // pixels into the bitmap.
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File out = new File("target/first-screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen: " + activity.getClass().getName() + " (" + out.getAbsolutePath() + ")");
        for (String t : texts) System.out.println("  " + t);
        // Asserted only after the picture and the text list are written, so a failing run still
        // leaves both behind.
        assertFalse(activity.isFinishing());
        // Closed, so that no layout pass of this screen runs into the next test.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first in child index order, so a parent's text comes before its children's. A view
     * that is INVISIBLE or GONE stops the walk for its whole subtree. Buttons and EditTexts are
     * TextView subclasses, so their labels and typed text are collected too.
     */
    private static void collectTexts(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), texts);
        }
    }
}
