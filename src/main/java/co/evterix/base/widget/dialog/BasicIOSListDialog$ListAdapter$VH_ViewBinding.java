/*
 * Binds a list row holder's text and separator views, and routes clicks on the row's item view to
 * the holder's onItemClick through a debouncing listener. unbind() clears those fields and the
 * listener, and throws if called a second time.
 */
package co.evterix.base.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.base.R;

public class BasicIOSListDialog$ListAdapter$VH_ViewBinding implements Unbinder {
  private BasicIOSListDialog.ListAdapter.VH holder;

  private View itemClickView;

  @UiThread
  public BasicIOSListDialog$ListAdapter$VH_ViewBinding(final BasicIOSListDialog.ListAdapter.VH holder, View source) {
    this.holder = holder;

    holder.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    holder.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    View item_view;
    // item_view has no field; it is looked up only to attach the click handler, and kept so that
    // unbind() can detach it.
    item_view = Utils.findRequiredView(source, R.id.item_view, "method 'onItemClick'");
    itemClickView = item_view;
    item_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicIOSListDialog.ListAdapter.VH holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.textView = null;
    holder.viewLine = null;

    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
