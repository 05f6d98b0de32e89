/*
 * Shows the fetched blacklist entries as items and hides the progress started by
 * BlackListPresenter.getBlackList.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;

/**
 * 获取黑名单列表
 */
public class GetBlackListSubscriber extends RxPresenter.ToastSubscriber<String[]> {

    private final BlackListPresenter presenter;

    public GetBlackListSubscriber(BlackListPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(String[] result) {
        // Cancel runs here and again in onCompleted or onError, so it can run twice for one
        // request.
        presenter.progressView.cancel();
        presenter.blackListView.showItems(result);
    }

    @Override
    public void onCompleted() {
        presenter.progressView.cancel();
    }

    @Override
    public void onError(Throwable e) {

        super.onError(e);
        presenter.progressView.cancel();
    }
}
