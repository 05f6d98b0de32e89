package co.evterix.training.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import co.evterix.app.R;

/**
 * Training plans: the start-day picker offers the next seven days, today first, and hands the
 * chosen day's start with its label to the plan screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainSelectTimeDialogTest {

    @Test
    public void theChosenDayStartsThePlan() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrainSelectTimeDialog dialog = new TrainSelectTimeDialog(host);
        final long[] chosen = new long[1];
        final String[] label = new String[1];
        dialog.setOnTimeSelectedListener((time, name) -> {
            chosen[0] = time;
            label[0] = name;
        });
        dialog.show();

        assertEquals(7, dialog.picker.getDisplayedValues().length);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker and its two buttons sit in the dialog's body, below the blank that cancels.
        assertTrue(dialog.findViewById(R.id.layout_select_time).getHeight() >= dialog.picker.getHeight());
        dialog.picker.setValue(2);
        dialog.iv_confirm.performClick();

        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, 2);
        assertEquals(day.getTimeInMillis(), chosen[0]);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd EEE").format(day.getTime()), label[0]);
        assertFalse(dialog.isShowing());
    }
}
