/*
 * Sends a WeChat business web view request carrying a pre-entrust id and reports it as an
 * Observable<Integer>, using the same headless-fragment pattern as the payment flow. Subscribing
 * binds a fragment to the subscriber, copies the listeners and calls startSign. startSign checks
 * that WeChat is installed, sends the request, sets status 1, then at once emits 0 and completes.
 * The later BaseResp from the default EventBus therefore only updates status and shows a toast on
 * success. The caller learns the outcome through onResume: status 2 fires the cancel listener and
 * status 1 the switch-back listener.
 */
package co.evterix.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import co.evterix.app.bean.WechatSignParams;
import co.evterix.pay.rx.RxAdapter;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import general.base.utils.data.WechatAppIdHolder;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

public class RxWechatSign extends RxAdapter<RxWechatSign.RxWechatSignFragment, Integer> {
    public CancelListener cancelListener;
    public SwitchBackListener switchBackListener;

    public RxWechatSign(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Set before subscribing, because sign copies both listeners onto the fragment only when
     * subscribed.
     */
    public RxWechatSign setCancelListener(CancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
        return this;
    }

    /**
     * 设置切回页面时的回调，具体业务需要自己处理
     */
    public RxWechatSign setSwitchBackListener(SwitchBackListener onSwitchBackListener) {
        this.switchBackListener = onSwitchBackListener;
        return this;
    }

    @Override
    public RxWechatSignFragment createFragment() {
        return new RxWechatSignFragment();
    }

    public Observable<Integer> sign(final WechatSignParams wechatSignParams) {

        return Observable.unsafeCreate(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                RxWechatSignFragment fragment = (RxWechatSignFragment) fragmentOf(RxWechatSign.this, subscriber);
                fragment.setCancelListener(cancelListener);
                fragment.setSwitchBackListener(switchBackListener);
                fragment.startSign(wechatSignParams);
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
     * Static bridge to obtainFragment. The caller casts the result to RxWechatSignFragment.
     */
    public static RxAdapter.RxAdapterFragment fragmentOf(RxWechatSign target, Subscriber subscriber) {
        return target.obtainFragment(subscriber);
    }

    public static class RxWechatSignFragment extends RxAdapter.RxAdapterFragment<Integer> {

        public WechatSignParams params;
        public IWXAPI api;


        public CancelListener cancelListener;
        public SwitchBackListener switchBackListener;

        /**
         * 0 无操作
         * 1 已发起签约
         * 2 签订取消
         * 3 签订成功
         */
        public int status;


        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registered from onCreate to onDestroy so onWechatResp sees BaseResp events. With
            // EventBus's default event inheritance, responses of any BaseResp subclass posted to
            // the default bus reach it too.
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

            // The stream has already completed after sending, so these listeners are how the
            // caller learns the sign outcome. Status 3 fires neither.
            if (status > 0) {
                if (status == 2 && cancelListener != null) {
                    cancelListener.onCancel();
                }
                if (status == 1 && switchBackListener != null) {
                    switchBackListener.onSwitchBack();
                }
            }
        }

        public void startSign(WechatSignParams params) {
            api = WXAPIFactory.createWXAPI(getActivity(), params.getAppid());
            this.params = params;

            if (isWxInstalled()) {
                sendSignRequest(params);
            } else {
                Toast.makeText(getActivity(), "没有安装微信客户端", Toast.LENGTH_SHORT).show();
                // On this path status stays 0, and the subscriber gets an error instead of the
                // immediate 0.
                emitError("没有安装微信客户端");
            }
        }

        private boolean isWxInstalled() {
            return api.isWXAppInstalled();
        }


        private void sendSignRequest(WechatSignParams params) {
            WXOpenBusinessWebview.Req launchMiniProReq = new WXOpenBusinessWebview.Req();
            // The business type and the pre_entrustweb_id entry make up the whole request.
            // WechatAppIdHolder keeps the app id until onWechatResp clears it.
            launchMiniProReq.businessType = 12;
            HashMap<String, String> queryInfo = new HashMap<String, String>();
            queryInfo.put("pre_entrustweb_id", params.getPreEntrustwebId());
            launchMiniProReq.queryInfo = queryInfo;

            WechatAppIdHolder.setAppId(params.getAppid());
            api.sendReq(launchMiniProReq);
            // From here each resume reports a switch-back until onWechatResp moves status to 2 or
            // 3.
            status = 1;
            // 请求发出后立即回调结果
            emitResult(0);

        }


        public void setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
        }

        public void setSwitchBackListener(SwitchBackListener mOnSwitchBackListener) {
            this.switchBackListener = mOnSwitchBackListener;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onWechatResp(BaseResp event) {
            // Any non-zero code sets status 2. For example, a failed response after sending moves
            // status from 1 to 2, and the next resume calls onCancel.
            if (event.errCode != 0) {
                // Once the request was sent, or an earlier answer came, the subscriber has ended.
                if (status == 0) {
                    emitError("支付取消");
                }
                status = 2;
            } else {
                // Success only records status 3 and shows a toast, and nothing more is emitted.
                status = 3;
                Toast.makeText(getActivity(), "签约成功", Toast.LENGTH_SHORT).show();
            }
            WechatAppIdHolder.clear();
        }


        /**
         * Emits the value and completes in one step, so a sent request yields a single 0 on the
         * stream.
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
    }


}
