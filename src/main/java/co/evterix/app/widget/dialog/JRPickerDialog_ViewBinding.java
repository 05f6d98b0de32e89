/*
 * ButterKnife binding that fills the dialog's picker, title and picker-layout fields, and routes
 * clicks on the cancel, blank and confirm views to their handlers. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the fields and
 * listeners and may run only once.
 */
package co.evterix.app.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.base.R;

public class JRPickerDialog_ViewBinding implements Unbinder {
  private JRPickerDialog target;

  private View cancelView;
  private View blankView;
  private View confirmView;

  @UiThread
  public JRPickerDialog_ViewBinding(JRPickerDialog target) {
    // Binds against the window's decor view. The findRequired calls throw if a view is missing or
    // has the wrong type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JRPickerDialog_ViewBinding(final JRPickerDialog target, View source) {
    this.target = target;

    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", JRNumberPicker.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_picker = Utils.findRequiredViewAsType(source, R.id.layout_picker, "field 'layout_picker'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onCancel'");
    // The clicked views are kept so that unbind can remove their listeners.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_blank, "method 'onBlank'");
    blankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlank();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JRPickerDialog target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker = null;
    target.tv_title = null;
    target.layout_picker = null;

    // Listeners are removed so the views no longer hold the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    blankView.setOnClickListener(null);
    blankView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
