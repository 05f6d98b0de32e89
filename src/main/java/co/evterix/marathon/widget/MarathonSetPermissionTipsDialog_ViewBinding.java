/*
 * Connects the setting and cancel buttons of MarathonSetPermissionTipsDialog to its onSetting and
 * onCancel methods through debounced click listeners. It keeps both views so unbind can detach the
 * listeners and drop every reference.
 */
package co.evterix.marathon.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.marathon.R;

public class MarathonSetPermissionTipsDialog_ViewBinding implements Unbinder {
  private MarathonSetPermissionTipsDialog target;

  private View viewCancel;

  private View viewSetting;

  @UiThread
  public MarathonSetPermissionTipsDialog_ViewBinding(MarathonSetPermissionTipsDialog target) {
    // Falls back to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarathonSetPermissionTipsDialog_ViewBinding(final MarathonSetPermissionTipsDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if btn_setting is missing from the layout, naming onSetting in the message.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onSetting'");
    viewSetting = view;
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
    MarathonSetPermissionTipsDialog target = this.target;
    // Because the bindings are cleared, a repeated unbind fails loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners stops the views from holding the dialog through the captured target.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
