/*
 * Connects a PhotoWallAdapter.PhotoViewHolder to its item view. The constructor finds the required
 * iv_photo view, stores it as the holder's ivPhoto and forwards debounced clicks to onItemClick;
 * unbind later clears that field and the listener.
 */
package co.evterix.feed.activity.photo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class PhotoWallAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private PhotoWallAdapter.PhotoViewHolder target;

  /**
   * Kept separately so unbind can still remove the click listener after the holder's field has
   * been nulled.
   */
  private View viewIvPhoto;

  @UiThread
  public PhotoWallAdapter$PhotoViewHolder_ViewBinding(final PhotoWallAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onItemClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoWallAdapter.PhotoViewHolder target = this.target;
    // A null target marks a finished unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;

    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
  }
}
