/*
 * Uses the shared share-card layout like the run's data card, but passes bindRecord no record. The
 * calorie text therefore keeps its layout value, and only the name and the track's cover are
 * filled.
 */
package co.evterix.middleware.widget.run.share;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import co.evterix.middleware.R;
import co.evterix.track.bean.history.TrackRecordShare;

import app.util2.DistanceUtils;

/**
 * The virtual track's card: the track's title and length over its cover picture.
 */
public class RunTrackCardView extends RunBaseShareView {

    public RunTrackCardView(Context context) {
        this(context, null);
    }

    public RunTrackCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunTrackCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_mid_run_share_card, this);
        ButterKnife.bind(this);
    }

    public void setData(TrackRecordShare track) {
        // Passing null skips the calorie text. The track's cover is the background unless the
        // runner has picked a picture.
        bindRecord(null, track.getCoverImg());
        tv_sub_title.setText(track.getTrackTitle() + "  " + DistanceUtils.formatMeter(track.getTrackLength()) + " km");
    }
}
