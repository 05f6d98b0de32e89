/*
 * Drives the download service by calling onHandleIntent directly against a local mock HTTP server,
 * then checks what the service posts on the default EventBus. The test instance subscribes to
 * those events. It puts download events with state 1 into a synchronized progress list, and every
 * other download or network-change event into an ordered events list, which the assertions read by
 * index. Each test registers before acting, and stop() unregisters the test and shuts the server
 * down after every test.
 */
package co.evterix.download.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.download.event.DownloadEvent;
import app.base.download.event.NetworkChangeEvent;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final MockWebServer server = new MockWebServer();
    private final List<Object> events = new ArrayList<>();
    /**
     * Wrapped in a synchronized list because the failure test clears and counts it while progress
     * reports could still be posted from another thread.
     */
    private final List<DownloadEvent> progress = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onEvent(DownloadEvent event) {
        // State 1 is the only state routed to progress, so the assertions that read events by
        // index see just the other states, in the order they came.
        if (event.getState() != 1) {
            events.add(event);
        } else {
            progress.add(event);
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeEvent event) {
        events.add(event);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Test
    public void downloadsTheServedFileAndChecksItsMd5() throws Exception {
        // Two identical responses, one for each onHandleIntent call below, served in the order
        // they were enqueued.
        server.enqueue(new MockResponse().setBody("hello"));
        server.enqueue(new MockResponse().setBody("hello"));
        EventBus.getDefault().register(this);
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "dl/font.ttf");
        // create() runs the service's onCreate. Calling onHandleIntent on the test thread is what
        // lets the events list be read right after, with no waiting.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();

        Intent intent = new Intent(app, DownloadService.class)
                .putExtra(DownloadService.URL_KEY, server.url("/font.ttf").toString())
                .putExtra(DownloadService.FILE_PATH_KEY, file.getPath())
                .putExtra(DownloadService.MD5_KEY, "5D41402ABC4B2A76B9719D911017C592");
        service.onHandleIntent(intent);
        // The second run reuses the same intent, because putExtra replaces the MD5 extra and
        // returns that same Intent, so only the digest differs between the two runs.
        service.onHandleIntent(intent.putExtra(DownloadService.MD5_KEY, "00000000000000000000000000000000"));

        // After both runs the file holds the served body.
        assertEquals("hello", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // takeRequest returns the first recorded request, the one from the first run.
        assertEquals("/font.ttf", server.takeRequest().getPath());
        // The first non-progress event comes from the first run: state 2 with a total size of 5,
        // the byte length of "hello". The second comes from the second run and has state 3.
        DownloadEvent done = (DownloadEvent) events.get(0);
        assertEquals(2, done.getState());
        assertEquals(5, done.getTotalSize());
        assertEquals(3, ((DownloadEvent) events.get(1)).getState());
    }

    @Test
    public void aFailedDownloadStopsReportingProgress() throws Exception {
        // The 10 under INTERVAL_KEY keeps the reporting interval short, so if progress were still
        // reported after the failure, several reports would fall within the 200 ms wait.
        server.enqueue(new MockResponse().setResponseCode(500));
        EventBus.getDefault().register(this);
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();

        service.onHandleIntent(new Intent(app, DownloadService.class)
                .putExtra(DownloadService.URL_KEY, server.url("/font.ttf").toString())
                .putExtra(DownloadService.FILE_PATH_KEY, new File(app.getCacheDir(), "dl/font.ttf").getPath())
                .putExtra(DownloadService.INTERVAL_KEY, 10));

        assertEquals(3, ((DownloadEvent) events.get(0)).getState());
        // The first 50 ms let any report already under way land before the clear, so only reports
        // made later are counted over the next 200 ms.
        Thread.sleep(50);
        progress.clear();
        Thread.sleep(200);
        assertEquals(0, progress.size());
    }

    @Test
    public void losingTheNetworkStopsTheServiceQuietly() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        EventBus.getDefault().register(this);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity broadcast below looks to the service like a
        // lost connection.
        shadowOf(manager).setActiveNetworkInfo(null);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast, so the service can react and stop itself
        // before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(shadowOf(service).isStoppedBySelf());
        NetworkChangeEvent change = (NetworkChangeEvent) events.get(0);
        assertEquals(0, change.getState());
        // onDestroy must not post another event: the list still holds only the one network change.
        service.onDestroy();
        assertEquals(1, events.size());
    }
}
