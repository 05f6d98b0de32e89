/*
 * Follows a tap from a brand page's hot topic row into the topic page, then checks that the
 * hot_topic route reaches the same page. A local MockWebServer dispatcher answers brand info,
 * brand activities and topics, the first page of the topic's hot feeds, and the bulk lookup for
 * fid 11; any other path gets 404. Every requested path is logged in asked. Each built controller
 * is kept in opened so teardown can pause, stop and destroy it before the server shuts down.
 */
package co.evterix.topic.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.brand.ui.BrandDetailActivityV5;
import co.evterix.topic.fragment.TopicDetailFeedFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A topic's page, opened from a brand's hot topic row (and by the "hot_topic" route): the topic's
 * name as the title, its info asked for, and its hot feeds listed as the local server gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityV3Test {
    private final MockWebServer server = new MockWebServer();
    /**
     * The server thread appends while the test thread reads, hence the copy-on-write list.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Controllers in the order they were built; teardown walks them in that order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        // The guest state is set before any screen is built.
        LoginUserHolder.getInstance().uid = 0;   // a guest: no follow statuses are asked
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                asked.add(path);
                if (path.startsWith("/brand/getBrandInfo")) {
                    return ok("{\"uid\":9,\"nick\":\"Stride Run\"}");
                } else if (path.startsWith("/brand/getBrandAcitvitys")) {
                    return ok("[]");
                } else if (path.startsWith("/brand/getBrandTopics")) {
                    return ok("[{\"topicId\":3,\"topicName\":\"Long run\"}]");
                } else if (path.startsWith("/newTopic/topicDetail") && path.contains("type=0&page=1")) {
                    return ok("{\"feeds\":[{\"fid\":11}]}");
                } else if (path.startsWith("/feed/feedListBasicBulk") && request.getBody().readUtf8().contains("fids=11")) {
                    return ok("[{\"fid\":11,\"memo\":\"hill repeats\",\"user\":{\"uid\":7,\"nick\":\"Aero\"}}]");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    /**
     * Wraps data in a ret 0 envelope with no msg field.
     */
    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"ret\":0,\"data\":" + data + "}");
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    /**
     * Searches depth-first for a TextView whose text equals the given text, comparing with
     * contentEquals so styled text also matches. When the match lies under a RecyclerView, the
     * RecyclerView's direct child is returned so a tap lands on the whole row. For example,
     * RecyclerView > row > TextView "#Long run#": the call on the row returns the TextView, and
     * the call on the RecyclerView returns the row. The method returns null if nothing matches.
     */
    private static View rowWithText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = rowWithText((ViewGroup) child, text);
                if (found != null) {
                    return group instanceof RecyclerView ? child : found;
                }
            }
        }
        return null;
    }

    @Test
    public void aBrandsTopicRowOpensTheTopicWithItsHotFeeds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://brand_detail?uid=9");
        ActivityController<BrandDetailActivityV5> brand =
                Robolectric.buildActivity(BrandDetailActivityV5.class, shadowOf(app).getNextStartedActivity()).setup();
        opened.add(brand);
        RecyclerView list = brand.get().findViewById(R.id.recycler_view);
        // The brand's topic "Long run" is expected to show wrapped in # marks.
        waitFor(() -> rowWithText(list, "#Long run#") != null);
        tap(rowWithText(list, "#Long run#"));

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicDetailActivityV3.class.getName(), intent.getComponent().getClassName());
        ActivityController<TopicDetailActivityV3> topic = Robolectric.buildActivity(TopicDetailActivityV3.class, intent).setup();
        opened.add(topic);
        assertEquals("#Long run#", topic.get().getTitle().toString());
        TopicDetailFeedFragment hot = null;
        // Keeps the resumed TopicDetailFeedFragment, and the last one if several are resumed; if
        // none is resumed, hot stays null and the wait below throws.
        for (Fragment fragment : topic.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TopicDetailFeedFragment && fragment.isResumed()) {
                hot = (TopicDetailFeedFragment) fragment;
            }
        }
        // An effectively final copy, so the lambda can use it.
        TopicDetailFeedFragment feeds = hot;
        waitFor(() -> feeds.getFeedAdapter().getData().size() == 1);
        assertEquals("hill repeats", feeds.getFeedAdapter().getData().get(0).memo);
        // The topic info request carries both the id and the name, with the space encoded as %20;
        // asked is printed as the failure message.
        assertTrue(asked.toString(), asked.contains("/newTopic/topicInfo?topicId=3&topicName=Long%20run"));

        // the search's and the banners' "hot_topic" route reaches the same page, named by topic_name
        GRouter.getInstance().startActivity(app, "priradex://hot_topic?topic_name=Long%20run");
        ActivityController<TopicDetailActivityV3> routed =
                Robolectric.buildActivity(TopicDetailActivityV3.class, shadowOf(app).getNextStartedActivity()).setup();
        opened.add(routed);
        assertEquals("#Long run#", routed.get().getTitle().toString());
    }
}
