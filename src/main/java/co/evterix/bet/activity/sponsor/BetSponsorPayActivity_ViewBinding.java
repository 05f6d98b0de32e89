/*
 * Binds the pay screen's total label, pay layout, pay button and share layout to the activity's
 * fields by id. Taps on the pay button go through a debouncing listener to onPayClick. The
 * one-argument constructor searches the window's decor view. unbind clears the fields and the
 * click listener once, and throws if called again.
 */
package co.evterix.bet.activity.sponsor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.pay.PayLayout;
import co.evterix.bet.R;

public class BetSponsorPayActivity_ViewBinding implements Unbinder {
  private BetSponsorPayActivity target;

  /**
   * Kept only so unbind can remove the click listener from the pay button.
   */
  private View payButtonView;

  @UiThread
  public BetSponsorPayActivity_ViewBinding(BetSponsorPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BetSponsorPayActivity_ViewBinding(final BetSponsorPayActivity target, View source) {
    this.target = target;

    View view;
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.payLayout, "field 'payLayout'", PayLayout.class);
    // The button needs both a field and a click method, so it is found as a plain view first and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onPayClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    payButtonView = view;
    // Taps are routed through ButterKnife's debouncing listener rather than straight to
    // onPayClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick(p0);
      }
    });
    target.layout_share_priradex = Utils.findRequiredViewAsType(source, R.id.layout_share_priradex, "field 'layout_share_priradex'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BetSponsorPayActivity target = this.target;
    if (target == null) {
      // target is nulled on the first unbind, so a repeated call throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_total_amount = null;
    target.payLayout = null;
    target.btn_pay = null;
    target.layout_share_priradex = null;

    // Removing the listener stops the button from calling onPayClick on the unbound activity.
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
