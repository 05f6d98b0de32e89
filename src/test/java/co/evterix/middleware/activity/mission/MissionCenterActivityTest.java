/*
 * Drives the mission centre, opened from the "me" tab's points row, against a mock server whose
 * dispatcher answers by path. The dispatcher keeps a points balance and records every path, so the
 * test can check both the figure shown and which requests were made. The first load shows 120
 * points and two missions. Claiming the done mission adds 30 on the server, and the screen must
 * read the balance again to show 150.
 */
package co.evterix.middleware.activity.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.middleware.R;
import co.evterix.middleware.fragment_v5.HomeMeFragmentV5;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;

/**
 * The "me" tab's points row opens the mission centre: the points and the missions the server
 * gives; a tap on a done mission receives its points, and the points are read again.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionCenterActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Paths are written from the server's threads and read by the test thread, hence a thread-safe
     * list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * The server-side balance: 120 at the start, raised by 30 on each receivePoint call.
     */
    private final AtomicInteger points = new AtomicInteger(120);

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                // Matched by prefix, because the request path carries its query string.
                if (path.startsWith("/points/available")) {
                    // The balance goes out as the data number; ret is a string in these replies.
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":" + points.get() + "}");
                }
                if (path.startsWith("/mission/getMissionList")) {
                    // Two missions: id 4 with status 0 and id 5 with status 1; the screen offers
                    // the claim on id 5.
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":[{\"missionId\":4,\"title\":\"跑5公里\",\"point\":20,\"status\":0},"
                            + "{\"missionId\":5,\"title\":\"发一条动态\",\"point\":30,\"status\":1}]}");
                }
                if (path.startsWith("/mission/receivePoint")) {
                    points.addAndGet(30);
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":{\"point\":30}}");
                }
                // Any other path gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 42;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void aDoneMissionsPointsAreReceived() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMeFragmentV5 tab = new HomeMeFragmentV5();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.requireView().findViewById(R.id.layout_jpoints).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MissionCenterActivity.class.getName(), intent.getComponent().getClassName());

        MissionCenterActivity centre = Robolectric.buildActivity(MissionCenterActivity.class, intent).setup().get();
        TextView tvPoints = centre.findViewById(R.id.tv_points);
        RecyclerView list = centre.findViewById(R.id.rv_missions);
        // The balance and the two-item list both come from the server, so the test waits for both.
        waitFor(() -> "120".contentEquals(tvPoints.getText()) && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        View done = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("发一条动态", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        // The done mission, at position 1, shows the claim label.
        assertEquals("领取", ((TextView) done.findViewById(R.id.tv_status)).getText().toString());

        // A mission under way takes no tap; the done one receives its points.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        done.performClick();
        // 150 is 120 plus the 30 added by the claim, so it shows only if the balance was read
        // again after the claim.
        waitFor(() -> "150".contentEquals(tvPoints.getText()));
        // The claim names mission 5 in the query.
        assertTrue(paths.contains("/mission/receivePoint?missionId=5"));
        // Exactly one claim request is made, so the tap on mission 4 sent nothing.
        assertEquals(1, paths.stream().filter(p -> p.startsWith("/mission/receivePoint")).count());
    }
}
