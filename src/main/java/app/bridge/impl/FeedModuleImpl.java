package app.bridge.impl;

import androidx.annotation.Nullable;

import app.core.base.middleware.BaseProvider;
import app.feed.post.FeedPostPresenter;
import app.feed.post.FeedPostSubscriber;
import app.middleware.provider.FeedService;
import app.progress.NoOpProgressView;
import co.evterix.app.bean.PublicPriradexStar;
import co.evterix.app.eventbus.FeedChangeEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The feed module, registered under "feed": the longest video a post may have, the reload of the
 * feed lists and posting a shared link as a feed (FeedPostPresenter, as the share screen posts it).
 */
public class FeedModuleImpl extends BaseProvider implements FeedService {
    /** The longest video, in seconds, that the trim screen (PreViewActivity) takes by default. */
    static final int MAX_VIDEO_SECOND = 15;
    /** Seen by everyone, the share screen's default. */
    static final int VISIBLE_TO_ALL = 1;

    @Override
    public String getProviderKey() {
        return "feed";
    }

    @Override
    public int getFeedCount() {
        return MAX_VIDEO_SECOND;
    }

    /** No caller in the program. */
    @Override
    public Observable<List<PublicPriradexStar>> observeFeeds(int feedType, int page, int size) {
        throw new UnsupportedOperationException("observeFeeds has no caller");
    }

    /** No caller in the program. */
    @Override
    public void refreshFeed() {
        throw new UnsupportedOperationException("refreshFeed has no caller");
    }

    /** The feed lists load again (state 3: feeds updated), e.g. after a remark name changed. */
    @Override
    public void loadMoreFeeds() {
        LiveEventBus.get("feed_change", FeedChangeEvent.class).post(new FeedChangeEvent(3));
    }

    /**
     * Posts a link as a feed. Callers hand, in order: the link's image, its title, its text, its
     * address, the feed's own text, a topic ("" for none) and the nearby flag (1: also to the
     * nearby feed). A link without an image posts without one.
     */
    @Override
    public void publishFeed(String title, String content, @Nullable String thumbUrl,
                            String extraData, @Nullable String extraId, @Nullable String hashTag, int extraType) {
        List<String> topics = new ArrayList<>();
        topics.add(hashTag == null ? "" : hashTag);
        FeedPostPresenter presenter = new FeedPostPresenter(feedId -> {
        }, new NoOpProgressView());
        if (title != null) {
            presenter.publishFeed(title, "", content, thumbUrl, extraData, extraId, "", VISIBLE_TO_ALL, extraType, topics);
            return;
        }
        // A link without an image has nothing to upload: it posts at once, without one.
        presenter.postFeed("", content, thumbUrl, extraId, extraData, "", VISIBLE_TO_ALL, topics, null, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedPostSubscriber(presenter, presenter.progressView, extraId, VISIBLE_TO_ALL, extraType));
    }
}
