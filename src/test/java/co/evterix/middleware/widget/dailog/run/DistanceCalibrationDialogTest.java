/*
 * Saves run records through the router's record service, starts DistanceCalibrationActivity
 * through its static start with the record ids, and taps its calibration button to show the picker
 * dialog kept under the tag calibration. The picker's range and start index are checked.
 * Confirming then writes the chosen distance back, which is read again through the same service; a
 * run with zero ids shows no dialog.
 */
package co.evterix.middleware.widget.dailog.run;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.grouter.GComponentCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.running.activity.DistanceCalibrationActivity;
import co.evterix.middleware.R;

/**
 * The run's distance calibration: the picker offers the distances within a tenth of the run's, in
 * 10 m steps, starting on the run's own; the one confirmed becomes the run's distance.
 */
@RunWith(RobolectricTestRunner.class)
public class DistanceCalibrationDialogTest {

    @Test
    public void theConfirmedDistanceBecomesTheRunsDistance() throws Exception {
        // A 5230 m run of 1800 s under local id 7 and post id 70, with an empty step list, saved
        // so the screen can load it.
        RunRecord run = new RunRecord();
        run.fid = 7;
        run.postRunId = 70;
        run.setMeter(5230);
        run.setSecond(1800);
        run.setStepcontent("[]");
        GComponentCenter.RecordDataServiceImpl().save(run);
        Activity runData = Robolectric.buildActivity(Activity.class).setup().get();
        DistanceCalibrationActivity.start(runData, 7, 70);
        // start only fires an intent from the host activity; the screen is built from that
        // captured intent.
        Intent intent = shadowOf(runData).getNextStartedActivity();
        DistanceCalibrationActivity screen = Robolectric.buildActivity(DistanceCalibrationActivity.class, intent).setup().get();
        // The main figure is filled once the record has loaded, so the tap waits for it.
        waitFor(() -> screen.tv_running_data_main.getText().length() > 0);

        tap(screen.findViewById(R.id.tv_running_calibration));
        DistanceCalibrationDialog dialog = (DistanceCalibrationDialog) screen.getSupportFragmentManager().findFragmentByTag("calibration");
        // 4710 m to 5750 m: the run's 5230 m is the 53rd
        assertEquals(104, dialog.picker_distance.getMaxValue());
        // Index 52 is 4710 + 52 × 10 = 5230, the run's own distance; the top index 104 is 4710 +
        // 1040 = 5750.
        assertEquals(52, dialog.picker_distance.getValue());
        // Index 53 is 5240 m, one 10 m step up.
        dialog.picker_distance.setValue(53);
        tap(dialog.getDialog().findViewById(R.id.btn_confirm));

        // The record is read back from storage, so the confirm has already saved by the time the
        // tap returns.
        assertEquals(5240, GComponentCenter.RecordDataServiceImpl().findById(7).getMeter());
    }

    /** With no run to calibrate (the running screen handed no record id), calibrating opens no picker. */
    @Test
    public void calibratingWithNoRunOpensNoPicker() {
        Activity runData = Robolectric.buildActivity(Activity.class).setup().get();
        DistanceCalibrationActivity.start(runData, 0, 0);
        DistanceCalibrationActivity screen = Robolectric.buildActivity(DistanceCalibrationActivity.class,
                shadowOf(runData).getNextStartedActivity()).setup().get();

        tap(screen.findViewById(R.id.tv_running_calibration));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("calibration"));
    }

    /** A run under 100 m has no distance within its tenth to offer: the picker offers 100 m, which confirming gives the run. */
    @Test
    public void aRunUnder100mIsOffered100m() throws Exception {
        RunRecord run = new RunRecord();
        run.fid = 8;
        run.postRunId = 80;
        // 50 m is below 100 m, so the range collapses to the single 100 m entry.
        run.setMeter(50);
        run.setSecond(30);
        run.setStepcontent("[]");
        GComponentCenter.RecordDataServiceImpl().save(run);
        Activity runData = Robolectric.buildActivity(Activity.class).setup().get();
        DistanceCalibrationActivity.start(runData, 8, 80);
        DistanceCalibrationActivity screen = Robolectric.buildActivity(DistanceCalibrationActivity.class,
                shadowOf(runData).getNextStartedActivity()).setup().get();
        waitFor(() -> screen.tv_running_data_main.getText().length() > 0);

        tap(screen.findViewById(R.id.tv_running_calibration));
        DistanceCalibrationDialog dialog = (DistanceCalibrationDialog) screen.getSupportFragmentManager().findFragmentByTag("calibration");
        // A top index of 0 leaves one entry, confirmed as it is without moving the picker.
        assertEquals(0, dialog.picker_distance.getMaxValue());
        tap(dialog.getDialog().findViewById(R.id.btn_confirm));

        assertEquals(100, GComponentCenter.RecordDataServiceImpl().findById(8).getMeter());
    }
}
