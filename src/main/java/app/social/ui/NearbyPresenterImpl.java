/*
 * Holds the NearbyApi, NearbyView and progress view for the nearby-users feature. The shorter
 * constructor creates the API through ApiFactory, and the longer one takes it from the caller.
 */
package app.social.ui;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.recommend.api.NearbyApi;
import app.user.view.NearbyView;

/**
 * 附近
 */

public class NearbyPresenterImpl extends RxPresenter implements NearbyPresenter {

    public NearbyApi nearbyApi;
    public NearbyView nearbyView;
    public ProgressToastView progressView;

    public NearbyPresenterImpl(NearbyView nearbyView, ProgressToastView progressView) {
        this.nearbyView = nearbyView;
        this.progressView = progressView;
        this.nearbyApi = ApiFactory.create(NearbyApi.class);
    }

    /**
     * Every field, including the API, is supplied by the caller.
     */
    public NearbyPresenterImpl(NearbyApi nearbyApi, NearbyView nearbyView, ProgressToastView progressView) {
        this.nearbyApi = nearbyApi;
        this.nearbyView = nearbyView;
        this.progressView = progressView;
    }

    @Override
    public void loadNearbyUsers(int lastuid, String city, double latitude, double longitude) {

    }
}
