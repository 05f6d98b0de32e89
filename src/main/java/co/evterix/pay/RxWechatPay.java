/*
 * Starts a WeChat payment from a headless fragment and reports its outcome as an
 * Observable<Integer>. Subscribing obtains the fragment bound to that subscriber, copies the
 * adapter's listeners onto it and calls startPay. startPay checks that WeChat is installed, sends
 * a PayReq and sets status 1. The answer arrives as a PayResp on the default EventBus, which the
 * fragment is registered to between onCreate and onDestroy. Code 0 emits that code and completes,
 * and any other code emits an error. When the user returns, onResume uses status to fire the
 * cancel or switch-back listener.
 */
package co.evterix.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import co.evterix.app.bean.WechatPayParams;
import co.evterix.pay.rx.RxAdapter;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import general.base.utils.data.WechatAppIdHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

public class RxWechatPay extends RxAdapter<RxWechatPay.RxWechatPayFragment, Integer> {
    public CancelListener cancelListener;
    public SwitchBackListener switchBackListener;

    public RxWechatPay(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Set listeners before subscribing, because pay copies them onto the fragment only at
     * subscribe time.
     */
    public RxWechatPay setCancelListener(CancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
        return this;
    }

    /**
     * 设置切回页面时的回调，具体业务需要自己处理
     */
    public RxWechatPay setSwitchBackListener(SwitchBackListener onSwitchBackListener) {
        this.switchBackListener = onSwitchBackListener;
        return this;
    }

    @Override
    public RxWechatPayFragment createFragment() {
        return new RxWechatPayFragment();
    }

    public Observable<Integer> pay(final WechatPayParams wechatPayParams) {

        return Observable.unsafeCreate(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // This runs on every subscribe, so each subscription calls startPay and sends a
                // new request.
                RxWechatPayFragment fragment = (RxWechatPayFragment) fragmentOf(RxWechatPay.this, subscriber);
                fragment.setCancelListener(cancelListener);
                fragment.setSwitchBackListener(switchBackListener);
                fragment.startPay(wechatPayParams);
            }
        });
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * 切回页面时的回调，具体业务需要自己处理
     */
    public interface SwitchBackListener {
        void onSwitchBack();
    }

    /**
     * Static bridge to obtainFragment. The caller casts the raw RxAdapterFragment it returns to
     * the concrete fragment type.
     */
    public static RxAdapter.RxAdapterFragment fragmentOf(RxWechatPay target, Subscriber subscriber) {
        return target.obtainFragment(subscriber);
    }

    public static class RxWechatPayFragment extends RxAdapter.RxAdapterFragment<Integer> {

        public WechatPayParams params;
        public IWXAPI api;


        public CancelListener cancelListener;
        public SwitchBackListener switchBackListener;

        /**
         * 0 无操作
         * 1 已发起支付
         * 2 支付取消
         * 3 支付成功
         */
        public int status;


        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registering here lets onWechatPayResp receive PayResp events. A response posted
            // before onCreate or after onDestroy is not seen.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        }

        @Override
        public void onResume() {
            super.onResume();

            // This runs on every resume, including ones unrelated to the payment. Status 1 means
            // the request left but no PayResp has arrived, status 2 means a non-zero response came
            // back, and status 3 fires nothing.
            if (status > 0) {
                if (status == 2 && cancelListener != null) {
                    cancelListener.onCancel();
                }
                if (status == 1 && switchBackListener != null) {
                    switchBackListener.onSwitchBack();
                }
            }
        }

        public void startPay(WechatPayParams params) {
            // The IWXAPI is rebuilt with the order's app id on each startPay, and both
            // isWxInstalled and sendPayRequest depend on it.
            api = WXAPIFactory.createWXAPI(getActivity(), params.getAppid());
            this.params = params;

            if (isWxInstalled()) {
                sendPayRequest(params);
            } else {
                Toast.makeText(getActivity(), "没有安装微信客户端", Toast.LENGTH_SHORT).show();
                // No request is sent and status stays 0, so later resumes fire no listener.
                emitError("没有安装微信客户端");
            }
        }

        private boolean isWxInstalled() {
            return api.isWXAppInstalled();
        }


        private void sendPayRequest(WechatPayParams params) {
            PayReq req = new PayReq();
            req.appId = params.getAppid();
            req.partnerId = params.getPartnerId();
            req.prepayId = params.getPrepayId();
            req.packageValue = params.getPackageValue();
            req.nonceStr = params.getNonceStr();
            req.timeStamp = params.getTimeStamp();
            req.sign = params.getSign();

            // The app id is stored before sending and cleared in onWechatPayResp once a response
            // arrives.
            WechatAppIdHolder.setAppId(req.appId);
            api.registerApp(req.appId);
            api.sendReq(req);
            // Set after sendReq, so each resume reports a switch-back until a response changes
            // status.
            status = 1;
        }


        public void setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
        }

        public void setSwitchBackListener(SwitchBackListener mOnSwitchBackListener) {
            this.switchBackListener = mOnSwitchBackListener;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onWechatPayResp(PayResp event) {
            // Any non-zero code is reported as a cancel; for example, errCode -1 sets status 2 and
            // errors the stream.
            if (event.errCode != 0) {
                status = 2;
                Toast.makeText(getActivity(), "支付取消", Toast.LENGTH_SHORT).show();
                emitError("支付取消");
            } else {
                status = 3;
                Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                emitResult(event.errCode);
            }
            WechatAppIdHolder.clear();
        }


        /**
         * onCompleted follows onNext directly, so the success path emits exactly one value, the
         * code 0.
         */
        public void emitResult(Integer errCode) {
            subscriber.onNext(errCode);
            subscriber.onCompleted();
        }

        public void emitError(String errMsg) {
            subscriber.onError(new RuntimeException(errMsg));
        }

        @Override
        public Integer parseResult(int requestCode, int resultCode, Intent data) {
            return null;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
