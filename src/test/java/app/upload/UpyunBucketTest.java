package app.upload;

import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * An uploaded picture is checked against the bucket's image info: only a picture with a width and
 * a height counts as valid.
 */
@RunWith(RobolectricTestRunner.class)
public class UpyunBucketTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aPictureWithoutASizeIsNotValid() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"width\":0,\"height\":0}"));
        server.start();

        assertFalse(UpyunBucket.getFileInstance().verifyImage(server.url("/2026/12/20/a.jpg").toString()));
    }
}
