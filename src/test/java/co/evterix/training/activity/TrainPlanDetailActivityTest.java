/*
 * Exercises TrainPlanDetailActivity and the screens it opens against a MockWebServer that serves
 * one three-day plan, keyed by path suffix, with any other path getting an empty ok. open builds
 * the activity at a day order and waits until both the plan and the user's plan are loaded, so
 * each test starts from the same state. Actions are judged by the form bodies formOf pulls from
 * recorded requests, by intents on Robolectric shadows and by the latest dialog, with the main
 * looper drained after waits and clicks.
 */
package co.evterix.training.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util2.ServerConfig;
import co.evterix.app.activity.tools.WebViewActivity;
import co.evterix.app.bean.JRDate;
import co.evterix.app.running.activity.StartRunningActivity;
import co.evterix.training.adapter.WeekPagerAdapter;
import co.evterix.training.adapter.viewHolder.DayOfWeekVH;
import co.evterix.training.adapter.viewHolder.WeekVH;
import co.evterix.training.bean.TrainDetailPlanData;
import co.evterix.training.ui.viewHolder.TrainCalendarVH;
import co.evterix.training.widget.dialog.TrainJoinDialog;
import co.evterix.training.widget.dialog.TrainRuleDialog;
import training.data.local.SportDataCache;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Training: the plan the user follows, with a run day yesterday, a strength day today and a rest
 * day tomorrow. Today's strength is marked done; yesterday's missed run is made up and run; the
 * plan is given up.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainPlanDetailActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // The plan starts at midnight yesterday in the default zone, in epoch seconds, so day
        // order 0 falls yesterday, 1 today and 2 tomorrow whenever the tests run.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -1);
        long start = day.getTimeInMillis() / 1000;
        // Day orders 0, 1 and 2 are the run, strength and rest days of the class comment, with
        // detailType 1, 3 and 2.
        String plan = "{\"planId\":5,\"planName\":\"Ten k\",\"planDetails\":["
                + "{\"planDetailId\":101,\"detailDayOrder\":0,\"detailType\":1,\"detailName\":\"Easy 3 km\"},"
                + "{\"planDetailId\":102,\"detailDayOrder\":1,\"detailType\":3,\"detailName\":\"Core\"},"
                + "{\"planDetailId\":103,\"detailDayOrder\":2,\"detailType\":2,\"detailName\":\"Rest\"}]}";
        // Each user detail ties a planDetailId to a dateline 86400 s apart: detail 202 is due at
        // start + 86400, today's midnight, which is why finishing today's strength posts id 202.
        String userPlan = "{\"userPlanId\":7,\"planId\":5,\"timeSpan\":3,\"finishPercent\":33,"
                + "\"trainStartDateline\":" + start + ",\"userPlanDetails\":["
                + "{\"userPlanDetailId\":201,\"planDetailId\":101,\"trainDateline\":" + start + "},"
                + "{\"userPlanDetailId\":202,\"planDetailId\":102,\"trainDateline\":" + (start + 86400) + "},"
                + "{\"userPlanDetailId\":203,\"planDetailId\":103,\"trainDateline\":" + (start + 2 * 86400) + "}]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("/getPlanDetails")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + plan + "}");
                }
                if (path.endsWith("/getUserProceedTrainPlan")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + userPlan + "}");
                }
                if (path.endsWith("/terminateTrainPlan")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":12}");
                }
                // Every other call, such as finish or repair, gets an ok with empty data, so those
                // actions are judged by their request forms.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\",\"data\":{}}");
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

    /**
     * Builds the activity as the current plan at the given day order and returns once plan2 and
     * userPlan2 are both set.
     */
    private TrainPlanDetailActivity open(int order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainPlanDetailActivity.class)
                .putExtra("plan_id", 5).putExtra("user_plan_id", 7)
                .putExtra("is_current_plan", true).putExtra("order", order);
        TrainPlanDetailActivity activity = Robolectric.buildActivity(TrainPlanDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.plan2 != null && activity.userPlan2 != null);
        return activity;
    }

    /**
     * Unlike the shared helper, this drains the looper before each sleep and once more at the end,
     * so callbacks posted as the condition turned true have run; it gives up silently after about
     * 5 s.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the requests until the one to the given method; its form, or null. */
    private String formOf(String method) throws InterruptedException {
        // Each take waits up to 5 s; requests to other methods are consumed and lost, so a later
        // call only sees what came after, and null means nothing matching arrived in time.
        for (RecordedRequest r; (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().endsWith("/" + method)) {
                return r.getBody().readUtf8();
            }
        }
        return null;
    }

    @Test
    public void todaysStrengthIsMarkedDoneAndThePlanReloaded() throws Exception {
        TrainPlanDetailActivity activity = open(1);
        assertEquals("Ten k", activity.getTitle().toString());
        // finishPercent 33 is shown unchanged.
        assertEquals("33", activity.tv_plan_progress.getText().toString());
        assertEquals(View.VISIBLE, activity.btn_train_plan.getVisibility());
        // Order 1 is today's strength day, so the main button offers to finish it.
        assertEquals("完成训练", activity.btn_train_plan.getText().toString());

        activity.btn_train_plan.performClick();

        assertEquals("userplandetailId=202", formOf("finishUserTrainPlanDetail"));
        // Waits for requests beyond the initial loads and the finish before looking for the
        // reload.
        waitFor(() -> server.getRequestCount() > 4);
        // formOf resumes after the finish request, so this matches a getUserProceedTrainPlan sent
        // after it.
        assertNotNull("the plan is asked again", formOf("getUserProceedTrainPlan"));
    }

    @Test
    public void aCalendarStrengthDayIsMarkedDone() throws Exception {
        TrainPlanDetailActivity activity = open(1);
        // The calendar cell is built on its own and bound with a detail dated now, so its finish
        // button is tested outside the calendar.
        TrainCalendarVH day = new TrainCalendarVH(activity.getLayoutInflater());
        TrainDetailPlanData detail = new TrainDetailPlanData();
        detail.userPlanDetailId = 202;
        // 3 matches the strength detailType of the served plan.
        detail.trainType = 3;
        detail.trainDateline = (int) (System.currentTimeMillis() / 1000);
        day.bindData("Ten k", detail);
        assertEquals(View.VISIBLE, day.btn_train_dialog_operate_finish.getVisibility());

        day.btn_train_dialog_operate_finish.performClick();

        assertEquals("userplandetailId=202", formOf("finishUserTrainPlanDetail"));
        // isFinish turns true once the finish succeeds; the cell then hides its button and shows
        // the status icon.
        waitFor(() -> detail.isFinish());
        assertEquals(View.GONE, day.btn_train_dialog_operate_finish.getVisibility());
        assertEquals(View.VISIBLE, day.iv_detail_status.getVisibility());
    }

    @Test
    public void yesterdaysMissedRunIsMadeUpAndRun() throws Exception {
        TrainPlanDetailActivity activity = open(0);
        // Order 0 is yesterday's run, not done, so the button offers the make-up and is enabled.
        assertEquals("补训", activity.btn_train_plan.getText().toString());
        assertTrue(activity.btn_train_plan.isEnabled());

        activity.btn_train_plan.performClick();

        String form = formOf("repairUserTrainPlanDetail");
        // The form starts with yesterday's id 201 and carries further fields, so only the prefix
        // is checked.
        assertTrue(form, form.startsWith("userplandetailId=201&"));
        // the run screen, past the calendar's permission request
        Intent[] run = {null};
        // Drains every started intent, skipping those with no component and keeping the last
        // explicit one.
        waitFor(() -> {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) run[0] = next;
            }
            return run[0] != null;
        });
        assertEquals(StartRunningActivity.class.getName(), run[0].getComponent().getClassName());
    }

    @Test
    public void aNewPlanIsGreetedWithItsStartDayAndTheRulesAreShownUntilConfirmed() throws Exception {
        open(1); // the plan is kept, as the plan's preview has kept it before the plan is started
        // As the plan's start screen opens it: the plan begins tomorrow.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainPlanDetailActivity.class)
                .putExtra("plan_id", 5).putExtra("plan_start_time", System.currentTimeMillis() + 86_400_000L)
                .putExtra("is_current_plan", true).putExtra("is_new_plan", true);
        // With no user_plan_id, the start time of now plus 86,400,000 ms is what the join dialog
        // reads as tomorrow.
        TrainPlanDetailActivity activity = Robolectric.buildActivity(TrainPlanDetailActivity.class, intent).setup().get();
        // The join dialog shows after loading, so the latest dialog is polled until it is a
        // TrainJoinDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TrainJoinDialog);
        TrainJoinDialog join = (TrainJoinDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ten k", join.tv_train_plan_name.getText().toString());
        assertEquals("训练计划将于 明天 开始", join.iv_new_plan_tips.getText().toString());
        confirm(join);

        // With the join dialog closed, the rule icon opens the rules dialog, confirmed the same
        // way.
        activity.findViewById(co.evterix.training.R.id.iv_train_plan_rule).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TrainRuleDialog);
        confirm(ShadowDialog.getLatestDialog());
    }

    /** The dialog's button is named and shown, and closes it. */
    private static void confirm(Dialog dialog) {
        // Draining first lets the dialog lay out, so the button has a height; it must be laid out
        // yet shorter than half the window.
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = dialog.findViewById(co.evterix.training.R.id.btn_confirm);
        assertEquals("知道了", button.getText().toString());
        assertTrue(button.getHeight() > 0 && button.getHeight() < dialog.getWindow().getDecorView().getHeight() / 2);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Not showing proves the click dismissed it.
        assertFalse(dialog.isShowing());
    }

    /** The week strip over the day pages: a tapped day opens that day's page and its button. */
    @Test
    public void aDayTappedInTheWeekStripOpensItsPage() throws Exception {
        TrainPlanDetailActivity activity = open(1);
        // Order 1 opens on page 1, today.
        assertEquals(1, activity.viewPagerContent.getCurrentItem());
        // Cells are matched on year, month and day only; when several match, the last found wins.
        JRDate yesterday = new JRDate(System.currentTimeMillis());
        yesterday.addDays(-1);
        DayOfWeekVH cell = null;
        // weekHolders may hold nulls, hence the null check on each week.
        for (WeekVH week : activity.weekAdapter.weekHolders) {
            for (int i = 0; week != null && i < week.dayViews.length; i++) {
                JRDate date = week.dayViews[i].selectedDate;
                if (date.getYear() == yesterday.getYear() && date.getMonth() == yesterday.getMonth()
                        && date.getDayOfMonth() == yesterday.getDayOfMonth()) {
                    cell = week.dayViews[i];
                }
            }
        }

        cell.itemView.findViewById(co.evterix.training.R.id.layout_week_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.viewPagerContent.getCurrentItem());
        // Yesterday is the plan's first day, so the day page and the week index are both 0.
        assertEquals(0, activity.getCurrentWeekIndex());
        assertEquals("补训", activity.btn_train_plan.getText().toString());
    }

    @Test
    public void theFitnessEntryOpensItsPageInTheWebScreen() throws Exception {
        TrainPlanDetailActivity activity = open(1);

        // The entry opens the web screen with a fixed url extra.
        activity.findViewById(co.evterix.training.R.id.ll_train_fitness).performClick();

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://short-link.example/6t10io9", web.getStringExtra("url"));
    }

    @Test
    public void aDayPickedInThePlansListOpensOnTheDetail() throws Exception {
        TrainPlanDetailActivity activity = open(1);

        // Called with the menu title string rather than a MenuItem.
        activity.onOptionsItemSelected("计划预览");
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainPlanDetailListActivity.class.getName(), list.getComponent().getClassName());
        TrainPlanDetailListActivity days = Robolectric.buildActivity(TrainPlanDetailListActivity.class, list).setup().get();
        // tapDay, shared from TrainStartPlanActivityTest, taps the row named Rest, the plan's day
        // at order 2.
        TrainStartPlanActivityTest.tapDay(days, "Rest");

        assertTrue(days.isFinishing());
        Intent picked = shadowOf(days).getResultIntent();
        assertEquals(2, picked.getIntExtra("order", -1));
        // The result is handed to the detail activity through its shadow as if the list had
        // returned it.
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, picked);
        waitFor(() -> activity.viewPagerContent.getCurrentItem() == 2);
        assertEquals(2, activity.viewPagerContent.getCurrentItem());
    }

    @Test
    public void thePlanIsGivenUp() throws Exception {
        TrainPlanDetailActivity activity = open(1);
        // Opening the plan has cached it: the cache holds user plan 7 before the give-up.
        assertEquals(7, new SportDataCache().getCurrentUserPlan().getUserPlanId());

        activity.onOptionsItemSelected("放弃计划");
        Intent giveUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(TerminalPlanActivity.class.getName(), giveUp.getComponent().getClassName());
        TerminalPlanActivity terminal = Robolectric.buildActivity(TerminalPlanActivity.class, giveUp).setup().get();
        terminal.findViewById(co.evterix.training.R.id.btn_train_plan).performClick();

        // The form posts user plan 7.
        assertEquals("userplanId=7", formOf("terminateTrainPlan"));
        waitFor(terminal::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(terminal).getResultCode());
        // Giving up clears the cached current plan.
        assertEquals(null, new SportDataCache().getCurrentUserPlan());
    }

    /** A three-week plan in New York over the spring clock change has a week page for its last days. */
    @Test
    public void theWeekStripHasAPageForThePlansLastWeekOverTheClockChange() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is swapped for this test and restored in finally so later tests keep
        // their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Calendar start = Calendar.getInstance();
            // 2024 is a leap year, so the 21 days run from 28 February to 19 March across the 10
            // March clock change, when one local day has only 23 hours.
            start.set(2024, Calendar.FEBRUARY, 28, 0, 0, 0);
            WeekPagerAdapter weeks = new WeekPagerAdapter();
            // Fixed 24-hour days total 1,814,400,000 ms; with the lost hour the end lands at
            // 00:59:59.999 on 20 March local time, past the plan's last day.
            weeks.setTimeRange(start.getTimeInMillis(), start.getTimeInMillis() + 21 * 24 * 3600 * 1000L - 1);
            assertEquals(4, weeks.getCount());
            // Order 20, the 21st and last day, must land on page 3, the fourth and last page.
            assertEquals(3, weeks.getPositionOfOrder(20));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
