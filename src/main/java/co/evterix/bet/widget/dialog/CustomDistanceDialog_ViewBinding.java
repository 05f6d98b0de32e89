/*
 * Connects a CustomDistanceDialog to its layout. It assigns the three pickers, the title and the
 * content container to the dialog's fields. Debouncing click listeners send the cancel icon, the
 * blank area and the confirm icon to onCancel, onBlank and onConfirm. The clickable views are kept
 * so unbind can detach their listeners, and unbind also clears the dialog's fields; it may run
 * only once.
 */
package co.evterix.bet.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class CustomDistanceDialog_ViewBinding implements Unbinder {
  private CustomDistanceDialog target;

  private View cancelView;

  private View blankView;

  private View confirmView;

  /**
   * Searches the dialog window's decor view, so the content view must already be set.
   */
  @UiThread
  public CustomDistanceDialog_ViewBinding(CustomDistanceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDistanceDialog_ViewBinding(final CustomDistanceDialog target, View source) {
    this.target = target;

    View __butterknifeView;
    // Every lookup is required: a missing view or a wrong type makes Utils throw, quoting the
    // field or method description.
    target.picker_integer = Utils.findRequiredViewAsType(source, R.id.picker_integer, "field 'picker_integer'", NumberPicker.class);
    target.picker_decimal0 = Utils.findRequiredViewAsType(source, R.id.picker_decimal0, "field 'picker_decimal0'", NumberPicker.class);
    target.picker_decimal1 = Utils.findRequiredViewAsType(source, R.id.picker_decimal1, "field 'picker_decimal1'", NumberPicker.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", ViewGroup.class);
    __butterknifeView = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onCancel'");
    cancelView = __butterknifeView;
    __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    __butterknifeView = Utils.findRequiredView(source, R.id.view_blank, "method 'onBlank'");
    blankView = __butterknifeView;
    __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlank();
      }
    });
    __butterknifeView = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onConfirm'");
    confirmView = __butterknifeView;
    __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  /**
   * Clears target before anything else, so a second call throws IllegalStateException instead of
   * touching null listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomDistanceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker_integer = null;
    target.picker_decimal0 = null;
    target.picker_decimal1 = null;
    target.tv_title = null;
    target.layout_content = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    blankView.setOnClickListener(null);
    blankView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
