/*
 * Connects the statistics dialog's confirm button to onConfirm through a click listener that
 * ignores rapid repeat taps, and unbind detaches that listener and drops both references.
 */
package co.evterix.middleware.widget.dailog.run;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class AboutDataStatistics_ViewBinding implements Unbinder {
  private AboutDataStatistics target;

  private View viewConfirm;

  @UiThread
  public AboutDataStatistics_ViewBinding(AboutDataStatistics target) {
    // With no view given, buttons are searched in the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutDataStatistics_ViewBinding(final AboutDataStatistics target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
