/*
 * Signs a user in through WeChat in two requests: it trades the authorization code for an access
 * token, then uses that token and the returned openid to fetch the user's profile. Each response
 * is checked for an error flag, and an error becomes an exception so the chain skips to onError.
 * The profile, or a bare error signal, reaches the WechatInfoCallback on the main thread.
 */
package app.pay.presenter;

import app.api.misc.WechatApi;
import app.api.misc.WeixinRetrofitFactory;
import app.match.live.WechatInfoCallback;
import app.rx.SimpleSubscriber;

import co.evterix.app.bean.WechatInfoResp;
import co.evterix.app.bean.WechatTokenResp;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import rx.Observable;

public class WechatAuthPresenterImpl extends RxPresenter implements WechatAuthPresenter {

    public WechatApi wechatApi;
    public WechatInfoCallback wechatView;

    public WechatAuthPresenterImpl(WechatInfoCallback view) {
        wechatView = view;
        wechatApi = new WeixinRetrofitFactory().createService(WechatApi.class);
    }

    /**
     * Lets a caller supply the WechatApi instead of building it from WeixinRetrofitFactory.
     */
    public WechatAuthPresenterImpl(WechatApi wechatApi, WechatInfoCallback view) {
        this.wechatApi = wechatApi;
        this.wechatView = view;
    }

    @Override
    public void loginWithWechat(String appid, String secrete, String code) {
        // The grant type is fixed to "authorization_code"; subscribeOn(io) runs the requests off
        // the main thread.
        wechatApi.getAccessToken(appid, secrete, code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<WechatTokenResp>() {
                    @Override
                    public void accept(WechatTokenResp wechatTokenResp) throws Exception {
                        if (wechatTokenResp.isError()) {
                            // Throwing inside doOnNext turns an error response into onError, so
                            // the profile request is never made after a failed token.
                            throw new RuntimeException(wechatTokenResp.getErrmsg());
                        }
                    }
                })
                .flatMap(new Function<WechatTokenResp, Observable<WechatInfoResp>>() {
                    @Override
                    public Observable<WechatInfoResp> apply(WechatTokenResp wechatTokenResp) {
                        return wechatApi.getUserInfo(wechatTokenResp.getAccess_token(), wechatTokenResp.getOpenid());
                    }
                })
                .doOnNext(new Consumer<WechatInfoResp>() {
                    @Override
                    public void accept(WechatInfoResp wechatInfoResp) throws Exception {
                        if (wechatInfoResp.isError()) {
                            throw new RuntimeException(wechatInfoResp.getErrmsg());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<WechatInfoResp>() {
                    @Override
                    public void onNext(WechatInfoResp wechatInfoResp) {
                        wechatView.onWechatInfo(wechatInfoResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback gets no details: the exception, including any errmsg
                        // carried in it, is dropped here.
                        wechatView.onError();
                    }
                });
    }
}
