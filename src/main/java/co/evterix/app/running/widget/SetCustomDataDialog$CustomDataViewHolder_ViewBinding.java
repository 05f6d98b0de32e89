/*
 * Binds one row of the custom data grid: the constructor finds the row's icon and name views and
 * stores them on the holder, and unbind sets those fields back to null so the holder no longer
 * refers to the views.
 */
package co.evterix.app.running.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class SetCustomDataDialog$CustomDataViewHolder_ViewBinding implements Unbinder {

  private SetCustomDataDialog.CustomDataViewHolder target;

  @UiThread
  public SetCustomDataDialog$CustomDataViewHolder_ViewBinding(
      SetCustomDataDialog.CustomDataViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'",
            ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, co.evterix.im.R.id.tv_name, "field 'tvName'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCustomDataDialog.CustomDataViewHolder target = this.target;
    // A second unbind call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
