/*
 * Connects an OutdoorRunFragment to its inflated view. It looks up the map, GPS icon, heart view
 * and cover by id and stores them in the fragment's fields. unbind nulls the same four fields.
 */
package co.evterix.app.running.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.map.widget.MultiMapView;
import co.evterix.middleware.widget.run.RunHeartView;

public class OutdoorRunFragment_ViewBinding implements Unbinder {
  private OutdoorRunFragment target;

  @UiThread
  public OutdoorRunFragment_ViewBinding(OutdoorRunFragment target, View source) {
    this.target = target;

    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MultiMapView.class);
    target.iv_running_gps_status = Utils.findRequiredViewAsType(source, R.id.iv_running_gps_status, "field 'iv_running_gps_status'", ImageView.class);
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heartView, "field 'heartView'", RunHeartView.class);
    // The cover is looked up as a plain View, which matches its field type, so no type check
    // applies.
    target.v_running_outdoor_cover = Utils.findRequiredView(source, R.id.v_running_outdoor_cover, "field 'v_running_outdoor_cover'");
  }

  @CallSuper
  @Override
  public void unbind() {
    OutdoorRunFragment target = this.target;
    // Clearing target first means a second unbind throws IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_view = null;
    target.iv_running_gps_status = null;
    target.heartView = null;
    target.v_running_outdoor_cover = null;
  }
}
