package app.feed.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.feed.bean.LikesResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import p.b0.c_2;
import p.b0.o;

import app.net.api.http.annotation.ImAuthHeader;
import app.net.api.http.annotation.ResponseKey;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface FeedLikeApi {

    /**
     * Same signature as unlikeFeed; only the option string sent sets the two calls apart.
     */
    @ImAuthHeader
    @o("feed.aspx")
    Observable<String> likeFeed(@c_2("fid") long feedId, @c_2("option") @LikeAction String option);

    /**
     * Pages by the last uid and like time from the previous page.
     */
    @ResponseKey("feed")
    @o("feed.aspx")
    Observable<LikesResult> getLikes(@c_2("fid") long fid, @c_2("lastuid") int lastuid, @c_2("lastlikedateline") int lastlikedateline, @c_2("option") @LikeScope String option);

    @ImAuthHeader
    @o("feed.aspx")
    Observable<String> unlikeFeed(@c_2("fid") long feedId, @c_2("option") @LikeAction String option);

    /**
     * Source-only with no members, so these annotations do not restrict which strings compile.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LikeAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface LikeType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface LikeScope {
    }

}
