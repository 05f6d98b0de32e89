/*
 * Publishes a link-type feed (type 9) and caches it locally. publishFeed first resolves the image
 * to a remote URL: an http URL is used as it is, and any other value is uploaded. It then flatMaps
 * through FeedPublishMapper into postFeed and createFeedRequest, which sends the request through
 * feedApi. Each returned feed id is saved by saveFeedRecord before FeedPostSubscriber receives it
 * on the main thread. The fields are public so the mapper and subscriber can reach the view,
 * progress view and location service.
 */
package app.feed.post;

import androidx.annotation.Nullable;

import app.api.misc.ApiFactory;
import app.middleware.provider.LocationService;
import app.middleware.provider.ProviderRegistry;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.util2.Logger;
import app.util2.ScreenUtils;
import app.core.LoginUserHolder;
import app.core.common.util.upload.ImageUploader;
import app.feed.api.FeedApi;
import feed.cache.FeedDAO;
import feed.cache.FeedTopicDAO;
import app.core.feed.ui.post.FeedPostView;
import feed.topic.api.TopicApi;

import co.evterix.app.bean.FeedLink;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.domain.Feed;

import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class FeedPostPresenter extends RxPresenter implements FeedPostContract {
    public FeedPostView feedPostView;
    public FeedTopicDAO feedTopicDAO;
    public ProgressToastView progressView;
    public LocationService locationProtocol;
    public FeedDAO feedDAO;
    public FeedApi feedApi;
    public TopicApi hotTopicApi;
    public EventBus eventBus;
    public ImageUploader imageUploader;

    /**
     * Builds its own collaborators: the APIs come from ApiFactory, location from ProviderRegistry
     * and the uploader is created with "feed".
     */
    public FeedPostPresenter(FeedPostView feedPostView, ProgressToastView progressToastView) {
        this.feedPostView = feedPostView;
        this.progressView = progressToastView;
        this.feedTopicDAO = new FeedTopicDAO();
        this.feedDAO = new FeedDAO();
        this.hotTopicApi = ApiFactory.create(TopicApi.class);
        this.feedApi = ApiFactory.create(FeedApi.class);
        this.imageUploader = new ImageUploader("feed");
        this.locationProtocol = ProviderRegistry.getLocation();
        this.eventBus = EventBus.getDefault();
    }

    /**
     * Takes every collaborator from the caller instead of creating them.
     */
    public FeedPostPresenter(TopicApi hotTopicApi, FeedApi feedApi, FeedDAO feedDAO, FeedPostView feedPostView, FeedTopicDAO feedTopicDAO, LocationService locationProtocol, ProgressToastView progressToastView, ImageUploader imageUploader, EventBus eventBus) {
        this.hotTopicApi = hotTopicApi;
        this.feedApi = feedApi;
        this.feedPostView = feedPostView;
        this.feedTopicDAO = feedTopicDAO;
        this.progressView = progressToastView;
        this.locationProtocol = locationProtocol;
        this.feedDAO = feedDAO;
        this.eventBus = eventBus;
        this.imageUploader = imageUploader;
    }

    /**
     * Called by FeedPublishMapper once the remote image URL is known.
     */
    public Observable postFeed(String title, String linkTitle, String linkContent, String memo, String url, String source, int visibleType, List topics, String imageUrl, String uploadedImageUrl) {
        return createFeedRequest(title, linkTitle, linkContent, memo, url, source, visibleType, topics, imageUrl, uploadedImageUrl);
    }

    private Observable createFeedRequest(String title, String linkTitle, String linkContent, String memo, String url, String source, int visibleType, List topics, String imageUrl, String uploadedImageUrl) {
        // Location is read when the request is built; if there is none, country, province and city
        // go out as empty strings.
        LocationBean location = locationProtocol.getLastLocation();
        // The server gets uploadedImageUrl, while the cached record keeps the original imageUrl,
        // which may be a local path.
        return feedApi.postArticle(9, uploadedImageUrl, title, linkTitle, linkContent, memo, url, source,
                location == null ? "" : location.getCountry(),
                location == null ? "" : location.getProvince(),
                location == null ? "" : location.getCity(),
                visibleType, 530, topics).doOnNext(fId -> {
            // doOnNext runs before the subscriber's onNext, so the feed is cached before the view
            // hears of success.
            saveFeedRecord(imageUrl, linkTitle, linkContent, url, source, memo, visibleType, topics, (Long) fId);
        });
    }

    @Override public void publishFeed(final String imageUrl, String title, final String linkTitle, @Nullable final String linkContent, final String url, @Nullable final String memo, @Nullable final String source, int visibleType, int nearbyStatus, List<String> topics) {
        Observable uploadWindObserver;
        progressView.updateProgressText("");
        // imageUrl must not be null. Values starting with http are treated as already remote;
        // anything else is uploaded as a local path with a maximum size of 62 dp in pixels.
        if (imageUrl.startsWith("http")) {
            uploadWindObserver = Observable.just(imageUrl);
        } else {
            imageUploader.setMaxSize(ScreenUtils.dpToPx(62.0F));
            imageUploader.setPath(imageUrl);
            uploadWindObserver = imageUploader.upload().doOnError(throwable -> Logger.error("上传图片失败。又拍云" + throwable.toString()));
        }

        // flatMap turns the remote URL into the publish request, and results arrive on the main
        // thread. nearbyStatus is not sent to the server; it only reaches the subscriber.
        uploadWindObserver.flatMap(new FeedPublishMapper(this, title, linkTitle, linkContent, memo, url, source, visibleType, topics, imageUrl))
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(new FeedPostSubscriber(this, progressView, memo, visibleType, nearbyStatus));
    }

    /**
     * Caches a type 9 link feed with the server id, current user and time in seconds, writing it
     * through both save and saveFeed of FeedDAO.
     */
    private void saveFeedRecord(String imageUrl, String linkTitle, String linkContent, String url, String source, String memo, int
            visibleType, List topics, Long fId) {
        Feed feed = new Feed();
        feed.type = 9;
        feed.link = new FeedLink(imageUrl, linkTitle, linkContent, url, source);
        feed.user = LoginUserHolder.getInstance().toUser();
        feed.memo = memo;
        feed.setVisibleType(visibleType);
        feed.lasttime = System.currentTimeMillis() / 1000L;
        feed.setFid(fId);
        feed.setTopicInfos(topics);
        feedDAO.save(feed, false);
        feedDAO.saveFeed(feed, false);
    }
}
