/*
 * Lets the user pay a fixed sponsorship amount for a bet class by balance, Alipay or WeChat Pay.
 * onCreate reads the routed class id and amount, shows the amount and the protocol link, and loads
 * the wallet balance. The pay button is enabled only when a balance has loaded, no payment check
 * is pending and the protocol is accepted. A click asks the presenter to create an order; the
 * balance path first asks for an SMS code in a dialog. onBetPayOrder then checks the order at once
 * or after the payment app returns. A paid result finishes the screen with RESULT_OK.
 */
package co.evterix.bet.activity.sponsor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.PublicUserBalanceAmount;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.widget.pay.PayLayout;
import co.evterix.bet.R;
import co.evterix.bet.activity.base.BetUserBaseActivity;
import co.evterix.bet.bean.BetClassDiploma;
import co.evterix.bet.bean.result.BetPayOrder;
import co.evterix.bet.bean.result.PayResult;
import co.evterix.pay.RxAlipay;
import co.evterix.pay.RxWechatPay;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.LoginUserHolder;
import app.rx.SimpleSubscriber;
import app.core.callback.DialogCallback;
import app.dialog.builder.DialogBuilder;
import app.dialog.builder.DialogHandle;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.WalletService;
import app.progress.DialogMessenger;
import app.util2.AmountFormatter;
import app.util2.PreferenceStore;
import app.bet.callback.BetPayListener;
import bet.presenter.BetCreateClassPresenter;
import lib.modules.bet.presenter.BetOrderPresenter;
import lib.modules.bet.presenter.BetOrderPresenterImpl;
import lib.modules.bet.presenter.BetPresenter;

import rx.android.schedulers.AndroidSchedulers;

@RouterActivity("bet_sponsor_pay")
public class BetSponsorPayActivity extends BetUserBaseActivity implements BetPayListener, WalletService.BalanceListener, PayLayout.OnProtocolSelectedListener {

    @BindView(R.id.tv_total_amount)
    public TextView tv_total_amount;

    @BindView(R.id.payLayout)
    public PayLayout payLayout;

    @BindView(R.id.btn_pay)
    public Button btn_pay;

    @BindView(R.id.layout_share_priradex)
    public ViewGroup layout_share_priradex;

    @RouterField("class_id")
    public int classId;
    @RouterField("sponsor_amount")
    public int sponsorAmount;

    public BetOrderPresenter payPresenter;

    public BetPresenter presenter;

    public PublicUserBalanceAmount userBalance;
    public WalletService payManager;

    /**
     * Kept so onBetPayOrder can close the SMS-code dialog once the order exists.
     */
    public DialogHandle dialog;

    /**
     * Stays 0 until an order is created. onResume uses a positive value to check the order again
     * after returning from a payment app.
     */
    public int orderId;

    @Override
    public void onBetPayOrder(int classId, BetPayOrder order) {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }

        orderId = order.getOrderId();
        // These type codes match the values getPayType sends to createPayOrder.
        switch (order.getPaymentType()) {
            case 3: // balance
                queryPayOrder();
                break;
            case 1: // Alipay
                // The Alipay result string is not inspected. Any result leads to a server-side
                // check, and onPayResult decides the outcome.
                new RxAlipay(this)
                        .pay2(order.getAlipayOrderSign())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<String>() {
                            @Override
                            public void onNext(String o) {
                                queryPayOrder();
                            }
                        });
                break;
            case 2: // WeChat
                new RxWechatPay(this)
                        .setSwitchBackListener(new RxWechatPay.SwitchBackListener() {
                            @Override
                            public void onSwitchBack() {
                                // Sets RESULT_CANCELED. A later paid onPayResult replaces it with
                                // RESULT_OK before finishing.
                                setResult(RESULT_CANCELED);
                            }
                        })
                        .pay(order.getWechatPay())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer o) {
                                queryPayOrder();
                            }
                        });
                break;
        }
    }

    @Override
    public void onDiploma(BetClassDiploma betClassDiploma) {

    }

    @Override
    public void onPayResult(final PayResult result) {
        // Clearing paying before updatePayButton lets the user try again after a failed check.
        paying = false;
        updatePayButton();
        switch (result.getPayResult()) {
            case 4: // paid
                int payType = getPayType();
                // The success toast appears only for balance payments. Every paid result finishes
                // with RESULT_OK.
                if (payType == 3) {
                    Toast.makeText(this, "赞助成功", Toast.LENGTH_SHORT).show();
                }
                setResult(RESULT_OK);
                finish();
                break;
            default:
                // Any status other than 4 counts as failure and leaves the screen open.
                Toast.makeText(this, "支付奖学金失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void onPayCancel() {
        paying = false;
        updatePayButton();
    }

    private void queryPayOrder() {
        // paying stays true until onPayResult or onPayCancel clears it. The button reflects it
        // only on the next updatePayButton call.
        paying = true;
        payPresenter.checkPayResult(orderId);
    }

    public boolean paying;

    private static final int defaultValue = 9;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_sponsor_pay);
        setTitle("支付奖学金");
        ButterKnife.bind(this);
        GRouter.inject(this);

        // Must run after bind and inject, because it writes to bound views and shows the injected
        // sponsorAmount.
        initPayView(sponsorAmount);
        payPresenter = new BetOrderPresenterImpl(this, new DialogMessenger(this));

        presenter = new BetCreateClassPresenter(this, new DialogMessenger(this));
        payManager = ProviderRegistry.getWallet();
        // userBalance is still null here, so the button starts disabled.
        updatePayButton();
        // Without a wallet service, onBalanceLoaded never runs and the button stays disabled.
        if (payManager != null) {
            payManager.loadBalance(this, new DialogMessenger(this));
        }
    }

    @OnClick(R.id.btn_pay)
    public void onPayClick(View view) {
        // If privacy consent is not granted, the click does nothing.
        if (!ProviderRegistry.getUser().isPrivacyAllowed(getContext())) {
            return;
        }

        switch (getPayType()) {
            case 3: // balance, confirmed with an SMS code
                // The button is enabled only after a balance has loaded, so userBalance is set by
                // the time this click runs.
                String phoneBe = PublicUserBalanceAmount.settingphone(userBalance.getMobile());
                dialog = new DialogBuilder(this)
                        .setTitle("确定支付")
                        .setContent("发送短信验证码至\n" + phoneBe)
                        .setCallbackListener(new DialogCallback() {
                            @Override
                            public void onConfirm(String values) {
                                // The code the user entered goes on as the verification code.
                                submitPay(values);
                            }
                        })
                        .build();
                break;
            case 1:
            case 2:
                submitPay();
                break;
        }
    }


    /**
     * The varargs let the Alipay and WeChat paths call this without a code. A missing or empty
     * code is sent as "".
     */
    private void submitPay(String... verifyCode) {
        String code = "";
        if (verifyCode.length != 0 && !TextUtils.isEmpty(verifyCode[0])) {
            code = verifyCode[0];
        }

        presenter.createPayOrder(classId, getSponsorAmount(), getPayType(), code);
    }

    public int getSponsorAmount() {
        return sponsorAmount;
    }


    private int getPayType() {
        // The layout's type is 1-based. Example: 2 gives index 1, which maps to type 2. A value
        // outside 1 to 3 throws ArrayIndexOutOfBoundsException.
        int index = payLayout.getPaymentType() - 1;
        int[] payTypes = new int[]{1, 2, 3};
        return payTypes[index];
    }


    private void initPayView(int totalAmount) {
        payLayout.setPayProtocol(getString(R.string.bet_pay_protocol), "https://articles.example/article/201707/823.html");
        payLayout.setOnProtocolSelectedListener(this);

        // Protocol acceptance is remembered per logged-in uid, under the same key that
        // onProtocolSelected writes.
        boolean selected = PreferenceStore.shared().getBoolean("BetPayProtocolSelected" + LoginUserHolder.getInstance().getUid(), false);
        payLayout.setPayProtocolSelected(selected);
        // 是否显示微信支付，0 是禁用
        if (NotifyParams.getInstance().getFinalParamsOrDefault().wxBetRunPay == 0) {
            payLayout.setWechatPayVisibility(View.GONE);
        } else {
            payLayout.setWechatPayVisibility(View.VISIBLE);
        }

        int amount = getSponsorAmount();
        // The shown total comes from getSponsorAmount, not from the totalAmount parameter.
        tv_total_amount.setText(AmountFormatter.formatAmount(amount));

        // 支付界面不提现分享券组件
        layout_share_priradex.setVisibility(View.GONE);
    }

    private void updatePayButton() {
        // Example: balance loaded, paying false and protocol accepted enable the button. Any one
        // of these missing disables it.
        if (userBalance == null || paying || !payLayout.isPayProtocolSelected()) {
            btn_pay.setEnabled(false);
        } else {
            btn_pay.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume orderId is 0, so a check only happens once an order exists, such as
        // when returning from Alipay or WeChat.
        if (orderId > 0) {
            queryPayOrder();
        }
    }

    @Override
    public void onBalanceLoaded(PublicUserBalanceAmount userBalance) {
        this.userBalance = userBalance;
        // Checks run in order: no bound mobile, then a frozen balance, then sufficiency. Example:
        // a balance of 50 against an amount of 100 gives enoughBalance false.
        if (!userBalance.hasBoundMobile()) {
            payLayout.disableBalanceNotBoundMobile();
        } else if (userBalance.isFrozen()) {
            payLayout.disableBalance();
        } else {
            boolean enoughBalance = userBalance.getBalanceAmount() >= getSponsorAmount();
            payLayout.updateBalance(userBalance.getBalanceAmount(), enoughBalance);
        }
        // The balance is now non-null, so the button can become enabled if the other conditions
        // hold.
        updatePayButton();
    }

    @Override
    public void onProtocolSelected(boolean isSelected) {
        // The choice is saved per uid, so initPayView restores it next time.
        PreferenceStore.shared().putBoolean("BetPayProtocolSelected" + LoginUserHolder.getInstance().getUid(), isSelected);
        updatePayButton();
    }

}
