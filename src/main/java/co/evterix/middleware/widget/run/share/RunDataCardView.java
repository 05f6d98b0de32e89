/*
 * Inflates the shared share-card layout into itself and binds its views. setData lets the base
 * class show the name, calories and cover picture, then writes distance, time and pace into the
 * subtitle.
 */
package co.evterix.middleware.widget.run.share;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.R;

import app.util2.DistanceUtils;
import app.util2.TimeFormatter;

/**
 * The run's data card: its distance, time and pace over the run's cover picture (the track's
 * snapshot once it is drawn).
 */
public class RunDataCardView extends RunBaseShareView {

    public RunDataCardView(Context context) {
        this(context, null);
    }

    public RunDataCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunDataCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_mid_run_share_card, this);
        // Binding has to follow inflate, and the fields that setData writes, such as tv_sub_title,
        // are set by this binding.
        ButterKnife.bind(this);
    }

    public void setData(RunRecord record) {
        // record must not be null here, because it is read directly for the cover and the
        // subtitle.
        bindRecord(record, record.getCoverImg());
        tv_sub_title.setText(DistanceUtils.formatMeter(record.getMeter()) + " km  "
                + TimeFormatter.formatSecond(record.getSecond()) + "  "
                + DistanceUtils.formatPace(record.getMeter(), record.getSecond()));
    }
}
