/*
 * Binds one sponsor row's holder to its inflated row view. The constructor finds the avatar, name
 * and amount views by id and stores them in the holder's fields. It routes avatar taps through a
 * debouncing listener to the holder's onUserClick. unbind reverses this exactly once: it nulls the
 * fields and detaches the listener, and a second call throws.
 */
package co.evterix.bet.activity.sponsor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BetSponsorListActivity$SponsorListAdapter$VH_ViewBinding implements Unbinder {
  private BetSponsorListActivity.SponsorListAdapter.VH holder;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View avatarView;

  @UiThread
  public BetSponsorListActivity$SponsorListAdapter$VH_ViewBinding(
      final BetSponsorListActivity.SponsorListAdapter.VH holder, View source) {
    this.holder = holder;

    View view;
    // The avatar needs both a field and a click method, so it is found as a plain view first and
    // cast afterwards, rather than with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onUserClick'");
    holder.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onUserClick(p0);
      }
    });
    holder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    holder.tv_sponsor_amount = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_amount, "field 'tv_sponsor_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BetSponsorListActivity.SponsorListAdapter.VH holder = this.holder;
    // holder is nulled on the first unbind, so a repeated call fails here instead of clearing the
    // fields twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.iv_avatar = null;
    holder.tv_name = null;
    holder.tv_sponsor_amount = null;

    // Detaching the listener stops the view's listener from holding the holder after unbinding.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
