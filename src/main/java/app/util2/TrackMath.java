package app.util2;

import java.util.List;

/**
 * Positions on a virtual track, a closed lap drawn as a polyline of {x, y} points: a run's meters
 * are placed on the lap in proportion to the track's real length, lap after lap.
 */
public class TrackMath {

    public static float getLineLength(List<double[]> path) {
        double length = 0;
        for (int i = 1; i < path.size(); i++) {
            length += Math.hypot(path.get(i)[0] - path.get(i - 1)[0], path.get(i)[1] - path.get(i - 1)[1]);
        }
        return (float) length;
    }

    /**
     * The point reached after meter meters on a lap of realDistance meters whose drawn length is
     * lineLength. A meter count past the lap goes round again.
     */
    public static double[] getPointOfMeter(int meter, int realDistance, List<double[]> path, float lineLength) {
        if (path.isEmpty()) {
            return new double[]{0, 0};
        }
        double left = realDistance > 0 ? (double) (meter % realDistance) / realDistance * lineLength : 0;
        for (int i = 1; i < path.size(); i++) {
            double[] a = path.get(i - 1);
            double[] b = path.get(i);
            double segment = Math.hypot(b[0] - a[0], b[1] - a[1]);
            if (left <= segment && segment > 0) {
                double ratio = left / segment;
                return new double[]{a[0] + (b[0] - a[0]) * ratio, a[1] + (b[1] - a[1]) * ratio};
            }
            left -= segment;
        }
        return path.get(path.size() - 1).clone();
    }

    public static double[] pointAt(int meter, Double trackLength, List<double[]> path) {
        return getPointOfMeter(meter, trackLength.intValue(), path, getLineLength(path));
    }
}
