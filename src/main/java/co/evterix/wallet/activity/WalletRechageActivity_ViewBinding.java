/*
 * Connects WalletRechageActivity to its layout. It stores the pay layout, pay button and amount
 * field in the activity, sends debounced pay-button clicks to onPay, and forwards every amount
 * text change with its start, before and count values to onRechargeMoneyChange. unbind nulls those
 * fields and detaches both listeners, using views it kept itself because the activity's fields are
 * cleared by then.
 */
package co.evterix.wallet.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.pay.PayLayout;
import co.evterix.wallet.R;

public class WalletRechageActivity_ViewBinding implements Unbinder {
  private WalletRechageActivity target;

  private View payButtonView;

  private View amountView;

  private TextWatcher amountWatcher;

  @UiThread
  public WalletRechageActivity_ViewBinding(WalletRechageActivity target) {
    // Binds against the decor view, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRechageActivity_ViewBinding(final WalletRechageActivity target, View source) {
    this.target = target;

    View view;
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.payLayout, "field 'payLayout'", PayLayout.class);
    // A missing or wrongly typed view throws here, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onPay'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_recharge_amount, "field 'edt_recharge_amount' and method 'onRechargeMoneyChange'");
    target.edt_recharge_amount = Utils.castView(view, R.id.edt_recharge_amount, "field 'edt_recharge_amount'", EditText.class);
    amountView = view;
    amountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // All four arguments are forwarded because the activity uses count to tell insertions from
        // deletions.
        target.onRechargeMoneyChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(amountWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRechageActivity target = this.target;
    // After the first unbind the target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payLayout = null;
    target.btn_pay = null;
    target.edt_recharge_amount = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
    ((TextView) amountView).removeTextChangedListener(amountWatcher);
    amountWatcher = null;
    amountView = null;
  }
}
