/*
 * Plays a warm-up through the same path the app uses: the list screen is opened by its router URL,
 * its start button yields the player's intent, and the player shows the steps served by a mock
 * server. A dispatcher answers only the warm-up with id 1, with two steps; any other path gets a
 * 404, which the last test relies on. Tests then tap, send raw touches, move the main looper's
 * clock forward or feed a configuration change, and read the player's views. The tap and waitFor
 * helpers come from WithdrawActivityTest.
 */
package co.evterix.warmup.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util2.ServerConfig;
import co.evterix.warmup.R;
import com.grouter.GRouter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The warm-up before a run: the run's start screen opens its steps ("warm_up_list"), whose button
 * starts it ("warmup_working"); the screen plays the server's steps one after the other.
 */
@RunWith(RobolectricTestRunner.class)
public class WarmUpWorkingActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // A dispatcher answers by path rather than from a queue, so every request for the same
        // warm-up gets the same reply in any order.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // MockWebServer's getPath keeps the query string, so only a bare /warmup/1 request
                // gets the steps.
                if (request.getPath().equals("/warmup/1")) {
                    // The first step lasts 1.5 s and counts from 0.5 s, the second lasts 1 s and
                    // counts from 0, so 1 + 1 counted seconds give the 2000 ms bar max checked
                    // later.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"steps\":["
                            + "{\"stepTitle\":\"Leg swings\",\"stepSubTitle\":\"Loosens the hips\",\"duration\":1.5,\"countingBeginTime\":0.5,"
                            + "\"video\":{\"url\":\"http://cdn.example/warmup/legs.mp4\"},"
                            + "\"subtitle\":{\"content\":[{\"text\":\"Swing\",\"color\":\"#FFFFFF\",\"sizeTimes\":1}]}},"
                            + "{\"stepTitle\":\"Lunges\",\"stepSubTitle\":\"Wakes the thighs\",\"duration\":1,\"countingBeginTime\":0,"
                            + "\"video\":{\"url\":\"http://cdn.example/warmup/lunges.mp4\"}}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** As the run's start screen opens the warm-up, then its start button. */
    private static WarmUpWorkingActivity start() throws Exception {
        return startController().get();
    }

    /**
     * Returns the controller rather than the activity so that a test can drive configuration
     * changes.
     */
    private static ActivityController<WarmUpWorkingActivity> startController() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://warm_up_list?wid=1&open_mode=1");
        WarmUpListActivity list = Robolectric.buildActivity(WarmUpListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The start button is tapped only after both steps are laid out in the list.
        waitFor(() -> list.stepsLayout.getChildCount() == 2);
        tap(list.startButton);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<WarmUpWorkingActivity> controller = Robolectric.buildActivity(WarmUpWorkingActivity.class, intent).setup();
        // The step name stays empty until the player has its steps.
        waitFor(() -> controller.get().mStepNameTv.getText().length() > 0);
        return controller;
    }

    @Test
    public void playsTheServersStepsOneAfterTheOther() throws Exception {
        WarmUpWorkingActivity screen = start();
        assertEquals("1/2 Leg swings", screen.mStepNameTv.getText().toString());
        assertEquals("Loosens the hips", screen.mStepFunctionTv.getText().toString());
        assertEquals("Swing", screen.mBigContentTv.getText().toString());
        assertTrue(shadowOf(screen.mWarmUpVideoView).getVideoPath().endsWith("/warmup/legs.mp4"));
        assertEquals(View.GONE, screen.mBeforeIv.getVisibility());
        assertEquals(2000, screen.mProgressBarBottom.getMax());   // the counted seconds: 1 + 1

        tap(screen.mNextIv);
        assertEquals("2/2 Lunges", screen.mStepNameTv.getText().toString());
        assertTrue(shadowOf(screen.mWarmUpVideoView).getVideoPath().endsWith("/warmup/lunges.mp4"));
        assertEquals(View.VISIBLE, screen.mBeforeIv.getVisibility());
        assertEquals(View.GONE, screen.mNextIv.getVisibility());
        assertEquals(1000, screen.mProgressBarBottom.getProgress());   // the first step's counted second
    }

    /** On a 1080x2200 phone the next control takes room, and a finger's tap on it plays the second step. */
    @Test
    @Config(qualifiers = "w411dp-h838dp-420dpi")
    public void onAPhoneAFingerOnTheNextControlPlaysTheSecondStep() throws Exception {
        WarmUpWorkingActivity screen = start();
        View next = screen.mNextIv;
        // The qualifier makes Robolectric lay the screen out at a real size, so the control must
        // have width and height before a finger can land on it.
        assertTrue(next.isShown() && next.getWidth() > 0 && next.getHeight() > 0);
        int[] at = new int[2];
        next.getLocationInWindow(at);
        // The control's centre in window coordinates.
        float x = at[0] + next.getWidth() / 2f;
        float y = at[1] + next.getHeight() / 2f;
        // 838 dp at 420 dpi is 838 × 420 / 160 ≈ 2200 px, so the centre must lie above the bottom
        // of the screen.
        assertTrue(y < 2200);
        View window = screen.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at one point, sent to the decor view so the touch is
        // hit-tested through the whole hierarchy, which performClick skips.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click handler's work is posted, so the looper must run before the step name changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2 Lunges", screen.mStepNameTv.getText().toString());
    }

    @Test
    public void theStepNameOpensThatStepsDetail() throws Exception {
        WarmUpWorkingActivity screen = start();
        tap(screen.mNextIv);
        // The step's function text starts the detail screen for the step shown, here the second.
        tap(screen.mStepFunctionTv);
        Application app = RuntimeEnvironment.getApplication();
        WarmUpStepDetailActivity detail = Robolectric.buildActivity(WarmUpStepDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.mBigContentTv.getText().length() > 0);
        assertEquals("2/2 Lunges", detail.mBigContentTv.getText().toString());
        assertEquals("Wakes the thighs", detail.mSmallContentTv.getText().toString());
        // The last step's detail shows no next arrow.
        assertEquals(View.GONE, detail.mIvNext.getVisibility());

        tap(detail.mIvBefore);
        assertEquals("1/2 Leg swings", detail.mBigContentTv.getText().toString());
        assertEquals(1, detail.mRecyclerView.getAdapter().getItemCount());   // its line "Swing"
        tap(detail.mStepDetailCloseIv);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aWarmUpPlayedToItsEndSaysSoAndCloses() throws Exception {
        WarmUpWorkingActivity screen = start();
        // idleFor moves the looper's clock forward: 1600 ms passes the first step's 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals("2/2 Lunges", screen.mStepNameTv.getText().toString());
        // 2700 ms in all passes the 1.5 + 1 = 2.5 s of both steps, and the finish toast shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(screen.getString(R.string.warmup_finish), ShadowToast.getTextOfLatestToast());
        // Two seconds more, and the player has begun to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLockHidesTheControlsUntilSlidAway() throws Exception {
        WarmUpWorkingActivity screen = start();
        tap(screen.mLockIv);
        assertEquals(View.VISIBLE, screen.mScreenLockRl.getVisibility());
        assertEquals(View.INVISIBLE, screen.mControlContainerLl.getVisibility());

        View cover = screen.findViewById(R.id.screen_lock_cover_view);
        long now = SystemClock.uptimeMillis();
        // A move from x 0 to x 5000 at the same height, wider than the screen, slides the lock
        // away.
        cover.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 10, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5000, 10, 0));
        assertEquals(View.GONE, screen.mScreenLockRl.getVisibility());
        assertEquals(View.VISIBLE, screen.mControlContainerLl.getVisibility());
    }

    @Test
    public void theZoomButtonTurnsTheScreenToTheFullVideo() throws Exception {
        ActivityController<WarmUpWorkingActivity> controller = startController();
        WarmUpWorkingActivity screen = controller.get();
        tap(screen.mZoomIv);
        // The tap only requests landscape; Robolectric does not rotate, so the test feeds the new
        // configuration itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());

        Configuration landscape = new Configuration(screen.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The switch between the portrait and landscape containers needs the looper to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, screen.mLandContainerRl.getVisibility());
        assertEquals(View.GONE, screen.mPortraitContainerRl.getVisibility());
    }

    /** A warm-up that the server fails to give (here a 404) is said to have failed to load. */
    @Test
    @Config(qualifiers = "w411dp-h838dp-420dpi")
    public void aWarmUpThatFailsToLoadSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The player is opened directly with wid=2, which the dispatcher answers with a 404.
        GRouter.getInstance().startActivity(app, "priradex://warmup_working?wid=2&open_mode=1");
        WarmUpWorkingActivity screen = Robolectric.buildActivity(WarmUpWorkingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> screen.getString(R.string.warmup_list_failed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
