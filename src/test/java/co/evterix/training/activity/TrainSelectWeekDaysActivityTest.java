package co.evterix.training.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.evterix.training.widget.TrainSelectTimeDialog;

/**
 * Training: choosing the weekdays of a plan that runs three days a week, and its first day. Three
 * days in a row are refused; three days apart, with a first day, go on to the plan's start.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainSelectWeekDaysActivityTest {

    /** The plan's link (route "train_select_week_day") opens the screen. */
    private TrainSelectWeekDaysActivity open() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.grouter.GRouter.getInstance().startActivity(app, "priradex://train_select_week_day?planId=5&planWeekDays=3");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(TrainSelectWeekDaysActivity.class, intent).setup().get();
    }

    private static void check(TrainSelectWeekDaysActivity activity, int... days) {
        for (int day : days) {
            activity.weekDayCheckBoxes[day].setChecked(true);
        }
    }

    @Test
    public void threeDaysApartWithAFirstDayGoOnToTheStart() {
        TrainSelectWeekDaysActivity activity = open();
        check(activity, 0, 2, 4);
        assertFalse("no first day yet", activity.btn_next.isEnabled());

        activity.btn_select_time.performClick();
        TrainSelectTimeDialog dialog = (TrainSelectTimeDialog) ShadowDialog.getLatestDialog();
        dialog.picker.setValue(1);
        // Butterknife's click debouncer opens again once the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
        dialog.iv_confirm.performClick();
        assertTrue(activity.btn_next.isEnabled());

        shadowOf(Looper.getMainLooper()).idle();
        activity.btn_next.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainStartPlanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("plan_id", 0));
        assertArrayEquals(new int[]{1, 0, 1, 0, 1, 0, 0}, next.getIntArrayExtra("train_days"));
        assertEquals(activity.startTime, next.getLongExtra("plan_start_time", 0));
    }

    @Test
    public void threeDaysInARowAreRefused() {
        TrainSelectWeekDaysActivity activity = open();
        // Saturday, Sunday and Monday run on into each other across the week's end
        check(activity, 5, 6, 0);

        assertFalse(activity.btn_next.isEnabled());
        assertEquals(activity.getString(co.evterix.training.R.string.train_cannot_select_continuous_3day),
                activity.tv_incorrect.getText().toString());
    }
}
