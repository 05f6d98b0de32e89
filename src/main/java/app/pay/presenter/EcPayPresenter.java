/*
 * Starts payment requests for the pay screen and routes each response to a dedicated subscriber
 * that calls back into the PayCallback. Match orders go through PaymentApi.payOrder with a numeric
 * method code, while other orders are signed through EcPayApi.signOrder with a method name; WeChat
 * and UnionPay responses are first parsed from JSON by JsonConverter. Each subscriber is built
 * with this presenter as its outer instance, which adds it to the presenter's subscription set,
 * and it reads ecPayView and progressView back through these public fields.
 */
package app.pay.presenter;

import android.text.TextUtils;

import app.api.misc.ApiFactory;
import app.api.misc.EcPayApi;
import app.match.live.PayCallback;
import app.progress.ProgressToastView;
import app.wallet.api.OrderWaitPayApi;
import app.wallet.api.PaymentApi;

import co.evterix.app.bean.UnionPayParams;
import co.evterix.app.bean.WechatPayParams;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class EcPayPresenter extends RxPresenter implements PayPresenter {
    public PayCallback ecPayView;
    public ProgressToastView progressView;
    public EcPayApi ecPayApi;
    public PaymentApi payApi;
    public OrderWaitPayApi matchPayApi;

    /**
     * Creates all three API clients itself; the other constructor takes two of them from the
     * caller but still builds PaymentApi here.
     */
    public EcPayPresenter(PayCallback ecPayView, ProgressToastView progressView) {
        this.ecPayView = ecPayView;
        this.progressView = progressView;
        ecPayApi = ApiFactory.create(EcPayApi.class);
        matchPayApi = ApiFactory.create(OrderWaitPayApi.class);
        payApi = ApiFactory.create(PaymentApi.class);
    }

    public EcPayPresenter(EcPayApi ecPayApi, OrderWaitPayApi matchPayApi, PayCallback ecPayView, ProgressToastView progressView) {
        this.ecPayApi = ecPayApi;
        this.matchPayApi = matchPayApi;
        this.ecPayView = ecPayView;
        this.progressView = progressView;
        payApi = ApiFactory.create(PaymentApi.class);
    }

    @Override
    public void payMatchWallet(String bizType, String orderNo, String payAmount, String verifyCode) {
        progressView.updateProgressText("");
        // Same call as the Alipay and WeChat variants except for the code 3 and the verify code;
        // those pass 1 and 2 with a null verify code. Results are delivered on the main thread.
        payApi.payOrder(bizType, orderNo, 3, payAmount, verifyCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MatchWalletSubscriber(this, progressView));
    }

    @Override
    public void payMatchAlipay(String bizType, String orderNo, String payAmount) {
        progressView.updateProgressText("");
        payApi.payOrder(bizType, orderNo, 1, payAmount, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MatchAlipaySubscriber(this, progressView));
    }

    @Override
    public void payMatchWechat(String bizType, String orderNo, String payAmount) {
        progressView.updateProgressText("");
        payApi.payOrder(bizType, orderNo, 2, payAmount, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MatchWechatSubscriber(this, progressView));
    }

    @Override
    public void payWithWallet(int orderId, String verifyCode) {
        progressView.updateProgressText("");
        ecPayApi.signOrder(orderId, "wallet", verifyCode, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WalletPaySubscriber(this, progressView));
    }

    @Override
    public void payWithAlipay(int orderId) {
        progressView.updateProgressText("");
        ecPayApi.signOrder(orderId, "alipay", null, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlipayOrderSubscriber(this, progressView));
    }

    @Override
    public void payWithWechat(int orderId) {
        progressView.updateProgressText("");
        // Parsing into WechatPayParams runs before observeOn, so only the parsed object reaches
        // the main thread.
        ecPayApi.signOrder(orderId, "wechat", null, 1)
                .map(new JsonConverter<WechatPayParams>(WechatPayParams.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WechatPayOrderSubscriber(this, progressView));
    }

    @Override
    public void payWithUnionPay(final int orderId, final String seType) {
        progressView.updateProgressText("");
        Map<String, String> paymentType = new HashMap<>();
        paymentType.put("25", "mipay");// 小米
        paymentType.put("04", "hwpay");// 华为
        paymentType.put("02", "samsungpay");// 三星
        // Empty or null seType selects plain UnionPay; otherwise the code is looked up, for
        // example "04" gives "hwpay", and a code not in the map gives null. The same seType goes
        // to UnionPaySubscriber, which uses it to choose between payUnion and confirmUnionPay.
        String payType = TextUtils.isEmpty(seType) ? "unionpay" : paymentType.get(seType);
        ecPayApi.signOrder(orderId, payType, null, 1)
                .map(new JsonConverter<UnionPayParams>(UnionPayParams.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnionPaySubscriber(this, progressView, seType));
    }

    /**
     * Maps a JSON string to an instance of the given class with a new Gson on each call; a parse
     * failure throws from apply and so reaches the subscriber's onError.
     */
    public class JsonConverter<T> implements Function<String, T> {
        public Class<T> type;

        public JsonConverter(Class<T> type) {
            this.type = type;
        }

        @Override
        public T apply(String json) {
            return new Gson().fromJson(json, type);
        }
    }
}
