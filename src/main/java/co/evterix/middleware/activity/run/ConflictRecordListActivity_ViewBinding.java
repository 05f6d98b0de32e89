/*
 * Wires the conflict screen's views and buttons: it assigns the activity's three container fields
 * from the layout and attaches click listeners that call onRetainCurrent and onRetainConflict. The
 * button views are kept in fields so that unbind can detach the listeners later.
 */
package co.evterix.middleware.activity.run;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class ConflictRecordListActivity_ViewBinding implements Unbinder {
  private ConflictRecordListActivity target;

  private View retainCurrentButton;
  private View retainConflictButton;

  @UiThread
  public ConflictRecordListActivity_ViewBinding(ConflictRecordListActivity target) {
    // Looks views up from the window decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConflictRecordListActivity_ViewBinding(final ConflictRecordListActivity target,
      View source) {
    this.target = target;

    target.ll_current_record = Utils.findRequiredViewAsType(source, R.id.ll_current_record, "field 'll_current_record'", ViewGroup.class);
    target.ll_conflict_records = Utils.findRequiredViewAsType(source, R.id.ll_conflict_records, "field 'll_conflict_records'", ViewGroup.class);
    target.conflict_layout = Utils.findRequiredViewAsType(source, R.id.conflict_layout, "field 'conflict_layout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_retain_current, "method 'onRetainCurrent'");
    retainCurrentButton = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetainCurrent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retain_conflict, "method 'onRetainConflict'");
    retainConflictButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetainConflict();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConflictRecordListActivity target = this.target;
    // Unbind works once; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_current_record = null;
    target.ll_conflict_records = null;
    target.conflict_layout = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the buttons
    // no longer reference it.
    retainCurrentButton.setOnClickListener(null);
    retainCurrentButton = null;
    retainConflictButton.setOnClickListener(null);
    retainConflictButton = null;
  }
}
