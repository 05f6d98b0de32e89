/*
 * Uploads a WeChat union id through UserApi and, when the call emits, sets the upload flag in
 * UnionIdUploadSetting; the emitted value itself is ignored.
 */
package advert.presenter;

import advert.api.UserApi;

import app.api.misc.ApiFactory;
import app.middleware.provider.ProviderRegistry;
import app.run.status.UnionIdUploadSetting;
import app.pay.presenter.RxPresenter;

public class WeChatUnionPresenter extends RxPresenter implements WeChatUnionContract {
    public UserApi userApi;
    public UnionIdUploadSetting unionIdUploadSetting;

    public WeChatUnionPresenter(UserApi userApi, UnionIdUploadSetting unionIdUploadSetting) {
        this.userApi = userApi;
        this.unionIdUploadSetting = unionIdUploadSetting;
    }

    public WeChatUnionPresenter() {
        this.userApi = ApiFactory.create(UserApi.class);
        this.unionIdUploadSetting = ProviderRegistry.getApp().getCrewUi();
    }

    private void markUnionIdUploaded(Integer num) {
        this.unionIdUploadSetting.setUploadUnionId(true);
    }

    @Override // advert.presenter.WeChatUnionContract
    public void saveWeChatUnionId(final String unionId) {
        // No scheduler is set here; the flag is set only when the call emits a value, never on an
        // error alone.
        this.userApi.saveWeChatUnionId(unionId).doOnNext(num -> markUnionIdUploaded(num)).subscribe(new WeChatUnionObserver(this));
    }
}
