/*
 * Requests a week count through BadgeWeekApi.currentWeeks and delivers the result on the main
 * thread to WeeksSubscriber, which forwards it to the view.
 */
package app.badge.share;

import app.pay.presenter.RxPresenter;
import app.api.misc.ApiFactory;
import badge.api.BadgeWeekApi;
import badge.ui.ProgressCallback;

import rx.android.schedulers.AndroidSchedulers;

public class WeeksPresenter extends RxPresenter {
    public ProgressCallback view;
    public BadgeWeekApi api;

    public WeeksPresenter(ProgressCallback view) {
        this.view = view;
        api = ApiFactory.create(BadgeWeekApi.class);
    }

    /**
     * Uses the supplied api instead of creating one through ApiFactory.
     */
    public WeeksPresenter(BadgeWeekApi api, ProgressCallback view) {
        this.api = api;
        this.view = view;
    }

    /**
     * 获取累计周赛次数
     */
    public void loadCurrentWeeks() {
        api.currentWeeks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WeeksSubscriber(this));
    }
}
