package co.evterix.middleware.widget.run.share;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.R;

import app.util2.DistanceUtils;

/**
 * The smart-track card: the name of the city domain (solnolio) that the run's track took, with its
 * distance, over the run's cover picture.
 */
public class SmartTrackCardView extends RunBaseShareView {

    public SmartTrackCardView(Context context) {
        this(context, null);
    }

    public SmartTrackCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTrackCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_mid_run_share_card, this);
        ButterKnife.bind(this);
    }

    public void setData(RunRecord record) {
        bindRecord(record, record.getCoverImg());
        tv_sub_title.setText(record.getSolnoLioName() + "  " + DistanceUtils.formatMeter(record.getMeter()) + " km");
    }
}
