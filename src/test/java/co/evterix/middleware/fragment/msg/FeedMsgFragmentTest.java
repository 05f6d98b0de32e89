/*
 * Hosts FeedMsgFragment in a bare AppCompatActivity and feeds it from a MockWebServer. A test may
 * change the message list and the recommended runner's images before opening the page. Type 9
 * opens the fans page, whose child RecommendRunnerFragment fills from the recommend endpoint; type
 * 4 lists comments. Lists load asynchronously, so the helpers sleep briefly and idle the main
 * looper in rounds. They then measure and lay out a RecyclerView at 1080 by 1920 so its first row
 * exists. Tests check row texts, following a recommended runner, image slots, a tap delivered as
 * touch events, and a comment's date.
 */
package co.evterix.middleware.fragment.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.LoginUserHolder;
import app.user.dao.UserInfoDao;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.domain.UserInfo;
import co.evterix.middleware.activity.user.UserActivityV2;
import co.evterix.user.ui.friend.RecommendRunnerFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The fans page of the interaction messages lists the new fans, with the recommended runners
 * (RecommendRunnerFragment) below them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedMsgFragmentTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * By default there is one fan message from uid 7 with followStatus -1.
     */
    private String messages = "[{\"mid\":1,\"type\":9,\"fromuid\":7,"
            + "\"fromuidNick\":\"Lily\",\"dateline\":100,\"followStatus\":-1}]";
    /**
     * Empty by default; one test swaps in five images before opening the page.
     */
    private String runnerImages = "[]";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Asking for the application first ensures Robolectric's application exists before the
        // server config is set.
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/message/list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + messages + "}");
                }
                if (path.startsWith("/recommend/users")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"uid\":8,\"nick\":\"Ann\",\"gender\":2,"
                            + "\"faceUrl\":\"" + server.url("/face.png") + "\",\"verType\":2,\"userRunLevel\":\"Lv.30\","
                            + "\"feedImgs\":" + runnerImages + "}]}");
                }
                // This is an exact match, so the /follow/follow-statuses lookup below is never
                // taken for a follow.
                if (path.equals("/follow/follow")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"followStatus\":0}}");
                }
                if (path.startsWith("/follow/follow-statuses")) {
                    // Ann starts at -1, and the follow answer's 0 is what the follow test waits
                    // for.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"uid\":8,\"followStatus\":-1}]}");
                }
                return new MockResponse().setBody("{\"ret\":0,\"data\":null}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // The user is signed in as uid 5, and fan 7 is cached locally with the nick Lily.
        LoginUserHolder.getInstance().uid = 5;
        UserInfo fan = new UserInfo(7);
        fan.setNick("Lily");
        new UserInfoDao().cacheUser(fan);
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * A RecyclerView creates rows only during layout; without the measure and layout,
     * getChildAt(0) would be null.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /**
     * Set by the helpers so tests can reach the fragment that was built.
     */
    private FeedMsgFragment page;

    /** The fans page, once its fans and its recommended runners are listed. */
    private RecommendRunnerFragment openTheFansPage() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page = FeedMsgFragment.newInstance(9, 0L);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView fans = page.requireView().findViewById(R.id.rv_fans);
        RecommendRunnerFragment runners = (RecommendRunnerFragment) page.getChildFragmentManager()
                .findFragmentById(R.id.fl_fans_recommend);
        // Waits up to 100 rounds of 50 ms. The child fragment is looked up again each round
        // because it may be added after the first lookup returned null.
        for (int i = 0; i < 100 && (fans.getAdapter().getItemCount() == 0
                || runners == null || runners.getRunnerAdapter().getData().isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            runners = (RecommendRunnerFragment) page.getChildFragmentManager().findFragmentById(R.id.fl_fans_recommend);
        }
        return runners;
    }

    @Test
    public void theNewFansAreListedAboveTheRecommendedRunners() throws Exception {
        RecommendRunnerFragment runners = openTheFansPage();
        RecyclerView fans = page.requireView().findViewById(R.id.rv_fans);
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.ll_my_fans_top).getVisibility());
        assertEquals("Lily", ((TextView) firstRow(fans).findViewById(R.id.tv_user_name)).getText().toString());
        RecyclerView runnerList = runners.requireView().findViewById(R.id.recyclerView);
        View ann = firstRow(runnerList);
        assertEquals("Ann", ((TextView) ann.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("Lv.30", ((TextView) ann.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("关注", ((TextView) ann.findViewById(R.id.btn_follow)).getText().toString());
    }

    @Test
    public void theFollowButtonOfARecommendedRunnerFollowsThem() throws Exception {
        RecommendRunnerFragment runners = openTheFansPage();
        RecyclerView runnerList = runners.requireView().findViewById(R.id.recyclerView);
        firstRow(runnerList).findViewById(R.id.btn_follow).performClick();
        // Polls until Ann's followStatus leaves -1, meaning the follow answer has been applied.
        for (int i = 0; i < 100 && runners.getRunnerAdapter().getData().get(0).getFollowStatus() == -1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("已关注", ((TextView) firstRow(runnerList).findViewById(R.id.btn_follow)).getText().toString());
    }

    @Test
    public void aRunnerWithMoreImagesThanSlotsShowsTheFirstFour() throws Exception {
        // Builds five image entries, img1 to img5, joined by commas, which is one more than the
        // four album slots.
        StringBuilder images = new StringBuilder("[");
        for (int i = 1; i <= 5; i++) {
            images.append(i > 1 ? "," : "").append("{\"imgurl\":\"").append(server.url("/img" + i + ".png")).append("\"}");
        }
        runnerImages = images.append("]").toString();
        RecommendRunnerFragment runners = openTheFansPage();
        View ann = firstRow(runners.requireView().<RecyclerView>findViewById(R.id.recyclerView));

        assertEquals("Ann", ((TextView) ann.findViewById(R.id.tv_nick)).getText().toString());
        // The fourth slot being visible shows the first four images fill the slots.
        assertEquals(View.VISIBLE, ann.findViewById(R.id.ivAlbum4).getVisibility());
    }

    /** A finger's tap at a point of a list, as the phone delivers it. */
    private static void tap(RecyclerView list, float x, float y) {
        // Sends a DOWN and an UP at the same point 50 ms apart, then idles the looper so the
        // resulting click runs.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w411dp-h838dp-420dpi")
    public void aTapOnAFansRowOpensThatRunnersPage() throws Exception {
        openTheFansPage();
        RecyclerView fans = page.requireView().findViewById(R.id.rv_fans);
        View row = firstRow(fans);
        View target = row.findViewById(R.id.layout_msg);
        // The message area spans the row width, within 2 px, so a tap anywhere across the row
        // lands on it.
        assertTrue(target.getWidth() >= fans.getWidth() - 2 && target.getHeight() > 0);

        View time = row.findViewById(R.id.tv_reply_time);
        // The target is the middle of the time text in list coordinates: the row's top plus the
        // text's top within the row, plus half its height.
        tap(fans, fans.getWidth() / 2f, row.getTop() + time.getTop() + time.getHeight() / 2f);

        Intent opened = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(UserActivityV2.class.getName(), opened.getComponent().getClassName());
        // The runner page is opened with the fan's uid, 7, passed as a string extra.
        assertEquals("7", opened.getStringExtra("uid"));
    }

    @Test
    public void aCommentRowShowsTheDayItWasWritten() throws Exception {
        // The dateline is in milliseconds, and it is formatted as such below.
        long dateline = 1765000000000L;
        messages = "[{\"mid\":2,\"type\":4,\"fromuid\":7,\"fromuidNick\":\"Lily\",\"content\":\"Nice run\","
                + "\"dateline\":" + dateline + "}]";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Type 4 lists comments in the recyclerView list rather than the fans list.
        page = FeedMsgFragment.newInstance(4, 0L);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView comments = page.requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && comments.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String time = ((TextView) firstRow(comments).findViewById(R.id.tv_reply_time)).getText().toString();
        // Only the yyyy-MM-dd prefix is compared, so however the time part is written doesn't
        // matter.
        assertTrue(time, time.startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(dateline))));
    }
}
