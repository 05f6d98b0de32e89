/*
 * Drives TopicViewModelV2.loadTopicFeeds against a MockWebServer whose base URL is saved as the
 * API server, and reads the outcome from getTopicFeedsLiveData. Responses are queued in the order
 * the view model asks for them: the topic page first, then the feeds for the fids it names. The
 * success case checks both recorded requests and the parsed list, and the failure case checks that
 * an HTTP 500 on the page surfaces as an Error carrying the caller's request type.
 */
package co.evterix.topic.viewmodel;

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

import app.net.result.Result2;
import app.util2.ServerConfig;
import co.evterix.app.bean.RequestType;
import co.evterix.app.domain.Feed;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A topic's feed list: the topic's page names the fids, whose feeds are then fetched in one request;
 * a failed page reaches the list as an error of the same kind of request.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicViewModelV2Test {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // The returned application is discarded; the call only makes sure it exists before
        // ServerConfig is read and saved.
        RuntimeEnvironment.getApplication();
        server.start();
        // The base URL carries the port picked by start(), and save() persists it so the view
        // model's requests reach the local server.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Polls at most 50 times, sleeping 100 ms and then draining the main looper so posted LiveData
     * values land; it waits about 5 s at most and returns null if nothing arrived.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 50 && data.getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void aTopicsPageBringsItsFeeds() throws Exception {
        // The page lists fid 5 twice; the later check for "fids=5%2C3" in the feeds body expects
        // the duplicate dropped and first-seen order kept, with the comma percent-encoded.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"data\":{\"feeds\":[{\"fid\":5},{\"fid\":3},{\"fid\":5}]}}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"data\":["
                + "{\"fid\":5,\"memo\":\"a\",\"user\":{\"uid\":7}},{\"fid\":3,\"memo\":\"b\",\"user\":{\"uid\":8}}]}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"data\":[]}"));
        TopicViewModelV2 viewModel = new TopicViewModelV2();

        viewModel.loadTopicFeeds(-1, "morning run", 1, 1, 0, RequestType.REFRESH);

        Result2<List<Feed>> result = await(viewModel.getTopicFeedsLiveData());
        // takeRequest hands requests back in arrival order, each wait capped at 5 s, so the first
        // is the topic page and the second the feeds lookup.
        RecordedRequest page = server.takeRequest(5, TimeUnit.SECONDS);
        // The space in the topic name must arrive percent-encoded as %20.
        assertTrue(page.getPath(), page.getPath().startsWith("/newTopic/topicDetail?topicName=morning%20run&type=1&page=1"));
        RecordedRequest feeds = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(feeds.getBody().readUtf8().contains("fids=5%2C3"));
        assertTrue(String.valueOf(result), result instanceof Result2.Success);
        List<Feed> list = ((Result2.Success<List<Feed>>) result).getData();
        // Two entries, one per feed object in the second response.
        assertEquals(2, list.size());
        assertEquals(5, list.get(0).fid);
        assertEquals(RequestType.REFRESH, ((Result2.Success<List<Feed>>) result).getRequestType());
    }

    @Test
    public void aFailedPageIsAnErrorOfThatLoad() throws Exception {
        // Only one response is queued, the 500 for the page, so no feeds request is answered.
        server.enqueue(new MockResponse().setResponseCode(500));
        TopicViewModelV2 viewModel = new TopicViewModelV2();

        viewModel.loadTopicFeeds(12, "morning run", 0, 2, 0, RequestType.LOADMORE);

        Result2<List<Feed>> result = await(viewModel.getTopicFeedsLiveData());
        assertTrue(String.valueOf(result), result instanceof Result2.Error);
        // The error's ret is the HTTP status as a string, "500", since there is no body to read a
        // ret from.
        assertEquals("500", ((Result2.Error<List<Feed>>) result).getError().getRet());
        // The LOADMORE passed in comes back on the Error, so a listener can tell which kind of
        // load failed.
        assertEquals(RequestType.LOADMORE, ((Result2.Error<List<Feed>>) result).getRequestType());
    }
}
