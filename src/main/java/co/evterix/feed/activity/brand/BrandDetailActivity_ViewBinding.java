/*
 * Connects BrandDetailActivity's fields to views in its layout and routes three clicks to it: the
 * avatar to onAvatar and both follow buttons to onFollow. The constructor looks up each view by id
 * under the source root, checking its type, and for the three clickable views keeps a private
 * reference and installs a debouncing listener. unbind nulls every bound field on the activity,
 * detaches those listeners and drops its own references. It can run only once, because the cleared
 * target makes a second call throw. It implements Unbinder directly, so there is no parent binding
 * to call.
 */
package co.evterix.feed.activity.brand;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.feed.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

public class BrandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used as the marker that bindings were already released.
   */
  private BrandDetailActivity target;

  /**
   * The view fields below hold the three clickable views so their listeners can be detached after
   * the activity fields are cleared.
   */
  private View ivAvatarView;

  private View btnFollowView;

  private View btnFollowSmallView;

  @UiThread
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    // The window decor view is the lookup root, so setContentView must have run first;
    // BrandDetailActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandDetailActivity_ViewBinding(final BrandDetailActivity target, View source) {
    this.target = target;

    // toolbar_ and view_mask are plain View fields, so they are looked up without a type check.
    target.toolbar_ = Utils.findRequiredView(source, R.id.toolbar_, "field 'toolbar_'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", SimpleDraweeView.class);
    View view;
    // The assignment inside the argument keeps the raw View for the listener, while castView
    // checks the declared type before storing it.
    target.iv_avatar = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onAvatar'"), R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatar(p0);
      }
    });
    // The large follow button and the small one below both forward to onFollow, but each has its
    // own listener field so unbind can detach each one.
    target.btn_follow = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'onFollow'"), R.id.btn_follow, "field 'btn_follow'", Button.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollow(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_brand_type = Utils.findRequiredViewAsType(source, R.id.tv_brand_type, "field 'tv_brand_type'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.reyclerViewShoe = Utils.findRequiredViewAsType(source, R.id.reyclerViewShoe, "field 'reyclerViewShoe'", RecyclerView.class);
    target.view_mask = Utils.findRequiredView(source, R.id.view_mask, "field 'view_mask'");
    target.layout_shoe = Utils.findRequiredViewAsType(source, R.id.layout_shoe, "field 'layout_shoe'", ViewGroup.class);
    target.tv_name_small = Utils.findRequiredViewAsType(source, R.id.tv_name_small, "field 'tv_name_small'", TextView.class);
    target.iv_avatar_small = Utils.findRequiredViewAsType(source, R.id.iv_avatar_small, "field 'iv_avatar_small'", VipUserHeadViewV2.class);
    target.btn_follow_small = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_follow_small, "field 'btn_follow_small' and method 'onFollow'"), R.id.btn_follow_small, "field 'btn_follow_small'", Button.class);
    btnFollowSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollow(p0);
      }
    });
    target.layout_info_small = Utils.findRequiredViewAsType(source, R.id.layout_info_small, "field 'layout_info_small'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDetailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_ = null;
    target.appBar = null;
    target.iv_cover = null;
    target.iv_avatar = null;
    target.btn_follow = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.tv_brand_type = null;
    target.tv_description = null;
    target.tv_fans = null;
    target.reyclerViewShoe = null;
    target.view_mask = null;
    target.layout_shoe = null;
    target.tv_name_small = null;
    target.iv_avatar_small = null;
    target.btn_follow_small = null;
    target.layout_info_small = null;

    // The listeners are removed through this binding's own references, since the activity fields
    // were already nulled above.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    btnFollowSmallView.setOnClickListener(null);
    btnFollowSmallView = null;
  }
}
