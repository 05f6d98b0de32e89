/*
 * Connects the custom data dialog to its views. The constructor finds the title, the list and the
 * selection panel by id and sets them on the dialog, then wires the cancel icon and the blank area
 * to its onViewClicked. unbind undoes both steps: it clears the fields and removes the two click
 * listeners.
 */
package co.evterix.app.running.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class SetCustomDataDialog_ViewBinding implements Unbinder {

  private SetCustomDataDialog target;

  private View cancelView;

  private View blankView;

  @UiThread
  public SetCustomDataDialog_ViewBinding(SetCustomDataDialog target) {
    // With no explicit source view, the lookups search the whole decor view of the dialog's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCustomDataDialog_ViewBinding(final SetCustomDataDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
            TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.data, "field 'recycleView'",
            RecyclerView.class);
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'",
            LinearLayout.class);
    // The view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_blank, "method 'onViewClicked'");
    blankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCustomDataDialog target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycleView = null;
    target.layoutSelect = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    blankView.setOnClickListener(null);
    blankView = null;
  }
}
