/*
 * Wires MarathonAlarmDialog to its views in the way ButterKnife expects. The two-argument
 * constructor looks up the picker and the cancel and confirm views under a root view, stores the
 * picker in the dialog, and routes debounced clicks to onCancel and onConfirm. unbind undoes this
 * once and clears every reference.
 */
package co.evterix.marathon.widget;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.marathon.R;

public class MarathonAlarmDialog_ViewBinding implements Unbinder {
  private MarathonAlarmDialog target;

  private View viewRemindCancel;

  private View viewRemindConfirm;

  @UiThread
  public MarathonAlarmDialog_ViewBinding(MarathonAlarmDialog target) {
    // Uses the dialog window's decor view as the search root, whereas the dialog itself binds
    // through its inflated view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarathonAlarmDialog_ViewBinding(final MarathonAlarmDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is absent, naming the field or method in the
    // message.
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker_minute, "field 'picker'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.iv_remind_cancel, "method 'onCancel'");
    viewRemindCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remind_cconfirm, "method 'onConfirm'");
    viewRemindConfirm = view;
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
    MarathonAlarmDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker = null;

    // Removing the listeners drops their captured reference to the dialog.
    viewRemindCancel.setOnClickListener(null);
    viewRemindCancel = null;
    viewRemindConfirm.setOnClickListener(null);
    viewRemindConfirm = null;
  }
}
