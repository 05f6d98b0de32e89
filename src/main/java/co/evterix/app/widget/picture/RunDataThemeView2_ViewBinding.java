/*
 * Binds RunDataThemeView2's seven view fields, including the frame container, date text, divider
 * and watermark, by finding each id under a source view. It nulls them again on unbind. Every id
 * must exist in the inflated layout with a compatible class, or binding throws. A binding supports
 * one unbind; repeating it throws IllegalStateException.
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

public class RunDataThemeView2_ViewBinding implements Unbinder {
  private RunDataThemeView2 target;

  @UiThread
  public RunDataThemeView2_ViewBinding(RunDataThemeView2 target) {
    // With one argument, the view searches its own hierarchy.
    this(target, target);
  }

  @UiThread
  public RunDataThemeView2_ViewBinding(RunDataThemeView2 target, View source) {
    this.target = target;

    target.fl_data_container = Utils.findRequiredViewAsType(source, R.id.fl_data_container, "field 'fl_data_container'", FrameLayout.class);
    target.ll_data_container = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'll_data_container'", LinearLayout.class);
    target.tv_data_distance = Utils.findRequiredViewAsType(source, R.id.tv_data_distance, "field 'tv_data_distance'", TextView.class);
    target.tv_data_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_data_distance_unit, "field 'tv_data_distance_unit'", TextView.class);
    target.tv_data_date = Utils.findRequiredViewAsType(source, R.id.tv_data_date, "field 'tv_data_date'", TextView.class);
    // view_line is a plain View, so it needs no type check and uses findRequiredView.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.iv_watermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'iv_watermark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunDataThemeView2 target = this.target;
    // The target is read and cleared before the fields are nulled, so a second call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_data_container = null;
    target.ll_data_container = null;
    target.tv_data_distance = null;
    target.tv_data_distance_unit = null;
    target.tv_data_date = null;
    target.view_line = null;
    target.iv_watermark = null;
  }
}
