/*
 * Fills the view fields of RunDataThemeView11 by finding five views by resource id under a source
 * view and checking that each has the field's type. It clears those fields again on unbind.
 * Construction and unbind are marked for the UI thread. A binding can be used once: after unbind
 * it holds no target, and a second unbind throws.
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

public class RunDataThemeView11_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind runs; null means the bindings are already cleared.
   */
  private RunDataThemeView11 target;

  @UiThread
  public RunDataThemeView11_ViewBinding(RunDataThemeView11 target) {
    // With one argument, the view is its own search root, so its own children must carry these
    // ids.
    this(target, target);
  }

  @UiThread
  public RunDataThemeView11_ViewBinding(RunDataThemeView11 target, View source) {
    this.target = target;

    target.ll_data_container = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'll_data_container'", LinearLayout.class);
    target.tv_data_distance = Utils.findRequiredViewAsType(source, R.id.tv_data_distance, "field 'tv_data_distance'", TextView.class);
    target.tv_data_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_data_distance_unit, "field 'tv_data_distance_unit'", TextView.class);
    target.tv_indoor = Utils.findRequiredViewAsType(source, R.id.tv_indoor, "field 'tv_indoor'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunDataThemeView11 target = this.target;
    // Reading and clearing the target first means a repeated unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_data_container = null;
    target.tv_data_distance = null;
    target.tv_data_distance_unit = null;
    target.tv_indoor = null;
    target.iv_pic = null;
  }
}
