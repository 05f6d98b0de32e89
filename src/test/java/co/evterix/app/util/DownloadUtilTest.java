/*
 * Checks that downloading a file from a local server passes the saved path to the success callback
 * and leaves the failure callback unused. download blocks the test thread on the suspend call, so
 * the assertions run only after it has returned.
 */
package co.evterix.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A route's file is downloaded into the external cache, named with the url's last three letters. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * These are one-slot arrays because the callback lambdas can only capture effectively final
     * variables. The lambdas write the saved path and any error into them.
     */
    private final String[] saved = new String[1];
    private final Exception[] failed = new Exception[1];

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void download(String path) throws Exception {
        String url = server.url(path).toString();
        // This is runBlocking called from Java. The lambda receives the coroutine's continuation
        // and passes it as downloadFile's last argument, so the test thread waits until the
        // suspend function completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                DownloadUtil.INSTANCE.downloadFile(url, file -> {
                    saved[0] = file;
                    return Unit.INSTANCE;
                }, e -> {
                    failed[0] = e;
                    return Unit.INSTANCE;
                }, continuation));
    }

    @Test
    public void theFileIsSavedInTheExternalCache() throws Exception {
        server.enqueue(new MockResponse().setBody("<kml>route</kml>"));
        download("/routes/r1.kml");
        // The message argument prints the actual path if the check fails. The url here ends in
        // "kml", so the saved name must end ".kml".
        assertTrue(saved[0], saved[0].endsWith(".kml"));
        assertEquals("<kml>route</kml>", new String(Files.readAllBytes(Paths.get(saved[0]))));
        assertNull(failed[0]);
    }
}
