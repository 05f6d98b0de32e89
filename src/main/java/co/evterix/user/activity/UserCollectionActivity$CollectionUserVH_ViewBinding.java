/*
 * Connects one collection row holder to its item layout: the constructor looks up the avatar,
 * name, uid and divider views and stores them in the holder's fields, then routes taps and long
 * presses on the row to the holder's handlers. unbind() undoes both the field assignments and the
 * listeners.
 */
package co.evterix.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.user.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserCollectionActivity$CollectionUserVH_ViewBinding implements Unbinder {
  private UserCollectionActivity.CollectionUserVH target;

  private View clickView;

  @UiThread
  public UserCollectionActivity$CollectionUserVH_ViewBinding(
      final UserCollectionActivity.CollectionUserVH target, View source) {
    this.target = target;

    View view;
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
    target.line_bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'line_bottom'");
    // One view carries both listeners and is kept in clickView, so unbind() can detach them from
    // it.
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick' and method 'onLongClick'");
    clickView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap runs onItemClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCollectionActivity.CollectionUserVH target = this.target;
    // A second unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_uid = null;
    target.line_bottom = null;

    clickView.setOnClickListener(null);
    clickView.setOnLongClickListener(null);
    clickView = null;
  }
}
