/*
 * Binds a member row's views into a SingleViewHolder and wires both a click and a long click on
 * the row container. The constructor resolves each required view from the inflated row, casts it
 * to the declared field type, and assigns it to the holder. Both listeners forward the clicked
 * view to the holder's handlers. unbind runs once: it nulls every bound field and detaches both
 * listeners from the single view that received them.
 */
package co.evterix.crew.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SingleManagerAdapter$SingleViewHolder_ViewBinding implements Unbinder {
  private SingleManagerAdapter.SingleViewHolder target;

  private View viewRlMember;

  @UiThread
  public SingleManagerAdapter$SingleViewHolder_ViewBinding(final SingleManagerAdapter.SingleViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves the field and both handlers, so rl_member must exist in the layout or
    // construction throws.
    view = Utils.findRequiredView(source, R.id.rl_member, "field 'rlMember', method 'onMember', and method 'onMemberLongClick'");
    target.rlMember = Utils.castView(view, R.id.rl_member, "field 'rlMember'", RelativeLayout.class);
    // This reference is stored separately so unbind can still reach the view after target's fields
    // are cleared.
    viewRlMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMember(p0);
      }
    });
    // The holder's boolean result is passed straight back, so whether the long press is consumed
    // is decided in onMemberLongClick.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onMemberLongClick(p0);
      }
    });
    target.ivTierMemberPhoto = Utils.findRequiredViewAsType(source, R.id.iv_tier_member_photo, "field 'ivTierMemberPhoto'", SimpleDraweeView.class);
    target.tvTierUserName = Utils.findRequiredViewAsType(source, R.id.tv_tier_user_name, "field 'tvTierUserName'", TextView.class);
    target.tvTierMemberDistance = Utils.findRequiredViewAsType(source, R.id.tv_tier_member_distance, "field 'tvTierMemberDistance'", TextView.class);
    target.tvMemberTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_member_type_tip, "field 'tvMemberTypeTip'", TextView.class);
    // v_devide is declared as a plain View, so it is bound without a cast.
    target.v_devide = Utils.findRequiredView(source, R.id.v_devide, "field 'v_devide'");
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleManagerAdapter.SingleViewHolder target = this.target;
    // The null check makes a repeated unbind throw, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMember = null;
    target.ivTierMemberPhoto = null;
    target.tvTierUserName = null;
    target.tvTierMemberDistance = null;
    target.tvMemberTypeTip = null;
    target.v_devide = null;
    target.tvRole = null;

    // Both listeners were set on the same view, so both must be removed here.
    viewRlMember.setOnClickListener(null);
    viewRlMember.setOnLongClickListener(null);
    viewRlMember = null;
  }
}
