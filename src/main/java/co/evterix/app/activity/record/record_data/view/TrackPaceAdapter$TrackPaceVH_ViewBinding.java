/*
 * Binds the row views of one TrackPaceAdapter.TrackPaceVH from its inflated item layout and later
 * detaches them. The constructor looks up each view by id and writes it into the holder's public
 * fields. unbind clears those same fields and may run only once per binding.
 */
package co.evterix.app.activity.record.record_data.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class TrackPaceAdapter$TrackPaceVH_ViewBinding implements Unbinder {
    private TrackPaceAdapter.TrackPaceVH target;

    @UiThread
    public TrackPaceAdapter$TrackPaceVH_ViewBinding(TrackPaceAdapter.TrackPaceVH target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view has another type, so a layout mismatch fails at bind time rather than as a null
        // later.
        target.tvNodeMeter = Utils.findRequiredViewAsType(source, R.id.tv_detail_node_meter, "field 'tvNodeMeter'", TextView.class);
        target.tv_detail_pace = Utils.findRequiredViewAsType(source, R.id.tv_detail_pace, "field 'tv_detail_pace'", TextView.class);
        target.tv_detail_duration = Utils.findRequiredViewAsType(source, R.id.tv_detail_duration, "field 'tv_detail_duration'", TextView.class);
        // view_pace_progress is looked up as a plain View because the adapter only changes its
        // background and layout weight.
        target.view_pace_progress = Utils.findRequiredView(source, R.id.view_pace_progress, "field 'view_pace_progress'");
        target.up_down_flag_image_view = Utils.findRequiredViewAsType(source, R.id.up_down_flag_image_view, "field 'up_down_flag_image_view'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackPaceAdapter.TrackPaceVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind hit the check above and throw.
        this.target = null;

        target.tvNodeMeter = null;
        target.tv_detail_pace = null;
        target.tv_detail_duration = null;
        target.view_pace_progress = null;
        target.up_down_flag_image_view = null;
    }
}
