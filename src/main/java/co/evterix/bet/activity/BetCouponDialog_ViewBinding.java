/*
 * Wires the coupon dialog's two image views to its fields and click handlers, and undoes that
 * wiring in unbind. The constructor looks up each view in source, casts it to ImageView and stores
 * it on the target. It also keeps the raw view so unbind can detach its listener later. unbind may
 * run only once per binding; a second call throws because target is already null.
 */
package co.evterix.bet.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetCouponDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks the binding as already cleared.
   */
  private BetCouponDialog target;

  private View couponView;

  private View closeView;

  @UiThread
  public BetCouponDialog_ViewBinding(final BetCouponDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_coupon, "field 'iv_coupon' and method 'onCouponClick'");
    target.iv_coupon = Utils.castView(view, R.id.iv_coupon, "field 'iv_coupon'", ImageView.class);
    couponView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled on the main thread, so rapid taps reach onCouponClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onCloseClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetCouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_coupon = null;
    target.iv_close = null;

    couponView.setOnClickListener(null);
    couponView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
