package app.module.pay;

import android.app.Activity;
import android.content.Context;

import co.evterix.app.bean.UnionPayParams;

import rx.Observable;

/**
 * Pays a UnionPay order. UnionPay's control (its SDK, its app and the phone makers' SE pay) is not
 * here, so this is a plain stand-in: no phone SE pay is found, and a payment never succeeds by
 * itself; it fails as cancelled unless a test's own call, succeedNextPay(url), sets the next answer.
 */
public class RxUnionPay {
    private static String nextSuccessUrl;

    private final Activity activity;

    public RxUnionPay(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next payment succeeds and answers this url. */
    public static void succeedNextPay(String successUrl) {
        nextSuccessUrl = successUrl;
    }

    /** Emits the success url of the paid order, or fails when the payment did not go through. */
    public Observable<String> pay(final UnionPayParams params) {
        return Observable.defer(() -> {
            String url = nextSuccessUrl;
            nextSuccessUrl = null;
            if (params == null || params.tn == null || url == null) {
                return Observable.error(new RuntimeException("支付取消"));
            }
            return Observable.just(url);
        });
    }

    /** Pays through the phone maker's SE pay of that type. */
    public Observable<String> payWithSEType(UnionPayParams params, String seType) {
        return pay(params);
    }

    /** Asks which phone SE pay (Huawei, Samsung, Mi ...) can pay here; this stand-in finds none. */
    public static void detectSEPay(Context context, SEPayCallback callback) {
        callback.onError("", "SE pay is not available", "", "");
    }

    public interface SEPayCallback {
        void onResult(String SEName, String SEType);

        void onError(String errorCode, String errorMsg, String payChanneType, String bindStatus);
    }
}
