package app.modules.marathon.presenter;

import base.core.app.olmarathon.local.cache.ClassCache;
import base.core.app.olmarathon.remote.api.ClassJoinApi;
import co.evterix.app.bean.js.CalendarJsData;

import app.api.misc.ApiFactory;
import app.marathon.view.ViewCallback;
import app.progress.ProgressToastView;
import app.progress.ProgressTransformer;

import rx.schedulers.Schedulers;

/**
 * Syncs the user's calendar marathons: loads them from ClassJoinApi and keeps them in ClassCache,
 * where MarathonJsBridge.getMarathons reads them. The view is shown once they are stored and
 * hidden when loading fails.
 */
public class CalendarSyncPresenter {
    private final ViewCallback view;
    private final ProgressToastView progressView;
    private final ClassCache cache = new ClassCache();

    public CalendarSyncPresenter(ViewCallback view, ProgressToastView progressView) {
        this.view = view;
        this.progressView = progressView;
    }

    public void syncCalendar(CalendarJsData data) {
        new ProgressTransformer(progressView, false)
                .withProgressText(ApiFactory.create(ClassJoinApi.class).getCalendarMarathons()
                        .subscribeOn(Schedulers.io())
                        .doOnNext(cache::saveSyncedMarathons), data.getCalendarName())
                .subscribe(list -> view.onShow(), e -> view.onHide());
    }
}
