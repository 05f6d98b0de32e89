/*
 * Connects the six widget fields of a RunDataThemeView7 to the views under a root view, and clears
 * them again. The constructor writes each lookup straight into the target's fields. unbind nulls
 * those fields and drops the target, after which a second call fails.
 */
package co.evterix.app.widget.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RunDataThemeView7_ViewBinding implements Unbinder {
  private RunDataThemeView7 target;

  @UiThread
  public RunDataThemeView7_ViewBinding(RunDataThemeView7 target) {
    this(target, target);
  }

  @UiThread
  public RunDataThemeView7_ViewBinding(RunDataThemeView7 target, View source) {
    this.target = target;

    target.fl_data_container = Utils.findRequiredViewAsType(source, R.id.fl_data_container, "field 'fl_data_container'", FrameLayout.class);
    target.ll_data_container = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'll_data_container'", LinearLayout.class);
    target.tv_data_distance = Utils.findRequiredViewAsType(source, R.id.tv_data_distance, "field 'tv_data_distance'", TextView.class);
    target.tv_data_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_data_distance_unit, "field 'tv_data_distance_unit'", TextView.class);
    // Both icons are cast to ImageView, which setTextColor needs in order to reach their drawables
    // for tinting.
    target.iv_data_running = Utils.findRequiredViewAsType(source, R.id.iv_data_running, "field 'iv_data_running'", ImageView.class);
    target.iv_data_running_arrow = Utils.findRequiredViewAsType(source, R.id.iv_data_running_arrow, "field 'iv_data_running_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunDataThemeView7 target = this.target;
    // A second unbind throws here because the reference was already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to the widgets.
    target.fl_data_container = null;
    target.ll_data_container = null;
    target.tv_data_distance = null;
    target.tv_data_distance_unit = null;
    target.iv_data_running = null;
    target.iv_data_running_arrow = null;
  }
}
