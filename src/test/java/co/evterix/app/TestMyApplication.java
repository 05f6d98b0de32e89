package co.evterix.app;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import org.greenrobot.eventbus.EventBus;

import app.net.http.HttpConfig;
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
    }

    @Override
    public void beforeTest(Method method) {
        // EventBus hands the main thread the events posted on other threads by one handler message at a
        // time. A message dropped with the last test's main looper left that handler waiting for good, and
        // no such event came again (the badge wall's refreshes): each test starts it idle, without them.
        EventBus bus = ReflectionHelpers.getStaticField(EventBus.class, "defaultInstance");
        if (bus != null) {
            Object poster = ReflectionHelpers.getField(bus, "mainThreadPoster");
            synchronized (poster) {
                Object pending = ReflectionHelpers.getField(poster, "queue");
                synchronized (pending) {
                    ReflectionHelpers.setField(pending, "head", null);
                    ReflectionHelpers.setField(pending, "tail", null);
                }
                ReflectionHelpers.setField(poster, "handlerActive", false);
            }
        }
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

    /** The windows a test left open (its screens', dialogs' and popups') are taken down after it, so
     *  that a server answer arriving late finds no window to lay out while the next test sets up. */
    @Override
    public void afterTest(Method method) {
        // A request still on its way (its server already shut) would answer into the next test, with a
        // failure toast or error view: it ends here, and its answer goes with this test's main looper.
        okhttp3.Dispatcher calls = HttpConfig.getInstance().getClient().dispatcher();
        for (int i = 0; i < 250 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View window : windows.getWindowViews()) {
            if (windows.getWindowViews().contains(window)) {   // not taken down with another
                windows.removeView(window, true);
            }
        }
    }
}
