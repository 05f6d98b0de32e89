/*
 * Points the API host at a mock server with two answers queued, one per call. It then makes both
 * calls through the API factory and blocks on each. The recorded requests come back in call order,
 * so the first is checked as the bulk fetch and the second as the count.
 */
package app.feed.api;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.misc.ApiFactory;
import app.util2.ServerConfig;
import co.evterix.app.domain.Feed;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The older feed calls: feeds by id are asked in bulk with the fixed topic version and option, and
 * read from the answer's "datas"; a user's feed count is read from data/count.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyFeedApiTest {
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
    public void feedsByIdAndTheFeedCountAreReadFromTheirFields() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"datas\":[{\"fid\":3,\"memo\":\"a\"},{\"fid\":5,\"memo\":\"b\"}]}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"count\":12}}"));
        LegacyFeedApi api = ApiFactory.create(LegacyFeedApi.class);

        // toBlocking().single() waits for the one emitted value, so this call is answered before
        // the next one starts.
        List<Feed> feeds = api.getFeedsByIds("3,5").toBlocking().single();
        int count = api.getFeedCount(7).toBlocking().single();

        RecordedRequest bulk = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/feed.aspx?topicVersion=530&option=getbulk", bulk.getPath());
        // The ids go in a form-encoded body, where the comma becomes %2C.
        assertEquals("fids=3%2C5", bulk.getBody().readUtf8());
        assertEquals(2, feeds.size());
        // The feeds keep the order of the datas array, so the second one carries memo b.
        assertEquals("b", feeds.get(1).memo);
        // The count call puts the uid in the query string.
        assertEquals("/feed/count?uid=7", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(12, count);
    }
}
