/*
 * Checks the quit record screen: it sends one request to quitCrewLastMonth with crewId 7 and a
 * start time a month back in seconds, then lists the two members from the queued answer and shows
 * each quit time as a date.
 */
package co.evterix.crew.ui.recordInfo;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.DateFormatter;
import app.util2.ServerConfig;
import co.evterix.crew.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The members who left a crew in the last month (CrewQuitListActivity, started with "crewid").
 */
@RunWith(RobolectricTestRunner.class)
public class CrewQuitListActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theMembersWhoLeftSinceAMonthAgoAreListed() throws Exception {
        // quittime is in seconds; 1700086400 is one day (86400 s) after the first.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"uid\":21,\"quittime\":1700000000},{\"uid\":22,\"quittime\":1700086400}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrewQuitListActivity.class).putExtra("crewid", 7);
        CrewQuitListActivity screen = Robolectric.buildActivity(CrewQuitListActivity.class, intent).setup().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().endsWith("/crew/quitCrewLastMonth"));
        String body = request.getBody().readUtf8();
        assertTrue(body.startsWith("crewId=7&startTime="));
        // Thirty days of 86400 seconds back from now; a now of 1702592000 gives 1700000000.
        long monthAgo = System.currentTimeMillis() / 1000 - 30 * 86400;
        // The sent start time may differ from this clock by under a minute; 10 is the length of
        // "startTime=".
        assertTrue(Math.abs(Long.parseLong(body.substring(body.indexOf("startTime=") + 10)) - monthAgo) < 60);

        RecyclerView list = screen.findViewById(R.id.rv_quit_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Laid out by hand so the second row's view exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // The row shows the quit time in seconds times 1000, formatted by the app's DateFormatter.
        assertEquals(DateFormatter.formatDate(1700086400000L),
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_quit_time)).getText().toString());
        assertEquals("退出记录", ((TextView) screen.findViewById(R.id.tv_top_title)).getText().toString());
    }
}
