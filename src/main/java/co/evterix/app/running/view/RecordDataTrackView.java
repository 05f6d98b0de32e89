package co.evterix.app.running.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The record page's virtual track panel: the run's start and end points on the track's picture
 * (the running screen's RunningTrackView, with the run's end as the user's point).
 */
public class RecordDataTrackView extends RunningTrackView {
    public RecordDataTrackView(Context context) {
        super(context);
    }

    public RecordDataTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPoints(double[] startPoint, double[] endPoint) {
        setStartPoint(startPoint);
        setUserData(endPoint);
    }
}
