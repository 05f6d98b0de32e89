package app.voice.broadcast;

import android.content.Context;
import android.location.Location;

import co.evterix.app.jni.RecordManager;

/**
 * The area around the target egg of an egg-mode run: checkArea gives 1 on entering it, 2 on
 * leaving it, else 0.
 */
public class EggDetector {
    private static final float AREA_METERS = 200;
    private final RecordManager recordManager;
    private boolean inside;
    private boolean routeEnabled = true;

    public EggDetector(Context context, RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    public int checkArea(float latitude, float longitude) {
        RecordManager.Info info = recordManager.getRunInfo();
        if (!routeEnabled || !info.isEggMode() || (info.getTargetLatitude() == 0 && info.getTargetLongitude() == 0)) {
            return 0;
        }
        float[] distance = new float[1];
        Location.distanceBetween(latitude, longitude, info.getTargetLatitude(), info.getTargetLongitude(), distance);
        boolean nowInside = distance[0] <= AREA_METERS;
        int result = nowInside == inside ? 0 : nowInside ? 1 : 2;
        inside = nowInside;
        return result;
    }

    /** The run settings' route voice switch, applied at once during a run. */
    public void setRouteEnabled(boolean enabled) {
        routeEnabled = enabled;
    }

    public void release() {
        inside = false;
    }
}
