/*
 * Looks up EmptyVH's stub view and progress bar by id and assigns them, throwing if either is
 * missing from the layout; unbind clears both.
 */
package co.evterix.feed.ui.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.feed.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class EmptyVH_ViewBinding implements Unbinder {
  private EmptyVH target;

  @UiThread
  public EmptyVH_ViewBinding(EmptyVH target, View source) {
    this.target = target;

    target.stubView = Utils.findRequiredView(source, R.id.stubView, "field 'stubView'");
    target.mpb = Utils.findRequiredViewAsType(source, R.id.mpb, "field 'mpb'", MaterialProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyVH target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stubView = null;
    target.mpb = null;
  }
}
