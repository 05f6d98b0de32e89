/*
 * Delivers the saved poster path from share to the presenter's shareView through onMessage.
 */
package app.badge.share;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

public class ShareSubscriber extends RxPresenter.ToastSubscriber<String> {
    private final BadgeSharePresenter presenter;

    public ShareSubscriber(BadgeSharePresenter presenter, ProgressToastView toast) {
        // The qualified super call binds this inner subclass to the given presenter.
        presenter.super(toast);
        this.presenter = presenter;
    }

    @Override
    public void onNext(String path) {
        presenter.shareView.onMessage(path);
    }
}
