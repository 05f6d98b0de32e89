/*
 * Runs PostFeedManager's shared queue and PostFeedService against a MockWebServer to check text
 * and picture posts, upload failures and server refusals. A test adds a post, picks up the service
 * intent Robolectric recorded, starts the service by hand and waits for posting to end. It then
 * checks the recorded requests and what remains queued. Picture tests also point the uploader's
 * form host at the same server and restore it afterwards. The queue and the upload port outlive
 * each test, so setup and teardown both empty the queue and every test serves on one port.
 */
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

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.core.feed.draft.DraftManager;
import app.feed.manager.PostFeedManager;
import app.util2.ServerConfig;
import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.feed.bean.PostParams;
import com.upyun.library.common.UpConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A text or picture feed queued by PostFeedManager and sent by PostFeedService to po.aspx. */
@RunWith(RobolectricTestRunner.class)
public class PostFeedServiceTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Zero until first chosen; static so later test instances reuse it.
     */
    private static int uploadPort;

    /** The uploader's signature API is made once per process, so every test that uploads serves on one port. */
    public static void startOnUploadPort(MockWebServer server) throws java.io.IOException {
        if (uploadPort == 0) {
            // Binding port 0 lets the system pick a free port, which is read before the socket
            // closes so the server can take it.
            try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
                uploadPort = socket.getLocalPort();
            }
        }
        server.start(uploadPort);
    }
    private PostFeedManager manager;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        startOnUploadPort(server);
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // One manager for the process; posting is stopped and the queue emptied first, so no
        // earlier post runs ahead of this test's.
        manager = PostFeedManager.getInstance();
        manager.stopPosting();
        while (!manager.getPendingPosts().isEmpty()) {
            manager.removeFirstPost();
        }
    }

    @After
    public void stop() throws Exception {
        // The queue is one for the process: a post left in flight would hold back a later test's post.
        manager.stopPosting();
        while (!manager.getPendingPosts().isEmpty()) {
            manager.removeFirstPost();
        }
        server.shutdown();
    }

    private RecordedRequest post(String memo) throws Exception {
        // A text post with no pictures and a fixed location.
        return send(new PostParams(memo, new ArrayList<>(), 0, "中国", "广东", "深圳"));
    }

    /** Sends params; the posts queuedMeanwhile are added while it is in flight. */
    private RecordedRequest send(PostParams params, PostParams... queuedMeanwhile) throws Exception {
        manager.addPost(params);
        // addPost only requests the service; Robolectric records the start, which the test checks
        // and replays below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PostFeedService.class.getName(), intent.getComponent().getClassName());
        for (PostParams later : queuedMeanwhile) {
            // Added after the first post is queued and before the service runs, so they wait
            // behind it.
            manager.addPost(later);
        }
        // Creates and starts the service with the recorded intent; without this nothing is posted.
        Robolectric.buildService(PostFeedService.class, intent).create().startCommand(0, 1);
        // The first recorded request, waited for up to 5 seconds; picture tests take the rest
        // themselves.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Up to 5 seconds for the manager to finish, then 300 ms and an idle for work it posts to
        // the main looper afterwards.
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
        // One queued answer with ret "0" stands for a post the server took.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"msg\":\"\",\"fid\":123}"));
        RecordedRequest request = post("morning");

        assertEquals("/po.aspx", request.getPath());
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("type=3") && form.contains("memo=morning"));
        // A post the server took leaves the queue.
        assertTrue(manager.getPendingPosts().isEmpty());
    }

    @Test
    public void aPictureIsUploadedAndItsUrlPostedAsAPictureFeed() throws Exception {
        String formHost = UpConfig.FORM_HOST;
        // The uploader's form host is a static, pointed at this server with its trailing slash
        // removed; the finally below puts it back so later tests see the original.
        UpConfig.FORM_HOST = server.url("").toString().replaceAll("/$", "");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Signature, upload and feed post each get their own answer; the upload answer
                // gives a path, not a full URL.
                if (request.getPath().startsWith("/upyun/signature")) {
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":\"sig\"}");
                }
                if (request.getPath().startsWith("/example-images")) {
                    return new MockResponse().setBody("{\"code\":200,\"url\":\"/feed/a1.jpg\"}");
                }
                return new MockResponse().setBody("{\"ret\":\"0\",\"msg\":\"\",\"fid\":124}");
            }
        });
        File picture = File.createTempFile("run", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40×30 PNG on disk gives the upload a file to send.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try {
            send(new PostParams("view", Collections.singletonList(new FeedEditImage(picture.getPath())), 0, "中国", "广东", "深圳"));
        } finally {
            UpConfig.FORM_HOST = formHost;
        }

        // send already took the first recorded request, so the next one is the multipart upload.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getHeader("Content-Type").startsWith("multipart/form-data"));
        RecordedRequest post = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/po.aspx", post.getPath());
        String form = URLDecoder.decode(post.getBody().readUtf8(), "UTF-8");
        // Decoded first; the form carries type=2, where the text post carried type=3, and the
        // uploaded path under the image host.
        assertTrue(form, form.contains("type=2") && form.contains("example-images-upyun.cdn.example/feed/a1.jpg"));
        assertTrue(manager.getPendingPosts().isEmpty());
    }

    @Test
    public void aPictureTheUploadServerGivesNoUrlForLeavesTheFeedQueued() throws Exception {
        String formHost = UpConfig.FORM_HOST;
        UpConfig.FORM_HOST = server.url("").toString().replaceAll("/$", "");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/upyun/signature")) {
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":\"sig\"}");
                }
                // Every request but the signature, the upload included, gets code 403 and no url.
                return new MockResponse().setBody("{\"code\":403,\"message\":\"policy expired\"}");
            }
        });
        File picture = File.createTempFile("run", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try {
            send(new PostParams("view", Collections.singletonList(new FeedEditImage(picture.getPath())), 0, "中国", "广东", "深圳"));
        } finally {
            UpConfig.FORM_HOST = formHost;
        }

        // The post stays queued, carrying the upload failure message.
        assertEquals(1, manager.getPendingPosts().size());
        assertEquals("文件上传失败", manager.getPendingPosts().get(0).getFailMessage());
    }

    @Test
    public void aRefusedFeedStaysQueuedWithTheServersMessage() throws Exception {
        // A non-zero ret with its msg; the post must stay queued with that msg as its failure.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"10\",\"msg\":\"refused\"}"));
        post("evening");

        assertEquals(1, manager.getPendingPosts().size());
        assertEquals("refused", manager.getPendingPosts().get(0).getFailMessage());
    }

    @Test
    public void aFeedRefusedWhileANewerOneWaitsIsKeptAsItsOwnDraft() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":\"10\",\"msg\":\"refused\"}"));
        // The second post is queued while the first is in flight.
        send(new PostParams("first", new ArrayList<>(), 0, "中国", "广东", "深圳"),
                new PostParams("second", new ArrayList<>(), 0, "中国", "广东", "深圳"));

        // The refused first post is kept as a draft of its own, read back through a new
        // DraftManager.
        assertEquals("first", new DraftManager().getDrafts().get(0).getMemo());
    }
}
