package app.voice.broadcast;

import android.content.Context;

import co.evterix.app.jni.RecordManager;

/**
 * Warns when the runner crosses a fence. No file of this program defines a fence (no data, no
 * setter), so nothing is ever crossed.
 */
public class GeofenceDetector {

    public GeofenceDetector(Context context, RecordManager recordManager) {
    }

    public boolean isCrossing(float latitude, float longitude) {
        return false;
    }

    public void release() {
    }
}
