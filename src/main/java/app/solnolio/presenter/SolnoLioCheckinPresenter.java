/*
 * Loads the check-in list for one domain and delivers it through CheckinSubscriber to
 * SolnoLioCheckinView on the main thread; detach cancels subscriptions and drops the API and the
 * view.
 */
package app.solnolio.presenter;

import rx.android.schedulers.AndroidSchedulers;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.solnolio.api.SolnoLioApi;
import app.solnolio.ui.checkin.SolnoLioCheckinView;

public class SolnoLioCheckinPresenter extends RxPresenter {
    private SolnoLioApi solnoLioApi;
    private SolnoLioCheckinView solnoLioCheckinView;

    public SolnoLioCheckinPresenter(SolnoLioCheckinView view) {
        this.solnoLioCheckinView = view;
        solnoLioApi = ApiFactory.create(SolnoLioApi.class);
    }

    // Gives the subscribers access to the view
    public static SolnoLioCheckinView getView(SolnoLioCheckinPresenter presenter) {
        return presenter.solnoLioCheckinView;
    }

    public void detach() {
        unsubscribe();
        solnoLioApi = null;
        solnoLioCheckinView = null;
    }

    public void loadCheckins(final String domainId) {
        // Only the delivery thread is set here; the request itself runs on whatever thread the
        // observable from getCheckInList uses.
        solnoLioApi.getCheckInList(domainId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckinSubscriber(this));
    }
}
