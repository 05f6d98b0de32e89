package co.evterix.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import app.util2.BackgroundExecutor;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as the tests start it (robolectric.properties names it). Butterknife's click debouncer
 * closes on a click and posts its reopening to the main looper, which Robolectric empties between
 * tests; so before each test it is opened again, or a test's clicks would be lost after another
 * test's last click. As on a device, the manifest's content providers (InitProtocolProvider) are
 * created before the Application's onCreate, which Robolectric leaves to their first use; and the
 * start waits for the modules they register in the background, so each test finds them.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {
    /** The screens a test left open: their windows are taken down after it, so that a server answer
     *  arriving late finds no window to lay out while the next test sets up. */
    private final List<Activity> openScreens = new ArrayList<>();

    @Override
    public void onCreate() {
        try {
            // FileProvider keeps its roots in a static map, which would outlive this test's folders.
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider(
                        Class.forName(info.name).asSubclass(android.content.ContentProvider.class)).create(info);
            }
            BackgroundExecutor.getInstance().getExecutor().submit(() -> { }).get(30, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, android.os.Bundle b) { openScreens.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { openScreens.remove(a); }
        });
    }

    @Override
    public void beforeTest(Method method) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        for (Activity screen : new ArrayList<>(openScreens)) {
            android.view.View window = screen.getWindow().peekDecorView();
            if (window != null && window.isAttachedToWindow()) {
                screen.getWindowManager().removeViewImmediate(window);
            }
        }
        openScreens.clear();
    }
}
