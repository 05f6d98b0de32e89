/*
 * Drives the plan start screen against a local MockWebServer whose dispatcher answers the plan
 * details, the weekday scheduling and, for any other path, the join. Each test opens the screen
 * with plan 5, a start time and a weekday array. It then switches between two steps: pulling the
 * form body of one named request (formOf) and idling the main looper until a condition holds
 * (idleUntil). The form bodies are checked for the plan id, the encoded weekdays and the start in
 * seconds. The started intents are checked for the plan detail screen, and the row helpers bind
 * list rows off screen to read or tap them.
 */
package co.evterix.training.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.training.R;
import co.evterix.training.adapter.PlanDetailsAdapter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Training: joining a plan on the chosen weekdays. The plan is laid on those days by the server,
 * and once the server takes the join, the started plan opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainStartPlanActivityTest {
    /**
     * Seconds: the intent carries START * 1000 as milliseconds, while the requests and the
     * scheduled days are expected in seconds, so the screen divides by 1000 before sending.
     */
    private static final long START = 1_700_000_000L;
    /**
     * A fresh server for each test instance, started in the setup and shut down after it.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Routing is by path suffix, so the host and any prefix in front of the method name do not
        // matter.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("/getPlanDetails")) {
                    // held back a little, so that the screen is set up (and its start checked) before the plan comes
                    return new MockResponse().setHeadersDelay(500, TimeUnit.MILLISECONDS).setBody("{\"ret\":0,\"data\":{\"planId\":5,\"planName\":\"Ten k\",\"planDetails\":["
                            + "{\"planDetailId\":101,\"detailType\":1,\"detailName\":\"Easy 3 km\"},"
                            + "{\"planDetailId\":102,\"detailType\":3,\"detailName\":\"Core\"},"
                            + "{\"planDetailId\":103,\"detailType\":1,\"detailName\":\"Tempo 5 km\"}]}}");
                }
                // The server lays the two running days on START and on START + 2 * 86400, two days
                // later in seconds; the core day 102 is left out, so the list shows only 101 and
                // 103.
                if (path.endsWith("/showUserTrainPlanScheduling")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"planId\":5,\"userPlanDetails\":["
                            + "{\"planDetailId\":101,\"trainDateline\":" + START + "},"
                            + "{\"planDetailId\":103,\"trainDateline\":" + (START + 2 * 86400) + "}]}}");
                }
                // Every other request, the join included, gets a plain success reply.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"joined\"}");
            }
        });
        server.start();
        // The API host is pointed at this server and saved, so requests the screen builds go here
        // rather than to the configured host.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Returns the decoded form body of the first request whose path ends in the method name.
     * Requests for other methods taken along the way are dropped, so a later call cannot see them.
     */
    private String formOf(String method) throws InterruptedException {
        // The main looper runs between tries: the screen may send its request from a queued step.
        for (int i = 0; i < 50; i++) {
            RecordedRequest r = server.takeRequest(100, TimeUnit.MILLISECONDS);
            // No request within 100 ms: idle the looper so a request queued there can go out
            // before the next try.
            if (r == null) {
                shadowOf(Looper.getMainLooper()).idle();
            } else if (r.getPath().endsWith("/" + method)) {
                return r.getBody().readUtf8();
            }
        }
        // After 50 tries, about five seconds of empty waits, null is returned and the caller's
        // assertion fails with it.
        return null;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 50 rounds of idling and a 100 ms sleep, stopping early once the condition holds;
        // on timeout it returns without failing and leaves the check to the next assertion.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One last idle, so work posted by the step that made the condition true also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TrainStartPlanActivity open() {
        // Weekdays by index from Monday; {1,0,1,0,1,0,1} marks indexes 0, 2, 4 and 6, which the
        // screen sends as 1,3,5,0, mapping index i to (i + 1) % 7 so the last one becomes 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainStartPlanActivity.class)
                .putExtra("plan_id", 5).putExtra("plan_start_time", START * 1000)
                .putExtra("train_days", new int[]{1, 0, 1, 0, 1, 0, 1});
        return Robolectric.buildActivity(TrainStartPlanActivity.class, intent).setup().get();
    }

    /** Taps the listed day of that name, as the user does. */
    static void tapDay(TrainPlanDetailBaseListActivity screen, String name) {
        // Finds the first row whose detail name matches, binds a fresh view holder for it outside
        // the recycler's layout and clicks its detail area, so the row's own click handler runs.
        PlanDetailsAdapter days = screen.detailsAdapter;
        for (int i = 0; i < days.getItemCount(); i++) {
            if (name.equals(days.getItem(i).getDetailName())) {
                PlanDetailsAdapter.TrainPlanDetailBaseVH row = days.createViewHolder(screen.recyclerView, days.getItemViewType(i));
                days.bindViewHolder(row, i);
                row.itemView.findViewById(R.id.linear_plan_detail).performClick();
                return;
            }
        }
        // A name not found in the adapter fails the test rather than tapping nothing.
        throw new AssertionError("no day " + name);
    }

    /** The month's title row as the list shows it. */
    private static String monthRow(TrainPlanDetailBaseListActivity screen) {
        PlanDetailsAdapter days = screen.detailsAdapter;
        // Position 0 is the month's title row, with the plan days following it.
        PlanDetailsAdapter.TrainPlanDetailBaseVH row = days.createViewHolder(screen.recyclerView, days.getItemViewType(0));
        days.bindViewHolder(row, 0);
        return ((TextView) row.itemView.findViewById(R.id.tv_start_plan_detail_header_date)).getText().toString();
    }

    private static void touch(Activity screen, View view) {
        int[] at = new int[2];
        // The view's position inside its window, so the touch lands at its center in window
        // coordinates.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = screen.getWindow().getDecorView();
        long now = android.os.SystemClock.uptimeMillis();
        // Sent through the decor view, the touch is hit-tested through the layout, unlike
        // performClick, which calls the button directly.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePlanIsJoinedOnTheChosenDays() throws Exception {
        TrainStartPlanActivity activity = open();
        // The next button stays disabled until the plan and its scheduling have arrived.
        assertFalse(activity.btn_train_start_plan_next.isEnabled());

        String schedule = formOf("showUserTrainPlanScheduling");
        // %2C is the form-encoded comma, so the weekdays read 1,3,5,0 as derived from the intent's
        // array, and the start is START in seconds.
        assertTrue(schedule, schedule.contains("planId=5") && schedule.contains("trainDays=1%2C3%2C5%2C0")
                && schedule.contains("trainStartDateline=" + START));
        idleUntil(activity.btn_train_start_plan_next::isEnabled);
        assertEquals("Ten k", activity.introHolder.tv_plan_name.getText().toString());
        // the month's title row, then the two days the server laid on the chosen weekdays
        assertEquals(3, activity.detailsAdapter.getItemCount());
        // Rows 1 and 2 follow the server's order, each day at its scheduled date.
        assertEquals(101, activity.detailsAdapter.getItem(1).getPlanDetailId());
        assertEquals(103, activity.detailsAdapter.getItem(2).getPlanDetailId());
        assertEquals("2023年11月", monthRow(activity));

        // a finger's tap where the button is drawn: it finds the button only when the layout gives it room
        touch(activity, activity.btn_train_start_plan_next);

        // The join repeats the plan id and the same encoded weekdays as the scheduling request.
        String join = formOf("joinUserTrainPlan");
        assertTrue(join, join != null && join.contains("planId=5") && join.contains("trainDays=1%2C3%2C5%2C0"));
        // The screen finishes only after the join reply has been handled on the main looper.
        idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainPlanDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen opens as a new plan for the same plan id.
        assertTrue(next.getBooleanExtra("is_new_plan", false));
        assertEquals(5, next.getIntExtra("plan_id", 0));
    }

    /** In Chinese the month's title row gets the month's number instead of its name. */
    @Test
    @Config(qualifiers = "zh")
    public void inChineseTheMonthRowReadsTheMonthOnce() throws Exception {
        TrainStartPlanActivity activity = open();
        idleUntil(activity.btn_train_start_plan_next::isEnabled);
        // The expected row under the zh qualifier is the same text the default-locale test
        // expects.
        assertEquals("2023年11月", monthRow(activity));
    }

    @Test
    public void aTappedDayOpensThePreviewWhoseStartJoinsThePlan() throws Exception {
        TrainStartPlanActivity activity = open();
        idleUntil(activity.btn_train_start_plan_next::isEnabled);

        tapDay(activity, "Tempo 5 km");

        // The preview is started for a result, so its outcome can later be handed back to this
        // screen.
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TrainPlanDetailPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The ids of all scheduled days, in list order, not only the tapped one.
        assertArrayEquals(new int[]{101, 103}, preview.getIntArrayExtra("plan_detail_ids"));
        TrainPlanDetailPreviewActivity screen = Robolectric.buildActivity(TrainPlanDetailPreviewActivity.class, preview).setup().get();
        // the plan as the server laid it on the chosen days, not yet started
        assertEquals(2, screen.plan3.getPlanDetails().size());
        // As an unstarted plan, the preview hides its train button and shows the start button in
        // its place.
        assertEquals(View.GONE, screen.btn_train_plan.getVisibility());
        assertEquals(View.VISIBLE, screen.btn_train_start_plan_next.getVisibility());

        // Starting from the preview sends the same join as the start screen's own button.
        screen.btn_train_start_plan_next.performClick();

        String join = formOf("joinUserTrainPlan");
        assertTrue(join, join != null && join.contains("planId=5") && join.contains("trainDays=1%2C3%2C5%2C0"));
        idleUntil(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrainPlanDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_new_plan", false));
        // the start screen closes with it
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK, null);
        // A RESULT_OK from the preview makes the start screen finish too.
        assertTrue(activity.isFinishing());
    }
}
