package app.middleware.provider;

import androidx.annotation.Nullable;

import co.evterix.app.bean.PublicPriradexStar;

import java.util.List;

import rx.Observable;

public interface FeedService {
    int getFeedCount();

    /** The longest video, in seconds, that a post may have: the value that getFeedCount() gives. */
    default int getMaxVideoSecond() {
        return getFeedCount();
    }

    Observable<List<PublicPriradexStar>> observeFeeds(int feedType, int page, int size);

    void refreshFeed();

    void loadMoreFeeds();

    /**
     * thumbUrl, extraId and hashTag are annotated nullable; title, content and extraData are not.
     */
    void publishFeed(String title, String content, @Nullable String thumbUrl,
                     String extraData, @Nullable String extraId, @Nullable String hashTag, int extraType);
}
