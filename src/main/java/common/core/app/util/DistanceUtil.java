package common.core.app.util;

import app.util2.DistanceUtils;
import co.evterix.app.bean.LatLngSuper;

/**
 * Distance between two points given as LatLngSuper.
 */
public class DistanceUtil {

    /**
     * Metres between a and b.
     */
    public static double distance(LatLngSuper a, LatLngSuper b) {
        return DistanceUtils.getDistance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
