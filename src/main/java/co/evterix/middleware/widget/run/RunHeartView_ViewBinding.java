/*
 * Binds RunHeartView's tv_running_heart text view from a source view and nulls it in unbind; a
 * second unbind throws, because the first call cleared the stored target.
 */
package co.evterix.middleware.widget.run;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class RunHeartView_ViewBinding implements Unbinder {
  private RunHeartView target;

  @UiThread
  public RunHeartView_ViewBinding(RunHeartView target) {
    // The target is also the view tree that is searched for the id.
    this(target, target);
  }

  @UiThread
  public RunHeartView_ViewBinding(RunHeartView target, View source) {
    this.target = target;

    target.tv_running_heart = Utils.findRequiredViewAsType(source, R.id.tv_running_heart, "field 'tv_running_heart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunHeartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_running_heart = null;
  }
}
