/*
 * View callbacks for a withdraw account list: show loading or show accounts.
 */
package app.wallet.ui.withdraw;

import co.evterix.wallet.bean.WithdrawAccount;

import java.util.List;

public interface WithdrawAccountView {
    void showLoading();

    void showAccounts(List<WithdrawAccount> list);
}
