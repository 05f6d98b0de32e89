package co.evterix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.widget.TrackRouteLayout;

/**
 * A run on a virtual track on the record page: the replay's 2D track (TrackRouteLayout), the
 * track's path repeated as often as the run went round it, in a square as wide as the screen.
 */
public class TrackRouteView extends TrackRouteLayout {
    public TrackRouteView(Context context) {
        super(context);
    }

    public TrackRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTrack(RunRecord runRecord, List<double[]> path, Double trackLength, int screenWidth) {
        List<double[]> points = new ArrayList<>();
        int length = trackLength == null ? 0 : trackLength.intValue();
        if (length > 0 && !path.isEmpty()) {
            int laps = Math.max(1, runRecord.getMeter() / length);
            for (int i = 0; i < laps; i++) {
                points.addAll(path);
            }
            float lastPercent = (runRecord.getMeter() - length * laps) / (float) length;
            if (lastPercent > 0) {
                points.addAll(path.subList(0, (int) (path.size() * lastPercent)));
            }
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = screenWidth;
            setLayoutParams(params);
        }
        setTrack(null, points);
    }
}
