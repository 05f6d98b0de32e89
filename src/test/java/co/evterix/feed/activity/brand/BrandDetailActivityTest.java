/*
 * Opens BrandDetailActivity through the GRouter route with uid 31, against a MockWebServer whose
 * dispatcher answers only the paths each test needs and returns 404 for the rest. The first test
 * waits for the brand info and the follow totals to fill the description and fans fields. The
 * second waits for the follow status to load, then posts a follow change for a different uid on
 * the default EventBus and checks that the screen's follow state and button text stay as they
 * were. Each test sets its dispatcher and then starts the server itself; @After shuts it down.
 */
package co.evterix.feed.activity.brand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.grouter.GRouter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.ServerConfig;
import co.evterix.feed.R;
import follow.model.UserFollowState;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A brand's page (route "brand"): its kind and description from the server, its fans counted in 万 past 100000. */
@RunWith(RobolectricTestRunner.class)
public class BrandDetailActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theBrandShowsItsKindDescriptionAndFans() throws Exception {
        // The application is the context GRouter starts from, and its shadow records the started
        // intent.
        Application app = RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The query must carry uid 31, the uid the route passes, or the server answers 404
                // and the fields stay empty.
                if (path.startsWith("/brand/getBrandInfo?uid=31")) {
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":{\"uid\":31,\"nick\":\"Fast Feet\","
                            + "\"description\":\"racing flats\",\"brandTypeStr\":\"Shoes\"}}");
                }
                if (path.startsWith("/follow/total?targetUid=31")) {
                    // fansTotal 123456 is past 100000, so it is shown in 万 units with one decimal:
                    // 123456 / 10000 = 12.3456, shown as 12.3万.
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":{\"followTotal\":3,\"fansTotal\":123456}}");
                }
                // Every other request gets 404, so only these two answers can fill the screen.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();

        // A screen the manifest does not declare cannot be started.
        shadowOf(app).checkActivities(true);
        // The route's uid query is what the screen reads into its uid field, checked as 31 below.
        GRouter.getInstance().startActivity(app, "priradex://brand?uid=31");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class.getName(), started.getComponent().getClassName());
        BrandDetailActivity screen = Robolectric.buildActivity(BrandDetailActivity.class, started).setup().get();
        // Polls up to 100 × 50 ms until both text views have content, because the brand info and
        // the totals come from separate requests.
        for (int i = 0; i < 100 && (screen.tv_description.length() == 0 || screen.tv_fans.length() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(31, screen.uid);
        assertEquals("Shoes", screen.tv_brand_type.getText().toString());
        assertEquals("racing flats", screen.tv_description.getText().toString());
        assertEquals("12.3万", screen.tv_fans.getText().toString());
    }

    @Test
    public void followingAnotherAccountLeavesTheBrandsButtonAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/follow/follow-status?toUid=31")) {
                    // ret is a number here rather than a string, and followStatus -1 is the value
                    // the wait loop below looks for.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"followStatus\":-1}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        GRouter.getInstance().startActivity(app, "priradex://brand?uid=31");
        BrandDetailActivity screen = Robolectric.buildActivity(BrandDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String follow = screen.getString(R.string.feed_follow);
        // Waits until the screen has stored the status from the server.
        for (int i = 0; i < 100 && screen.followState != -1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(follow, screen.btn_follow.getText().toString());

        // uid 77 is not the brand's 31, so this event must not change the screen.
        EventBus.getDefault().post(new UserFollowState(77, 0));
        // Idling runs any delivery of the event that was posted to the main thread before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, screen.followState);
        assertEquals(follow, screen.btn_follow.getText().toString());
    }
}
