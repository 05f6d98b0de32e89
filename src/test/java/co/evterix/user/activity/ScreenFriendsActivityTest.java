/*
 * Checks the friend-import picker. A cached import total feeds the selected-count label as rows
 * are ticked, and the commit posts the chosen type, clears the cache and opens home. Each test
 * writes or clears the cache before opening, because the screen reads the cache on start and
 * closes when it is missing. open() starts the screen through its route and builds it from the
 * recorded intent.
 */
package co.evterix.user.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.user.cache.ImportTotalCache;
import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Choosing which friends to import: the counts of the rows ticked, then the import and home. */
@RunWith(RobolectricTestRunner.class)
public class ScreenFriendsActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private ScreenFriendsActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://screen_friends");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ScreenFriendsActivity.class, intent).setup().get();
    }

    @Test
    public void likeAndCommentCountTheirCombinedFigureAndADoneImportClearsTheTotalAndGoesHome() throws Exception {
        // The three counts are separate. The like-and-comment figure of 140 is not the sum 120 +
        // 30 = 150, and the label below tells the two apart.
        PreferenceStore.open("screen_friends").putString("import_total",
                "{\"likeCount\":120,\"commentCount\":30,\"likeCommentCount\":140}");
        ScreenFriendsActivity activity = open();
        assertFalse(activity.isFinishing());

        tap(activity.view_like.mCheckBox);
        // With only like ticked, the label shows likeCount, 120.
        assertEquals("已选择120人", activity.mTvLikeCommentCount.getText().toString());
        tap(activity.view_comment.mCheckBox);
        // With like and comment both ticked, the label switches to likeCommentCount, 140, not 150.
        assertEquals("已选择140人", activity.mTvLikeCommentCount.getText().toString());
        // Ticking follow resets the count to 0 and unticks like, so follow does not combine with
        // the other two.
        tap(activity.view_follow.mCheckBox);
        assertEquals("已选择0人", activity.mTvLikeCommentCount.getText().toString());
        assertFalse(activity.view_like.isChecked());
        // The pair is ticked again so the commit sends their combined type.
        tap(activity.view_like.mCheckBox);
        tap(activity.view_comment.mCheckBox);

        // Queued before the tap. A reply with ret 0 makes the import count as done.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":2}"));
        tap(activity.mBtnCommit);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().endsWith("follow-import/import"));
        // Like plus comment goes out as importType=3.
        assertEquals("importType=3", request.getBody().readUtf8());
        waitFor(activity::isFinishing);
        // A finished import removes the cached total, so getImportTotal returns null.
        assertNull(new ImportTotalCache().getImportTotal());
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("priradex://home", home.getDataString());
    }

    @Test
    public void withNoCachedTotalTheScreenCloses() {
        new ImportTotalCache().clearImportTotal();
        // With no total cached, the screen finishes during setup, before any tap.
        assertTrue(open().isFinishing());
    }
}
