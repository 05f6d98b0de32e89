/*
 * Binds the transaction detail screen's views into the fields of WalletTransactionDetailActivity
 * and clears them again. The one-argument constructor looks the views up under the activity's
 * window decor view, and the two-argument one assigns each field from the given source view.
 * unbind may run only once; after it, all seven view fields of the activity are null.
 */
package co.evterix.wallet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.wallet.R;

public class WalletTransactionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private WalletTransactionDetailActivity target;

    @UiThread
    public WalletTransactionDetailActivity_ViewBinding(WalletTransactionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletTransactionDetailActivity_ViewBinding(WalletTransactionDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not a TextView. A
        // layout change that drops or retypes one of these views therefore fails here, at bind
        // time, rather than later.
        target.tv_trans_amount = Utils.findRequiredViewAsType(source, R.id.tv_trans_amount, "field 'tv_trans_amount'", TextView.class);
        target.tv_trans_des = Utils.findRequiredViewAsType(source, R.id.tv_trans_des, "field 'tv_trans_des'", TextView.class);
        target.tv_wallet_create_time = Utils.findRequiredViewAsType(source, R.id.tv_wallet_create_time, "field 'tv_wallet_create_time'", TextView.class);
        target.tv_wallet_trans_number = Utils.findRequiredViewAsType(source, R.id.tv_wallet_trans_number, "field 'tv_wallet_trans_number'", TextView.class);
        target.tv_wallet_payment_info = Utils.findRequiredViewAsType(source, R.id.tv_wallet_payment_info, "field 'tv_wallet_payment_info'", TextView.class);
        // layout_remark is bound as a plain View with no type check, so any view type works for
        // this id.
        target.layout_remark = Utils.findRequiredView(source, R.id.layout_remark, "field 'layout_remark'");
        target.tv_wallet_remark = Utils.findRequiredViewAsType(source, R.id.tv_wallet_remark, "field 'tv_wallet_remark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletTransactionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a second unbind call fail at the check
        // above.
        this.target = null;

        target.tv_trans_amount = null;
        target.tv_trans_des = null;
        target.tv_wallet_create_time = null;
        target.tv_wallet_trans_number = null;
        target.tv_wallet_payment_info = null;
        target.layout_remark = null;
        target.tv_wallet_remark = null;
    }
}
