/*
 * Checks the list of collected runners. Rows are drawn from the locally cached user, a long press
 * with a confirmed dialog removes the runner, and a later server reply updates the name. The setup
 * queues one failing reply (ret 1), so in a test without its own dispatcher the screen's first
 * request fails and only the cache shows. The second test replaces that queue with a dispatcher
 * that holds its reply on a latch, so the cached name can be checked before the server's name
 * arrives.
 */
package co.evterix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.user.cache.CollectionUserCache;
import app.user.dao.UserInfoDao;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.domain.UserInfo;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class UserCollectionActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Queued before start so it is the first reply. A test that sets its own dispatcher no
        // longer reads this queue.
        server.enqueue(new MockResponse().setBody("{\"ret\":1,\"msg\":\"offline\",\"data\":null}"));
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Measures and lays out the list at an exact 1080 x 1920 so the RecyclerView creates its child
     * views, then returns the first one. It is called again after data changes to see the rebound
     * row.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void aCollectedRunnerIsListedAndALongPressDropsHim() {
        UserInfo user = new UserInfo(5);
        user.setNick("Lily");
        new UserInfoDao().cacheUser(user);
        // Both records are needed: the row's name comes from the user cached in UserInfoDao, and
        // its place in the list from CollectionUserCache.
        new CollectionUserCache().addCollectionUser(5);

        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://user_collection_list");
        Intent intent = shadowOf(app).getNextStartedActivity();
        UserCollectionActivity activity = Robolectric.buildActivity(UserCollectionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View row = firstRow(list);
        assertEquals("Lily", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The uid is shown as text, so 5 appears as "5".
        assertEquals("5", ((TextView) row.findViewById(R.id.tv_uid)).getText().toString());

        row.performLongClick();
        // The long press opens a MaterialDialog, and its positive button confirms the removal.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Idles the main looper so anything posted by the click runs before the cache and the list
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new CollectionUserCache().isCollectionUser(5));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theListShowsTheRunnerAsTheServerSendsHim() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Holds the reply on the server thread for up to five seconds, until the test
                // counts the latch down after checking the cached name.
                answer.await(5, TimeUnit.SECONDS);
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\",\"data\":[{\"uid\":5,\"nick\":\"Lily Chen\"}]}");
            }
        });
        UserInfo user = new UserInfo(5);
        user.setNick("Lily");
        new UserInfoDao().cacheUser(user);
        new CollectionUserCache().addCollectionUser(5);

        // Built without a route intent, since listing the collected runners needs no extras.
        UserCollectionActivity activity = Robolectric.buildActivity(UserCollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView name = firstRow(list).findViewById(R.id.tv_name);
        // Before the server answers, the row shows the cached nick.
        assertEquals("Lily", name.getText().toString());
        answer.countDown();
        // Polls up to 250 times at 20 ms, about five seconds. On each pass it idles the main
        // looper and lays the list out again, so a rebound row is looked up afresh.
        for (int i = 0; i < 250 && !"Lily Chen".equals(name.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            name = firstRow(list).findViewById(R.id.tv_name);
        }
        assertEquals("Lily Chen", name.getText().toString());
    }
}
