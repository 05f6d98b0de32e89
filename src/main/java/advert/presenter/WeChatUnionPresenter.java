package advert.presenter;

import advert.api.UserApi;

import app.api.misc.ApiFactory;
import app.middleware.provider.ProviderRegistry;
import app.run.status.UnionIdUploadSetting;
import app.pay.presenter.RxPresenter;

public class WeChatUnionPresenter extends RxPresenter implements WeChatUnionContract {
    public UserApi splashApi;
    public UnionIdUploadSetting splashInterface;

    public WeChatUnionPresenter(UserApi userApi, UnionIdUploadSetting unionIdUploadSetting) {
        this.splashApi = userApi;
        this.splashInterface = unionIdUploadSetting;
    }

    public WeChatUnionPresenter() {
        this.splashApi = ApiFactory.create(UserApi.class);
        this.splashInterface = ProviderRegistry.getApp().getCrewUi();
    }

    /**
     * The server's reply value is ignored; any emitted value marks the id as uploaded.
     */
    private void markUnionIdUploaded(Integer num) {
        this.splashInterface.setUploadUnionId(true);
    }

    @Override // advert.presenter.WeChatUnionContract
    public void saveWeChatUnionId(final String unionId) {
        // The flag is set in doOnNext, before the observer and only when the call emits. An error
        // leaves it unset.
        this.splashApi.saveWeChatUnionId(unionId).doOnNext(num -> markUnionIdUploaded(num)).subscribe(new WeChatUnionObserver(this));
    }
}
