/*
 * Tests how RecordViewModel.loadRecord publishes a run record, using a MockWebServer whose
 * dispatcher holds its reply until the view model has posted once. Every Resource posted to the
 * LiveData is collected. The test expects a loading state that carries the stored copy, then a
 * success from the server's copy. That success keeps the stored track and adds the server's
 * fields, and the stored record is then read back with the server's distance.
 */
package co.evterix.app.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.grouter.GComponentCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.core.resource.Resource;
import app.util2.ServerConfig;
import co.evterix.app.domain.RunRecord;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A run's record as its page loads it: the copy stored on the phone shows first (still loading when
 * it lacks the step data), then the server's copy, whose empty track is filled from the stored one,
 * replaces it and is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheApiAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theStoredRecordShowsFirstAndTheServersCopyCompletesIt() throws Exception {
        RunRecord stored = new RunRecord();
        stored.fid = 101;
        // The stored copy has a track but no step data. Its 4,900 m tells it apart from the
        // server's 5,000 m.
        stored.postRunId = 555;
        stored.meter = 4900;
        stored.content = "[30.1,120.1]-[30.2,120.2]";
        GComponentCenter.RecordDataServiceImpl().save(stored);
        // The server answers once the stored record is shown: two posts in a row would reach the screen as one.
        java.util.concurrent.CountDownLatch storedShown = new java.util.concurrent.CountDownLatch(1);
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Runs on the server's thread, not the main looper. If nothing is posted within 5
                // s, it replies anyway.
                storedShown.await(5, TimeUnit.SECONDS);
                // The reply carries no content, so any track in the result must come from the
                // stored record.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"fid\":101,\"postRunId\":555,"
                        + "\"meter\":5000,\"second\":1500,\"stepcontent\":\"[[60,170]]\"}}");
            }
        });

        RecordViewModel viewModel = new RecordViewModel();
        List<Resource<RunRecord>> shown = new ArrayList<>();
        viewModel.getRunRecordMutableLiveData().observeForever(record -> {
            shown.add(record);
            // Counts down on every posting. Only the first one matters, since a latch already at
            // zero ignores further count-downs.
            storedShown.countDown();
        });
        viewModel.loadRecord(101, 0, false);
        // Polls up to 100 × 50 ms, idling the main looper, until the latest posting is a success.
        for (int i = 0; i < 100 && (shown.isEmpty() || !shown.get(shown.size() - 1).isSuccess()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly two postings: a skipped loading state or an extra posting fails here.
        assertEquals(2, shown.size());
        assertEquals(Resource.LOADING, shown.get(0).code);
        assertEquals(4900, shown.get(0).data.meter);
        // Blocks until a recorded request is there; the load made one before it could succeed.
        RecordedRequest request = server.takeRequest();
        // The message carries the path and body, so a failure shows what was actually sent.
        assertTrue(request.getPath() + " " + request.getBody().readUtf8(),
                request.getPath().contains("run/getInfo"));
        Resource<RunRecord> fresh = shown.get(1);
        assertTrue(fresh.isSuccess());
        assertEquals(5000, fresh.data.meter);
        assertEquals(stored.content, fresh.data.content);
        assertEquals("[[60,170]]", fresh.data.stepcontent);
        // Reads the stored record again, to prove that the server's copy replaced it.
        assertEquals(5000, GComponentCenter.RecordDataServiceImpl().findById(101).meter);
    }
}
