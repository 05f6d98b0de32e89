/*
 * Declares balance loading and a balance account dialog, reached through
 * ProviderRegistry.getWallet().
 */
package app.middleware.provider;

import app.progress.ProgressToastView;
import app.dialog.builder.DialogBuilder;
import app.dialog.builder.DialogHandle;

import co.evterix.app.bean.PublicUserBalanceAmount;

public interface WalletService {
    void loadBalance(BalanceListener balanceListener, ProgressToastView progressToastView);

    DialogHandle getBalanceAccount(DialogBuilder dialogBuilder);

    /**
     * Callback passed to loadBalance; it receives a PublicUserBalanceAmount.
     */
    interface BalanceListener {
        void onBalanceLoaded(PublicUserBalanceAmount publicUserBalanceAmount);
    }
}
