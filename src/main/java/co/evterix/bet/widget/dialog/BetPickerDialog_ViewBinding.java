/*
 * Binds the picker dialog's three view fields and gives its blank-area and confirm views
 * debouncing click listeners that call `onBlank` and `onConfirm`. Each lookup is required and
 * throws if the view is missing or has the wrong type. `unbind` nulls the fields and detaches both
 * listeners. It can run only once, and a second call throws.
 */
package co.evterix.bet.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

import com.shawnlin.numberpicker.NumberPicker;

public class BetPickerDialog_ViewBinding implements Unbinder {
  private BetPickerDialog target;

  private View blankView;

  private View confirmView;

  @UiThread
  public BetPickerDialog_ViewBinding(BetPickerDialog target) {
    // Uses the window's decor view as the root, so the layout must already be set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    BetPickerDialog target = this.target;
    // The target is cleared before anything else, so a failed check leaves all bindings in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's methods that use the picker or title view will fail, because those
    // fields are now null.
    target.picker = null;
    target.tv_title = null;
    target.layout_picker = null;

    blankView.setOnClickListener(null);
    blankView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }

  @UiThread
  public BetPickerDialog_ViewBinding(final BetPickerDialog target, View source) {
    this.target = target;

    View view;
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", NumberPicker.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_picker = Utils.findRequiredViewAsType(source, R.id.layout_picker, "field 'layout_picker'", ViewGroup.class);
    // Neither handler takes the clicked view, so the listener ignores its argument.
    view = Utils.findRequiredView(source, R.id.view_blank, "method 'onBlank'");
    blankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlank();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }
}
