/*
 * Receives a loaded badge list for a BadgeLoaderImpl: each emission first posts an
 * EmptyBadgeMarker on the loader's event bus, then hands the list to the loader's view.
 */
package app.badge.share;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import badge.model.EmptyBadgeMarker;

import co.evterix.badge.bean.BadgeV2;

import java.util.List;

public class LoadSubscriber extends RxPresenter.ToastSubscriber<List<BadgeV2>> {
    private final BadgeLoaderImpl loader;

    public LoadSubscriber(BadgeLoaderImpl loader, ProgressToastView progressToastView) {
        // ToastSubscriber is an inner class of RxPresenter, so the loader supplies the enclosing
        // instance.
        loader.super(progressToastView);
        this.loader = loader;
    }

    @Override
    public void onNext(List<BadgeV2> badges) {
        loader.eventBus.post(new EmptyBadgeMarker());
        loader.view.onBadgeListReady(badges);
    }
}
