/*
 * Connects the dialog's picker and icon fields to views in the dialog window and routes clicks on
 * four views to the dialog's handler methods. Each click listener is debounced. unbind clears the
 * fields and listeners, and it may run only once.
 */
package co.evterix.training.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

public class TrainSelectTimeDialog_ViewBinding implements Unbinder {
  private TrainSelectTimeDialog target;

  private View cancelView;
  private View confirmView;
  private View blankView;
  private View layoutView;

  @UiThread
  public TrainSelectTimeDialog_ViewBinding(TrainSelectTimeDialog target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainSelectTimeDialog_ViewBinding(final TrainSelectTimeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type; the text names the
    // field in that error.
    target.picker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'picker'", NumberPicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onCancel'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    cancelView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls onCancel
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'iv_confirm' and method 'onConfirm'");
    target.iv_confirm = Utils.castView(view, R.id.iv_confirm, "field 'iv_confirm'", ImageView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    // The blank area and the content layout have no fields; they are found only to attach click
    // handlers.
    view = Utils.findRequiredView(source, R.id.layout_select_time_blank, "method 'onBlankClick'");
    blankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_time, "method 'onLayoutClick'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainSelectTimeDialog target = this.target;
    // A second unbind throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker = null;
    target.iv_cancel = null;
    target.iv_confirm = null;

    // Removing each listener drops its reference to the dialog, and the stored views are then
    // released.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    blankView.setOnClickListener(null);
    blankView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
