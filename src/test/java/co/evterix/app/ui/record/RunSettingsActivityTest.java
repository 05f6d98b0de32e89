/*
 * Robolectric tests for the auto-pause switch in the run settings. Each test switches the
 * recorder's auto pause off and stores a sensor-check value before opening the screen by its
 * route, then clicks the switch and reads the result back from the recorder through
 * RunRecordFacade. With the value -1 the switch reaches the recorder both ways. With the value 0
 * it starts SensorCheckActivity instead, and auto pause stays off.
 */
package co.evterix.app.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evterix.app.R;
import co.evterix.app.activity.record.SensorCheckActivity;
import co.evterix.app.bean.SettingInfo;
import running.service.RunRecordFacade;

/**
 * The run settings' auto pause: the recorder pauses by itself only once it is on, and it can be
 * turned on only after the phone's sensors were checked.
 */
@RunWith(RobolectricTestRunner.class)
public class RunSettingsActivityTest {

    private RunSettingsActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://run_settings");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(RunSettingsActivity.class, intent).setup().get();
    }

    /**
     * The recorder's own settings are read, rather than the switch's state, so the test proves the
     * change actually reached the recorder.
     */
    private static boolean recorderAutoPauses() {
        return RunRecordFacade.getInstance().getRecordManager().getSettings().isAutoPause();
    }

    @Test
    public void autoPauseTurnedOnReachesTheRecorder() {
        RunRecordFacade.getInstance().setAutoPause(false);
        // Both values are set before open so the screen starts from this known state.
        SettingInfo.shareInstance().getRunSetting().setHasSensorScreenOffBug(-1);
        RunSettingsActivity screen = open();

        screen.findViewById(R.id.tb_setting_auto_pause).performClick();
        assertTrue(recorderAutoPauses());
        // A second click must turn auto pause off again.
        screen.findViewById(R.id.tb_setting_auto_pause).performClick();
        assertFalse(recorderAutoPauses());
    }

    @Test
    public void withoutTheSensorCheckAutoPauseOpensTheCheckAndStaysOff() {
        RunRecordFacade.getInstance().setAutoPause(false);
        SettingInfo.shareInstance().getRunSetting().setHasSensorScreenOffBug(0);
        RunSettingsActivity screen = open();

        screen.findViewById(R.id.tb_setting_auto_pause).performClick();
        assertFalse(recorderAutoPauses());
        // The sensor check screen must be the next screen started.
        assertEquals(SensorCheckActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
