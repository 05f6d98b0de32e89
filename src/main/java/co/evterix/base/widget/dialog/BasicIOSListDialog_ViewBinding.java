/*
 * Finds the list dialog's RecyclerView, title and confirm and delete buttons under a root view and
 * stores them in the dialog's fields. It sends the buttons' clicks to onConfirm and onDelete.
 * unbind sets those fields back to null and removes both listeners, and it may run once only.
 */
package co.evterix.base.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.base.R;

/**
 * Binds the list dialog's views and its two buttons (what ButterKnife's processor makes from its
 * annotations).
 */
public class BasicIOSListDialog_ViewBinding implements Unbinder {
  private BasicIOSListDialog target;

  private View confirmView;

  private View deleteView;

  @UiThread
  public BasicIOSListDialog_ViewBinding(BasicIOSListDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicIOSListDialog_ViewBinding(final BasicIOSListDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The untyped view is kept in confirmView so unbind can remove its listener after the typed
    // field is set to null; the lookup throws if the id is missing.
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onConfirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    confirmView = view;
    // Butterknife's debouncing listener swallows rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onDelete'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicIOSListDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;
    target.btn_confirm = null;
    target.btn_delete = null;

    // Removing the listeners drops the last references that the anonymous listeners hold to the
    // dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
