/*
 * Fills RunDataThemeView10's five view fields from its inflated layout and clears them on unbind.
 * Each lookup by id fails with the quoted field name if the view is missing or of another class.
 * The one-argument form searches inside the card itself. The target reference is dropped first, so
 * a second unbind throws instead of repeating the work.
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

public class RunDataThemeView10_ViewBinding implements Unbinder {
  private RunDataThemeView10 target;

  @UiThread
  public RunDataThemeView10_ViewBinding(RunDataThemeView10 target) {
    this(target, target);
  }

  @UiThread
  public RunDataThemeView10_ViewBinding(RunDataThemeView10 target, View source) {
    this.target = target;

    // fl_data_container is bound here along with the fields that are painted.
    target.fl_data_container = Utils.findRequiredViewAsType(source, R.id.fl_data_container, "field 'fl_data_container'", FrameLayout.class);
    target.ll_data_container = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'll_data_container'", LinearLayout.class);
    target.tv_data_distance = Utils.findRequiredViewAsType(source, R.id.tv_data_distance, "field 'tv_data_distance'", TextView.class);
    target.tv_data_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_data_distance_unit, "field 'tv_data_distance_unit'", TextView.class);
    target.tv_data_date = Utils.findRequiredViewAsType(source, R.id.tv_data_date, "field 'tv_data_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunDataThemeView10 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_data_container = null;
    target.ll_data_container = null;
    target.tv_data_distance = null;
    target.tv_data_distance_unit = null;
    target.tv_data_date = null;
  }
}
