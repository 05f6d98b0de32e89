/*
 * Tests the screen-off step check by sending screen-off and screen-on broadcasts to the activity,
 * with real sleeps between them. Each outcome is read from the text1 view, the not_test button's
 * label and the run setting's screen-off flag: 1 for a phone that stops counting, −1 for a sound
 * phone. The flag is reset to 0 after each test because SettingInfo's shared instance outlives a
 * single test.
 */
package co.evterix.app.activity.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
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

    @After
    public void forgetTheResult() {
        // Resets the shared flag so that one test's result does not leak into the next.
        SettingInfo.shareInstance().getRunSetting().setHasSensorScreenOffBug(0);
    }

    /** The check reads the wall clock, so the phone stays locked for real time here. */
    private SensorCheckActivity lockFor(Duration locked) throws InterruptedException {
        // setup() takes the activity through create, start and resume before any broadcast is
        // sent.
        SensorCheckActivity activity = Robolectric.buildActivity(SensorCheckActivity.class).setup().get();
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling delivers the screen-off broadcast before the sleep starts, so the locked time
        // begins when the test intends it to.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(locked.toMillis());
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void lockedLongWithoutStepsMarksTheBug() throws Exception {
        // Locked for 5,200 ms here and 200 ms in the next test. The two outcomes differ, so the
        // screen's too-short cutoff lies between these values.
        SensorCheckActivity activity = lockFor(Duration.ofMillis(5_200));

        assertEquals(activity.getString(R.string.sensor_error), ((TextView) activity.findViewById(R.id.text1)).getText().toString());
        assertEquals(activity.getString(R.string.know), ((Button) activity.findViewById(R.id.not_test)).getText().toString());
        // 1 marks the phone as one that stops counting while locked.
        assertEquals(1, SettingInfo.shareInstance().getRunSetting().getHasSensorScreenOffBug());
    }

    @Test
    public void lockedTooShortlyAsksToLockLonger() throws Exception {
        SensorCheckActivity activity = lockFor(Duration.ofMillis(200));

        assertEquals(activity.getString(R.string.lock_too_short), ShadowToast.getTextOfLatestToast());
        // The title still shows after a too-short lock, so the check has not produced a result.
        assertEquals(activity.getString(R.string.sensor_check_title), ((TextView) activity.findViewById(R.id.text1)).getText().toString());
    }

    /** The accelerometer keeps reporting while the phone is locked: the phone is marked sound. */
    @Test
    public void readingsWhileLockedMarkThePhoneSound() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added to the shadow SensorManager before the activity is built, so
        // the screen can find it when it looks for sensors.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<SensorCheckActivity> controller = Robolectric.buildActivity(SensorCheckActivity.class).setup();
        SensorCheckActivity activity = controller.get();
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1_100);   // readings count from the first second on

        // A constant reading of 9.8 on the z axis. The same event is sent 20 times to every
        // registered listener.
        SensorEvent reading = SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f}).build();
        for (int i = 0; i < 20; i++) {
            shadowOf(sensors).sendSensorEventToListeners(reading);
        }

        assertEquals(activity.getString(R.string.sensor_perfect), ((TextView) activity.findViewById(R.id.text1)).getText().toString());
        assertEquals(activity.getString(R.string.verify), ((Button) activity.findViewById(R.id.not_test)).getText().toString());
        // −1 marks the phone as sound.
        assertEquals(-1, SettingInfo.shareInstance().getRunSetting().getHasSensorScreenOffBug());
        // Only this test destroys its activity, which ends the sensor listening it began.
        controller.destroy();
    }
}
