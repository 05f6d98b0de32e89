/*
 * Loads the user's online marathons through the marathon API and delivers them on the main thread.
 * Each call adds its subscription to one composite, so unsubscribe drops every pending load. The
 * presenter stays usable afterwards, because clear, unlike unsubscribe on the composite, leaves it
 * open for new additions.
 */
package app.core.common.presenter.marathon;

import app.api.misc.ApiFactory;
import app.marathon.callback.MarathonListListener;
import app.progress.ProgressToastView;
import base.core.app.olmarathon.remote.api.ClassJoinApi;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

/**
 * The user's online marathons (olmarathon/userList, one list for every page asked) go to the
 * listener; a failure is shown as a toast; either way the view's progress ends.
 */
public class OLMarathonPresenterImpl implements OLMarathonPresenter {
    private final ProgressToastView view;
    private final MarathonListListener listener;
    private final ClassJoinApi api = ApiFactory.create(ClassJoinApi.class);
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public OLMarathonPresenterImpl(ProgressToastView view, MarathonListListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void loadMarathons(int page) {
        // Only delivery moves to the main thread, so the view and listener are touched there.
        // Where the request itself runs is left to the API's observable.
        subscriptions.add(api.getUserMarathons().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OLMarathonV2>>() {
                    @Override
                    public void onCompleted() {
                        // Progress ends on completion as well as on error, since the stream ends
                        // with exactly one of the two.
                        view.cancel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.cancel();
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(List<OLMarathonV2> marathons) {
                        listener.onMarathonsLoaded(marathons);
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }
}
