/*
 * Binds the single title text view of a header-row holder and releases it on unbind. Unbind drops
 * the holder reference before clearing the field, so calling it twice throws
 * IllegalStateException.
 */
package co.evterix.appeal.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.appeal.R;

public class AppealedListActivity$DataViewHolder_ViewBinding implements Unbinder {
  private AppealedListActivity.DataViewHolder target;

  @UiThread
  public AppealedListActivity$DataViewHolder_ViewBinding(AppealedListActivity.DataViewHolder target,
      View source) {
    this.target = target;

    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealedListActivity.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the field so that the null check above rejects any repeat
    // call.
    this.target = null;

    target.tvData = null;
  }
}
