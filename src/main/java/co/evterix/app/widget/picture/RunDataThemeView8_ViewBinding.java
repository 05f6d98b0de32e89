/*
 * Connects the six widget fields of a RunDataThemeView8 to the views under a root view, and clears
 * them again. The constructor writes each lookup into the target's fields. unbind nulls them and
 * drops the target, so it runs only once.
 */
package co.evterix.app.widget.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RunDataThemeView8_ViewBinding implements Unbinder {
  private RunDataThemeView8 target;

  @UiThread
  public RunDataThemeView8_ViewBinding(RunDataThemeView8 target) {
    this(target, target);
  }

  @UiThread
  public RunDataThemeView8_ViewBinding(RunDataThemeView8 target, View source) {
    this.target = target;

    target.fl_data_container = Utils.findRequiredViewAsType(source, R.id.fl_data_container, "field 'fl_data_container'", FrameLayout.class);
    target.tv_data_distance = Utils.findRequiredViewAsType(source, R.id.tv_data_distance, "field 'tv_data_distance'", TextView.class);
    // tv_data_date and tv_data_running are the views that setTextColorInverse colors, so both must
    // exist in the layout or binding fails.
    target.tv_data_date = Utils.findRequiredViewAsType(source, R.id.tv_data_date, "field 'tv_data_date'", TextView.class);
    target.tv_data_duration = Utils.findRequiredViewAsType(source, R.id.tv_data_duration, "field 'tv_data_duration'", TextView.class);
    target.tv_data_pace = Utils.findRequiredViewAsType(source, R.id.tv_data_pace, "field 'tv_data_pace'", TextView.class);
    target.tv_data_running = Utils.findRequiredViewAsType(source, R.id.tv_data_running, "field 'tv_data_running'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunDataThemeView8 target = this.target;
    // A second unbind throws here because the reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to the widgets.
    target.fl_data_container = null;
    target.tv_data_distance = null;
    target.tv_data_date = null;
    target.tv_data_duration = null;
    target.tv_data_pace = null;
    target.tv_data_running = null;
  }
}
