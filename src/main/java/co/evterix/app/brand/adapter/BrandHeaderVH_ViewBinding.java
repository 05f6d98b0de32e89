/*
 * Connects BrandHeaderVH's annotated fields and click handlers to the views of an inflated header
 * layout, and later undoes that. The constructor looks up every view by id, type-checks it and
 * assigns it to the holder. It also attaches debouncing click listeners to the avatar, the
 * member-card strip and the marathon card, which call onAvatar, onBrandVip and onMaratthonClick.
 * Those three views are kept in fields so that unbind can remove their listeners. unbind then
 * nulls the holder's fields, and it may be called only once.
 */
package co.evterix.app.brand.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.ui.marathon.widget.ExpandTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class BrandHeaderVH_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private BrandHeaderVH target;

  /**
   * Kept so that unbind can detach the avatar's click listener.
   */
  private View avatarView;

  private View brandVipView;

  private View marathonView;

  @UiThread
  public BrandHeaderVH_ViewBinding(final BrandHeaderVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a SimpleDraweeView. A
    // layout change that drops or retypes a view therefore fails here at construction, not later
    // when the view is used.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", SimpleDraweeView.class);
    View view;
    // The avatar and name ids come from co.evterix.im.R, so the inflated layout must use those ids.
    // findRequiredView throws with the given description if the id is absent.
    view = Utils.findRequiredView(source, co.evterix.im.R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatar'");
    target.ivAvatar = Utils.castView(view, co.evterix.im.R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    avatarView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // debounced, so a quick double tap reaches onAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatar(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, co.evterix.im.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBrandType = Utils.findRequiredViewAsType(source, R.id.tv_brand_type, "field 'tvBrandType'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", ExpandTextView.class);
    target.ivBrandVip = Utils.findRequiredViewAsType(source, R.id.iv_brand_vip, "field 'ivBrandVip'", ImageView.class);
    target.ivBrandVipAvatar = Utils.findRequiredViewAsType(source, R.id.iv_brand_vip_avatar, "field 'ivBrandVipAvatar'", ImageView.class);
    target.tvBrandVipContent = Utils.findRequiredViewAsType(source, R.id.tv_brand_vip_content, "field 'tvBrandVipContent'", TextView.class);
    // The strip is looked up as a plain View first, so the same reference can be cast to
    // LinearLayout and also receive the listener.
    view = Utils.findRequiredView(source, R.id.layout_brand_vip, "field 'layoutBrandVip' and method 'onBrandVip'");
    target.layoutBrandVip = Utils.castView(view, R.id.layout_brand_vip, "field 'layoutBrandVip'", LinearLayout.class);
    brandVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrandVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_brand_marathon, "field 'clBrandMarathon' and method 'onMaratthonClick'");
    target.clBrandMarathon = Utils.castView(view, R.id.cl_brand_marathon, "field 'clBrandMarathon'", ConstraintLayout.class);
    marathonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaratthonClick();
      }
    });
    target.tvBrandMarathonType = Utils.findRequiredViewAsType(source, R.id.tv_brand_marathon_type, "field 'tvBrandMarathonType'", TextView.class);
    target.tvBrandMarathonName = Utils.findRequiredViewAsType(source, R.id.tv_brand_marathon_name, "field 'tvBrandMarathonName'", TextView.class);
    target.tvBrandMarathonTime = Utils.findRequiredViewAsType(source, R.id.tv_brand_marathon_time, "field 'tvBrandMarathonTime'", TextView.class);
    target.tvBrandMarathonApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_brand_marathon_apply_time, "field 'tvBrandMarathonApplyTime'", TextView.class);
    target.ivBrandMarathonPrize = Utils.findRequiredViewAsType(source, R.id.iv_brand_marathon_prize, "field 'ivBrandMarathonPrize'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandHeaderVH target = this.target;
    // A second unbind throws here instead of clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's view fields drops its references to the view tree.
    target.ivCover = null;
    target.ivAvatar = null;
    target.ivVip = null;
    target.tvName = null;
    target.tvBrandType = null;
    target.tvDescription = null;
    target.ivBrandVip = null;
    target.ivBrandVipAvatar = null;
    target.tvBrandVipContent = null;
    target.layoutBrandVip = null;
    target.clBrandMarathon = null;
    target.tvBrandMarathonType = null;
    target.tvBrandMarathonName = null;
    target.tvBrandMarathonTime = null;
    target.tvBrandMarathonApplyTime = null;
    target.ivBrandMarathonPrize = null;

    // Removing the listeners stops the views from holding the holder through the anonymous
    // listener classes.
    avatarView.setOnClickListener(null);
    avatarView = null;
    brandVipView.setOnClickListener(null);
    brandVipView = null;
    marathonView.setOnClickListener(null);
    marathonView = null;
  }
}
