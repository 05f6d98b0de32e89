/*
 * Connects the eleven widget fields of a RunDataThemeViewVip1 to the views under a root view, and
 * clears them again. The constructor writes each lookup straight into the target's fields, and any
 * id that is missing or of another type stops the binding with an exception. unbind nulls every
 * field and drops the target, so it may run only once.
 */
package co.evterix.app.widget.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RunDataThemeViewVip1_ViewBinding implements Unbinder {
  private RunDataThemeViewVip1 target;

  @UiThread
  public RunDataThemeViewVip1_ViewBinding(RunDataThemeViewVip1 target) {
    this(target, target);
  }

  @UiThread
  public RunDataThemeViewVip1_ViewBinding(RunDataThemeViewVip1 target, View source) {
    this.target = target;

    target.fl_data_container = Utils.findRequiredViewAsType(source, R.id.fl_data_container, "field 'fl_data_container'", FrameLayout.class);
    // The view is cast to ConstraintLayout to match the field, so the layout must place that type
    // under this id.
    target.ll_data_container = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'll_data_container'", ConstraintLayout.class);
    target.tv_data_distance = Utils.findRequiredViewAsType(source, R.id.tv_data_distance, "field 'tv_data_distance'", TextView.class);
    target.tv_data_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_data_distance_unit, "field 'tv_data_distance_unit'", TextView.class);
    target.tv_data_date = Utils.findRequiredViewAsType(source, R.id.tv_data_date, "field 'tv_data_date'", TextView.class);
    // view_line is found without a cast because its field is a plain View, but it must still
    // exist.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.iv_watermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'iv_watermark'", ImageView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // This is the badge that setProgress recolors.
    target.iv_lecibupi = Utils.findRequiredViewAsType(source, R.id.iv_lecibupi, "field 'iv_lecibupi'", ImageView.class);
    target.tv_vip_label = Utils.findRequiredViewAsType(source, R.id.tv_vip_label, "field 'tv_vip_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunDataThemeViewVip1 target = this.target;
    // A second unbind throws here because the reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to the widgets.
    target.fl_data_container = null;
    target.ll_data_container = null;
    target.tv_data_distance = null;
    target.tv_data_distance_unit = null;
    target.tv_data_date = null;
    target.view_line = null;
    target.iv_watermark = null;
    target.iv_location = null;
    target.tv_location = null;
    target.iv_lecibupi = null;
    target.tv_vip_label = null;
  }
}
