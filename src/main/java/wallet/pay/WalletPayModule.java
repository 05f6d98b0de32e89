/*
 * Exposes the wallet module to the rest of the app under the key "wallet". It opens the
 * verify-code dialog on request and returns it as a handle. It also loads the user's balance and
 * hands callers a public balance type instead of the wallet's own bean.
 */
package wallet.pay;

import app.core.base.middleware.BaseProvider;
import app.dialog.builder.DialogBuilder;
import app.dialog.builder.DialogHandle;
import app.middleware.provider.WalletService;
import app.progress.ProgressToastView;

import co.evterix.app.bean.PublicUserBalanceAmount;
import co.evterix.wallet.bean.UserBalanceAmount;
import co.evterix.wallet.widget.VerifyCodeDialog;

import com.google.gson.Gson;

import app.module.wallet.presenter.BalancePresenter;

import wallet.view.WalletTransactionAdapter2;

public class WalletPayModule extends BaseProvider implements WalletService {
    @Override
    public String getProviderKey() {
        return "wallet";
    }

    @Override
    public void init() {

    }

    @Override
    public DialogHandle getBalanceAccount(DialogBuilder dialogBuilder){
        VerifyCodeDialog dialog = new VerifyCodeDialog(dialogBuilder);
        dialog.show();
        return dialog;
    }

    @Override
    public void loadBalance(final BalanceListener balanceListener, ProgressToastView progressToastView) {
        // The adapter overrides only the balance callback, so any transaction results from the
        // presenter are dropped.
        BalancePresenter balancePresenter=new BalancePresenter(new WalletTransactionAdapter2() {
            @Override
            public void onBalanceLoaded(UserBalanceAmount userBalanceAmount) {
                // The Gson round trip copies the wallet bean into the public type by matching JSON
                // field names; a field missing on either side stays unset.
                String json=new Gson().toJson(userBalanceAmount);
                PublicUserBalanceAmount amount=new Gson().fromJson(json,PublicUserBalanceAmount.class);
                balanceListener.onBalanceLoaded(amount);
            }
        },progressToastView);

        balancePresenter.loadBalance();
    }
}
