/*
 * Starts WeChat's sign-in through the social SDK's UMShareAPI on the given activity. When sign-in
 * completes, it sends the openid, refresh token and unionid from the answer map to
 * PhoneAccountApi.bindThirdParty. Results reach bindResult as a Resource: a success carries the
 * server's text, and an error covers a missing activity, an SDK error, a cancel or a failed bind.
 */
package co.evterix.user.viewmodel;

import android.app.Activity;
import android.content.Context;

import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.api.misc.ApiFactory;
import app.base.core.resource.Resource;
import app.recommend.api.PhoneAccountApi;
import app.social.ui.BindContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Binds the user's WeChat account: WeChat's sign-in answers with the openid, refresh token and
 * unionid, which the server binds as BindPresenter does; the answer goes to getBindResult().
 */
public class BindWechetViewModel extends RxViewModel {
    private final RxLiveData<Resource> bindResult = new RxLiveData<>();
    private final PhoneAccountApi bindApi = ApiFactory.create(PhoneAccountApi.class);

    public RxLiveData<Resource> getBindResult() {
        return bindResult;
    }

    public void bind(Context context) {
        // The SDK needs an Activity to show its sign-in, so any other context fails at once
        // without contacting WeChat.
        if (!(context instanceof Activity)) {
            // postValue is used here and in the SDK callbacks, so the value reaches observers on
            // the main thread whatever thread calls bind.
            bindResult.postValue(Resource.error("no activity"));
            return;
        }
        UMShareAPI.get(context).getPlatformInfo((Activity) context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                bindApi.bindThirdParty("bind", BindContract.WEIXIN_TYPE, data.get("openid"),
                        data.get("refresh_token"), data.get("unionid"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxObserver<String>() {
                            @Override
                            public void onNext(String result) {
                                // The server's answer is passed through unchanged as the success
                                // payload.
                                bindResult.setValue(Resource.success(result));
                            }

                            // Overridden so that a failed bind reaches bindResult as an error
                            // instead of going only to RxObserver's default handling.
                            @Override
                            public void onError(Throwable e) {
                                bindResult.setValue(Resource.error(e));
                            }
                        });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                bindResult.postValue(Resource.error(t));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                bindResult.postValue(Resource.error("cancelled"));
            }
        });
    }
}
