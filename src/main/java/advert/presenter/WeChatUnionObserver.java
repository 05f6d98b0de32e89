/*
 * Subscriber for WeChatUnionPresenter.saveWeChatUnionId; onNext ignores the Integer, since the
 * preceding doOnNext has already set the upload flag.
 */
package advert.presenter;

import app.pay.presenter.RxPresenter;

public class WeChatUnionObserver extends RxPresenter.ToastSubscriber<Integer> {
    public final WeChatUnionPresenter weChatUnionPresenter;

    public WeChatUnionObserver(WeChatUnionPresenter weChatUnionPresenter) {
        weChatUnionPresenter.super();
        this.weChatUnionPresenter = weChatUnionPresenter;
    }

    @Override
    public void onNext(Integer num) {
    }
}
