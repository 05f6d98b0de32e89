package co.evterix.app.activity.record;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util2.DistanceUtils;
import app.util2.ServerConfig;
import co.evterix.app.activity.record.record_data.RecordDataChartFragment;
import co.evterix.app.activity.record.record_data.RecordDataMapFragment;
import app.core.LoginUserHolder;
import com.grouter.GComponentCenter;
import com.upyun.library.common.UpConfig;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import co.evterix.advert.bean.Advert;
import co.evterix.app.R;
import co.evterix.map.widget.dialog.MapStyleSelectDialog;
import app.core.map.style.MapBeanFactory;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.widget.TextureVideoView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The record page of a run kept on the phone (not uploaded yet, so its fid is negative): the run's
 * figures show, and a run without a track gets the step chart in place of the map.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDataActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> covers = new CopyOnWriteArrayList<>();
    private String formHost;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (String.valueOf(request.getHeader("Content-Type")).startsWith("multipart/form-data")) {
                    return new MockResponse().setBody("{\"code\":200,\"url\":\"/record/cover-v2/1.png\"}");
                }
                if (request.getPath().contains("run/update/coverImg")) {
                    covers.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":null}");
                }
                return new MockResponse().setBody("{\"ret\":1,\"msg\":\"none\",\"data\":null}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        formHost = UpConfig.FORM_HOST;
        UpConfig.FORM_HOST = server.url("").toString().replaceAll("/$", "");
    }

    @After
    public void stop() throws Exception {
        UpConfig.FORM_HOST = formHost;
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /** A GPS run of the signed-in user (uid 42): 3 km in 20 minutes over three points. */
    static RunRecord ownGpsRun(int fid, int postRunId) {
        RunRecord record = new RunRecord();
        record.fid = fid;
        record.postRunId = postRunId;
        record.runType = 1;
        record.meter = 3000;
        record.second = 1200;
        record.content = "[30100000,120100000]-[30110000,120100000]-[30120000,120110000]";
        return record;
    }

    /** Keeps the signed-in user's run on the phone and opens its record page by the program's route. */
    static RecordDataActivity openOwnRun(RunRecord record) {
        LoginUserHolder.getInstance().uid = 42;
        record.uid = 42;
        record.lasttime = 1700000000L;
        GComponentCenter.RecordDataServiceImpl().save(record);
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://record?fid=" + record.fid + "&postRunId=" + record.postRunId + "&uid=42");
        return Robolectric.buildActivity(RecordDataActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * The map page of the user's own GPS run without a cover draws the run's track into a picture,
     * which the record page uploads as the run's cover (to the runner bucket, then run/update/coverImg).
     */
    @Test
    public void theMapPageDrawsTheCoverOfTheUsersOwnRunAndThePageUploadsIt() throws Exception {
        RecordDataActivity activity = openOwnRun(ownGpsRun(101, 555));
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RecordDataMapFragment) {
                    return ((RecordDataMapFragment) fragment).getMapView() != null;
                }
            }
            return false;
        });
        waitFor(() -> !covers.isEmpty());
        String cover = URLDecoder.decode(covers.get(0), "UTF-8");
        assertTrue(cover, cover.contains("postRunId=555"));
        assertTrue(cover, cover.contains("coverImg=http://linked-runner-upyun.thejoyrun.com/record/cover-v2/1.png"));
    }

    @Test
    public void aStoredRunWithoutTrackShowsItsFiguresAndTheStepChart() throws Exception {
        RunRecord record = new RunRecord();
        record.fid = -5;
        record.meter = 5200;
        record.second = 1800;
        record.lasttime = 1700000000L;
        record.runType = 0;
        record.stepcontent = "[[10,12],[24,30],[40,49]]";
        record.save();

        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://record?fid=-5");
        Intent intent = shadowOf(app).getNextStartedActivity();
        RecordDataActivity activity = Robolectric.buildActivity(RecordDataActivity.class, intent).setup().get();

        waitFor(() -> activity.detail_view.tv_detail_dis.getText().length() > 0);
        assertEquals(DistanceUtils.formatDistance(5200), activity.detail_view.tv_detail_dis.getText().toString());
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RecordDataChartFragment) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Stores a 3 km run without a track and opens its page by the record's route, once its figures show. */
    private static RecordDataActivity openStoredRun(int fid) throws Exception {
        RunRecord record = new RunRecord();
        record.fid = fid;
        record.meter = 3000;
        record.second = 1200;
        record.lasttime = 1700000000L;
        record.save();

        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://record?fid=" + fid);
        RecordDataActivity activity = Robolectric.buildActivity(RecordDataActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.detail_view.tv_detail_dis.getText().length() > 0);
        return activity;
    }

    /** A video advert in its window plays in the page's advert, whose picture stays until the video is ready. */
    @Test
    public void aVideoAdvertKeepsItsPictureUntilTheVideoIsReady() throws Exception {
        RecordDataActivity activity = openStoredRun(-6);   // the record is read, and handed to the advert

        Advert advert = new Gson().fromJson("{\"ad_id\":3,\"img_url\":\"http://localhost/ad.png\",\"videoUrl\":\"http://localhost/ad.mp4\","
                + "\"pub_time\":1600000000,\"depub_time\":4000000000}", Advert.class);
        activity.ad_view.onAdvertsLoaded(new ArrayList<>(Arrays.asList(advert)));

        assertTrue(activity.ad_view.findViewById(R.id.video_view) instanceof TextureVideoView);
        assertEquals(View.VISIBLE, activity.ad_view.findViewById(R.id.iv_record_advert).getVisibility());
    }

    /** The bet's over-completion card on the record page is put away by its "I know" button. */
    @Test
    public void theBetCompleteCardClosesOnItsButton() throws Exception {
        RecordDataActivity activity = openStoredRun(-8);
        activity.betFullCompleteView.showBetComplete("5 km");
        activity.betFullCompleteView.findViewById(R.id.iv_i_know).performClick();
        assertEquals(View.GONE, activity.betFullCompleteView.getVisibility());
    }

    /** The figures' help opens the note on the data statistics, which its own button closes. */
    @Test
    public void theFiguresHelpOpensTheStatisticsNoteThatItsButtonCloses() throws Exception {
        RecordDataActivity activity = openStoredRun(-7);

        activity.detail_view.findViewById(R.id.iv_detail_help).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView confirm = note.findViewById(R.id.btn_confirm);
        assertTrue(confirm.getText().length() > 0);
        assertTrue("the button is a line of the note, not the whole window",
                confirm.getHeight() > 0 && confirm.getHeight() < note.getWindow().getDecorView().getHeight() / 2);
        confirm.performClick();
        assertFalse(note.isShowing());
    }

    /**
     * The map's style picker on the record page of a GPS run: the private entry makes the run private,
     * a style tapped after it makes it public again and is kept for the record maps.
     */
    @Test
    public void theMapStylePickedIsKeptAndThePrivateEntryHidesTheRun() throws Exception {
        RunRecord record = new RunRecord();
        record.fid = -8;
        record.runType = 1;
        record.meter = 3000;
        record.second = 1200;
        record.lasttime = 1700000000L;
        record.content = "[30100000,120100000]-[30110000,120100000]-[30120000,120110000]";
        record.save();
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://record?fid=-8");
        RecordDataActivity activity = Robolectric.buildActivity(RecordDataActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(fragment ->
                fragment instanceof RecordDataMapFragment && ((RecordDataMapFragment) fragment).getMapView() != null));

        tap(activity.iv_detail_map_style);
        MapStyleSelectDialog styles = (MapStyleSelectDialog) ShadowDialog.getLatestDialog();
        assertTrue(styles.isShowing());
        styles.recyclerView.measure(0, 0);
        styles.recyclerView.layout(0, 0, 1080, 400);
        tap(styles.recyclerView.findViewHolderForAdapterPosition(1).itemView);   // the private entry
        assertEquals(1, activity.runRecord.getIs_private());
        Thread.sleep(600);   // the picker takes one tap each half second
        tap(styles.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(0, activity.runRecord.getIs_private());
        assertEquals("amap_dark_blue", MapBeanFactory.getStyleId(0, 777));
    }
}
