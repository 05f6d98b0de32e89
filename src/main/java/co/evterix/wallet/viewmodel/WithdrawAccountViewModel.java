/*
 * Keeps the Activity it is attached to so the WeChat sign-in through UMShareAPI has one to work
 * with, and drops it in onCleared. Both sign-ins end in bind, which shows progress through
 * messenger, sends the WalletApi request and posts the server's message to bindResult on the main
 * thread, or shows a toast on failure. A failed Alipay sign-in or a WeChat error shows a toast and
 * sends nothing, and a cancelled WeChat sign-in does nothing.
 */
package co.evterix.wallet.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import co.evterix.app.viewmodel.RxViewModel;

import com.example.imin.module.pay.helper.AlipayLoginHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.wallet.api.WalletApi;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Binds a withdraw account: the user signs in with Alipay (platform 1) or WeChat (platform 2), and
 * the account is then bound on the server; bindResult gets the server's message.
 */
public class WithdrawAccountViewModel extends RxViewModel {
    public final MutableLiveData<String> bindResult = new MutableLiveData<>();
    public WalletApi walletApi = ApiFactory.create(WalletApi.class);
    private Activity activity;

    @Override
    public RxViewModel attach(LifecycleOwner owner, ProgressToastView progressToast) {
        // Only an Activity owner is stored; with any other owner the field keeps its earlier
        // value, null at first.
        if (owner instanceof Activity) {
            activity = (Activity) owner;
        }
        return super.attach(owner, progressToast);
    }

    @Override
    protected void onCleared() {
        // Cleared because the ViewModel can outlive the Activity it was attached to.
        activity = null;
        super.onCleared();
    }

    /**
     * The Alipay sign-in answers with the user id and an auth code, which the server binds.
     */
    public void bindAlipay(Activity activity) {
        new AlipayLoginHelper((errorCode, resultInfo, result) -> {
            // Only errorCode 9000 together with an auth code goes on to bind; any other result
            // shows resultInfo as a toast.
            if (errorCode != 9000 || result == null || AlipayLoginHelper.getAuthCode(result) == null) {
                messenger.showToast(resultInfo);
                return;
            }
            String userId = result.getString("alipay_user_id");
            bind(walletApi.bindAlipayAccount(userId, AlipayLoginHelper.getAuthCode(result), userId, 1, ""));
        }).openAuthScheme(activity, activity.getString(co.evterix.wallet.R.string.wallet_alipay_app_id));
    }

    /**
     * The WeChat sign-in answers with the user's openid and name, which the server binds.
     */
    public void bindWechat() {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Map.get gives null for a key the sign-in did not return, and that null is passed
                // on to the request as it is.
                bind(walletApi.bindWithdrawAccount(data.get("name"), "", data.get("openid"), 2, data.get("name")));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                messenger.showToast(t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    private void bind(Observable<String> request) {
        // The progress is shown before the request is subscribed, so it is up for the whole
        // request.
        messenger.showProgress("", false);
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<String>(messenger) {
            @Override
            public void onNext(String msg) {
                bindResult.setValue(msg);
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first, then the error's message is shown as a toast.
                // bindResult is left unset on failure.
                super.onError(e);
                messenger.showToast(e.getMessage());
            }
        });
    }
}
