/*
 * Binds the views of one list row to a UserListActivity.UserDetailVH. The constructor looks up
 * each required view in the row's root view and assigns it to the matching holder field, and
 * unbind nulls those fields. No listeners are attached here.
 */
package co.evterix.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.user.R;

public class UserListActivity$UserDetailVH_ViewBinding implements Unbinder {
  private UserListActivity.UserDetailVH holder;

  @UiThread
  public UserListActivity$UserDetailVH_ViewBinding(UserListActivity.UserDetailVH holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing or if the view is not of the given class.
    holder.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", VipUserHeadViewV2.class);
    holder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    holder.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    holder.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    // The holder field line is backed by the id view_discover_runner_line, not an id named line.
    holder.line = Utils.findRequiredView(source, R.id.view_discover_runner_line, "field 'line'");
    holder.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListActivity.UserDetailVH holder = this.holder;
    // A second unbind throws, because the holder reference was already cleared.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.iv_avatar = null;
    holder.tv_name = null;
    holder.tv_location = null;
    holder.tv_distance = null;
    holder.line = null;
    holder.iv_arrow = null;
  }
}
