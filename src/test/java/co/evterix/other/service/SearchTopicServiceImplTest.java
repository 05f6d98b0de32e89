/*
 * Fetches the topic search through the router's SearchTopicServiceImpl, answered by one queued
 * mock-server response. It checks both the request's query and the SearchedTopic objects built
 * from the media_topic items. search returns its list directly, so the request has already reached
 * the server when takeRequest is called.
 */
package co.evterix.other.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.grouter.GComponentCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.lib.framework.service.SearchTopicService;
import app.util2.ServerConfig;
import co.evterix.topic.bean.SearchedTopic;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The topic search the router hands out: the search host's topics, with the counts their extra info gives. */
@RunWith(RobolectricTestRunner.class)
public class SearchTopicServiceImplTest {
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
    public void findsTheTopicsNamedByTheKeyword() throws Exception {
        // The first item's extraInfo is itself a JSON string, escaped inside the outer JSON,
        // holding totalFeed 12 and topicCategory 2; the second item's is a single space.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"media_topic\":["
                + "{\"itemId\":7,\"name\":\"Marathon\",\"extraInfo\":\"{\\\"totalFeed\\\":12,\\\"topicCategory\\\":2}\"},"
                + "{\"itemId\":8,\"name\":\"Trail\",\"extraInfo\":\" \"}]}}"));
        SearchTopicService service = GComponentCenter.SearchTopicServiceImpl();

        List<Object> topics = service.search("run");

        RecordedRequest request = server.takeRequest();
        // The keyword goes in the query, with the kind limited to media_topic; the path is the
        // failure message.
        assertTrue(request.getPath(), request.getPath().contains("tag/searchByTypes?keyword=run"));
        assertTrue(request.getPath(), request.getPath().contains("types=media_topic"));
        // Both items come back as topics, in the server's order.
        assertEquals(2, topics.size());
        SearchedTopic first = (SearchedTopic) topics.get(0);
        assertEquals("Marathon", first.getTopicName());
        assertEquals(7, first.getTopicId());
        assertEquals(12, first.getTotalFeed());
        assertEquals(2, first.getTopicCategory());
        // a blank extra info leaves the counts at zero
        SearchedTopic second = (SearchedTopic) topics.get(1);
        assertEquals("Trail", second.getTopicName());
        assertEquals(0, second.getTotalFeed());
    }
}
