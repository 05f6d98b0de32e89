/*
 * Connects the nine widget fields of a RunDataThemeView6 to the views in its layout, and releases
 * them again. The constructor looks up each resource id under a root view and writes the result
 * straight into the target's fields, so those fields must stay visible to this class. unbind
 * clears the fields and this binding's own reference, and may run only once.
 */
package co.evterix.app.widget.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RunDataThemeView6_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private RunDataThemeView6 target;

  @UiThread
  public RunDataThemeView6_ViewBinding(RunDataThemeView6 target) {
    // Passes the target itself as the search root, so its layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public RunDataThemeView6_ViewBinding(RunDataThemeView6 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view
    // there has another type, so a layout missing one widget stops the whole binding.
    target.fl_data_container = Utils.findRequiredViewAsType(source, R.id.fl_data_container, "field 'fl_data_container'", FrameLayout.class);
    target.ll_data_container = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'll_data_container'", LinearLayout.class);
    target.tv_data_distance = Utils.findRequiredViewAsType(source, R.id.tv_data_distance, "field 'tv_data_distance'", TextView.class);
    target.tv_data_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_data_distance_unit, "field 'tv_data_distance_unit'", TextView.class);
    target.tv_data_duration = Utils.findRequiredViewAsType(source, R.id.tv_data_duration, "field 'tv_data_duration'", TextView.class);
    target.tv_data_duration_unit = Utils.findRequiredViewAsType(source, R.id.tv_data_duration_unit, "field 'tv_data_duration_unit'", TextView.class);
    target.tv_data_pace = Utils.findRequiredViewAsType(source, R.id.tv_data_pace, "field 'tv_data_pace'", TextView.class);
    target.tv_data_pace_unit = Utils.findRequiredViewAsType(source, R.id.tv_data_pace_unit, "field 'tv_data_pace_unit'", TextView.class);
    target.tv_data_running = Utils.findRequiredViewAsType(source, R.id.tv_data_running, "field 'tv_data_running'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunDataThemeView6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind reaches the guard above and throws instead of
    // running again.
    this.target = null;

    target.fl_data_container = null;
    target.ll_data_container = null;
    target.tv_data_distance = null;
    target.tv_data_distance_unit = null;
    target.tv_data_duration = null;
    target.tv_data_duration_unit = null;
    target.tv_data_pace = null;
    target.tv_data_pace_unit = null;
    target.tv_data_running = null;
  }
}
