/*
 * Gives empty bodies to the withdraw state and account view callbacks, so a subclass can override
 * only the callbacks it uses. A subclass's super.showLoading() call therefore adds nothing.
 */
package co.evterix.wallet.activity.withdraw;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.wallet.bean.WithdrawAccount;

import app.wallet.ui.withdraw.WithdrawAccountView;
import app.wallet.ui.withdraw.WithdrawStateView;

import java.util.List;

public class BaseWithdrawActivity extends AppCompactBaseActivity implements WithdrawStateView, WithdrawAccountView {
    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }


    @Override
    public void showAccounts(List<WithdrawAccount> updatedAccounts) {

    }

    @Override
    public void setSelectedIndex(int accountId) {

    }
}
