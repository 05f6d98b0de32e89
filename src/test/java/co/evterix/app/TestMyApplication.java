package co.evterix.app;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as the tests start it (robolectric.properties names it). Butterknife's click debouncer
 * closes on a click and posts its reopening to the main looper, which Robolectric empties between
 * tests; so before each test it is opened again, or a test's clicks would be lost after another
 * test's last click.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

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
    }
}
