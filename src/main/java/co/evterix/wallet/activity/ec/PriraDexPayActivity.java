/*
 * Runs a checkout for an order passed as a URL-encoded query string in the routed pay_params
 * field. onCreate parses it into PayOrderParams, shows the total, and shows or hides each payment
 * channel according to the NotifyParams flags. When enabled, it also loads the wallet balance and
 * probes for a secure-element pay method. onPay hands the selected method to EcPayPresenter, and
 * the PayCallback overrides below start the matching SDK flow. Each flow ends in finishWithResult,
 * which builds a result URL, posts an EcPayEvent and finishes with RESULT_OK. orderParams,
 * balanceAmount and seType are shared across these steps.
 */
package co.evterix.wallet.activity.ec;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.PublicUserBalanceAmount;
import co.evterix.app.bean.UnionPayParams;
import co.evterix.app.bean.WechatPayParams;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.pay.PayLayout;
import co.evterix.pay.RxAlipay;
import co.evterix.pay.RxWechatPay;
import co.evterix.wallet.R;
import co.evterix.wallet.R2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.rx.SimpleSubscriber;
import app.core.callback.DialogCallback;
import app.dialog.builder.DialogBuilder;
import app.match.live.PayCallback;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.WalletService;
import app.core.base.event.pay.EcPayEvent;
import app.pay.presenter.EcPayPresenter;
import app.pay.presenter.PayPresenter;
import app.progress.DialogMessenger;
import app.util2.ServerConfig;
import app.util2.UrlParamsBuilder;

import app.module.pay.RxUnionPay;

import rx.android.schedulers.AndroidSchedulers;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@RouterActivity("joyrunpay")
public class PriraDexPayActivity extends AppCompactBaseActivity implements WalletService.BalanceListener, PayCallback {

    /**
     * These channel ids serve only as indexes into the channels and types arrays of
     * finishWithResult. They are separate from payLayout's payment type numbers 1 to 5 used in
     * onPay.
     */
    private final static int PAY_WALLET = 0;
    private final static int PAY_ALIPAY = 1;
    private final static int PAY_WECHAT = 2;
    private final static int PAY_UNIONPAY = 3;

    /**
     * Gson target for the parsed pay parameters. The SerializedName keys match the query keys, so
     * is_match_pay=1 marks a match order.
     */
    public static class PayOrderParams{
        @SerializedName("is_match_pay")
        public int isMatchPay;

        @SerializedName("order_id")
        public String orderId;
        @SerializedName("total_fee")
        public String totalFee;
        @SerializedName("pay_success_url")
        public String paySuccessUrl;
        @SerializedName("biz_type")
        public String bizType;

        private PayOrderParams() {
        }

        public int getIsMatchPay() {
            return isMatchPay;
        }

        /**
         * Parses orderId with Integer.valueOf, which throws NumberFormatException for an absent or
         * non-numeric id.
         */
        public int getOrderIdAsInt() {
            return Integer.valueOf(orderId);
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPaySuccessUrl() {
            return paySuccessUrl;
        }

        public String getTotalFee() {
            return totalFee;
        }

        /**
         * Returns the same value as getTotalFee and is used for the displayed total.
         */
        public String getFee() {
            return  totalFee;
        }

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setIsMatchPay(int isMatchPay) {
            this.isMatchPay = isMatchPay;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPaySuccessUrl(String paySuccessUrl) {
            this.paySuccessUrl = paySuccessUrl;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }
    }

    /**
     * Raw query string injected by GRouter; parseParams turns it into orderParams.
     */
    @RouterField("pay_params") public String payParams;
    public PayOrderParams orderParams;

    @BindView(R2.id.tv_total_amount) public TextView tv_total_amount;
    @BindView(R2.id.payLayout) public PayLayout payLayout;

    /**
     * Set only when the wallet channel is enabled in onCreate.
     */
    public WalletService balancePresenter;
    /**
     * Set by onBalanceLoaded; the wallet branch of onPay reads the mobile number from it.
     */
    public PublicUserBalanceAmount balanceAmount;
    public PayPresenter paymentPresenter;

    /**
     * The SE type code reported by RxUnionPay.detectSEPay. It stays null until a recognised code
     * arrives and is passed on for payment type 5 and for confirmUnionPay.
     */
    public String seType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_economic_pay);
        setTitle(R.string.wallet_select_payment);

        // inject must run before parseParams, which reads the injected payParams. orderParams must
        // exist before the total is shown.
        GRouter.inject(this);
        ButterKnife.bind(this);

        parseParams(payParams);
        paymentPresenter = new EcPayPresenter(this, new DialogMessenger(this));
        tv_total_amount.setText("￥" + orderParams.getFee());


        NotifyParams.FinalParams finalParams1 = NotifyParams.getInstance().getFinalParamsOrDefault();
        // Each flag set to 0 hides its channel and any other value shows it. Enabling the wallet
        // channel also starts a balance load that ends in onBalanceLoaded.
        if (finalParams1.walletOnMLSPay == 0) {
            payLayout.setBalancePaymentVisibility(View.GONE);
        } else {
            balancePresenter = ProviderRegistry.getWallet();
            balancePresenter.loadBalance(this, new DialogMessenger(this));
            payLayout.setBalancePaymentVisibility(View.VISIBLE);
        }

        if (finalParams1.wxOnMLSPay == 0) {
            payLayout.setWechatPayVisibility(View.GONE);
        } else {
            payLayout.setWechatPayVisibility(View.VISIBLE);
        }

        if (finalParams1.aliOnMLSPay == 0) {
            payLayout.setAlipayPayVisibility(View.GONE);
        } else {
            payLayout.setAlipayPayVisibility(View.VISIBLE);
        }

        if (finalParams1.unionOnMLSPay == 0) {
            payLayout.setUnionPayVisibility(View.GONE);
        } else {
            payLayout.setUnionPayVisibility(View.VISIBLE);
        }


        NotifyParams.FinalParams finalParams = NotifyParams.getInstance().getFinalParamsOrDefault();
        // Match orders skip this block and keep the union visibility set from unionOnMLSPay; for
        // other orders, isUnionPayEnabled overrides it.
        if (finalParams != null && orderParams.getIsMatchPay() != 1) {
            // 银联支付是否开启
            if (finalParams.isUnionPayEnabled) {
                payLayout.setUnionPayVisibility(View.VISIBLE);
                try {
                    // The detection result arrives through the callback. Each of three recognised
                    // SE type codes shows a different pay option and stores the code in seType;
                    // any other code changes nothing.
                    RxUnionPay.detectSEPay(this, new RxUnionPay.SEPayCallback() {
                        @Override
                        public void onResult(String SEName, String SEType) {
                            if (SEType.equals("04")) {
                                payLayout.showHuaweiPay();
                                seType = SEType;
                            } else if(SEType.equals("02")){
                                payLayout.showSamsungPay();
                                seType = SEType;
                            } else if(SEType.equals("25")){
                                payLayout.showMiPay();
                                seType = SEType;
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg, String payChanneType, String bindStatus) {

                        }
                    });
                } catch (Exception e) {
                    // A failure to start detection is only logged, leaving the plain union option
                    // as set above.
                    e.printStackTrace();
                }

            } else {
                payLayout.setUnionPayVisibility(View.GONE);
            }
        }



    }


    @OnClick(R2.id.btn_pay)
    public void onPay() {
        if (payLayout.getPayIsAllVisible()) {
            return;
        }

        if ("newBet".equals(orderParams.getBizType())) {
            // For newBet orders, the click is logged with the cl query parameter taken from the
            // pay success URL.
            AnalyticsManager.appClick("支付约定金-立即支付", Uri.parse(orderParams.getPaySuccessUrl()).getQueryParameter("cl"), "", "");
        }

        // Payment types are 1 Alipay, 2 WeChat, 3 wallet, 4 union and 5 union with seType. Match
        // orders use the payMatch methods with the biz type, string order id and fee; the other
        // branches pass the numeric order id.
        switch (payLayout.getPaymentType()) {
            // 支付宝
            case 1:
                if (orderParams.getIsMatchPay() == 1) {
                    paymentPresenter.payMatchAlipay(orderParams.getBizType(), orderParams.getOrderId(), orderParams.getTotalFee());
                } else {
                    paymentPresenter.payWithAlipay(orderParams.getOrderIdAsInt());
                }

                break;
            // 微信支付
            case 2:
                if (orderParams.getIsMatchPay() == 1) {
                    paymentPresenter.payMatchWechat(orderParams.getBizType(), orderParams.getOrderId(), orderParams.getTotalFee());
                } else {
                    paymentPresenter.payWithWechat(orderParams.getOrderIdAsInt());
                }

                break;
            // 钱包余额
            case 3:
                // Relies on balanceAmount from onBalanceLoaded. The dialog collects a verification
                // code, and only onConfirm starts the wallet payment with that code.
                String phone = PublicUserBalanceAmount.settingphone(balanceAmount.getMobile());
                new DialogBuilder(this)
                        .setTitleRes(R.string.wallet_confirm_pay)
                        .setContent(getString(R.string.wallet_send_verify_code_to) + "\n" + phone)
                        .setCallbackListener(new DialogCallback() {
                            @Override
                            public void onConfirm(String code) {
                                if (orderParams.getIsMatchPay() == 1) {
                                    paymentPresenter.payMatchWallet(orderParams.getBizType(), orderParams.getOrderId(), orderParams.getTotalFee(), code);
                                } else {
                                    paymentPresenter.payWithWallet(orderParams.getOrderIdAsInt(), code);
                                }
                            }
                        })
                        .build();
                break;
            // 银联
            case 4:
                // An empty SE type requests the plain union flow; type 5 passes the detected
                // seType instead.
                paymentPresenter.payWithUnionPay(orderParams.getOrderIdAsInt(), "");
                break;
            // 银联手机 Pay
            case 5:
                paymentPresenter.payWithUnionPay(orderParams.getOrderIdAsInt(), seType);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the query string into JSON and then into PayOrderParams via Gson. Each pair is split
     * on = and its value is URL-decoded as UTF-8. A pair with no = throws and is skipped, text
     * after a second = is dropped, and a repeated key keeps its last value. For example,
     * order_id=12&total_fee=12.5&is_match_pay=0 gives orderId 12, totalFee 12.5 and isMatchPay 0.
     */
    private void parseParams(String param) {

        JSONObject params = new JSONObject();
        String[] strings = param.split("&");

        for (String result : strings) {
            try {
                String[] kv = result.split("=");

                params.put(kv[0], URLDecoder.decode(kv[1], "utf-8"));
            } catch (Exception e) {

            }
        }

        orderParams = new Gson().fromJson(params.toString(), PayOrderParams.class);
    }

    @Override
    public void onBalanceLoaded(PublicUserBalanceAmount userBalanceAmount) {
        this.balanceAmount = userBalanceAmount;

        // The checks run in order: no bound mobile, then frozen, and only then the amount.
        if (!userBalanceAmount.hasBoundMobile()) {
            payLayout.disableBalanceNotBoundMobile();
        } else if (userBalanceAmount.isFrozen()) {
            payLayout.disableBalance();
        } else {
            // The balance is compared with the fee times 100. For example, total_fee 12.5 gives
            // 1250, so a balance of 1249 is not enough and 1250 is.
            boolean isEnough = userBalanceAmount.getBalanceAmount() >= Float.valueOf(orderParams.getTotalFee()) * 100;
            payLayout.updateBalance(userBalanceAmount.getBalanceAmount(), isEnough);
        }
    }

    @Override
    public void payWechat(WechatPayParams wechatPayParams) {
        // Returning from WeChat through the switch-back listener marks the result as cancelled. A
        // later result code from the pay stream still finishes with RESULT_OK.
        new RxWechatPay(this)
                .setSwitchBackListener(new RxWechatPay.SwitchBackListener() {
                    @Override
                    public void onSwitchBack() {
                        PriraDexPayActivity.this.setResult(RESULT_CANCELED);
                    }
                })
                .pay(wechatPayParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer resultCode) {
                        // The integer result code is passed on as text under channel PAY_WECHAT.
                        dispatchResult(PriraDexPayActivity.this, String.valueOf(resultCode), PAY_WECHAT);
                    }
                });

    }

    @Override
    public void onPayError(String result) {
        // Starts the Alipay flow with the given string via pay2 and finishes with its result under
        // PAY_ALIPAY.
        new RxAlipay(this)
                .pay2(result)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        dispatchResult(PriraDexPayActivity.this, result, PAY_ALIPAY);
                    }
                });
    }

    @Override
    public void onPayFailed() {

    }

    @Override
    public void payUnion(UnionPayParams unionPayParams) {
        new RxUnionPay(this)
                .pay(unionPayParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String successUrl) {
                        dispatchResult(PriraDexPayActivity.this, successUrl, PAY_UNIONPAY);
                    }
                });
    }

    @Override
    public void confirmUnionPay(UnionPayParams unionPayParams) {
        new RxUnionPay(this)
                .payWithSEType(unionPayParams, seType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String successUrl) {
                        dispatchResult(PriraDexPayActivity.this, successUrl, PAY_UNIONPAY);
                    }
                });
    }

    @Override
    public void onPayCancel() {
        // Finishes with result code 0 under the WeChat channel.
        finishWithResult("0", PAY_WECHAT);
    }

    @Override
    public void onPayDismiss() {
        // Finishes with an empty result code under the wallet channel.
        finishWithResult("", PAY_WALLET);
    }

    /**
     * Static entry point that lets the Rx subscribers reach the private finishWithResult.
     */
    public static void dispatchResult(PriraDexPayActivity activity, String resultCode, int channelId) {
        activity.finishWithResult(resultCode, channelId);
    }

    private void finishWithResult(String resultCode, int channelId) {
        // The test or production callback host is picked from ServerConfig.
        String ecServer = ServerConfig.getConfig().isTestServer() ? "http://ec-test.shop.example" : "http://ec.shop.example";

        String url = ecServer + "/ec_api/pay/callback";

        // Match orders return their own pay success URL untouched. Other orders get the server
        // callback URL with orderId, resultCode, paySuccessUrl and the channel name. In that
        // branch isMatchPay is not 1, so orderId is the numeric id.
        if (orderParams.getIsMatchPay() == 1) {
            url = orderParams.getPaySuccessUrl();
        } else {
            // channelId indexes this array; for example, PAY_WECHAT 2 gives type=wechat.
            String[] channels = new String[]{"wallet", "alipay", "wechat", "unionpay"};

            url = url + "?" +

                    new UrlParamsBuilder()
                            .put("orderId", orderParams.getIsMatchPay() == 1 ? orderParams.getOrderId() : orderParams.getOrderIdAsInt())
                            .put("resultCode", resultCode)
                            .put("paySuccessUrl", orderParams.getPaySuccessUrl())
                            .put("type", channels[channelId])
                            .build();
        }

        // Only a match order with an empty pay success URL fails this check. In that case no event
        // is posted and the activity stays open.
        if (!TextUtils.isEmpty(url)) {
            // Maps channel ids to the payment type numbers used in onPay for the EcPayEvent; for
            // example, PAY_WALLET 0 maps to 3 and PAY_UNIONPAY 3 maps to 4.
            int[] types = new int[] {3, 1, 2, 4};
            EventBus.getDefault().post(new EcPayEvent(1, types[channelId]));

            // The caller receives the chosen URL in the url extra.
            setResult(RESULT_OK, new Intent().putExtra("url", url));
            finish();
        }
    }

}
