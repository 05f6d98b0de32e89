/*
 * Binds a transaction row holder. Four typed views and the divider line are looked up into the
 * holder's fields. A click anywhere on the row layout calls the holder's onTransactionClick with
 * the clicked view. unbind sets all five fields to null, removes the click listener, and throws if
 * called a second time.
 */
package co.evterix.wallet.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.wallet.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class WalletTransactionAdapter$TransactionVH_ViewBinding implements Unbinder {
  private WalletTransactionAdapter.TransactionVH target;

  private View transactionLayoutView;

  @UiThread
  public WalletTransactionAdapter$TransactionVH_ViewBinding(final WalletTransactionAdapter.TransactionVH target,
      View source) {
    this.target = target;

    target.iv_transaction_business = Utils.findRequiredViewAsType(source, R.id.iv_transaction_business, "field 'iv_transaction_business'", SimpleDraweeView.class);
    target.tv_trans_time = Utils.findRequiredViewAsType(source, R.id.tv_trans_time, "field 'tv_trans_time'", TextView.class);
    target.tv_trans_type = Utils.findRequiredViewAsType(source, R.id.tv_trans_type, "field 'tv_trans_type'", TextView.class);
    target.tv_trans_amount = Utils.findRequiredViewAsType(source, R.id.tv_trans_amount, "field 'tv_trans_amount'", TextView.class);
    // view_line is bound as a plain View with no cast; the adapter only toggles its visibility.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // The row layout is kept in transactionLayoutView rather than on the holder, so that unbind
    // can detach its listener.
    View view = Utils.findRequiredView(source, R.id.layout_wallet_transaction, "method 'onTransactionClick'");
    transactionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransactionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTransactionAdapter.TransactionVH target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_transaction_business = null;
    target.tv_trans_time = null;
    target.tv_trans_type = null;
    target.tv_trans_amount = null;
    target.view_line = null;

    transactionLayoutView.setOnClickListener(null);
    transactionLayoutView = null;
  }
}
