/*
 * Binds tv_more of a MoreVH and routes clicks on the view with id itemView to its onItemClick().
 * unbind() throws if it was already called; otherwise it nulls the field, detaches the click
 * listener and drops the stored view.
 */
package co.evterix.other.ui.search.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.other.R;

public class MoreVH_ViewBinding implements Unbinder {
  private MoreVH target;

  private View clickView;

  @UiThread
  public MoreVH_ViewBinding(final MoreVH target, View source) {
    this.target = target;

    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    clickView = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    // The debouncing listener drops a click that arrives right after another one, so quick
    // repeated taps report the type only once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
