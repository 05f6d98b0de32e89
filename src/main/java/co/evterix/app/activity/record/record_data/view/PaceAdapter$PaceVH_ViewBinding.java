/*
 * Looks up the five views of a PaceAdapter.PaceVH row by id and stores them in the holder's public
 * fields. On unbind it nulls them all and drops the holder reference, and it throws if unbind is
 * called twice.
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

public class PaceAdapter$PaceVH_ViewBinding implements Unbinder {
  private PaceAdapter.PaceVH target;

  @UiThread
  public PaceAdapter$PaceVH_ViewBinding(PaceAdapter.PaceVH target, View source) {
    this.target = target;

    // The field tvNodeMeter is filled from the tv_detail_node_meter id. A missing required view
    // makes the lookup throw rather than leave the field null.
    target.tvNodeMeter = Utils.findRequiredViewAsType(source, R.id.tv_detail_node_meter, "field 'tvNodeMeter'", TextView.class);
    target.tv_detail_pace = Utils.findRequiredViewAsType(source, R.id.tv_detail_pace, "field 'tv_detail_pace'", TextView.class);
    target.tv_detail_duration = Utils.findRequiredViewAsType(source, R.id.tv_detail_duration, "field 'tv_detail_duration'", TextView.class);
    // Kept as a plain View, since only its background and layout weight are changed.
    target.view_pace_progress = Utils.findRequiredView(source, R.id.view_pace_progress, "field 'view_pace_progress'");
    target.up_down_flag_image_view = Utils.findRequiredViewAsType(source, R.id.up_down_flag_image_view, "field 'up_down_flag_image_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaceAdapter.PaceVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNodeMeter = null;
    target.tv_detail_pace = null;
    target.tv_detail_duration = null;
    target.view_pace_progress = null;
    target.up_down_flag_image_view = null;
  }
}
