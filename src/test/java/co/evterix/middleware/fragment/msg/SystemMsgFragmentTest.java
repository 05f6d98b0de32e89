/*
 * Uses a MockWebServer whose queued answers are served in order: the first answers the
 * notification page's load, the second the read call made when a sender row is clicked. The
 * fragment is hosted in a bare AppCompatActivity, and the test polls until the list has two items
 * and lays it out. It checks the sender row's nick, content and unread count, then clicks the row
 * and inspects the read request.
 */
package co.evterix.middleware.fragment.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.middleware.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The notification page lists the senders that the server's notifications came from, with their
 * unread counts; opening a sender marks its notifications read on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theSendersAreListedAndOpeningOneReadsIt() throws Exception {
        // Sender Crew has msgId 11, which matches the message's mid, so the row shows that
        // message's content and 2 unread.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{"
                + "\"pushs\":[{\"pushId\":1,\"msgId\":11,\"nick\":\"Crew\",\"unreadCount\":2}],"
                + "\"messages\":[{\"mid\":11,\"pushId\":1,\"content\":\"Run tonight\",\"dateline\":100}]}}"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SystemMsgFragment page = SystemMsgFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // Two items are expected, with the sender at position 1.
        for (int i = 0; i < 100 && page.recyclerView.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measuring with zero specs (unspecified) and then laying out makes the rows exist for
        // findViewByPosition.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals(2, page.recyclerView.getAdapter().getItemCount());
        android.view.View crew = page.recyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals("Crew", ((TextView) crew.findViewById(R.id.tv_system_msg_nick)).getText().toString());
        assertEquals("Run tonight", ((TextView) crew.findViewById(R.id.tv_system_msg_content)).getText().toString());
        assertEquals("2", ((TextView) crew.findViewById(R.id.tv_system_msg_unread)).getText().toString());

        // Queued before the click, so the read call gets this answer.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}"));
        crew.performClick();
        // Discards the first recorded request, the page's load, so the next one taken is the
        // click's; each wait lasts at most five seconds.
        server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest read = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/pushmessage/read", read.getPath());
        // The request body must name message 11, the msgId of the clicked sender.
        assertTrue(read.getBody().readUtf8().contains("readMessages=11"));
    }
}
