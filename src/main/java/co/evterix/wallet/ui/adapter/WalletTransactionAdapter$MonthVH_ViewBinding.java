/*
 * Binds a month header holder by looking up its tv_month text view into the holder's field. There
 * is no click handling, so unbind only clears that field, and it throws if the field was already
 * cleared.
 */
package co.evterix.wallet.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.wallet.R;

public class WalletTransactionAdapter$MonthVH_ViewBinding implements Unbinder {
  private WalletTransactionAdapter.MonthVH target;

  @UiThread
  public WalletTransactionAdapter$MonthVH_ViewBinding(WalletTransactionAdapter.MonthVH target,
      View source) {
    this.target = target;

    // Throws if the layout lacks tv_month.
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTransactionAdapter.MonthVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_month = null;
  }
}
