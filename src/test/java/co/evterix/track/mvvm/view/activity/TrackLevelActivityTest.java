/*
 * Opens TrackLevelActivity through a GRouter link, builds the resulting intent with Robolectric
 * and checks it against a MockWebServer whose dispatcher answers by path prefix. Signed-in and
 * guest users are told apart only by LoginUserHolder's uid, set before opening and reset to 0
 * after each test. The tests wait with the shared waitFor helper until lists and totals arrive,
 * lay RecyclerViews out by hand so view holders exist, then tap views and inspect the next started
 * intent or the latest dialog.
 */
package co.evterix.track.mvvm.view.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;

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
import co.evterix.track.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The track levels, opened by their route, against the track host on a local server. */
@RunWith(RobolectricTestRunner.class)
public class TrackLevelActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheTrackHostAtTheLocalServer() throws Exception {
        // A dispatcher rather than a queue, because the screens fire several requests whose order
        // the tests do not fix; any unmatched path gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Guests get one level, id 5, and signed-in users two, ids 11 and 12, so the row
                // counts show which list was loaded.
                if (path.startsWith("/guest/level/list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"levelId\":5,\"levelTitle\":\"Open\",\"isExpired\":0}]}");
                }
                if (path.startsWith("/level/list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":["
                            + "{\"levelId\":11,\"levelTitle\":\"Park\",\"isExpired\":0},"
                            + "{\"levelId\":12,\"levelTitle\":\"City\",\"isExpired\":0}]}");
                }
                // Only level 11 has track info and ranks; the query must begin with levelId=11 for
                // these prefixes to match.
                if (path.startsWith("/track/levelTrackInfo?levelId=11")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"levelId\":11,\"levelTitle\":\"Park\",\"trackInfos\":["
                            + "{\"trackId\":3,\"trackTitle\":\"Lake\",\"trackStatus\":1,\"currentGetStar\":2},{\"trackId\":4,\"trackTitle\":\"Hill\",\"trackStatus\":0}]}}");
                }
                if (path.startsWith("/track/userTrackRanks?levelId=11")) {
                    // The single rank row is for track 3, the id its tap is later expected to pass
                    // on.
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"trackId\":3,\"trackTitle\":\"Lake\",\"rank\":5,"
                            + "\"fastSpeed\":300,\"progress\":1,\"progressVal\":2}]}");
                }
                // The first test waits for tv_text_1 to read "5.23", so 5239 metres is expected as
                // kilometres cut to two decimals; rounding would give 5.24.
                if (path.startsWith("/track/userData")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"allMeter\":5239,\"allCalorie\":2500,\"allPoints\":80}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void signOut() throws Exception {
        // LoginUserHolder is one shared instance, so resetting uid keeps a signed-in user from
        // leaking into the guest test.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    private static String text(TrackLevelActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * GRouter only records the start on the application's shadow; the intent is taken back and
     * setup() takes the activity through create, start and resume.
     */
    private static TrackLevelActivity open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, link);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(TrackLevelActivity.class, intent).setup().get();
    }

    @Test
    public void theLevelsOpenAtTheLinkedLevelWithTheUsersTotalsAndTheGuideStartsTheFirstLevel() throws Exception {
        // uid 42 is set before opening so the first load already uses the signed-in level list.
        LoginUserHolder.getInstance().uid = 42;
        TrackLevelActivity activity = open("priradex://track_level_list?level_id=12");
        // Waits on both the level list and the totals, since their requests can complete in either
        // order.
        waitFor(() -> activity.findViewById(R.id.rv_scenes_type) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_scenes_type)).getAdapter().getItemCount() == 2
                && "5.23".equals(text(activity, R.id.tv_text_1)));

        RecyclerView types = activity.findViewById(R.id.rv_scenes_type);
        // Without an explicit measure and layout the RecyclerView binds no children, and
        // findViewHolderForAdapterPosition would return null.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 200);
        // the linked level (the second) is the chosen one: its number is the large one
        assertEquals(18f, ((TextView) types.findViewHolderForAdapterPosition(0).itemView).getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // Dividing by scaledDensity turns pixels back into sp, so 28 sp marks the chosen level and
        // 18 sp the other; 0.01 absorbs float error.
        assertEquals(28f, ((TextView) types.findViewHolderForAdapterPosition(1).itemView).getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // This list also has one row per level: two here, one for the guest below.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_scenes_classic)).getAdapter().getItemCount());
        assertEquals("2", text(activity, R.id.tv_text_2));
        assertEquals("80", text(activity, R.id.tv_text_3));

        // a first visit shows the guide; its button starts the first level's tracks
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_guide).getVisibility());
        tap(activity.findViewById(R.id.iv_iknow));
        assertEquals(View.GONE, activity.findViewById(R.id.view_guide).getVisibility());
        // The guide starts level 11, the first in the list, even though the link chose 12.
        Intent level = shadowOf(activity).getNextStartedActivity();
        assertEquals("11", String.valueOf(level.getExtras().get("level_id")));
        assertEquals("TrackLevelActivity", String.valueOf(level.getExtras().get("fromActivity")));
    }

    /** A guest gets the guest levels, and the points page asks for a sign-in instead of opening. */
    @Test
    public void aGuestSeesTheGuestLevelsAndIsAskedToSignInForThePointsPage() throws Exception {
        // No uid is set, so it is still 0 from the reset and the guest list is requested; the link
        // carries no level_id.
        TrackLevelActivity activity = open("priradex://track_level_list");
        waitFor(() -> activity.findViewById(R.id.rv_scenes_classic) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_scenes_classic)).getAdapter().getItemCount() == 1);

        tap(activity.findViewById(R.id.tv_track_share));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("此操作需要登录后才可以使用", ask.getContentView().getText().toString());
        // Null means the points page was not started alongside the sign-in dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A level opens its track cards and the user's rank on each track, whose row opens the track's page. */
    @Test
    public void aLevelShowsItsTracksAndTheUsersRanksWhichOpenTheTracksPage() throws Exception {
        LoginUserHolder.getInstance().uid = 42;
        // The guide's button on this screen yields the TrackSelectLevelActivity intent for level
        // 11, whose track info and ranks the dispatcher serves.
        TrackLevelActivity levels = open("priradex://track_level_list?level_id=11");
        waitFor(() -> levels.findViewById(R.id.iv_iknow) != null
                && ((RecyclerView) levels.findViewById(R.id.rv_scenes_classic)).getAdapter().getItemCount() == 2);
        tap(levels.findViewById(R.id.iv_iknow));
        TrackSelectLevelActivity level = Robolectric.buildActivity(TrackSelectLevelActivity.class,
                shadowOf(levels).getNextStartedActivity()).setup().get();
        RecyclerView ranks = level.findViewById(R.id.rv_user_track_ranks);
        RecyclerView cards = level.findViewById(R.id.rv_track_cards);
        // One rank row and two track cards, matching the one rank entry and the two trackInfos.
        waitFor(() -> ranks.getAdapter().getItemCount() == 1 && cards.getAdapter().getItemCount() == 2);
        assertEquals("Park", ((TextView) level.findViewById(R.id.tv_select_level_title)).getText().toString());

        ranks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ranks.layout(0, 0, 1080, 800);
        // Only exists after the measure and layout above.
        View row = ranks.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2名", ((TextView) row.findViewById(R.id.tv_ranking)).getText().toString());
        tap(row);
        // The row starts the track page through the application, so the intent is read from the
        // application's shadow, not the activity's.
        Intent track = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrackDetailActivity.class.getName(), track.getComponent().getClassName());
        // track_id 3 is the rank row's trackId.
        assertEquals("3", String.valueOf(track.getExtras().get("track_id")));
    }
}
