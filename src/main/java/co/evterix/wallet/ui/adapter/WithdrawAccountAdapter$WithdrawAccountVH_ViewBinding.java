/*
 * Wires a withdraw-account row's views into the holder's fields and routes two taps to it: the
 * select icon goes to selectWallet, and the unbind button goes to the holder's unbind(View), which
 * opens a confirmation dialog and is not this class's unbind(). The constructor runs once per
 * holder, and Utils fails if any required view is missing from the layout. unbind() reverses every
 * field assignment and listener. Both listeners are DebouncingOnClickListener, so rapid repeat
 * taps are dropped rather than delivered twice.
 */
package co.evterix.wallet.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.wallet.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class WithdrawAccountAdapter$WithdrawAccountVH_ViewBinding implements Unbinder {
  private WithdrawAccountAdapter.WithdrawAccountVH target;

  /**
   * Kept only so unbind() can detach the click listener, since the same view is also stored in
   * target.iv_select.
   */
  private View ivSelectView;

  /**
   * btn_unbind has no field on the holder, so this reference is the only way unbind() can reach it
   * to clear its listener.
   */
  private View btnUnbindView;

  @UiThread
  public WithdrawAccountAdapter$WithdrawAccountVH_ViewBinding(
      final WithdrawAccountAdapter.WithdrawAccountVH target, View source) {
    this.target = target;

    View view;
    target.iv_payment_platform = Utils.findRequiredViewAsType(source, R.id.iv_payment_platform, "field 'iv_payment_platform'", SimpleDraweeView.class);
    target.tv_platform_name = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'tv_platform_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'selectWallet'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWallet();
      }
    });
    target.tv_wallet_type = Utils.findRequiredViewAsType(source, R.id.tv_wallet_type, "field 'tv_wallet_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'unbind'");
    btnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unbind(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAccountAdapter.WithdrawAccountVH target = this.target;
    // The holder reference is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_payment_platform = null;
    target.tv_platform_name = null;
    target.tv_name = null;
    target.view_line = null;
    target.iv_select = null;
    target.tv_wallet_type = null;

    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
  }
}
