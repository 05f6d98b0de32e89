package app.feed.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.feed.bean.feed.FeedNewest;
import co.evterix.feed.bean.timeline.FeedImg;
import co.evterix.feed.bean.timeline.FeedTimeline;
import co.evterix.topic.bean.FeedsBean;

import java.util.List;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import app.net.api.http.annotation.ResponseKey;

import rx.Observable;

/**
 * Uses the post host, not the api host used by FeedApi.
 */
@PriradexHost(PriradexHost.Host.post)
public interface FeedTimelineApi {


    /**
     * Returns only the shareKey value, taken from under data.
     */
    @ResponseKey("data/shareKey")
    @f_2("/feed/feedShareKey")
    Observable<String> getFeedShareKey(@c_2("fid") long fid);

    @f_2("/timeline/follow/newest")
    Observable<FeedNewest> getNewestFollowFeed();

    /**
     * Sends enterCount, count, lastFeedId, limit and page together; lastFeedId is boxed, so null
     * is allowed.
     */
    @f_2("/Exact/Feed/getHotsFeedList")
    Observable<List<FeedsBean>> getHotFeeds(@c_2("enterCount") int enterCount,
                                            @c_2("count") int count,
                                            @c_2("lastFeedId") Long lastFeedId,
                                            @c_2("limit") int limit,
                                            @c_2("page") int page);

    /**
     * lastFid is boxed, so null can be passed.
     */
    @f_2("/timeline/follow")
    Observable<List<FeedTimeline>> getFollowTimeline(@c_2("lastFid") Long lastFid);

    @f_2("/timeline/user")
    Observable<List<FeedTimeline>> getUserTimeline(@c_2("targetUid") int targetUid,
                                                   @c_2("lastFid") Long lastFid);

    /**
     * longitude and latitude are sent as whole numbers.
     */
    @o("/feed/feedMore")
    Observable<String> getFeedMore(@c_2("fid") long fid, @c_2("longitude") long longitude,
                                   @c_2("latitude") long latitude);

    @f_2("/timeline/albums")
    Observable<List<FeedImg>> getUserAlbums(@c_2("targetUid") int targetUid, @c_2("lastFid") Long lastFid);
}
