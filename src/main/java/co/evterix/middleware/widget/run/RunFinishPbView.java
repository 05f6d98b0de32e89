/*
 * Inflates its row layout into itself and binds two text views, which setData fills from a RunPB's
 * pb and desc values.
 */
package co.evterix.middleware.widget.run;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.record.bean.RunPB;

/**
 * One personal best that the run set or matched: what it is and its result.
 */
public class RunFinishPbView extends LinearLayout {
    @BindView(R2.id.tv_pb)
    public TextView tv_pb;
    @BindView(R2.id.tv_desc)
    public TextView tv_desc;

    public RunFinishPbView(Context context) {
        this(context, null);
    }

    public RunFinishPbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_mid_run_finish_pb, this);
        // ButterKnife binds only after inflation, because it looks up tv_pb and tv_desc in the
        // layout just added. setData relies on both fields being set.
        ButterKnife.bind(this);
    }

    public void setData(RunPB pb) {
        tv_pb.setText(pb.getPb());
        tv_desc.setText(pb.getDesc());
    }
}
