/*
 * Opens the record page of the signed-in user's own run through RecordDataActivityTest.openOwnRun
 * against a MockWebServer. Its dispatcher answers by path prefix for track 7, for run 556, and for
 * a route request whose body names run 557. The first test gives the run a trackId and checks the
 * track pace card, the route switch, and that the track's path ends up in VirtualTrackDataDao. The
 * second uses a GPS run with postRunId 557 and checks the route name and the show-route button.
 * The third follows the track card into TrackDetailActivity and its ranking dialog. After each
 * test the DAO is cleared and the uid reset.
 */
package co.evterix.app.activity.record;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.app.domain.RunRecord;
import co.evterix.track.dao.VirtualTrackDataDao;
import co.evterix.track.mvvm.view.activity.TrackDetailActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The record page of a run bound to a route: the route the server keeps for the run
 * (BindRouteRunViewModel) gives its name and the button that shows it on the map. The record page of a run on a virtual track: the track's path (/track/virtualPath) gives the
 * switch to the track's picture and is kept on the phone, and the track's card
 * (/share/trackRecordCard) shows the pace at each turn (TrackViewModel).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDataTrackTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The path includes its query string and is matched with startsWith, so each
                // answer holds only while the parameters come in this order, for example trackId=7
                // before postRunId=556.
                String path = request.getPath();
                if (path.startsWith("/track/virtualPath?trackId=7")) {
                    // The path is four points 100 apart, whose round trip is 400, the trackLength
                    // given. runBgImg points back at this server's /bg.png, which falls through to
                    // the ret 1 answer at the end.
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"trackLength\":400,"
                            + "\"virtualPath\":\"[[0,0],[100,0],[100,100],[0,100]]\",\"runBgImg\":\""
                            + server.url("/bg.png") + "\"}}");
                }
                if (path.startsWith("/share/trackRecordCard?trackId=7&postRunId=556")) {
                    // turnSpeed holds three values, matching the three rows the pace list must
                    // show.
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"trackId\":7,"
                            + "\"trackTitle\":\"Lake\",\"trackLength\":400,\"turnSpeed\":\"310,320,330\"}}");
                }
                if (path.startsWith("/track/detail?trackId=7")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"trackId\":7,"
                            + "\"trackTitle\":\"Lake\",\"trackLength\":400}}");
                }
                if (path.startsWith("/track/ranks?trackId=7")) {
                    // The same entry, uid 42 at rank 2 with fastSpeed 300 and progressVal 3, fills
                    // myRank, nearUsers and the second place in ranks. ranks therefore has two
                    // entries. The three hintText parts join into the dialog's hint.
                    String me = "{\"uid\":42,\"nick\":\"Me\",\"rank\":2,\"fastSpeed\":300,\"progress\":1,\"progressVal\":3}";
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"ranks\":[{\"uid\":5,\"nick\":\"Ann\","
                            + "\"rank\":1,\"fastSpeed\":290}," + me + "],\"myRank\":" + me + ",\"nearUsers\":[" + me + "],"
                            + "\"hintText\":[{\"text\":\"behind No.1 by \"},{\"text\":\"10s\",\"isNeedColor\":1},{\"text\":\"!\"}]}}");
                }
                // Route requests are matched by their body, so only run 557 gets a route.
                // benchmarkStr is JSON inside a JSON string, hence the doubled escapes, and it
                // holds three points.
                if (path.startsWith("/route/runRoute") && request.getBody().readUtf8().contains("postRunId=557")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"name\":\"Lake loop\","
                            + "\"benchmarkStr\":\"{\\\"points\\\":\\\"120.1,30.1,5 120.11,30.11,6 120.12,30.1,5\\\"}\"}}");
                }
                // Every other request gets ret 1 with null data.
                return new MockResponse().setBody("{\"ret\":1,\"msg\":\"none\",\"data\":null}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // Clearing the DAO stops a track 7 saved in one test from satisfying exists(7) in another.
        VirtualTrackDataDao.getInstance().clear();
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void aRunOnAVirtualTrackShowsTheTracksSwitchAndItsPaceAtEachTurn() throws Exception {
        RunRecord record = new RunRecord();
        record.fid = 102;
        record.postRunId = 556;
        record.trackId = 7;
        record.meter = 1000;
        record.second = 330;
        record.stepcontent = "[[10,12],[24,30],[40,49]]";
        // openOwnRun signs in uid 42, stores the record and opens its page by route with fid 102
        // and postRunId 556, which are the values the dispatcher matches.
        RecordDataActivity activity = RecordDataActivityTest.openOwnRun(record);

        waitFor(() -> activity.track_pace_view.getVisibility() == View.VISIBLE
                && activity.ll_track_route_switch.getVisibility() == View.VISIBLE);
        // The name must read "Lake挑战": the card's title "Lake" followed by "挑战".
        assertEquals("Lake挑战", activity.track_pace_view.tv_record_track_name.getText().toString());
        assertEquals(3, activity.track_pace_view.rvPace.getAdapter().getItemCount());
        // Saving the fetched path on the phone is waited for on its own, apart from the views
        // showing.
        waitFor(() -> VirtualTrackDataDao.getInstance().exists(7));
    }

    @Test
    public void aRunBoundToARouteShowsTheRoutesNameAndItsButton() throws Exception {
        // ownGpsRun(103, 557) has no trackId. Its postRunId 557 is what the route answer looks for
        // in the body.
        RecordDataActivity activity = RecordDataActivityTest.openOwnRun(RecordDataActivityTest.ownGpsRun(103, 557));

        waitFor(() -> activity.findViewById(co.evterix.app.R.id.ivShowRoute).getVisibility() == View.VISIBLE);
        assertEquals("Lake loop", activity.detail_view.routeNameView.getText().toString());
    }

    @Test
    public void theTrackCardOpensTheTracksPageWithItsRanking() throws Exception {
        RunRecord record = new RunRecord();
        record.fid = 102;
        record.postRunId = 556;
        record.trackId = 7;
        record.meter = 1000;
        record.second = 330;
        record.stepcontent = "[[10,12],[24,30],[40,49]]";
        RecordDataActivity activity = RecordDataActivityTest.openOwnRun(record);
        waitFor(() -> activity.track_pace_view.getVisibility() == View.VISIBLE);
        // The card's detail button starts the track page, whose intent is then taken from the
        // application's shadow.
        activity.track_pace_view.tv_track_detail.performClick();

        Application app = RuntimeEnvironment.getApplication();
        TrackDetailActivity track = Robolectric.buildActivity(TrackDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView myRank = track.findViewById(co.evterix.track.R.id.tv_track_detail_my_rank);
        TextView title = track.findViewById(co.evterix.track.R.id.tv_track_detail_title);
        waitFor(() -> myRank.getVisibility() == View.VISIBLE && title.getText().length() > 0);
        assertEquals("Lake", title.getText().toString());
        // The 2 in "第2名" is myRank's rank 2, and ranks lists two entries, Ann and Me.
        assertEquals("第2名", myRank.getText().toString());
        RecyclerView ranks = track.findViewById(co.evterix.track.R.id.rv_track_detail_ranks);
        assertEquals(2, ranks.getAdapter().getItemCount());

        myRank.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The 3 in "上升3名" matches progressVal 3.
        assertEquals("上升3名", ((TextView) dialog.findViewById(co.evterix.track.R.id.tv_ranking)).getText().toString());
        // The hint is the three parts joined in order: "behind No.1 by " + "10s" + "!".
        assertEquals("behind No.1 by 10s!", ((TextView) dialog.findViewById(co.evterix.track.R.id.tv_hint)).getText().toString());
        // fastSpeed 300 shows as 5'00", which is 300 seconds written as minutes and seconds.
        assertEquals("5'00\"", ((TextView) dialog.findViewById(co.evterix.track.R.id.tv_speed)).getText().toString());
    }
}
