/*
 * Opens the post screen by its route and builds the location sheet on it, with a callback that
 * records each type handed back. The checks cover which place rows the sheet shows, what a tap
 * hands back, and whether the sheet closes. Before each test the API host is pointed at a local
 * web server, and the server is shut down after.
 */
package co.evterix.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util2.ServerConfig;
import co.evterix.feed.R;
import co.evterix.feed.activity.post.PostFeedActivityV2;
import com.grouter.GRouter;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Choosing where a feed says it was posted: only the places that have a name are offered, and a tap
 * hands back the place's type (3 the city, 4 hidden) and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseLocationDialogTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        // server.url("/") is the local server's root address; saving the setting makes it the API
        // host for this test.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void onlyNamedPlacesAreOfferedAndATapHandsBackItsType() {
        Application app = RuntimeEnvironment.getApplication();
        // The route is not really started: Robolectric only records the intent, which the next
        // lines take and use to build and set up the post screen, so the sheet has a live activity
        // to attach to.
        GRouter.getInstance().startActivity(app, "priradex://feed_post_v2");
        Intent intent = shadowOf(app).getNextStartedActivity();
        PostFeedActivityV2 screen = Robolectric.buildActivity(PostFeedActivityV2.class, intent).setup().get();
        List<Integer> chosen = new ArrayList<>();
        // The sheet takes a Kotlin function that returns Unit, so a Java lambda has to return
        // Unit.INSTANCE itself.
        ChooseLocationDialog dialog = new ChooseLocationDialog(screen, type -> {
            chosen.add(type);
            return kotlin.Unit.INSTANCE;
        });

        // Country and city are given, the province is null and the fourth place is an empty
        // string, with 3 as the current type; the checks below show that both null and empty hide
        // a row.
        dialog.showWithLocation("中国", null, "北京", "", 3);

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_location_country).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_location_province).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_location_solnolio).getVisibility());
        assertEquals("北京", ((TextView) dialog.findViewById(R.id.tv_location_city)).getText().toString());

        // A tap on the city row hands back 3 and dismisses the sheet.
        dialog.findViewById(R.id.ll_location_city).performClick();
        assertEquals(List.of(3), chosen);
        assertFalse(dialog.isShowing());

        // The same sheet object is shown again after its dismissal; the hidden-place row then adds
        // 4 after the earlier 3.
        dialog.showWithLocation("中国", null, "北京", "", 3);
        dialog.findViewById(R.id.ll_location_private).performClick();
        assertEquals(List.of(3, 4), chosen);
    }
}
