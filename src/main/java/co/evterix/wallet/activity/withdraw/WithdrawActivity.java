/*
 * Lets the user withdraw part of a balance, given as withdrawAmount in fen, to a bound Alipay or
 * WeChat account. The list presenter delivers accounts to showAccounts. showAccounts keeps them,
 * shows a selector or a bind button per platform, and reselects the account id stored in
 * WithdrawAccountDao; onResume does the same reselection. Each edit of the amount field reformats
 * invalid input and reruns the 1000 fen minimum, balance and 500000 fen maximum checks in
 * updateAmountHint. onWithdrawConfitm repeats those checks, locks the form and hands the request
 * to WithdrawPresenter. onSubmitFailure unlocks the form, and onSubmitSuccess shows a dialog that
 * closes the screen.
 */
package co.evterix.wallet.activity.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.progress.DialogMessenger;
import app.util2.ResourceUtils;
import app.util2.SystemUtils;
import app.wallet.ui.withdraw.WithdrawActionView;
import app.wallet.util.money.MoneyFormat;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.wallet.R;
import co.evterix.wallet.bean.WithdrawAccount;
import co.evterix.wallet.viewmodel.WithdrawAccountViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.common.wallet.dao.WithdrawAccountDao;
import wallet.withdraw.WithdrawAccountListPresenter;
import wallet.withdraw.WithdrawAccountListPresenterImpl;
import wallet.withdraw.WithdrawPresenter;
import wallet.withdraw.WithdrawPresenterImpl;

import java.util.List;

@RouterActivity("wallet_withdraw")
public class WithdrawActivity extends BaseWithdrawActivity implements WithdrawActionView {
    /**
     * Withdrawable balance in fen, supplied through the router. It caps the input and fills the
     * field on withdraw-all.
     */
    @RouterField("withdrawAmount")
    public int withdrawAmount;

    @BindView(3847)
    public TextView btnAddAlipay; // 绑定支付宝
    @BindView(3848)
    public TextView btnAddWechat; // 绑定微信
    @BindView(4384)
    public ImageView selectAlipay;
    @BindView(4386)
    public ImageView selectWechat;
    @BindView(4533)
    public TextView tvAlipayHint; // 支付宝账号显示
    @BindView(4606)
    public TextView tvWechatHint; // 微信显示

    @BindView(4539)
    public TextView tv_can_withdraw_amount;
    @BindView(3906)
    public TextView btn_withdraw_confirm;
    @BindView(4011)
    public EditText edt_withdraw_amount;
    @BindView(4545)
    public TextView tv_deduct_service_charge;

    /**
     * Persists the selected account id and known accounts. It is read in onResume and
     * showAccounts, written when a selector is tapped, and searched first by
     * findAccountByPlatform.
     */
    public WithdrawAccountDao accountStore;//当前钱包账号

    /**
     * 当前使用账号:保存更新过的
     */
    public WithdrawAccount selectedAccount;

    public WithdrawPresenter withdrawRequester;
    public WithdrawAccountViewModel viewModel;
    public WithdrawAccountListPresenter accountPresenter;
    /**
     * 当前有的账号，保存服务器的
     */
    public List<WithdrawAccount> accountList;

    // platform 1 is Alipay, 2 is WeChat
    private WithdrawAccount findAccountByPlatform(int platform) {
        // Lookup order is the local store, then the current selection, then the server list; the
        // first hit wins. Returns null when none of the three holds an account for the platform,
        // as before the first list arrives.
        WithdrawAccount account = accountStore.findByPlatform(platform);
        if (account != null) {
            return account;
        }

        if (selectedAccount != null && platform == selectedAccount.getWithdrawPlatform()) {
            return selectedAccount;
        }

        if (accountList == null) {
            return null;
        }

        // Only the first account of that platform in the list is used.
        for (WithdrawAccount withdrawAccount : accountList) {
            if (withdrawAccount.getWithdrawPlatform() == platform) {
                account = withdrawAccount;
                break;
            }
        }

        return account;
    }

    private long getInputAmount() {
        // Reads the field as a fen value for comparison with withdrawAmount and the limits.
        return MoneyFormat.parseMoneyToFen(edt_withdraw_amount.getText());
    }

    private void updateAccountVisibility(List<WithdrawAccount> updatedAccounts) {
        //初始化显示
        selectAlipay.setVisibility(View.GONE);
        selectWechat.setVisibility(View.GONE);
        tvWechatHint.setVisibility(View.GONE);
        tvAlipayHint.setVisibility(View.GONE);
        btnAddAlipay.setVisibility(View.VISIBLE);
        btnAddWechat.setVisibility(View.VISIBLE);
        // Everything is reset first, so a platform whose account vanished falls back to its bind
        // button. A null or empty list leaves only the bind buttons showing.
        if (updatedAccounts == null || updatedAccounts.size() == 0) {
            return;
        }

        // Each bound platform swaps its bind button for a selector and a nickname hint.
        for (WithdrawAccount account : updatedAccounts) {
            if (account.getWithdrawPlatform() == 1) {
                selectAlipay.setVisibility(View.VISIBLE);
                tvAlipayHint.setVisibility(View.VISIBLE);
                btnAddAlipay.setVisibility(View.GONE);
            } else if (account.getWithdrawPlatform() == 2) {
                selectWechat.setVisibility(View.VISIBLE);
                tvWechatHint.setVisibility(View.VISIBLE);
                btnAddWechat.setVisibility(View.GONE);
            }
        }
    }

    private void updateAccountHints() {
        // Skipped until onCreate has created the store.
        if (accountStore == null) {
            return;
        }

        WithdrawAccount alipay = findAccountByPlatform(1);
        WithdrawAccount wechat = findAccountByPlatform(2);
        // A hint keeps its previous text when no account is found for its platform.
        if (null != tvAlipayHint && null != alipay) {
            this.tvAlipayHint.setText(alipay.getNickname());
        }
        if (null != tvWechatHint && null != wechat) {
            this.tvWechatHint.setText(wechat.getNickname());
        }
    }

    private void updateAmountHint() {
        // The colour is reset to normal text first so an earlier error colour does not linger.
        tv_can_withdraw_amount.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextTertiary));
        String input = edt_withdraw_amount.getText().toString();
        if (TextUtils.isEmpty(input)) {
            tv_can_withdraw_amount.setText(getString(R.string.wallet_can_withdraw_amount, MoneyFormat.formatFen(withdrawAmount)));
            return;
        }

        long amount = getInputAmount();

        // Checks run in this order and the first that fails sets the message: below 1000 fen,
        // above the balance, then above 500000 fen. With a balance of 300000 and 400000 entered,
        // the balance message shows, not the maximum one.
        if (amount < 1000) {
            tv_can_withdraw_amount.setText(ResourceUtils.getString(R.string.a_minimum_of_10));
            tv_can_withdraw_amount.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.OtherTips));
        } else if (amount > withdrawAmount) {
            tv_can_withdraw_amount.setText(ResourceUtils.getString(R.string.withdraw_amount_greater_than_balance));
            tv_can_withdraw_amount.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.OtherTips));
        } else if (amount > 500000) {
            tv_can_withdraw_amount.setText(ResourceUtils.getString(R.string.a_maxmum_of_5000));
            tv_can_withdraw_amount.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.OtherTips));
        } else {
            // The fee is a percentage. With a fee of 1 and 10000 fen entered, actual is 0.99 and
            // 9900 fen is shown. The int cast drops any fraction of a fen, and with no account
            // there is no fee.
            double fee = selectedAccount != null ? selectedAccount.getWithdrawFee() : 0;
            double actual = (100 - fee) / 100;
            tv_can_withdraw_amount.setText(ResourceUtils.getString(R.string.actual_amount) + MoneyFormat.formatFen((int) (amount * actual)));
        }
    }

    private void selectAccount(WithdrawAccount account) {
        selectedAccount = account;
        // The confirm styling depends on selectedAccount, so it is refreshed right after the field
        // changes, null included.
        updateConfirmButton();

        // Null resets the fee text to 0.00 but leaves the selector icons as they were.
        if (account == null) {
            tv_deduct_service_charge.setText(getString(R.string.wallet_deduct_service_charge, "0.00"));
            updateAmountHint();
            return;
        }

        // Only the chosen platform's selector gets the check icon and circle background; the other
        // is cleared. A platform other than 1 or 2 leaves both selectors as they are but still
        // updates the fee.
        if (account.getWithdrawPlatform() == 1) {
            selectAlipay.setImageResource(R.drawable.icon_wallet_withdraw_account_selected);
            selectAlipay.setBackgroundResource(R.drawable.bg_ff0039_circle);
            selectWechat.setImageDrawable(null);
            selectWechat.setBackgroundResource(android.R.color.transparent);
        } else if (account.getWithdrawPlatform() == 2) {
            selectWechat.setImageResource(R.drawable.icon_wallet_withdraw_account_selected);
            selectWechat.setBackgroundResource(R.drawable.bg_ff0039_circle);
            selectAlipay.setImageDrawable(null);
            selectAlipay.setBackgroundResource(android.R.color.transparent);
        }
        tv_deduct_service_charge.setText(getString(R.string.wallet_deduct_service_charge, String.valueOf(account.getWithdrawFee())));
        updateAmountHint();
    }

    /**
     * Locks the amount, account row, withdraw-all and confirm controls while a request is out.
     */
    private void setFormEnabled(boolean enabled) {
        edt_withdraw_amount.setEnabled(enabled);
        findViewById(R.id.layout_withdraw_accounts).setEnabled(enabled);
        findViewById(R.id.btn_withdraw_all).setEnabled(enabled);
        setConfirmEnabled(enabled);
    }

    private void setConfirmEnabled(boolean enabled) {
        btn_withdraw_confirm.setEnabled(enabled);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // A reload drops the selection and shows only the bind buttons until showAccounts fills
        // them in again.
        selectedAccount = null;
        updateAccountVisibility(null);
        selectAccount(null);
    }

    @Override
    public void onSubmitSuccess() {
        // The screen stays open until the positive button is pressed, which returns RESULT_OK and
        // finishes.
        new MyMaterialDialog.Builder(this)
                .title(ResourceUtils.getString(R.string.withdraw_request_submitted_successfully))
                .content(ResourceUtils.getString(R.string.estimated_arrival))
                .positiveText(ResourceUtils.getString(R.string.withdraw_go_it))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show();
    }

    @Override
    public void onSubmitFailure() {
        setFormEnabled(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads accounts, whatever the request code, which covers the accounts
        // screen opened with code 1.
        if (Activity.RESULT_OK == resultCode) {
            accountPresenter.loadWithdrawAccounts();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_withdraw);
        setTitle(R.string.wallet_withdraw);
        ButterKnife.bind(this);
        GRouter.inject(this);

        accountStore = new WithdrawAccountDao();
        viewModel = (WithdrawAccountViewModel) ViewModelProviders.of(this).get(WithdrawAccountViewModel.class)
                .attach(this, new DialogMessenger(this));
        // Unlike on the accounts screen, a bind result here only reloads and sets no result.
        viewModel.bindResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String result) {
                accountPresenter.loadWithdrawAccounts();
            }
        });

        tv_can_withdraw_amount.setText(getString(R.string.wallet_can_withdraw_amount, MoneyFormat.formatFen(withdrawAmount)));


        // One messenger is shared by the withdraw and list presenters.
        DialogMessenger messenger = new DialogMessenger(this);
        withdrawRequester = new WithdrawPresenterImpl(this, messenger);
        accountPresenter = new WithdrawAccountListPresenterImpl(this, messenger);
        accountPresenter.loadWithdrawAccounts();

        // With an empty field and no selection yet, this styles the confirm button as inactive.
        updateConfirmButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.wallet_description).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence text) {
        // The menu item has no id, so it is matched by its title text.
        if (text.equals(ResourceUtils.getString(R.string.wallet_description))) {
            GActivityCenter.WebViewActivity()
                    .url("https://wap.app.example/activity/customerservice")
                    .fromActivity("home_me_qiyukf")
                    .topRightIconResId(R.drawable.custom_service)
                    .start(getContext());
            return true;
        }
        return super.onOptionsItemSelected(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reselects the stored account on every resume, then refreshes the nicknames.
        selectAccount(accountStore.getSelectedAccount());
        updateAccountHints();
    }

    /**
     * One handler serves both bind buttons and both selectors, told apart by view id. A selector
     * tap saves the account id before selecting it, and does nothing when its platform has no
     * account.
     */
    @OnClick({3847, 4384, 3848, 4386})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add_alipay) {
            viewModel.bindAlipay(this);
        } else if (view.getId() == R.id.select_alipay) {
            WithdrawAccount alipay = findAccountByPlatform(1);
            if (alipay != null) {
                accountStore.saveSelectedAccountId(alipay.getWithdrawAccountId());
                selectAccount(alipay);
            }
        } else if (view.getId() == R.id.btn_add_wechat) {
            // Same WeChat client check as on the accounts screen.
            if (!SystemUtils.checkPackageInstalled(this, "com.tencent.mm")) {
                new MyMaterialDialog.Builder(getContext())
                        .content(R.string.wallet_have_no_client_cannot_bind)
                        .positiveText(R.string.ok).show();
                return;
            }
            viewModel.bindWechat();
        } else if (view.getId() == R.id.select_wechat) {
            WithdrawAccount wechat = findAccountByPlatform(2);
            if (wechat != null) {
                accountStore.saveSelectedAccountId(wechat.getWithdrawAccountId());
                selectAccount(wechat);
            }
        }
    }

    @OnClick(4182)
    public void onWithdrawAccountClick() {
        GRouter.getInstance().startActivityForResult(this, "priradex://wallet_withdraw_accounts", 1);
    }

    @OnClick(3905)
    public void onWithdrawAll() {
        // Setting the text triggers onWithdrawAmountTextChanged, which restyles confirm and
        // recomputes the hint.
        edt_withdraw_amount.setText(MoneyFormat.formatFen(withdrawAmount));
    }

    @OnTextChanged(R.id.edt_withdraw_amount)
    public void onWithdrawAmountTextChanged(CharSequence text, int start, int before, int count) {
        tv_can_withdraw_amount.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextTertiary));
        updateConfirmButton();
        // An empty field brings back the balance text and skips the checks.
        if (text.length() == 0) {
            tv_can_withdraw_amount.setText(getString(R.string.wallet_can_withdraw_amount, MoneyFormat.formatFen(withdrawAmount)));
            return;
        }
        // count > 0 means characters were inserted; only then is invalid input reformatted.
        // setText re-enters this callback with the new text, so this pass returns and the next
        // pass computes the hint. The cursor moves back one place, capped at the new length.
        if (count > 0 && MoneyFormat.isInputInvalid(text)) {
            int selection = edt_withdraw_amount.getSelectionStart();
            CharSequence newText = MoneyFormat.formatInputWithCursor(text, selection);
            if (!newText.equals(text.toString())) {
                edt_withdraw_amount.setText(newText);
                edt_withdraw_amount.setSelection(Math.min(selection - 1, newText.length()));
                return;
            }
        }

        updateAmountHint();
    }

    @OnClick(3906)
    public void onWithdrawConfitm() {
        // The checks are repeated in the same order, because updateConfirmButton only restyles the
        // button and never disables it.
        if (TextUtils.isEmpty(edt_withdraw_amount.getText())) {
            Toast.makeText(this, ResourceUtils.getString(R.string.withdraw_input_amount), Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedAccount == null) {
            Toast.makeText(this, ResourceUtils.getString(R.string.withdraw_select_account), Toast.LENGTH_SHORT).show();
            return;
        }

        long amount = getInputAmount();

        if (amount < 1000) {
            Toast.makeText(this, ResourceUtils.getString(R.string.a_minimum_of_10), Toast.LENGTH_SHORT).show();
            return;
        } else if (amount > withdrawAmount) {
            Toast.makeText(this, ResourceUtils.getString(R.string.withdraw_amount_greater_than_balance), Toast.LENGTH_SHORT).show();
            return;
        } else if (amount > 500000) {
            Toast.makeText(this, ResourceUtils.getString(R.string.a_maxmum_of_5000), Toast.LENGTH_SHORT).show();
            return;
        }

        // The form stays locked until onSubmitFailure; success closes the screen instead.
        setFormEnabled(false);
        // By now amount is at most 500000, so the int cast keeps its value.
        withdrawRequester.withdraw(selectedAccount.getWithdrawAccountId(), (int) amount);
    }

    @Override
    public void showAccounts(List<WithdrawAccount> updatedAccounts) {
        // The list is kept first so findAccountByPlatform can fall back to it. The stored
        // selection is reapplied after the rows are shown.
        this.accountList = updatedAccounts;
        updateAccountHints();
        WithdrawAccount account = accountStore.getSelectedAccount();
        updateAccountVisibility(updatedAccounts);
        selectAccount(account);
    }

    public void updateConfirmButton() {
        String input = edt_withdraw_amount.getText().toString();
        // Active styling needs a non-empty field and a selected account; amount limits are not
        // checked here.
        boolean isEnable = !TextUtils.isEmpty(input) && selectedAccount != null;
        /*提现下一步样式更换*/
       if (isEnable){
           btn_withdraw_confirm.setBackgroundResource(R.drawable.button_primary_selected);
           btn_withdraw_confirm.setTextColor(PriradexExtention.getAttrColor(getContext(),R.attr.TextWhite));
       }else {
           btn_withdraw_confirm.setBackgroundResource(R.drawable.button_disable_shape);
           btn_withdraw_confirm.setTextColor(PriradexExtention.getAttrColor(getContext(),R.attr.TextSecondary));
       }
    }

}
