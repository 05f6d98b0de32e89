/*
 * Binds RunDataThemeView4's frame container, data container, distance, unit, date text and
 * watermark fields by looking each id up under a source view with a type check. It sets them back
 * to null on unbind. A missing or mistyped view makes binding throw, and unbinding twice throws
 * IllegalStateException.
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

public class RunDataThemeView4_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private RunDataThemeView4 target;

  @UiThread
  public RunDataThemeView4_ViewBinding(RunDataThemeView4 target) {
    // The view is searched as its own root.
    this(target, target);
  }

  @UiThread
  public RunDataThemeView4_ViewBinding(RunDataThemeView4 target, View source) {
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
    RunDataThemeView4 target = this.target;
    // Catches a second unbind before any field is touched.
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
