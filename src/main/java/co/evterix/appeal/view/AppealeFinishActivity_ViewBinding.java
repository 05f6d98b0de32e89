/*
 * Binds AppealeFinishActivity's tvData field to the tv_data TextView, using the window's decor
 * view by default, and clears it on unbind. The lookup is required, so a missing or mistyped view
 * fails during binding.
 */
package co.evterix.appeal.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.appeal.R;

public class AppealeFinishActivity_ViewBinding implements Unbinder {
  private AppealeFinishActivity target;

  @UiThread
  public AppealeFinishActivity_ViewBinding(AppealeFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealeFinishActivity_ViewBinding(AppealeFinishActivity target, View source) {
    this.target = target;

    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealeFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw at the guard above.
    this.target = null;

    target.tvData = null;
  }
}
