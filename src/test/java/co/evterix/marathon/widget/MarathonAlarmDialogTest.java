/*
 * Shows the reminder dialog on a plain activity, records what its callback receives (a cancel is
 * recorded as -1), turns the wheel to one entry and taps confirm.
 */
package co.evterix.marathon.widget;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import co.evterix.marathon.R;

/**
 * The race reminder's wheel: the chosen entry is handed on as its time before the race.
 */
@RunWith(RobolectricTestRunner.class)
public class MarathonAlarmDialogTest {

    @Test
    public void confirmingHandsOnTheChosenEntrysTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarathonAlarmDialog dialog = new MarathonAlarmDialog(activity);
        List<Integer> chosen = new ArrayList<>();
        dialog.setListener(new MarathonAlarmDialog.Callback() {
            @Override
            public void onTimeSelected(int minute) {
                chosen.add(minute);
            }

            @Override
            public void onCancel() {
                chosen.add(-1);
            }
        });
        dialog.show();
        // A maximum of 3 means the wheel has four entries, 0 to 3.
        assertEquals(3, dialog.picker.getMaxValue());

        // Entry 2 is the one that is handed on as 1800.
        dialog.picker.setValue(2);
        tap(dialog.findViewById(R.id.iv_remind_cconfirm));

        // Only the chosen value arrives, with no cancel recorded, and confirming closes the
        // dialog.
        assertEquals(List.of(1800), chosen);
        assertFalse(dialog.isShowing());
    }
}
