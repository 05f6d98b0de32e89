/*
 * Binds RunDataThemeView5's container, distance, unit and cover image fields from views found by
 * id under a source view, checking each type, and clears them on unbind. Binding throws if the
 * layout lacks any of these ids. A binding can be unbound once.
 */
package co.evterix.app.widget.picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RunDataThemeView5_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private RunDataThemeView5 target;

  @UiThread
  public RunDataThemeView5_ViewBinding(RunDataThemeView5 target) {
    // Uses the target as the view tree to search.
    this(target, target);
  }

  @UiThread
  public RunDataThemeView5_ViewBinding(RunDataThemeView5 target, View source) {
    this.target = target;

    target.ll_data_container = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'll_data_container'", LinearLayout.class);
    target.tv_data_distance = Utils.findRequiredViewAsType(source, R.id.tv_data_distance, "field 'tv_data_distance'", TextView.class);
    target.tv_data_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_data_distance_unit, "field 'tv_data_distance_unit'", TextView.class);
    target.iv_record_cover = Utils.findRequiredViewAsType(source, R.id.iv_record_cover, "field 'iv_record_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunDataThemeView5 target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_data_container = null;
    target.tv_data_distance = null;
    target.tv_data_distance_unit = null;
    target.iv_record_cover = null;
  }
}
