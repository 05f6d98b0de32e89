/*
 * Looks up RunDataThemeView3's six view fields by id under a source view, checking each type, and
 * nulls them on unbind. The layout must provide every one of these ids with a compatible class, or
 * binding throws. After unbind the instance holds no target, and a second call throws.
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

public class RunDataThemeView3_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private RunDataThemeView3 target;

  @UiThread
  public RunDataThemeView3_ViewBinding(RunDataThemeView3 target) {
    // The target serves as its own search root.
    this(target, target);
  }

  @UiThread
  public RunDataThemeView3_ViewBinding(RunDataThemeView3 target, View source) {
    this.target = target;

    target.fl_data_container = Utils.findRequiredViewAsType(source, R.id.fl_data_container, "field 'fl_data_container'", FrameLayout.class);
    target.ll_data_container = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'll_data_container'", LinearLayout.class);
    target.tv_data_distance = Utils.findRequiredViewAsType(source, R.id.tv_data_distance, "field 'tv_data_distance'", TextView.class);
    target.tv_data_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_data_distance_unit, "field 'tv_data_distance_unit'", TextView.class);
    target.tv_data_date = Utils.findRequiredViewAsType(source, R.id.tv_data_date, "field 'tv_data_date'", TextView.class);
    target.iv_watermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'iv_watermark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunDataThemeView3 target = this.target;
    // Fails fast on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_data_container = null;
    target.ll_data_container = null;
    target.tv_data_distance = null;
    target.tv_data_distance_unit = null;
    target.tv_data_date = null;
    target.iv_watermark = null;
  }
}
