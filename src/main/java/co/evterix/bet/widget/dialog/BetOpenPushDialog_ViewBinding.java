/*
 * Wires the close view of the push dialog to its `onCancel` handler through a debouncing click
 * listener that ignores rapid repeat taps. `unbind` detaches that listener and clears the target;
 * it may be called only once.
 */
package co.evterix.bet.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetOpenPushDialog_ViewBinding implements Unbinder {
  private BetOpenPushDialog target;

  private View cancelView;

  @UiThread
  public BetOpenPushDialog_ViewBinding(BetOpenPushDialog target) {
    // Falls back to the window's decor view as the root, so the content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    // This null check is what makes a second `unbind` throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener releases the anonymous class, which still holds the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }

  @UiThread
  public BetOpenPushDialog_ViewBinding(final BetOpenPushDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
  }
}
