/*
 * Looks up PriraDexPayActivity's required pay layout and total-amount text view under a root view
 * and stores them in its fields. It sends debounced clicks on the pay button to onPay(). unbind()
 * reverses all of it and may be called only once.
 */
package co.evterix.wallet.activity.ec;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.pay.PayLayout;
import co.evterix.wallet.R;

/**
 * Unbinder for PriraDexPayActivity: fills its view fields and routes the pay button click to
 * onPay().
 */
public class PriraDexPayActivity_ViewBinding implements Unbinder {
  private PriraDexPayActivity activity;

  private View payButton;

  @UiThread
  public PriraDexPayActivity_ViewBinding(PriraDexPayActivity target) {
    // Binding against the window's decor view searches the whole activity layout, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriraDexPayActivity_ViewBinding(final PriraDexPayActivity activity,
      View source) {
    this.activity = activity;

    activity.payLayout = Utils.findRequiredViewAsType(source, R.id.payLayout, "field 'payLayout'", PayLayout.class);
    activity.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    payButton = Utils.findRequiredView(source, R.id.btn_pay, "method 'onPay'");
    payButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriraDexPayActivity target = activity;
    // Nulling activity first makes a second unbind() throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.payLayout = null;
    target.tv_total_amount = null;

    payButton.setOnClickListener(null);
    payButton = null;
  }
}
