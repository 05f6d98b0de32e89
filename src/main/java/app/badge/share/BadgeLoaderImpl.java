/*
 * Shows a loading message, fetches badges from the remote API by update time, replaces the local
 * DAO contents with them, then delivers the list on the Android main thread to a LoadSubscriber.
 * That subscriber reads this loader's view and eventBus fields directly, so both must be set
 * before loadBadges runs.
 */
package app.badge.share;

import app.api.misc.ApiFactory;
import app.badge.data.BadgeDao;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import badge.api.BadgeApi;
import badge.ui.BadgeListCallback;

import co.evterix.badge.R;

import rx.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class BadgeLoaderImpl extends RxPresenter implements BadgeLoader {
    public BadgeListCallback view;
    public BadgeDao badgeDao;
    public BadgeApi badgeApi;
    public ProgressToastView progressView;
    public EventBus eventBus;

    /**
     * Builds its own DAO, an API client from ApiFactory and the default EventBus.
     */
    public BadgeLoaderImpl(BadgeListCallback view, ProgressToastView progressView) {
        this.view = view;
        this.progressView = progressView;
        this.badgeDao = new BadgeDao();
        this.badgeApi = ApiFactory.create(BadgeApi.class);
        this.eventBus = EventBus.getDefault();
    }

    /**
     * Takes every collaborator from the caller instead of creating defaults.
     */
    public BadgeLoaderImpl(BadgeListCallback view, BadgeApi badgeApi, BadgeDao badgeDao, EventBus eventBus, ProgressToastView progressView) {
        this.view = view;
        this.badgeApi = badgeApi;
        this.badgeDao = badgeDao;
        this.progressView = progressView;
        this.eventBus = eventBus;
    }

    @Override
    public void loadBadges(final int cacheTime) {
        progressView.showProgressRes(R.string.loading);
        badgeApi.getBadgeListByUpdateTime(cacheTime)
                .doOnNext(badges -> {
                    // Runs in doOnNext before observeOn, so the DAO write happens on the emitting
                    // thread rather than the main thread, and before the subscriber sees the list.
                    badgeDao.replaceBadges(badges);
                    // a load from time 0 fetched the complete list
                    if (cacheTime == 0) {
                        badgeDao.markAllBadgesLoaded();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadSubscriber(this, progressView));
    }
}
