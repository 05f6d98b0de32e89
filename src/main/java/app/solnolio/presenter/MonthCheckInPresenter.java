/*
 * Requests a domain's check-in ranking from the server on the io scheduler and delivers it on the
 * main thread to MonthCheckInView through MonthCheckInSubscriber; detach ends the presenter's use.
 */
package app.solnolio.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.solnolio.api.SolnoLioApi;
import app.solnolio.ui.month.MonthCheckInView;

public class MonthCheckInPresenter extends RxPresenter {
    private SolnoLioApi solnoLioApi;
    private MonthCheckInView view;

    public MonthCheckInPresenter(MonthCheckInView view) {
        this.view = view;
        solnoLioApi = ApiFactory.create(SolnoLioApi.class);
    }

    // Gives the subscribers access to the view
    public static MonthCheckInView getView(MonthCheckInPresenter presenter) {
        return presenter.view;
    }

    /**
     * After detach both the API and the view are null, so loadMonthCheckIns must not be called
     * again and the presenter cannot be reused.
     */
    public void detach() {
        unsubscribe();
        solnoLioApi = null;
        view = null;
    }

    public void loadMonthCheckIns(final String domainId) {
        solnoLioApi.get30DaysCheckInRanking(domainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MonthCheckInSubscriber(this));
    }
}
