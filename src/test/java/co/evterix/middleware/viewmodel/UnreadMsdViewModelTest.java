/*
 * Drives the unread-notification view model against a local mock server. One canned list response
 * feeds loadPushList, whose LiveData is polled until it is set. The rows it shows are then passed
 * to markRead against a second canned response. The unread total, read back from a fresh
 * PushRepository, checks what was kept on the phone, so the two steps must run in this order on
 * the same view model.
 */
package co.evterix.middleware.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.push.store.PushRepository;
import app.util2.ServerConfig;
import co.evterix.middleware.bean.message.Push;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The notification list: the server's new notifications are kept on the phone and shown newest
 * first after the interaction messages' entry; reading a sender's notifications clears its count.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadMsdViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        // The API host becomes the mock server's base URL, and saving it makes later requests go
        // there.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 50 times, sleeping 100 ms and idling the paused main looper so posted values get
     * delivered, about five seconds in all; it returns null if nothing came.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 50 && data.getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void newNotificationsAreKeptAndReadOnesCleared() throws Exception {
        // Two senders with unread counts 2 and 1, and their latest messages dated 100 and 200.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{"
                + "\"pushs\":[{\"pushId\":1,\"msgId\":11,\"nick\":\"Crew\",\"unreadCount\":2},"
                + "{\"pushId\":2,\"msgId\":21,\"nick\":\"Shop\",\"unreadCount\":1}],"
                + "\"messages\":[{\"mid\":11,\"pushId\":1,\"content\":\"Run tonight\",\"dateline\":100},"
                + "{\"mid\":21,\"pushId\":2,\"content\":\"Sale\",\"dateline\":200}]}}"));
        UnreadMsdViewModel viewModel = new UnreadMsdViewModel();

        viewModel.loadPushList();

        List<Push> shown = await(viewModel.pushListData);
        // The first load asks from dateline 0, since nothing is kept yet.
        assertEquals("/pushmessage/list?lastDateline=0", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Three rows: the interaction-messages entry on top, then Shop (dated 200) before Crew
        // (dated 100).
        assertEquals(3, shown.size());
        assertEquals(UnreadMsdViewModel.FEED_PUSH_ID, shown.get(0).getPushId());
        assertEquals("Shop", shown.get(1).getNick());
        assertEquals("Run tonight", shown.get(2).getPushMessage().getContent());
        // 2 + 1 unread from the two senders.
        assertEquals(3, new PushRepository().getTotalUnreadCount());

        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}"));
        viewModel.markRead(shown);
        assertEquals("ok", await(viewModel.unreadChangeData));
        RecordedRequest read = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/pushmessage/read", read.getPath());
        // The read ids follow the shown order, Shop's 21 then Crew's 11, with the comma
        // form-encoded as %2C.
        assertTrue(read.getBody().readUtf8().contains("readMessages=21%2C11"));
        assertEquals(0, new PushRepository().getTotalUnreadCount());
    }
}
