/*
 * Drives the level page and the upgrade screen against a local MockWebServer whose dispatcher
 * answers the timeline path with three entries and every other path with an empty list. The setup
 * points the configured API host at that server and signs in uid 5, and the teardown undoes both.
 * The test opens the page through its generated route and polls the main looper until the list
 * fills. It then lays the list out tall enough for every row and checks the reached rows and the
 * rows still to come. From there it goes through the stored level to the upgrade screen and its
 * share button, and each step reads the state the step before left.
 */
package co.evterix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GActivityCenter;
import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.LoginUserHolder;
import app.links.RunFinishHelper;
import app.user.dao.RunLevelHelper;
import app.util2.ServerConfig;
import co.evterix.app.R;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The level page (from the run records' level icon) draws the server's level timeline, then the
 * levels still to come with what they ask; the upgrade screen that a run's end opens shows the
 * level the timeline reached.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLevelActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and a dispatcher
     * set here does not carry into another test.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // server.url("/") is the server's root URL. Saving the config after setting it sends the
        // app's relative paths, such as user/runLevel/timeline, to this server.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // uid 5 is the signed-in runner, and the level stored later is read back under this same
        // uid.
        LoginUserHolder.getInstance().uid = 5;
    }

    @After
    public void stop() throws Exception {
        // Reset to 0 so later tests in the process do not start signed in as 5.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Reads the text of the view with this id in a row. It throws ClassCastException if that view
     * is not a TextView and NullPointerException if the row has no such id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theTimelineAndTheLevelsToComeAreDrawnAndTheUpgradeShowsTheLevelReached() throws Exception {
        String timeline = "{\"ret\":0,\"data\":["
                + "{\"levelType\":\"D\",\"levelName\":\"Lv.40\",\"levelAchievedTime\":1577880000},"
                + "{\"levelType\":\"\",\"levelName\":\"none\",\"levelAchievedTime\":1577966400},"
                + "{\"levelType\":\"E\",\"levelName\":\"Lv.50\",\"levelAchievedTime\":1580558400}]}";
        // A level whose runners the phone does not keep yet asks the server for them beside the timeline.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the exact timeline path gets the three entries. Any other request, such as
                // a lookup of a level's runners, gets ret 0 with an empty list, so it neither
                // fails nor adds rows.
                return new MockResponse().setBody(request.getPath().equals("/user/runLevel/timeline") ? timeline : "{\"ret\":0,\"data\":[]}");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // Starting through the generated route and taking the recorded intent gives the activity
        // the same extras a real navigation would.
        GActivityCenter.MyLevelActivity().start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MyLevelActivity activity = Robolectric.buildActivity(MyLevelActivity.class, intent).setup().get();
        RecyclerView list = activity.recyclerView;
        // Polls up to 100 times at 50 ms, about five seconds, and idles the main looper on each
        // pass so a callback posted there can fill the adapter. The loop stops as soon as any row
        // appears.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The page may also call /user.aspx, so those requests are skipped until a different one
        // arrives, and that one must be the timeline. If five seconds pass with no request, asked
        // is null and the assertion below throws a NullPointerException.
        RecordedRequest asked = server.takeRequest(5, TimeUnit.SECONDS);
        while (asked != null && asked.getPath().equals("/user.aspx")) {
            asked = server.takeRequest(5, TimeUnit.SECONDS);
        }
        // substring(1) drops the leading slash of the recorded path.
        assertEquals("user/runLevel/timeline", asked.getPath().substring(1));
        // D and E reached (the entry with no type is dropped), then T, F ... J to come.
        assertEquals(8, list.getAdapter().getItemCount());
        // An exact height of 20000 px leaves room for all eight rows, so the layout manager binds
        // every position and findViewByPosition returns no null for a row off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // With the typeless entry dropped, position 0 is D and position 1 is E, the newest level
        // reached.
        View reached = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Lv.50", text(reached, R.id.tv_level_title));
        // The entry's levelAchievedTime, in epoch seconds, is shown as a day.
        assertEquals("2020-02-01", text(reached, R.id.tv_upgrade_date));
        // The present-dot marks the newest level reached.
        assertEquals(View.VISIBLE, reached.findViewById(R.id.view_dot_present).getVisibility());
        // Position 3 is the second of the levels still to come.
        View seventy = list.getLayoutManager().findViewByPosition(3);
        assertEquals("Lv.70", text(seventy, R.id.tv_level_title));
        // Each requirement is a child row whose second child holds its text, hence getChildAt(1)
        // below. Lv.70 has two requirements.
        ViewGroup marks = seventy.findViewById(R.id.ll_level_mark);
        assertEquals(2, marks.getChildCount());
        assertEquals("累计跑量达到500公里", ((TextView) ((ViewGroup) marks.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals("完成一次全程马拉松", ((TextView) ((ViewGroup) marks.getChildAt(1)).getChildAt(1)).getText().toString());

        // The newest level is kept as the user's: a run's end opens its upgrade screen once.
        assertEquals(50, new RunLevelHelper().getLevel(5));
        // The helper is one for the process: one made by an earlier test reads that test's settings.
        RunFinishHelper.getInstance().levelStore = new RunLevelHelper();
        RunFinishHelper.getInstance().openLevelUpgrade();
        // Stays null until a started activity is seen. If none comes, upgrade.getComponent() below
        // throws.
        Intent upgrade = null;
        // The upgrade screen is not expected at once, so this polls up to five seconds and idles
        // the main looper between tries.
        for (int i = 0; i < 100 && upgrade == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            upgrade = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(LevelUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // Built from the recorded intent, the screen shows the same level and day as the
        // timeline's newest entry.
        LevelUpgradeActivity screen = Robolectric.buildActivity(LevelUpgradeActivity.class, upgrade).setup().get();
        assertEquals("Lv.50", screen.tvLevelTitle.getText().toString());
        assertEquals("2020-02-01", screen.tvUpgradeDate.getText().toString());

        // Sharing starts the image-share screen with the day as a string extra, the same text the
        // upgrade screen shows.
        screen.btn_share.performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("2020-02-01", share.getStringExtra("levelAchievedTime"));
    }
}
