/*
 * Looks up the activity's views by id and assigns them to its public fields. It also attaches
 * debounced click handlers that call onLocationClick and onClose. unbind nulls those fields and
 * detaches the handlers.
 */
package co.evterix.app.running.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.running.view.RunningDataTrackView;
import co.evterix.map.widget.MultiMapView;

public class RunningMapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private RunningMapActivity target;

  private View locationView;

  private View cancelView;

  @UiThread
  public RunningMapActivity_ViewBinding(RunningMapActivity target) {
    // Binds against the window's decor view, so every id below must exist in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunningMapActivity_ViewBinding(final RunningMapActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception when the id is missing or the view has a
    // different type, so a layout change shows up at bind time.
    target.rl_running_content = Utils.findRequiredViewAsType(source, R.id.rl_running_content, "field 'rl_running_content'", RelativeLayout.class);
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MultiMapView.class);
    target.v_running_top_gradient = Utils.findRequiredView(source, R.id.v_running_top_gradient, "field 'v_running_top_gradient'");
    target.v_running_bottom_gradient = Utils.findRequiredView(source, R.id.v_running_bottom_gradient, "field 'v_running_bottom_gradient'");
    target.ll_running_data = Utils.findRequiredViewAsType(source, R.id.ll_running_data, "field 'll_running_data'", LinearLayout.class);
    target.tv_running_data1 = Utils.findRequiredViewAsType(source, R.id.tv_running_data1, "field 'tv_running_data1'", TextView.class);
    target.tv_running_data2 = Utils.findRequiredViewAsType(source, R.id.tv_running_data2, "field 'tv_running_data2'", TextView.class);
    target.tv_running_data2_unit = Utils.findRequiredViewAsType(source, R.id.tv_running_data2_unit, "field 'tv_running_data2_unit'", TextView.class);
    target.tv_running_data3 = Utils.findRequiredViewAsType(source, R.id.tv_running_data3, "field 'tv_running_data3'", TextView.class);
    target.iv_running_gps_status = Utils.findRequiredViewAsType(source, R.id.iv_running_gps_status, "field 'iv_running_gps_status'", ImageView.class);
    target.rl_running_data = Utils.findRequiredViewAsType(source, R.id.rl_running_data, "field 'rl_running_data'", RelativeLayout.class);
    target.running_data_track_view = Utils.findRequiredViewAsType(source, R.id.running_data_track_view, "field 'running_data_track_view'", RunningDataTrackView.class);
    view = Utils.findRequiredView(source, R.id.iv_running_location, "method 'onLocationClick'");
    locationView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_running_cancel, "method 'onClose'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningMapActivity target = this.target;
    // A second unbind throws; the activity calls it once, in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_running_content = null;
    target.map_view = null;
    target.v_running_top_gradient = null;
    target.v_running_bottom_gradient = null;
    target.ll_running_data = null;
    target.tv_running_data1 = null;
    target.tv_running_data2 = null;
    target.tv_running_data2_unit = null;
    target.tv_running_data3 = null;
    target.iv_running_gps_status = null;
    target.rl_running_data = null;
    target.running_data_track_view = null;

    // Detaching the listeners drops their references to the activity, so the views no longer hold
    // the destroyed activity.
    locationView.setOnClickListener(null);
    locationView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
