/*
 * Like operations on feed.aspx, where the same path serves likes, unlikes and the liker list and a
 * string option field selects the operation.
 */
package app.feed.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.feed.bean.LikesResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import app.net.api.ImAuthHeader;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface FeedLikeApi {

    /**
     * likeFeed and unlikeFeed have identical signatures and fields, so only the option string the
     * caller passes tells them apart.
     */
    @ImAuthHeader
    @FormUrlEncoded
    @POST("feed.aspx")
    Observable<String> likeFeed(@Field("fid") long feedId, @Field("option") @LikeAction String option);

    /**
     * The liker list pages by the last uid and the last like dateline, both ints.
     */
    @ImAuthHeader("feed")
    @FormUrlEncoded
    @POST("feed.aspx")
    Observable<LikesResult> getLikes(@Field("fid") long fid, @Field("lastuid") int lastuid, @Field("lastlikedateline") int lastlikedateline, @Field("option") @LikeScope String option);

    @ImAuthHeader
    @FormUrlEncoded
    @POST("feed.aspx")
    Observable<String> unlikeFeed(@Field("fid") long feedId, @Field("option") @LikeAction String option);

    /**
     * SOURCE retention drops these annotations at compile time; they carry no values, so they do
     * not restrict the strings at runtime.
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
