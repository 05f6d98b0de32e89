/*
 * Tests the home tab inside a bare AppCompatActivity, with the API host pointed at a local
 * MockWebServer. The tab's state comes from three sources. Runs saved through the record service
 * give the week's figures, the server's bet-class list gives the tasks, and adverts stored through
 * AdvertManager give the recommendations. A guest with uid 0 gets tasks from the marathons cached
 * in ClassCache instead. Tests seed their local data before adding the tab, then poll the main
 * looper until the text they check is filled. Teardown clears the stored adverts and the uid,
 * because both outlive a test.
 */
package co.evterix.middleware.fragment_v5;

import co.evterix.app.ui.record.RecordStatisticsActivity;
import java.time.Duration;
import java.util.Calendar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.grouter.GComponentCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import advert.manager.AdvertManager;
import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import base.core.app.olmarathon.local.cache.ClassCache;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.advert.bean.Advert;
import co.evterix.app.bean.PublicAdvert;
import co.evterix.app.widget.TextureVideoView;
import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.R;
import co.evterix.middleware.fragment_v5.adapter.RecommendAdapter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home tab: this week's kilometres from the runs kept on the phone, and the tasks under way
 * (the bet classes joined now, as the server gives them) with how many are done; a guest's tasks
 * are only the online marathons joined that are under way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class HomeMainFragmentV5Test {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Touches the application before ServerConfig is written, so it exists first.
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The best-record endpoint answers with an empty object, so that request succeeds
                // with no figures.
                if (request.getPath().startsWith("/run/userbest")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{}}");
                }
                if (request.getPath().startsWith("/betrun/user/current/list")) {
                    // Of the three current classes, A is done today, B has no completion flag and
                    // C is totally complete. That gives the "2/3" asserted later. Here ret is sent
                    // as the string "0".
                    return new MockResponse().setBody("{\"ret\":\"0\",\"data\":[{\"classId\":1,\"title\":\"A\",\"todayComplete\":1},"
                            + "{\"classId\":2,\"title\":\"B\"},{\"classId\":3,\"title\":\"C\",\"isTotalComplete\":1}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 42;
    }

    @After
    public void stop() throws Exception {
        // The adverts stored stay in the process's database: later tests start with none.
        new AdvertManager().clearAdverts();
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Polls for up to 100 × 50 ms. On timeout it returns without failing, leaving the failure to
     * the assertion that follows.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTabShowsTheWeeksRunsAndTheTasksDone() throws Exception {
        // A 5400 m run ending now, saved before the tab opens so it falls inside this week.
        RunRecord today = new RunRecord();
        today.fid = 7;
        today.postRunId = 70;
        today.setMeter(5400);
        today.setLasttime(System.currentTimeMillis() / 1000);
        GComponentCenter.RecordDataServiceImpl().save(today);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMainFragmentV5 tab = new HomeMainFragmentV5();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        idleUntil(() -> tab.tv_marathon_progress.getText().length() > 0);

        assertEquals("2/3", tab.tv_marathon_progress.getText().toString());
        assertEquals(View.VISIBLE, tab.ll_main_marthon.getVisibility());
        // With one 5.4 km run this week, the chart's maximum is expected to be 6, and the
        // empty-week notice is expected to be hidden.
        assertEquals(6f, tab.month_chart.getMaxData(), 0f);
        assertTrue(tab.tv_main_week_empty.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aGuestsTasksAreOnlyTheJoinedMarathonsUnderWay() throws Exception {
        // With uid 0 the tab treats the user as a guest. This marathon is joined (isApply 1) and
        // runs from an hour ago to an hour ahead, so it is under way.
        LoginUserHolder.getInstance().uid = 0;
        OLMarathonV2 racing = new OLMarathonV2();
        racing.isApply = 1;
        racing.raceStartTime = System.currentTimeMillis() / 1000 - 3600;
        racing.raceEndTime = racing.raceStartTime + 7200;
        new ClassCache().cacheMarathons(Collections.singletonList(racing));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMainFragmentV5 tab = new HomeMainFragmentV5();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idleUntil(() -> tab.tv_marathon_progress.getText().length() > 0);

        // One task under way with none done gives "0/1".
        assertEquals("0/1", tab.tv_marathon_progress.getText().toString());
    }

    @Test
    public void theTabListsTheRecommendedAdvertsPublishedNow() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // An advert published 60 s ago and unpublished an hour from now, so it is live when the
        // tab reads it.
        new AdvertManager().saveAdvert(new Gson().fromJson("{\"ad_id\":5,\"ad_type\":9,\"ad_title\":\"Night run\",\"img_url\":\"\","
                + "\"pub_time\":" + (now - 60) + ",\"depub_time\":" + (now + 3600) + "}", Advert.class));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMainFragmentV5 tab = new HomeMainFragmentV5();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // Checked straight after commitNow with no idling, so the stored advert must be listed
        // while the tab is being created.
        assertEquals(View.VISIBLE, tab.tv_main_recommend.getVisibility());
        RecyclerView list = tab.rv_main_activities;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        assertEquals("Night run", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A card that played a video and is reused for an advert with only a picture keeps the cover up. */
    @Test
    public void aVideoCardReusedForAPictureAdvertKeepsItsCover() {
        PublicAdvert clip = new PublicAdvert();
        clip.videoUrl = "https://example.com/run.mp4";
        // ShadowMediaPlayer needs media info registered for a data source, or preparing that URL
        // fails under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.videoUrl), new ShadowMediaPlayer.MediaInfo());
        RecommendAdapter adapter = new RecommendAdapter();
        adapter.setNewData(Arrays.asList(clip, new PublicAdvert()));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Binds the same holder twice, first to the video advert at position 0 and then, below, to
        // the picture-only one at 1. This reproduces recycling.
        BaseViewHolder card = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(card, 0);
        ((TextureVideoView) card.getView(R.id.video_view)).onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);

        // Rebinding after the surface became available checks that the old video state does not
        // hide the new advert's cover.
        adapter.onBindViewHolder(card, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, card.getView(R.id.iv_cover).getVisibility());
    }

    /** The week's figures open the run statistics: the phone's runs summed by week, and by year. */
    @Test
    public void theWeekOpensTheStatisticsOfTheStoredRuns() throws Exception {
        RunRecord today = new RunRecord();
        today.fid = 8;
        today.postRunId = 80;
        today.setMeter(5400);
        today.setLasttime(System.currentTimeMillis() / 1000);
        GComponentCenter.RecordDataServiceImpl().save(today);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMainFragmentV5 tab = new HomeMainFragmentV5();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // The week block's id comes from the app module's R, not the middleware one.
        tab.getView().findViewById(co.evterix.app.R.id.ll_main_week).performClick();
        // The click only records an intent; the statistics screen is built from that intent so it
        // can be inspected.
        RecordStatisticsActivity statistics = Robolectric.buildActivity(RecordStatisticsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(year, statistics.mTvCurYear.getText().toString());
        // The one stored run shows as "1次", with the weekly tip, on the default tab.
        assertEquals("1次", statistics.recordStatistics.tvRunNum.getText().toString());
        assertEquals("本周跑量", statistics.recordStatistics.tvStatisTip.getText().toString());

        statistics.recordStatistics.tvYear.performClick();
        // Advances the main looper clock by 400 ms so the delayed work from the year switch runs
        // before the value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(year + "年", statistics.recordStatistics.tvValue.getText().toString());
        assertEquals("1次", statistics.recordStatistics.tvRunNum.getText().toString());
    }
}
