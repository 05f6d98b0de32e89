/*
 * Turns each barometric pressure reading into an altitude and passes it, together with the
 * previous altitude, to a single listener. start() registers with the pressure sensor, and stop()
 * unregisters.
 */
package co.evterix.app.running.component;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Altitude from the barometer, reported with the reading before it.
 */
public class AltitudeSensor implements SensorEventListener {
    private final SensorManager mSensorManager;
    private AltitudeSensorListener mListener;
    /**
     * Holds 0 before the first reading, so the first callback reports a change from 0 to the
     * current altitude.
     */
    private float mLastAltitude;

    public interface AltitudeSensorListener {
        void onAltitudeChanged(float lastAltitude, float currentAltitude);
    }

    public AltitudeSensor(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setAltitudeSensorListener(AltitudeSensorListener listener) {
        mListener = listener;
    }

    public void start() {
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // On a device without a pressure sensor, start() does nothing and no callbacks ever
        // arrive.
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Uses standard sea-level pressure (1013.25 hPa) instead of the local pressure. Changes in
        // altitude are therefore more meaningful than the absolute value. For example, a reading
        // of 1001.3 hPa gives about 100 m.
        float altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, event.values[0]);
        if (mListener != null) {
            mListener.onAltitudeChanged(mLastAltitude, altitude);
        }
        mLastAltitude = altitude;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
