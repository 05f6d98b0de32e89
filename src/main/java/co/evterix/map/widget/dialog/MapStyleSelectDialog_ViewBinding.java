/*
 * Wires MapStyleSelectDialog's views and handlers in the ButterKnife binding pattern. The
 * constructor finds the checkbox, list and two clickable views in the dialog's view tree. It
 * installs a checked-change listener that calls onPerKiloCheckChange and then records the click
 * with the SensorsData auto-track helper. The row and finish button get debounced click listeners
 * that call onPerKiloClick and onFinish. unbind nulls the dialog's fields, detaches every listener
 * it installed and throws if the bindings were already cleared.
 */
package co.evterix.map.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.map.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MapStyleSelectDialog_ViewBinding implements Unbinder {
  private MapStyleSelectDialog target;

  /**
   * These three views are kept only so unbind can detach their listeners.
   */
  private View perKiloCheckView;
  private View perKiloLayoutView;
  private View finishView;

  @UiThread
  public MapStyleSelectDialog_ViewBinding(MapStyleSelectDialog target) {
    // Without an explicit root, lookups start from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapStyleSelectDialog_ViewBinding(final MapStyleSelectDialog target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, because this view serves both and a
    // missing id fails with that text.
    view = Utils.findRequiredView(source, R.id.chk_per_kilo_flag, "field 'chk_per_kilo_flag' and method 'onPerKiloCheckChange'");
    target.chk_per_kilo_flag = Utils.castView(view, R.id.chk_per_kilo_flag, "field 'chk_per_kilo_flag'", CheckBox.class);
    perKiloCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPerKiloCheckChange(p0, p1);
        // Tracking runs after the dialog's handler, so it is recorded even when the handler
        // changes state.
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Only a click handler is bound here; the row has no field in the dialog.
    view = Utils.findRequiredView(source, R.id.layout_per_kilo_flag, "method 'onPerKiloClick'");
    perKiloLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPerKiloClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onFinish'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapStyleSelectDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops later dialog code from reaching the views after unbind.
    target.chk_per_kilo_flag = null;
    target.recyclerView = null;

    ((CompoundButton) perKiloCheckView).setOnCheckedChangeListener(null);
    perKiloCheckView = null;
    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the dialog.
    perKiloLayoutView.setOnClickListener(null);
    perKiloLayoutView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
