/*
 * Wallet top-up screen. The user types an amount, picks a payment option in PayLayout and ticks
 * the service agreement. onPay asks the recharge presenter for an order, and onOrderCreated
 * launches the matching payment SDK. After the SDK returns, startPayPolling asks the presenter for
 * the order's result, which arrives in onRechargeResult. The agreement tick is stored per user, a
 * frozen balance disables payment, and updatePayButton combines the frozen, paying, amount and
 * agreement states into the pay button's state.
 */
package co.evterix.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.PublicUserBalanceAmount;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.widget.pay.PayLayout;
import co.evterix.pay.RxAlipay;
import co.evterix.pay.RxWechatPay;
import co.evterix.wallet.R;
import co.evterix.wallet.R2;
import co.evterix.wallet.bean.RechargeOrder;
import co.evterix.wallet.bean.RechargeResult;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.WalletService;
import app.rx.SimpleSubscriber;
import app.progress.DialogMessenger;
import app.util2.PreferenceStore;
import lib.runner.wallet.presenter.RechargePresenter;
import lib.runner.wallet.presenter.RechargePresenterImpl;
import app.wallet.util.money.MoneyFormat;
import wallet.view.RechargeView;

import rx.android.schedulers.AndroidSchedulers;

@RouterActivity("wallet_recharge")
public class WalletRechageActivity extends AppCompactBaseActivity
        implements WalletService.BalanceListener,
        RechargeView, PayLayout.OnProtocolSelectedListener {

    @BindView(R2.id.payLayout)
    public PayLayout payLayout;

    @BindView(R2.id.btn_pay)
    public Button btn_pay;

    @BindView(R2.id.edt_recharge_amount)
    public EditText edt_recharge_amount;

    /**
     * Balance passed in by the router. A value of zero or less makes onCreate load the balance,
     * and only that load reports whether the account is frozen.
     */
    @RouterField("balance_amount")
    public int balanceAmount;

    public WalletService balancePresenter;
    public RechargePresenter rechargePresenter;

    /**
     * Id of the most recent order, kept so polling can look up its result after the payment app
     * returns.
     */
    public int orderId;
    public boolean paying;
    private boolean frozen;

    /**
     * Pay stays disabled while the account is frozen, while a payment is in progress, while the
     * amount is empty, or while the protocol is unticked.
     */
    private void updatePayButton() {
        if (frozen || paying || edt_recharge_amount.getText().length() == 0
                || !payLayout.isPayProtocolSelected()) {
            btn_pay.setEnabled(false);
        } else {
            btn_pay.setEnabled(true);
        }
    }

    @Override
    public void onRechargeStarted() {
        paying = false;
    }

    private void startPayPolling() {
        // Marks a payment as in progress, which keeps the pay button disabled on its next update,
        // then queries the result for orderId.
        paying = true;
        rechargePresenter.getRechargePayResult(orderId);
    }

    @Override
    public void onRechargeResult(RechargeResult payResult) {
        paying = false;
        // Only payment result 4 closes the screen with RESULT_OK; any other result leaves it open
        // with paying reset.
        if (payResult.getPayResult() == 4) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onOrderCreated(RechargeOrder order) {
        orderId = order.getOrderId();
        // Payment type 1 pays through Alipay and type 2 through WeChat Pay; any other type
        // launches nothing.
        switch (order.getPaymentType()) {
            case 1:
                RxAlipay rxAlipay = new RxAlipay(this);
                rxAlipay.pay2(order.getAliPaySign())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<String>() {
                            @Override
                            public void onNext(String payResult) {
                                startPayPolling();
                            }
                        });
                break;
            case 2:
                RxWechatPay rxWechatPay = new RxWechatPay(this);
                // WeChat Pay starts polling both when the user switches back and when the SDK
                // emits a result, so polling can be requested twice for one order.
                rxWechatPay.setSwitchBackListener(new RxWechatPay.SwitchBackListener() {
                    @Override
                    public void onSwitchBack() {
                        startPayPolling();
                    }
                })
                        .pay(order.getWechatPay())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer payResult) {
                                startPayPolling();
                            }
                        });
                break;
        }
    }

    @Override
    public void onProtocolSelected(boolean isSelected) {
        // The key includes the logged-in uid, so each account on the device remembers its own
        // tick.
        PreferenceStore.get().putBoolean("WalletRechagePayProtocolSelected" + LoginUserHolder.getInstance().getUid(), isSelected);
        updatePayButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);
        setTitle(R.string.wallet_recharge);
        GRouter.inject(this);
        ButterKnife.bind(this);
        balancePresenter = ProviderRegistry.getWallet();
        rechargePresenter = new RechargePresenterImpl(this, new DialogMessenger(this));

        payLayout.setBalancePaymentVisibility(View.GONE);
        // The WeChat option is shown only when the remote parameter wxCharge is non-zero.
        if (NotifyParams.getInstance().getFinalParamsOrDefault().wxCharge == 0) {
            payLayout.setWechatPayVisibility(View.GONE);
        } else {
            payLayout.setWechatPayVisibility(View.VISIBLE);
        }
        if (balanceAmount <= 0) {
            balancePresenter.loadBalance(this, new DialogMessenger(this));
        }

        payLayout.setPayProtocol("《示例应用钱包充值协议》", "https://article.wallet-app.example/article/201711/987.html");
        payLayout.setOnProtocolSelectedListener(this);
        // Reads the same per-user key that onProtocolSelected writes, defaulting to unticked.
        boolean selected = PreferenceStore.get().getBoolean(
                "WalletRechagePayProtocolSelected" + LoginUserHolder.getInstance().getUid(), false);
        payLayout.setPayProtocolSelected(selected);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item has no id, so onOptionsItemSelected matches it by this same title text.
        menu.add("说明").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        if (title.equals("说明")) {
            GRouter.getInstance().startActivity(this, "priradex://wallet_transaction_list");
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

    @OnClick(R2.id.btn_pay)
    public void onPay() {
        String amountStr = edt_recharge_amount.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            Toast.makeText(WalletRechageActivity.this, "输入金额错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The amount is passed to the presenter as a long in fen.
        long amount = MoneyFormat.parseMoneyToFen(amountStr);
        int paymentType = payLayout.getPaymentType();
        // Maps PayLayout's payment index to the recharge channel one to one; for example, index 2
        // gives channel 2. An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        int rechargeChannel = new int[]{
                0,
                1,
                2
        }[paymentType];
        rechargePresenter.getRechargeOrder(amount, rechargeChannel);
    }

    @OnTextChanged(R2.id.edt_recharge_amount)
    public void onRechargeMoneyChange(CharSequence text, int start, int before, int count) {
        updatePayButton();
        // Reformats only when characters were inserted and MoneyFormat reports the input invalid,
        // so deletions pass through unchanged.
        if (text.length() > 0 && count > 0 && MoneyFormat.isInputInvalid(text)) {
            int cursorPosition = edt_recharge_amount.getSelectionStart();
            CharSequence res = MoneyFormat.formatInputWithCursor(text, cursorPosition);
            if (!res.equals(text.toString())) {
                // setText fires this watcher again; the inequality check above means the text is
                // rewritten only when formatting actually changed it.
                edt_recharge_amount.setText(res);
                // A lone "." turned into "0." puts the cursor after the dot at 2. Otherwise the
                // cursor moves back one from where it was, capped at the new length; for example,
                // cursor 5 in a 4-character result lands at 4.
                if ((text.toString().equals(".")) && res.equals("0.")) {
                    edt_recharge_amount.setSelection(2);
                } else {
                    edt_recharge_amount.setSelection(Math.min(cursorPosition - 1, res.length()));
                }
            }
        }
    }

    @Override
    public void onBalanceLoaded(PublicUserBalanceAmount balanceAmount) {
        // Setting frozen makes every later updatePayButton call keep the button disabled, not only
        // this direct call.
        if (balanceAmount.isFrozen()) {
            Toast.makeText(this, "你的账户已被冻结，请与客服联系", Toast.LENGTH_SHORT).show();
            frozen = true;
            btn_pay.setEnabled(false);
        }
    }
}
