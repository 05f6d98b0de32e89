package co.evterix.feed.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.feed.manager.PostFeedManager;
import app.util2.ServerConfig;
import co.evterix.feed.bean.PostParams;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A text feed queued by PostFeedManager and sent by PostFeedService to po.aspx. */
@RunWith(RobolectricTestRunner.class)
public class PostFeedServiceTest {
    private final MockWebServer server = new MockWebServer();
    private PostFeedManager manager;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        manager = PostFeedManager.getInstance();
        manager.stopPosting();
        while (!manager.getPendingPosts().isEmpty()) {
            manager.removeFirstPost();
        }
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private RecordedRequest post(String memo) throws Exception {
        manager.addPost(new PostParams(memo, new ArrayList<>(), 0, "中国", "广东", "深圳"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PostFeedService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(PostFeedService.class, intent).create().startCommand(0, 1);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && manager.isPosting(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    @Test
    public void aTextFeedIsPostedAndLeavesTheQueue() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"msg\":\"\",\"fid\":123}"));
        RecordedRequest request = post("morning");

        assertEquals("/po.aspx", request.getPath());
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("type=3") && form.contains("memo=morning"));
        assertTrue(manager.getPendingPosts().isEmpty());
    }

    @Test
    public void aRefusedFeedStaysQueuedWithTheServersMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":\"10\",\"msg\":\"refused\"}"));
        post("evening");

        assertEquals(1, manager.getPendingPosts().size());
        assertEquals("refused", manager.getPendingPosts().get(0).getFailMessage());
    }
}
