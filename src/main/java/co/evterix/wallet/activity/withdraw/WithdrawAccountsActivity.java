/*
 * Lists the user's withdraw accounts and offers to bind an Alipay or WeChat account. onCreate
 * wires the adapter, view model and two presenters, then asks the list presenter for accounts,
 * which arrive in showAccounts. A bind through the view model, an unbind through the adapter
 * listener and edit presenter, or a RESULT_OK from a child screen each ends in a fresh
 * loadWithdrawAccounts(). A bind result or an account removal also sets RESULT_OK for the calling
 * screen.
 */
package co.evterix.wallet.activity.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.progress.DialogMessenger;
import app.util2.SystemUtils;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.wallet.R;
import co.evterix.wallet.bean.WithdrawAccount;
import co.evterix.wallet.ui.adapter.WithdrawAccountAdapter;
import co.evterix.wallet.viewmodel.WithdrawAccountViewModel;

import com.grouter.GRouter;
import com.grouter.RouterActivity;

import app.common.wallet.dao.WithdrawAccountDao;
import wallet.withdraw.WithdrawAccountEditPresenter;
import wallet.withdraw.WithdrawAccountEditPresenterImpl;
import wallet.withdraw.WithdrawAccountListPresenter;
import wallet.withdraw.WithdrawAccountListPresenterImpl;

import java.util.List;

@RouterActivity("wallet_withdraw_accounts")
public class WithdrawAccountsActivity extends BaseWithdrawActivity {
    @BindView(4338)
    public RecyclerView mRecyclerView;
    public WithdrawAccountAdapter accountAdapter;
    public AccountItemHandler adapterListener;

    public WithdrawAccountEditPresenter accountOperator;
    public WithdrawAccountListPresenter accountPresenter;

    public WithdrawAccountDao tradeHelper;

    @BindView(4149)
    public View layout_add_alipay;
    @BindView(4150)
    public View layout_add_wechat;
    @BindView(3804)
    public TextView add_wallet_account;

    public WithdrawAccountViewModel viewModel;

    /**
     * Every value posted to bindResult, whatever its content, counts as a finished bind: the
     * result is marked OK and the list reloaded.
     */
    private void observeWithdrawResult(){
        viewModel.bindResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String result) {
                setResult(RESULT_OK);
                accountPresenter.loadWithdrawAccounts();
            }
        });
    }

    /**
     * The argument is used as an account id. That account is dropped from the adapter at once,
     * then the whole list is reloaded and RESULT_OK set for the caller.
     */
    @Override
    public void setSelectedIndex(int accountId) {
        setResult(RESULT_OK);
        accountAdapter.removeAccount(accountId);
        accountPresenter.loadWithdrawAccounts();
    }

    /**
     * While accounts load, both bind rows and the add-account label are shown; showAccounts hides
     * them again once it knows which platforms are bound.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        layout_add_alipay.setVisibility(View.VISIBLE);
        layout_add_wechat.setVisibility(View.VISIBLE);
        add_wallet_account.setVisibility(View.VISIBLE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            accountPresenter.loadWithdrawAccounts();
        }
    }

    @OnClick(3847)
    public void onAddAlipay() {
        viewModel.bindAlipay(this);
    }
    @OnClick(3848)
    public void onAddWechat() {
        // Binding WeChat needs the WeChat client, checked by package name. Without it a dialog
        // explains why and no bind starts.
        if (!SystemUtils.checkPackageInstalled(this, "com.tencent.mm")) {
            new MyMaterialDialog.Builder(getContext())
                    .content(R.string.wallet_have_no_client_cannot_bind)
                    .positiveText(R.string.ok).show();
            return;
        }
        viewModel.bindWechat();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_withdraw_accounts);
        setTitle(R.string.account);
        ButterKnife.bind(this);
        GRouter.inject(this);
        tradeHelper = new WithdrawAccountDao();
        accountAdapter = new WithdrawAccountAdapter();
        accountAdapter.setListener(adapterListener = new AccountItemHandler());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(accountAdapter);
        // attach links the retained view model to this activity and a DialogMessenger before
        // bindResult is observed.
        viewModel = (WithdrawAccountViewModel) ViewModelProviders.of(this).get(WithdrawAccountViewModel.class)
                .attach(this, new DialogMessenger(this));
        observeWithdrawResult();
        accountOperator = new WithdrawAccountEditPresenterImpl(this, new DialogMessenger(this));
        accountPresenter = new WithdrawAccountListPresenterImpl(this, new DialogMessenger(this));
        // This is the initial load; later reloads come from bind results, removals and
        // onActivityResult.
        accountPresenter.loadWithdrawAccounts();
    }

    /**
     * On this screen, selecting a row does nothing, and unbinding a row asks the edit presenter to
     * delete that account by its id.
     */
    public class AccountItemHandler implements WithdrawAccountAdapter.AccountListener {
        private AccountItemHandler() {
        }

        @Override
        public void onAccountSelected(WithdrawAccount account) {
        }

        @Override
        public void onAccountUnbind(WithdrawAccount account) {
            accountOperator.deleteWithdrawAccount(account.getWithdrawAccountId());
        }
    }

    @Override
    public void showAccounts(List<WithdrawAccount> updatedAccounts) {
        // The adapter gets the new list first; the add rows are then recomputed from the same
        // list.
        accountAdapter.updateAccounts(updatedAccounts);
        //初始化显示
        layout_add_alipay.setVisibility(View.VISIBLE);
        layout_add_wechat.setVisibility(View.VISIBLE);
        // platform 1 is Alipay, 2 is WeChat
        for (WithdrawAccount account : updatedAccounts) {
            // Each add row starts visible and is hidden once any account on its platform is found;
            // the label hides only when both rows are hidden. Example: platforms [1] hide only the
            // Alipay row and keep the label; [1, 2] hide both rows and the label; an empty list
            // keeps all three shown.
            if (account.getWithdrawPlatform() == 1) {
                layout_add_alipay.setVisibility(View.GONE);
            } else if (account.getWithdrawPlatform() == 2) {
                layout_add_wechat.setVisibility(View.GONE);
            }
        }
        if (layout_add_wechat.getVisibility() == View.GONE &&
                layout_add_alipay.getVisibility() == View.GONE)
            add_wallet_account.setVisibility(View.GONE);
        else
            add_wallet_account.setVisibility(View.VISIBLE);
    }
}
