/*
 * Opens the appealed-run list through GActivityCenter against a MockWebServer and follows its
 * paging. It checks the first page's request, and how one passed appeal renders its status once
 * the window is laid out. It also checks that an empty second page keeps the loaded appeal on
 * screen without the empty state.
 */
package co.evterix.appeal.view;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.grouter.GActivityCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.appeal.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AppealedListActivityTest {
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
    public void theFirstPageShowsEachAppealWithItsStatus() throws Exception {
        // One appeal with status 1, for a run of 5000 m in 1500 s.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"postId\":9,\"status\":1,\"createTime\":1700000000,"
                + "\"postRunModel\":{\"postId\":9,\"meter\":5000,\"second\":1500,\"dateline\":1699990000}}]}"));
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.AppealedListActivity().start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        AppealedListActivity activity = Robolectric.buildActivity(AppealedListActivity.class, intent).setup().get();

        String path = server.takeRequest(5, TimeUnit.SECONDS).getPath();
        // Pages count from 0, with 15 rows a page.
        assertTrue(path, path.endsWith("/runAppeal/appealedRunList?page=0&pagesize=15"));
        // The empty layout hides once the page has items.
        waitFor(() -> activity.layout_empty.getVisibility() == View.GONE);
        View root = activity.getWindow().getDecorView();
        // A measure and layout at 1080 by 1920 so the list binds its row and tv_status can be
        // found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Status 1 shows the passed text.
        assertEquals(activity.getString(R.string.appeal_passed),
                ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());

        // An empty next page leaves the appeal in the list, with no empty state over it.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[]}"));
        // Acts as a scroll to the bottom, which asks for the next page.
        activity.recyclerview.getPullUpSwipeRefreshLayout().onScrolledToBottom();
        String next = server.takeRequest(5, TimeUnit.SECONDS).getPath();
        // The second request asks for page 1.
        assertTrue(next, next.endsWith("page=1&pagesize=15"));
        // Gives the empty reply up to 20 rounds of 50 ms to act, stopping early if the empty state
        // appears.
        for (int i = 0; i < 20 && activity.layout_empty.getVisibility() == View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.layout_empty.getVisibility());
    }
}
