/*
 * Opens a brand's page through its route and checks what the list shows once the local server has
 * answered. The dispatcher holds the brand-info answer on a latch until the test sees the event
 * and topic sections, so the brand arrives last and the header must still fill in then. texts
 * flattens the list's TextViews in layout order, and both the waits and the ordering check rely on
 * it. A second test recreates the screen and counts the fragments in its container.
 */
package co.evterix.app.brand;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import co.evterix.app.brand.ui.BrandDetailActivityV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.app.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A brand's page ("brand_detail" with the brand's uid): the brand in the top bar and the header,
 * and its sections (events, topics) under their titles, as the local server gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandDetailActivityV5Test {
    /**
     * A new server for each test instance, started in the setup and shut down after the test.
     */
    private final MockWebServer server = new MockWebServer();
    /** The brand is answered once its sections show: its header must still take it then. */
    private final CountDownLatch sectionsShown = new CountDownLatch(1);

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getPath();
                if (path.startsWith("/brand/getBrandInfo")) {
                    // The dispatcher runs on the server's own thread, so waiting here delays only
                    // the brand-info response; after 15 seconds it answers anyway.
                    sectionsShown.await(15, TimeUnit.SECONDS);
                    return ok("{\"uid\":9,\"nick\":\"Stride Run\",\"description\":\"Shoes for runners\",\"brandTypeStr\":\"运动品牌\",\"hasCertified\":1}");
                } else if (path.startsWith("/brand/getBrandAcitvitys")) {
                    return ok("[{\"hd_id\":1,\"hd_title\":\"City 10K\",\"jump_url\":\"priradex://not_here\"}]");
                } else if (path.startsWith("/brand/getBrandTopics")) {
                    return ok("[{\"topicId\":3,\"topicName\":\"Long run\"}]");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Points the API host at this server and saves the config, so the screen's requests reach
        // the dispatcher.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    private static MockResponse ok(String data) {
        // Every answer is wrapped in the ret 0 envelope, with the payload under data.
        return new MockResponse().setBody("{\"ret\":0,\"data\":" + data + "}");
    }

    @After
    public void stop() throws Exception {
        // Releases any dispatch still waiting on the latch, for instance after a test failed
        // before its own countDown, before the server shuts down.
        sectionsShown.countDown();
        server.shutdown();
    }

    /**
     * Walks the tree depth first: a TextView (buttons included) adds its text, a ViewGroup adds
     * its children's texts in child order, and any other view adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void theBrandAndItsEventsAndTopicsAreShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The route with uid=9 builds the intent the screen is normally started with, read back
        // from the application's started activities.
        GRouter.getInstance().startActivity(app, "priradex://brand_detail?uid=9");
        Intent intent = shadowOf(app).getNextStartedActivity();
        BrandDetailActivityV5 activity = Robolectric.buildActivity(BrandDetailActivityV5.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The brand's answer came now before, now after its sections' (its header then stayed empty): it comes last here.
        waitFor(() -> texts(list).contains("#Long run#") && texts(list).contains("City 10K"));
        // Only now is the brand's answer released.
        sectionsShown.countDown();
        // The brand type string comes only from the brand-info answer, so seeing it means the
        // header took the late answer.
        waitFor(() -> texts(list).contains("运动品牌"));

        assertEquals("Stride Run", ((TextView) activity.findViewById(R.id.tv_brand_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_share).getVisibility());
        // The list is read once, so the checks below and their failure messages use the same
        // snapshot.
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("运动品牌"));
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.shoe_classify_popular_activities)));
        // indexOf follows layout order, so the topics title has to come before the topic, whose
        // name shows wrapped in # marks.
        assertTrue(shown.toString(), shown.indexOf(activity.getString(R.string.shoe_classify_hot_topic)) < shown.indexOf("#Long run#"));
        // a brand with no member card and no online race shows neither box
        assertEquals(View.GONE, list.findViewById(R.id.layout_brand_vip).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.cl_brand_marathon).getVisibility());
    }

    @Test
    public void aRecreatedScreenShowsTheFeedOnce() {
        // Released at once, since this test needs no ordering and the brand answer should not hold
        // up the dispatcher.
        sectionsShown.countDown();
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://brand_detail?uid=9");
        org.robolectric.android.controller.ActivityController<BrandDetailActivityV5> controller =
                Robolectric.buildActivity(BrandDetailActivityV5.class, shadowOf(app).getNextStartedActivity()).setup();

        // recreate destroys the activity and builds a new one from its saved state, which brings
        // back the fragments it had.
        controller.recreate();

        // Exactly one fragment with the container's id must remain; a count of two would mean the
        // screen added its feed on top of the restored one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.container).count());
    }
}
