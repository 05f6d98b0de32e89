/*
 * Starts PhotoWallActivity for uid 7 against a MockWebServer with one queued answer of two photos.
 * The test first checks the request path the screen sends. It then polls until the adapter's image
 * list holds the two photos plus a footer entry, and checks that the second entry is fid 30, so
 * the server's order is kept.
 */
package co.evterix.feed.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.feed.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A user's photo wall: the user's photos, a page at a time, and the end once a page is empty. */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        // Started first so that the saved API address carries the server's port.
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theUsersPhotosAreShown() throws Exception {
        // The photos arrive as fid 31 and then fid 30.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"data\":["
                + "{\"fid\":31,\"url\":\"a.jpg\"},{\"fid\":30,\"url\":\"b.jpg\"}]}"));
        // The uid goes in as an int extra and shows up as targetUid in the request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoWallActivity.class).putExtra("uid", 7);
        PhotoWallActivity screen = Robolectric.buildActivity(PhotoWallActivity.class, intent).setup().get();
        RecyclerView wall = screen.findViewById(R.id.recyclerView);

        // Waits up to five seconds for the first request; the first page is asked for with only
        // targetUid in the query.
        assertEquals("/timeline/albums?targetUid=7", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        PhotoWallAdapter photos = (PhotoWallAdapter) wall.getAdapter();
        // Waits for three entries: the two photos plus a footer.
        for (int i = 0; i < 100 && photos.getImages().size() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The two photos, then the footer.
        assertEquals(3, photos.getImages().size());
        // Index 1 is the second photo, fid 30.
        assertEquals(30, photos.getImages().get(1).getFid());
    }
}
