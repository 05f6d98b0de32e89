/*
 * Runs an Alipay payment as an RxJava Observable. The order string is URL-decoded, passed to the
 * SDK's PayTask on an IO thread, and the raw result string is parsed on the main thread. Status
 * 9000 shows a success toast and passes the raw result on. Any other status is thrown as an
 * RxAlipayException carrying its code, and doOnError shows every error as a toast before it
 * reaches the subscriber. The constructor's Activity serves both PayTask and the toasts.
 */
package co.evterix.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.other.PayResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxAlipay {

    public Activity activity;

    public Activity getActivity() {
        return activity;
    }

    /**
     * Keeps the SDK status string beside the message so subscribers can branch on the code, e.g.
     * 6001, rather than on the text.
     */
    public class RxAlipayException extends RuntimeException {

        public String mResultStatus;

        public RxAlipayException(String detailMessage, String resultStatus) {
            super(detailMessage);

            mResultStatus = resultStatus;

        }

        public String getResultStatus() {
            return mResultStatus;
        }
    }

    public RxAlipay(Activity activity) {
        this.activity = activity;
    }

    public Observable<String> pay2(String orderInfo) {

        try {
            // If decoding fails, the exception is only printed and the undecoded string is used.
            // URLDecoder also turns each '+' into a space.
            orderInfo = URLDecoder.decode(orderInfo, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String finalOrderInfo = orderInfo;

        return Observable.just(finalOrderInfo)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // PayTask.pay blocks until the payment UI returns, which is why this step
                        // runs on the io scheduler. Its raw result string is what subscribers
                        // receive on success.
                        PayTask alipay = new PayTask(activity);
                        String result = alipay.pay(s, true);
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // A status missing from the map below, an empty one for example, falls
                        // through to the generic failure branch.
                        PayResult payResult = new PayResult(result);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        Map<String, String> errorStatus = new HashMap<>();
                        errorStatus.put("9000", "支付成功");
                        errorStatus.put("8000", "支付结果确认中");
                        errorStatus.put("4000", "订单支付失败");
                        errorStatus.put("5000", "重复请求");
                        errorStatus.put("6001", "支付取消");
                        errorStatus.put("6002", "网络连接出错");
                        errorStatus.put("6004", "支付结果确认中");

                        // Only 9000 lets the result through, so its map entry is never thrown.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();

                        } else if (errorStatus.containsKey(resultStatus)) {
                            System.out.println("alipayResult:" + payResult.toString());
                            throw new RxAlipayException(errorStatus.get(resultStatus), resultStatus);

                        } else {
                            // 未知的支付状态
                            System.out.println("alipayResult:" + payResult.toString());
                            throw new RxAlipayException("支付失败", resultStatus);
                        }
                    }
                })
                .doOnError(e -> {
                    showError(e);
                });

    }

    private void showError(Throwable e) {
        if (e instanceof RxAlipayException) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
