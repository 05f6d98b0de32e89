package app.feed.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.domain.Feed;

import java.util.List;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import app.net.api.http.annotation.ApiParam;
import app.net.api.http.annotation.ApiParams;
import app.net.api.http.annotation.ResponseKey;

import rx.Observable;

/**
 * Deprecated, yet it still declares several feed.aspx calls.
 */
@Deprecated
@PriradexHost(PriradexHost.Host.api)
public interface LegacyFeedApi {

    @ResponseKey("data/count")
    @f_2("feed/count")
    Observable<Integer> getFeedCount(@c_2("uid") int uid);


    /**
     * 朋友的新鲜事
     * @param touid 对方uid
     */
    @ResponseKey("datas")
    @f_2("friendFeedListv5.aspx")
    Observable<List<Feed>> getFriendFeedList(@c_2("touid") int touid, @c_2("lastfid") Integer lastfid);

    @ResponseKey("datas")
    @ApiParams({
            // Every call to this method sends topicVersion 530 and option getbulk in addition to
            // fids.
            @ApiParam(key = "topicVersion", value = "530"),
            @ApiParam(key = "option", value = "getbulk")
    })
    @o("feed.aspx")
    Observable<List<Feed>> getFeedsByIds(@c_2("fids") String fids);

    @ResponseKey("datas")
    @o("feedListv5.aspx")
    Observable<List<Feed>> getFeedList(@c_2("lastfid") Integer lastfid);

    @ResponseKey("datas")
    @ApiParams({
            @ApiParam(key = "topicVersion", value = "530"),
            @ApiParam(key = "option", value = "getbulk")
    })
    @o("feed/feedListBasicBulk")
    Observable<List<Feed>> getFeedsBasicBulk(@c_2("fids") String fids, @c_2("hasBlackStatus") int hasBlackStatus);

    @ResponseKey("datas")
    @ApiParams({
            // The same feed.aspx path as getFeedsByIds; only the fixed option value, tourist
            // instead of getbulk, sets them apart.
            @ApiParam(key = "topicVersion", value = "530"),
            @ApiParam(key = "option", value = "tourist")
    })
    @o("feed.aspx")
    Observable<List<Feed>> getTouristFeeds(@c_2("fids") String fids);

    @ResponseKey("datas")
    @f_2("feed/friendFeedListAll")
    Observable<List<Feed>> getAllFriendFeeds(@c_2("touid") int touid, @c_2("lastfid") Integer lastfid);
}
