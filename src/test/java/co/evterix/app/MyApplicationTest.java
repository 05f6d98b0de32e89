/*
 * Checks that starting the Robolectric application brings up the app's shared services. After the
 * main looper is idled, the bootstrap and context holders point at the running Application, the
 * HTTP client exists, and the image loader and database are usable. The test then builds one plain
 * activity and checks that the activity stack holds it, that finishAll marks it finishing, and
 * that the stack no longer holds it once the activity is destroyed.
 */
package co.evterix.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raizlabs.android.dbflow.config.FlowManager;

import app.api.download.ActivityStack;
import app.core.AppBootstrap;
import app.net.http.HttpConfig;
import app.util2.AppContext;
import co.evterix.app.bean.MapNavigationNode;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startRunsTheBootstrap() {
        // The instanceof check also passes for TestMyApplication, which the tests start, because
        // it extends MyApplication.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // the main looper runs what attachBaseContext posted, and comes back
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame requires these holders to keep this exact Application instance, not another
        // context such as its base context.
        assertSame(app, AppBootstrap.getApplication());
        assertSame(app, AppContext.getContext());
        assertNotNull(HttpConfig.getInstance().getClient());
        // the image loader is up: a row's SimpleDraweeView can be made (it throws before Fresco starts)
        assertTrue(new SimpleDraweeView(app).hasHierarchy());
        // the database is open: a model's adapter can be had
        assertNotNull(FlowManager.getModelAdapter(MapNavigationNode.class));

        // Only create() runs, so the stack must pick the activity up during its create step,
        // before start or resume.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        assertTrue(ActivityStack.getInstance().getActivities().contains(controller.get()));
        ActivityStack.getInstance().finishAll();
        assertTrue(controller.get().isFinishing());
        // Removal from the stack is checked only after destroy(), the step that ends the
        // activity's life.
        controller.destroy();
        assertFalse(ActivityStack.getInstance().getActivities().contains(controller.get()));
    }
}
