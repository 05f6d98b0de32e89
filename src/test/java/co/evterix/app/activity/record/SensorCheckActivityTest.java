package co.evterix.app.activity.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import co.evterix.app.R;
import co.evterix.app.bean.SettingInfo;

/**
 * The screen-off step check: the user locks the phone, walks, and lights the screen again; with no
 * step reading while it was locked, the phone is marked as one that stops counting when locked.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorCheckActivityTest {

    /** The check reads the wall clock, so the phone stays locked for real time here. */
    private SensorCheckActivity lockFor(Duration locked) throws InterruptedException {
        SensorCheckActivity activity = Robolectric.buildActivity(SensorCheckActivity.class).setup().get();
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(locked.toMillis());
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void lockedLongWithoutStepsMarksTheBug() throws Exception {
        SensorCheckActivity activity = lockFor(Duration.ofMillis(5_200));

        assertEquals(activity.getString(R.string.sensor_error), ((TextView) activity.findViewById(R.id.text1)).getText().toString());
        assertEquals(activity.getString(R.string.know), ((Button) activity.findViewById(R.id.not_test)).getText().toString());
        assertEquals(1, SettingInfo.shareInstance().getRunSetting().getHasSensorScreenOffBug());
    }

    @Test
    public void lockedTooShortlyAsksToLockLonger() throws Exception {
        SensorCheckActivity activity = lockFor(Duration.ofMillis(200));

        assertEquals(activity.getString(R.string.lock_too_short), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.sensor_check_title), ((TextView) activity.findViewById(R.id.text1)).getText().toString());
    }
}
