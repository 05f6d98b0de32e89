/*
 * Types a word into the topic screen's search box, runs the main looper until the list fills from
 * one queued server answer, then checks and clicks the rows. The enqueued response serves only the
 * first request the screen makes. The list must be measured and laid out before its view holders
 * can be read, and each click is followed by a looper idle so its work runs before the next
 * assertion.
 */
package co.evterix.feed.activity.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util2.ServerConfig;
import co.evterix.feed.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Tagging a feed with a topic: what the user types is searched on the server, the typed word is
 * offered as a new topic above the results, and the chosen topic's name is handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedSearchTopicActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        // The screen's search request goes to this host; without it takeRequest below would time
        // out.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Sleeps 50 ms and then runs pending main-looper tasks, at most 100 times (about 5 seconds).
     * Results posted back to the main thread are handled this way. On timeout it returns quietly
     * and leaves the failure to the next assertion.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TextView text(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so this
        // is only called after measure and layout.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** A row's click, then the main looper runs, which lets the next click through. */
    private static void click(RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTypedWordIsSearchedAndTheChosenTopicHandedBack() throws Exception {
        // Two topics come back. The second carries topicCategory 2, and its row (position 2) is
        // the one the test expects to be refused.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":["
                + "{\"topicId\":5,\"topicName\":\"running\",\"totalFeed\":3},"
                + "{\"topicId\":6,\"topicName\":\"vote\",\"topicCategory\":2}]}"));
        FeedSearchTopicActivity screen = Robolectric.buildActivity(FeedSearchTopicActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);

        // The padded " run " shows up as searchWords=run in the request path, so the typed word is
        // trimmed before it is searched.
        screen.search_view.getEditText().setText(" run ");
        // Three rows are expected: the typed word offered as a new topic, then the two server
        // results.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("/newTopic/search?searchWords=run&recordSize=20", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Measuring and laying out at 1080x1920 makes the list bind its rows, so text() can find
        // them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the typed word wrapped in # signs, with the create-your-own hint in place of a
        // feed count.
        assertEquals("#run#", text(list, 0, R.id.tv_topic).getText().toString());
        assertEquals("点击创建自定义话题", text(list, 0, R.id.tv_feed_count).getText().toString());
        assertEquals("#running#", text(list, 1, R.id.tv_topic).getText().toString());
        // totalFeed 3 from the answer is shown with the count first.
        assertEquals("3 动态", text(list, 1, R.id.tv_feed_count).getText().toString());

        // A vote topic can't be chosen here: it says so and the screen stays.
        click(list, 2);
        assertEquals("投票话题不可直接选择", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Row 1 hands back "running" as the "topic" extra, without the # signs its row shows.
        click(list, 1);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("running", shadowOf(screen).getResultIntent().getStringExtra("topic"));
    }
}
