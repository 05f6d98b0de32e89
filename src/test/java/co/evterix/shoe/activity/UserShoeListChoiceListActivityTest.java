/*
 * Drives the shoe-choice activity against a local MockWebServer whose dispatcher answers by path
 * suffix: the shoe-list call returns the current shoes JSON, the mark call records its form body,
 * and any other call gets an empty list. Setup points ServerConfig's API server at that server
 * before each test, so the activity's requests reach the dispatcher. Teardown destroys the
 * controller and shuts the server down. Each test opens the activity with run id 77 and polls the
 * main looper until the list or the empty view settles. It then checks the views, the recorded
 * body and the activity result.
 */
package co.evterix.shoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.util2.ServerConfig;
import co.evterix.shoe.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Choosing the shoe of a run: the user's shoes are listed, a tap marks the chosen one on the run
 * and hands its id back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class UserShoeListChoiceListActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's dispatcher thread and read on the test thread, hence volatile; it
     * stays null until a mark request arrives.
     */
    private volatile String markBody;
    /**
     * Data array of the shoe-list reply, holding one shoe by default; the dispatcher reads it on
     * each request, so a test can replace it before opening the activity.
     */
    private volatile String shoes = "[{\"user_shoe_id\":12,\"shoe_id\":3,\"shoe_name\":\"Fly 3\",\"status\":1}]";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("/user-shoe-list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + shoes + "}");
                }
                if (path.endsWith("/userShoeMetersMark")) {
                    markBody = request.getBody().readUtf8();
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\"}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"data\":[]}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    /** Destroyed after each test: its shoe list leaves the EventBus, or it would reload the shoes in later tests. */
    private ActivityController<UserShoeListChoiceListActivity> opened;

    @After
    public void stop() throws Exception {
        opened.pause().stop().destroy();
        server.shutdown();
    }

    /**
     * Polls at most 100 times. Each round sleeps 50 ms so the network thread can answer, then
     * idles the main looper so posted callbacks run. After about 5 seconds it gives up without an
     * error, leaving the following assertions to fail.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTappedShoeIsMarkedOnTheRunAndHandedBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserShoeListChoiceListActivity.class)
                .putExtra(UserShoeListChoiceListActivity.RECORD_POSTRUNID_EXTRA, 77);
        opened = Robolectric.buildActivity(UserShoeListChoiceListActivity.class, intent).setup();
        UserShoeListChoiceListActivity activity = opened.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals(1, list.getChildCount());
        assertEquals("Fly 3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_shoe_name)).getText().toString());

        list.getChildAt(0).performClick();
        idleUntil(activity::isFinishing);

        // The tap is expected to post the run id from the extra and the shoe's user_shoe_id, 12,
        // as a form body. It should then finish with result code 1, which is
        // Activity.RESULT_FIRST_USER rather than RESULT_OK, and with 12 under MARK_SHOE_ID_EXTRA.
        assertEquals("postRunId=77&user_shoe_id=12", markBody);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(12, shadowOf(activity).getResultIntent().getIntExtra(UserShoeListChoiceListActivity.MARK_SHOE_ID_EXTRA, -1));
    }

    @Test
    public void withoutShoesTheEmptyViewShows() throws Exception {
        // Set before the activity is built, so the first shoe-list reply already carries an empty
        // array.
        shoes = "[]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserShoeListChoiceListActivity.class)
                .putExtra(UserShoeListChoiceListActivity.RECORD_POSTRUNID_EXTRA, 77);
        opened = Robolectric.buildActivity(UserShoeListChoiceListActivity.class, intent).setup();
        UserShoeListChoiceListActivity activity = opened.get();
        View empty = activity.findViewById(R.id.empty_view);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());
    }
}
