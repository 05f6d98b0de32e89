/*
 * Binds eight TextViews from an inflated layout into the fragment's fields, and later clears them.
 * The constructor does every lookup at once, and unbind undoes it and may run only once.
 */
package co.evterix.app.running.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RunningDataMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private RunningDataMainFragment target;

  @UiThread
  public RunningDataMainFragment_ViewBinding(RunningDataMainFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if source lacks the id or the
    // view found is not a TextView. A layout missing any of these eight ids therefore fails here,
    // not when the field is first used.
    target.tv_running_main = Utils.findRequiredViewAsType(source, R.id.tv_running_main, "field 'tv_running_main'", TextView.class);
    target.tv_running_main_unit = Utils.findRequiredViewAsType(source, R.id.tv_running_main_unit, "field 'tv_running_main_unit'", TextView.class);
    target.tv_running_data1 = Utils.findRequiredViewAsType(source, R.id.tv_running_data1, "field 'tv_running_data1'", TextView.class);
    target.tv_running_data1_unit = Utils.findRequiredViewAsType(source, R.id.tv_running_data1_unit, "field 'tv_running_data1_unit'", TextView.class);
    target.tv_running_data2 = Utils.findRequiredViewAsType(source, R.id.tv_running_data2, "field 'tv_running_data2'", TextView.class);
    target.tv_running_data2_unit = Utils.findRequiredViewAsType(source, R.id.tv_running_data2_unit, "field 'tv_running_data2_unit'", TextView.class);
    target.tv_running_data3 = Utils.findRequiredViewAsType(source, R.id.tv_running_data3, "field 'tv_running_data3'", TextView.class);
    target.tv_running_data3_unit = Utils.findRequiredViewAsType(source, R.id.tv_running_data3_unit, "field 'tv_running_data3_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningDataMainFragment target = this.target;
    // A repeated unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_running_main = null;
    target.tv_running_main_unit = null;
    target.tv_running_data1 = null;
    target.tv_running_data1_unit = null;
    target.tv_running_data2 = null;
    target.tv_running_data2_unit = null;
    target.tv_running_data3 = null;
    target.tv_running_data3_unit = null;
  }
}
