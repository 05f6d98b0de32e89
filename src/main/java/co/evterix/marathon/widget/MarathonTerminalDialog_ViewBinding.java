/*
 * Binds MarathonTerminalDialog's confirm and cancel buttons to onSetting and onCancel through
 * debounced click listeners. It keeps both views so unbind can remove the listeners and clear the
 * references.
 */
package co.evterix.marathon.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.marathon.R;

public class MarathonTerminalDialog_ViewBinding implements Unbinder {
  private MarathonTerminalDialog target;

  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public MarathonTerminalDialog_ViewBinding(MarathonTerminalDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarathonTerminalDialog_ViewBinding(final MarathonTerminalDialog target, View source) {
    this.target = target;

    View view;
    // The confirm id routes to onSetting, not to a method named after the button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onSetting'");
    viewConfirm = view;
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // first one, so a double tap closes the dialog and notifies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarathonTerminalDialog target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
