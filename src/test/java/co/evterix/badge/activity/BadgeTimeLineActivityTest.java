/*
 * Opens the badge timeline for user 7 against a local mock server and checks the request it sends
 * and the month groups it builds from the answer. The default time zone is set to UTC first, so
 * month boundaries fall where the epoch seconds in the answer say. The server holds a single
 * queued answer for the first request. The test then polls the main looper until the expandable
 * list has groups.
 */
package co.evterix.badge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Badges: the badge timeline asks the badge API for the user's acquired badges and shows one group a
 * month, newest first, with a line for each badge.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeTimeLineActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // This sets the default time zone for the whole JVM; the month labels at 312 depend on it.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        // save() stores the changed config, so requests made by the activity go to the mock
        // server's URL.
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheAcquiredBadgesMonthByMonth() throws Exception {
        // 1704067200 is 2024-01-01, 1706745600 is 2024-02-01 (UTC)
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":["
                + "{\"uid\":7,\"badgeId\":1001,\"title\":\"3 km\",\"isAcquire\":true,\"createtime\":1704067200},"
                + "{\"uid\":7,\"badgeId\":1002,\"title\":\"5 km\",\"isAcquire\":true,\"createtime\":1706745600},"
                + "{\"uid\":7,\"badgeId\":1003,\"title\":\"10 km\",\"isAcquire\":true,\"createtime\":1706832000}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BadgeTimeLineActivity.class).putExtra("uid", 7);
        BadgeTimeLineActivity activity = Robolectric.buildActivity(BadgeTimeLineActivity.class, intent).setup().get();

        // takeRequest returns null if no request arrives within 5 seconds, and the next line would
        // then fail on that null.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("/badge/getALLBadgeList"));
        // The query goes in a form-encoded body: the target user and a flag asking for acquired
        // badges only.
        assertEquals("targetUid=7&isAcquire=1", request.getBody().readUtf8());
        // Polls at most 50 times at 100 ms (about 5 s). Each pass idles the main looper so the
        // parsed answer posted back from the network thread reaches the adapter.
        for (int i = 0; i < 50 && activity.listView.getExpandableListAdapter().getGroupCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, activity.listView.getExpandableListAdapter().getGroupCount());
        assertEquals("2024年02月", activity.listView.getExpandableListAdapter().getGroup(0));
        assertEquals(2, activity.listView.getExpandableListAdapter().getChildrenCount(0));
        // Group 1 is January; its only child is the 3 km badge, written with the "获得…勋章" wording.
        assertEquals("获得3 km勋章", activity.listView.getExpandableListAdapter().getChild(1, 0));
        assertEquals(View.VISIBLE, activity.mRlTimeLine.getVisibility());
    }
}
