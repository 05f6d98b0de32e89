/*
 * Checks whether the accelerometer keeps delivering events while the screen is off, and saves the
 * outcome to the run settings. A screen-off broadcast starts an attempt. If 20 accelerometer
 * events arrive between 1 and 5 seconds later, the device passes (testResult -1). If the screen
 * comes back on after more than 5 seconds and the test has not passed, it fails (testResult 1). A
 * shorter lock shows a hint and ends the attempt without a result. The sensor listener and the
 * broadcast receiver share lastScreenOffTime, screenOffCount and testResult.
 */
package co.evterix.app.activity.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.evterix.app.R;
import co.evterix.app.activity.base.BaseActivity;
import co.evterix.app.bean.SettingInfo;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class SensorCheckActivity extends BaseActivity {

    public final String tag = getClass().getSimpleName();

    private SensorManager sensorManager;
    /**
     * Zero means no attempt is running; a result, or a lock that was too short, resets it to zero.
     */
    private long lastScreenOffTime = 0;
    /**
     * Number of accelerometer events counted in the current attempt; reset on each screen off.
     */
    private volatile int screenOffCount = 0;

    //测试结果
    private int testResult = 0;
    private Button testButton;//当前的按钮功能

    private SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Counts only accelerometer events that arrive more than 1 second and less than 5
            // seconds after screen off. With screen off at t=0, an event at 0.5 s is ignored, and
            // 20 events between 1 s and 5 s pass the test.
            if (lastScreenOffTime != 0
                    && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER
                    && System.currentTimeMillis() - lastScreenOffTime > 1 * 1000
                    && System.currentTimeMillis() - lastScreenOffTime < 5 * 1000) {
                screenOffCount++;
                if (screenOffCount >= 20) {
                    testResult = -1;//测试出系统无bug
                    showResultOf();
                    // Resetting the time stops further counting and makes the next screen-on
                    // broadcast skip its result branch.
                    lastScreenOffTime = 0;
                }
                String result = "onSensorChanged:" + screenOffCount;
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            String result = "onAccuracyChanged：" + accuracy;
        }
    };


    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();

            // When an attempt is running, more than 5 seconds off without a pass is recorded as a
            // failure; 5 seconds or less shows a hint. Either way the attempt ends.
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                if (lastScreenOffTime != 0) {
                    if (System.currentTimeMillis() - lastScreenOffTime > 5 * 1000) {
                        testResult = 1;//测试出系统bug
                        showResultOf();
                    } else {
                        showToast(R.string.lock_too_short);
                    }
                    lastScreenOffTime = 0;
                }

            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // Each screen off starts a fresh attempt with a new time and a zero count.
                lastScreenOffTime = System.currentTimeMillis();
                screenOffCount = 0;

            } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            }
        }
    };

    @Override
    public boolean isUseDefaultAndroidLStyle() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_bug_test);
        openAndroidLStyle();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The fastest rate gives the most events in the 4-second window in which 20 are needed.
        sensorManager.registerListener(sensorListener, sensorManager.
                getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);

        // Screen on/off broadcasts are registered at runtime here and unregistered in onDestroy
        // along with the sensor listener.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);

        testButton = (Button) findViewById(R.id.not_test);
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        sensorManager.unregisterListener(sensorListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Updates the texts, icon and button label from testResult, then stores the result in the run
     * settings and saves them.
     */
    private void showResultOf() {
        ((TextView) findViewById(R.id.text1)).setText(testResult == 1 ? R.string.sensor_error : R.string.sensor_perfect);
        findViewById(R.id.text2).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.icon)).setImageResource(testResult == 1 ? R.drawable.sensor_test_fail : R.drawable.sensor_test_success);

        //存储
        testButton.setText(testResult == 1 ? R.string.know : R.string.verify);
        SettingInfo.shareInstance().getRunSetting().setHasSensorScreenOffBug(testResult);
        SettingInfo.shareInstance().save();
    }
}
