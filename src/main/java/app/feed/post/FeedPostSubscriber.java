/*
 * Handles the new feed id on the main thread. It tracks the publish, shows a success message,
 * posts a state 1, type 9 event on feed_change and tells the view. The memo, visibility and nearby
 * status captured at publishFeed fill the event and the tracking call.
 */
package app.feed.post;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.core.feed.util.tracker.FeedTracker;

import co.evterix.app.bean.LocationBean;
import co.evterix.app.eventbus.FeedChangeEvent;
import co.evterix.feed.R;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class FeedPostSubscriber extends RxPresenter.ToastSubscriber<Long> {
    public final FeedPostPresenter presenter;
    public final String memo;
    public final int visibleType;
    public final int nearbyStatus;

    public FeedPostSubscriber(final FeedPostPresenter presenter, final ProgressToastView progressView, final String memo, final int visibleType, final int nearbyStatus) {
        // The qualified super call binds this inner subscriber class to the presenter instance.
        presenter.super(progressView);
        this.presenter = presenter;
        this.memo = memo;
        this.visibleType = visibleType;
        this.nearbyStatus = nearbyStatus;
    }

    @Override public void onNext(Long fid) {
        // Location is read again here for tracking, not taken from the request; null gives empty
        // strings.
        LocationBean lastLocation = presenter.locationProtocol.getLastLocation();
        FeedTracker.trackFeedPublish(memo, visibleType, 9, "", null, lastLocation == null ? "" : lastLocation.getCountry(),
                lastLocation == null ? "" : lastLocation.getProvince(),
                lastLocation == null ? "" : lastLocation.getCity(), "");
        presenter.progressView.showMessageRes(R.string.share_success);

        FeedChangeEvent feedChange = new FeedChangeEvent();
        feedChange.setFid(fid);
        feedChange.setNearbyStatus(nearbyStatus);
        feedChange.setVisibleType(visibleType);
        feedChange.setState(1);
        feedChange.setType(9);
        LiveEventBus.get("feed_change", FeedChangeEvent.class).post(feedChange);
        presenter.feedPostView.onPublishSuccess(fid);
    }
}
