/*
 * Robolectric tests for the time-goal dialog. The test registers itself on the default EventBus
 * and keeps the last TrainRunEvent it receives. pick shows the dialog over a parent dialog, sets
 * the hour and minute pickers, presses the select button and idles the main looper, so posted
 * delivery and dismissals have run before any assertions. Each test unregisters in a finally
 * block, so a failed assertion does not leave the subscriber registered.
 */
package co.evterix.app.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.evterix.app.R;
import co.evterix.app.eventbus.TrainRunEvent;

import static org.robolectric.Shadows.shadowOf;

/**
 * Setting a time goal for a run: the picked hours and minutes become a goal in seconds that the run
 * screen receives, and a time under five minutes is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainTimeSelectDialogTest {
    /**
     * This stays null until an event arrives, and it is fresh in each test instance.
     */
    private TrainRunEvent received;

    @Subscribe
    public void onTrainRunEvent(TrainRunEvent event) {
        received = event;
    }

    private TrainTimeSelectDialog pick(Dialog parent, int hour, int minute) {
        TrainTimeSelectDialog dialog = new TrainTimeSelectDialog(RuntimeEnvironment.getApplication(), parent);
        dialog.show();
        dialog.firstPicker.setValue(hour);
        dialog.secondPicker.setValue(minute);
        dialog.findViewById(R.id.btn_select_train_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aPickedTimeBecomesTheRunsGoalInSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        Dialog parent = new Dialog(app);
        parent.show();
        EventBus.getDefault().register(this);
        try {
            // 1 hour and 30 minutes gives 3600 + 1800 = 5400 seconds, the goal checked below.
            TrainTimeSelectDialog dialog = pick(parent, 1, 30);

            assertEquals(2, received.getmTrainRunMode());
            assertEquals(5400, received.getmTrainRunData());
            assertFalse(dialog.isShowing());
            // Confirming the goal closes the parent dialog as well as the dialog itself.
            assertFalse(parent.isShowing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void lessThanFiveMinutesIsRefused() {
        Dialog parent = new Dialog(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
        try {
            // 0 hours and 3 minutes is 180 seconds, below the five-minute minimum of 300 seconds.
            TrainTimeSelectDialog dialog = pick(parent, 0, 3);

            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.custom_time_min), ShadowToast.getTextOfLatestToast());
            // The refused time posts no event and leaves the dialog open for another choice.
            assertNull(received);
            assertTrue(dialog.isShowing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
