/*
 * Drives HomeCommunityFragmentV5 under Robolectric against a MockWebServer whose dispatcher
 * answers each API path with canned JSON, so the follow list's requests, rows, likes and follows
 * can be checked without a real network. Setup points ServerConfig's API host at that server. Each
 * test signs a user in (or not) through LoginUserHolder, opens the tab in a bare activity, then
 * alternates short sleeps with main-looper idling until the network callbacks have landed. The
 * dispatcher runs on the server's thread, so the fields it shares with the tests are volatile or
 * atomic. Teardown signs the user out because LoginUserHolder outlives each test.
 */
package co.evterix.feed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.agreement.FunctionAgreement;
import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.feed.R;
import co.evterix.middleware.fragment_v5.HomeCommunityFragmentV5;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home screen's community tab opens on the follow list: a signed-in user gets the feeds of
 * the people followed (or, following none, the recommended runners), a guest the way to sign in and
 * no request, only the way to the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {
    /**
     * One server per test instance; it is started in setup and shut down in teardown, and it
     * records every request the tab makes so a test can read them back with takeRequest.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The ids the follow timeline answers with; volatile because a test sets it to "[]" on the
     * test thread while the dispatcher reads it on the server's thread.
     */
    private volatile String followed = "[{\"fid\":9},{\"fid\":4}]";
    /**
     * Counts follow-status answers given, so a test can wait until the runners' statuses have been
     * served before clicking follow.
     */
    private final java.util.concurrent.atomic.AtomicInteger statusAnswers = new java.util.concurrent.atomic.AtomicInteger();
    /**
     * Counts answers from the dispatcher's fallback branch, the feed details, so the like test can
     * wait for them before liking.
     */
    private final java.util.concurrent.atomic.AtomicInteger feedAnswers = new java.util.concurrent.atomic.AtomicInteger();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Checked before any path, on a clone of the body so the recorded request keeps
                // its body unread: a like is answered as a like whatever path it is posted to,
                // instead of falling through to the feed-details answer and its counter.
                if (request.getBody().clone().readUtf8().contains("option=like")) {
                    return new MockResponse().setBody("{\"ret\":\"0\",\"msg\":\"ok\",\"data\":\"\"}");
                }
                if (request.getPath().startsWith("/timeline/follow")) {
                    // With the default value this yields the ids 9 and 4; with "[]" the user
                    // follows nobody and the tab turns to the recommended runners.
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":" + followed + "}");
                }
                if (request.getPath().startsWith("/recommend/users")) {
                    // A single runner, uid 12, is the one row the no-feeds tests expect.
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":[{\"uid\":12,\"nick\":\"Star\"}]}");
                }
                if (request.getPath().startsWith("/follow/follow-statuses")) {
                    statusAnswers.incrementAndGet();
                    // followStatus -1 for uid 12 goes with the label the follow test asserts
                    // before its click.
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":[{\"uid\":12,\"followStatus\":-1}]}");
                }
                // Matched exactly, unlike the prefixes above; its followStatus 0 goes with the
                // label the follow test waits for after its click.
                if (request.getPath().equals("/follow/follow")) {
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":{\"followStatus\":0}}");
                }
                // Every other request gets the two feed details, fid 9 with three likes and fid 4
                // with no like count.
                feedAnswers.incrementAndGet();
                return new MockResponse().setBody("{\"ret\":\"0\",\"data\":["
                        + "{\"fid\":9,\"memo\":\"long run\",\"likestotal\":3,\"user\":{\"uid\":7,\"nick\":\"A\"}},"
                        + "{\"fid\":4,\"memo\":\"easy run\",\"user\":{\"uid\":8,\"nick\":\"B\"}}]}");
            }
        });
        server.start();
        // Routes the app's API calls to the local server, so the dispatcher above sees them.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // LoginUserHolder is one instance for the process, so without this a signed-in test would
        // leave the guest test signed in.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    private View openCommunityTab() {
        // A bare activity hosts the fragment; commitNow makes the tab's views exist before the
        // method returns.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeCommunityFragmentV5()).commitNow();
        return host.findViewById(android.R.id.content);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 50 ms, about 20 seconds: the sleep gives the network threads time
        // and idling runs what they post to the main looper. On timeout it returns quietly and
        // leaves the failure to the caller's assertions.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs a user in who agreed to the feed function, opens the tab and waits for the follow list's rows, laid out. */
    private RecyclerView theFollowListOfASignedInUser() throws Exception {
        // uid 5 signs a user in; teardown puts it back to 0.
        LoginUserHolder.getInstance().uid = 5;
        FunctionAgreement.enableFunction("func_feed");
        View tab = openCommunityTab();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> feeds = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Two rows are the two feeds of the fallback answer.
        idleUntil(() -> feeds.getData().size() >= 2);
        // RecyclerView only creates rows during layout, so the list is measured and laid out at
        // 1080×1920 before any test looks up a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aSignedInUserSeesTheFeedsOfThePeopleFollowed() throws Exception {
        RecyclerView list = theFollowListOfASignedInUser();

        // The recommended runners are asked first, then the first page of the follow list.
        assertTrue(server.takeRequest().getPath().startsWith("/recommend/users"));
        assertTrue(server.takeRequest().getPath().startsWith("/follow/follow-statuses"));
        assertTrue(server.takeRequest().getPath().startsWith("/timeline/follow?lastFid=0"));
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("long run", ((TextView) first.findViewById(R.id.tv_memo)).getText().toString());
        // The count comes from fid 9's likestotal of 3.
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_feed_like_count)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFeedIsLikedFromItsRow() throws Exception {
        RecyclerView list = theFollowListOfASignedInUser();
        // The list loads once, on creation: the like comes after its answer.
        idleUntil(() -> feedAnswers.get() >= 1);
        // Another 40 rounds, about 2 seconds, let any later rebinding settle before the rows are
        // laid out and clicked.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Position 1 is fid 4, the feed with no like count.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_like).performClick();

        String like = "";
        // Up to 12 recorded requests, each waited for up to 5 seconds, are read until one carries
        // the like; a timeout gives null and an empty body, so the loop keeps going.
        for (int i = 0; i < 12 && !like.contains("option=like"); i++) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            // A copy: the server's dispatcher may still be reading this body to choose its answer.
            like = request == null ? "" : request.getBody().clone().readUtf8();
        }
        // The body is the assertion message, so a failure shows what was last read.
        assertTrue(like, like.contains("fid=4") && like.contains("option=like"));
        // The server took it: the row's button shows liked and its count 1.
        idleUntil(() -> {
            // Laid out again on each poll, since the answer can rebind the row to a new view
            // holder.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_like).isSelected();
        });
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(row.findViewById(R.id.btn_like).isSelected());
        // fid 4 started with no like count, so one like gives 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_feed_like_count)).getText().toString());
    }

    @Test
    public void aUserWhoFollowsNoFeedsSeesTheRecommendedRunners() throws Exception {
        // Set before the tab opens, so the follow timeline answers with no ids.
        followed = "[]";
        LoginUserHolder.getInstance().uid = 5;
        FunctionAgreement.enableFunction("func_feed");
        View tab = openCommunityTab();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // The adapter is read on each poll and may still be null; one row means the single
        // recommended runner.
        idleUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        BaseQuickAdapter<?, ?> runners = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The one header is the "no feeds" header that puts the runner at adapter position 1.
        assertEquals(1, runners.getHeaderLayoutCount());
        assertEquals("Star", ((co.evterix.feed.bean.api.PriradexStar) runners.getData().get(0)).getNick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecommendedRunnerIsFollowedFromTheList() throws Exception {
        followed = "[]";
        LoginUserHolder.getInstance().uid = 5;
        // Agreement is given here through setAgreed instead of by enabling the feed function.
        FunctionAgreement.setAgreed(true);
        View tab = openCommunityTab();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // The list loads once, on creation: the follow must come after its answer.
        idleUntil(() -> statusAnswers.get() >= 1);
        // About half a second more, so rebinding after the status answer has settled before
        // layout.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the "no feeds" header, row 1 the runner.
        TextView follow = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_follow);
        // The label that goes with uid 12's follow status -1 from the follow-statuses answer.
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        // Polls until the /follow/follow answer changes the label.
        idleUntil(() -> follow.getText().toString().equals("已关注"));

        assertEquals("已关注", follow.getText().toString());
    }

    /** A signed-in user who hasn't agreed to the feed function gets no follow list from opening the tab. */
    @Test
    public void withoutTheFeedAgreementTheFollowListIsNotAsked() throws Exception {
        // Signed in, but this test makes no agreement call.
        LoginUserHolder.getInstance().uid = 5;
        openCommunityTab();
        // About 2 seconds of sleeping and idling give any request the tab would make time to reach
        // the server.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        StringBuilder paths = new StringBuilder();
        // Drains every recorded request, stopping at the first 200 ms wait with none; the
        // collected paths become the failure message.
        for (RecordedRequest request; (request = server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            paths.append(request.getPath()).append(' ');
        }
        assertFalse(paths.toString(), paths.toString().contains("/timeline/follow"));
    }

    @Test
    public void aGuestIsAskedToSignInAndNothingLoads() throws Exception {
        View tab = openCommunityTab();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(tab.findViewById(R.id.btn_login).isShown());
        // No uid was set and teardown resets it, so this is a guest; zero requests means nothing
        // at all was asked.
        assertEquals(0, server.getRequestCount());
        // Its sign-in button opens the sign-in screen.
        tab.findViewById(R.id.btn_login).performClick();
        // Robolectric records the started intent instead of launching it, so its component names
        // the sign-in activity.
        assertEquals(co.evterix.app.account.ui.RegisterLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
