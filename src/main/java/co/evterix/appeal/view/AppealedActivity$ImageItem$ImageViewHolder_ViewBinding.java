/*
 * Binds one image row by looking up the image and delete-button views by id in source and
 * assigning them to the holder's fields, throwing if a view is missing or has another type. unbind
 * sets both fields to null and drops the stored holder.
 */
package co.evterix.appeal.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.appeal.R;

public class AppealedActivity$ImageItem$ImageViewHolder_ViewBinding implements Unbinder {
  private AppealedActivity.ImageItem.ImageViewHolder target;

  @UiThread
  public AppealedActivity$ImageItem$ImageViewHolder_ViewBinding(AppealedActivity.ImageItem.ImageViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealedActivity.ImageItem.ImageViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.btnDel = null;
  }
}
