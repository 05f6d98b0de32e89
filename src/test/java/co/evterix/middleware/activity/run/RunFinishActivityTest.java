/*
 * Drives the run-finish screen against a MockWebServer that answers the personal-best, daily-card
 * and finish-advert endpoints; a signed-in user is saved before each test and logged out after.
 * Runs are stored through the record data service under chosen fids. The screen is opened either
 * from the record page's more button or directly by the run_finish_share URL, whose query carries
 * fid, postRunId and the record-page flag. Server-fed views are awaited with waitFor before the
 * tests check the visible sections, the share cards, the editor opened from the cards, the daily
 * screen's saved picture, and the once-per-run guide advert.
 */
package co.evterix.middleware.activity.run;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.io.File;

import androidx.lifecycle.ViewModelProviders;

import com.grouter.GComponentCenter;
import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.LoginUserHolder;
import app.util2.DistanceUtils;
import app.util2.ServerConfig;
import co.evterix.app.activity.record.RecordDataActivity;
import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.R;
import co.evterix.middleware.widget.run.RunFinishPbView;
import co.evterix.middleware.widget.run.share.DailyCardView2;
import co.evterix.middleware.widget.run.share.RunDataCardView;
import co.evterix.user.viewmodel.RegisterProgressModel;
import co.evterix.wallet.activity.withdraw.WithdrawActivityTest;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The screen after a run ends, reached from the ended run's record page (or by the URL that page
 * opens): the run comes from the phone's store, its personal bests, day card and guide advert from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RunFinishActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void signInAndPointTheHostsAtTheLocalServer() throws Exception {
        // Routing is by path prefix, so query strings never affect which answer a request gets.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/run/userRunPB")) {
                    return ok("[{\"newPbShow\":true,\"pb\":\"5 km\",\"desc\":\"26:00\"}]");
                }
                if (path.startsWith("/daily/getDaily")) {
                    return ok("{\"content\":\"Run daily\",\"imgUrl\":\"\",\"source\":\"Coach\",\"onlineTime\":1700000000,\"daySituation\":\"\"}");
                }
                if (path.startsWith("/suggest/runFinish")) {
                    return ok("{\"imgUrl\":\"http://localhost/guide.png\",\"jumpUrl\":\"priradex://record_history\"}");
                }
                // Any other path gets ret 1 with null data, an error envelope rather than an HTTP
                // failure.
                return new MockResponse().setBody("{\"ret\":1,\"msg\":\"none\",\"data\":null}");
            }
        });
        server.start();
        // The app's API host is pointed at the local server and saved, so the app's requests reach
        // this dispatcher.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().save("{\"uid\":42,\"nick\":\"Runner\",\"regtime\":1690000000}");
    }

    /**
     * Wraps the given JSON as data in a success envelope. For example, ok("[]") gives
     * {"ret":0,"msg":"","data":[]}.
     */
    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":" + data + "}");
    }

    @After
    public void stop() throws Exception {
        // Shutting down and logging out keeps one test's server and signed-in user from carrying
        // into the next.
        server.shutdown();
        LoginUserHolder.getInstance().logout();
    }

    /**
     * postRunId is 900 plus fid, the same value open() puts in the URL. isFraud 1 marks the run as
     * fraud, and the last test expects that to hide the share section.
     */
    private static void storeRun(int fid, int isFraud) {
        RunRecord record = new RunRecord();
        record.fid = fid;
        record.postRunId = 900 + fid;
        record.meter = 5200;
        record.second = 1800;
        record.daka = 320;
        record.lasttime = 1700000000L;
        record.is_fraud = isFraud;
        record.stepcontent = "[[10,12],[24,30]]";
        // As an uploaded run is kept: its row and, for the record page, its JSON copy.
        GComponentCenter.RecordDataServiceImpl().update(record);
    }

    private static ActivityController<RunFinishActivity> open(int fid) {
        Application app = RuntimeEnvironment.getApplication();
        // fromRecordDataActivity=true opens the screen as if the record page had started it.
        GRouter.getInstance().startActivity(app, "priradex://run_finish_share?fid=" + fid
                + "&postRunId=" + (900 + fid) + "&fromRecordDataActivity=true");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(RunFinishActivity.class, intent).setup();
    }

    @Test
    public void anEndedRunShowsItsDistanceCardsAndNewBest() throws Exception {
        storeRun(77, 0);
        Application app = RuntimeEnvironment.getApplication();
        // is_finish=true opens the record page for a just-ended run; its more button then starts
        // the finish screen.
        GRouter.getInstance().startActivity(app, "priradex://record?fid=77&is_finish=true");
        RecordDataActivity record = Robolectric.buildActivity(RecordDataActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The record page loads its run asynchronously, and tapping before runRecord is set would
        // start nothing useful.
        waitFor(() -> record.runRecord != null);
        WithdrawActivityTest.tap(record.btn_more);
        // Robolectric records started activities without launching them, so the finish screen is
        // built by hand from the intent the record page started.
        Intent intent = shadowOf(record).getNextStartedActivity();
        RunFinishActivity activity = Robolectric.buildActivity(RunFinishActivity.class, intent).setup().get();

        assertTrue(activity.tv_subtitle.getText().toString().contains(DistanceUtils.format(5200)));
        assertEquals(View.VISIBLE, activity.layout_share.getVisibility());
        assertEquals(View.VISIBLE, activity.btn_finish.getVisibility());
        // No track and no smart track: the data, calories and daily cards.
        assertEquals(3, activity.shareRecordAdapter.getCount());

        // The personal best comes from the server, so the test polls until one RunFinishPbView is
        // added. A new best also changes the title to the new-best string.
        waitFor(() -> activity.layout_pb.getChildCount() == 1);
        RunFinishPbView pb = (RunFinishPbView) activity.layout_pb.getChildAt(0);
        assertEquals("5 km", pb.tv_pb.getText().toString());
        assertEquals(activity.getString(R.string.new_pb_results), activity.tv_title.getText().toString());

        // Card views exist only after the adapter has created their holder, so the test waits for
        // holder 0 before reading the data card.
        waitFor(() -> activity.shareRecordAdapter.getViewHolder(0) != null);
        RunDataCardView dataCard = (RunDataCardView) activity.shareRecordAdapter.getCardView(0);
        assertTrue(dataCard.tv_sub_title.getText().toString().startsWith(DistanceUtils.formatMeter(5200)));
        // "Runner" is the nick of the user saved at sign-in in setup.
        assertEquals("Runner", dataCard.tv_name.getText().toString());
    }

    @Test
    public void tappingTheCardsOpensTheEditorOnTheSameRunAndDayCard() throws Exception {
        storeRun(79, 0);
        RunFinishActivity finish = open(79).get();
        // The test waits for the server's day card, so the editor receives the loaded content
        // rather than an empty card.
        waitFor(() -> "Run daily".equals(finish.daily.getContent()));

        WithdrawActivityTest.tap(finish.vp_picture);
        Intent intent = shadowOf(finish).getNextStartedActivity();
        EditRecordCardActivity editor = Robolectric.buildActivity(EditRecordCardActivity.class, intent).setup().get();

        // The editor gets the same three cards; the day card sits at index 2 and carries the
        // server's text.
        assertEquals(3, editor.cardAdapter.getCount());
        waitFor(() -> editor.cardAdapter.getViewHolder(2) != null);
        DailyCardView2 dailyCard = (DailyCardView2) editor.cardAdapter.getCardView(2);
        assertEquals("Run daily", dailyCard.tv_content.getText().toString());
    }

    @Test
    public void theDailyScreenShowsTheServersDayCardAndSharesItAsAPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://daily");
        Intent intent = shadowOf(app).getNextStartedActivity();
        EditDailyCardViewActivity activity = Robolectric.buildActivity(EditDailyCardViewActivity.class, intent).setup().get();

        // The daily screen fetches the same /daily/getDaily answer, so the test waits for its
        // content before checking the source.
        waitFor(() -> "Run daily".equals(activity.dailyCardView.tv_content.getText().toString()));
        assertEquals("Coach", activity.dailyCardView.tv_source.getText().toString());

        // Share writes the card out as a picture, and the first saved path must name a file that
        // exists.
        activity.shareView.performClick();
        String saved = EditDailyCardViewActivity.getSavedPaths(activity)[0];
        assertTrue(saved, new File(saved).exists());
    }

    @Test
    public void aFraudRunHasNoShareCardsAndTheGuideAdvertShowsOncePerRun() throws Exception {
        storeRun(78, 1);
        RunFinishActivity first = open(78).get();
        // The share section is already hidden right after setup. The advert, by contrast, appears
        // only once the server's answer has arrived.
        assertEquals(View.GONE, first.layout_share.getVisibility());
        waitFor(() -> first.mRunFinishAdView.getVisibility() == View.VISIBLE);

        // The second opening is of the same run. Waiting for the model's run-finish bean proves
        // the advert answer arrived, so the advert staying hidden reflects once-per-run behaviour,
        // not a slow server.
        RunFinishActivity again = open(78).get();
        RegisterProgressModel model = ViewModelProviders.of(again).get(RegisterProgressModel.class);
        waitFor(() -> model.getRunFinishBean().getValue() != null);
        assertEquals(View.GONE, again.mRunFinishAdView.getVisibility());
    }
}
