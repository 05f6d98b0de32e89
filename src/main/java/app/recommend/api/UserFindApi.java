/*
 * Finds users by free text at /user/find, or lists recent users from PriraDexMaster/Default.aspx;
 * both yield FoundUser lists.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.FoundUser;

import co.evterix.app.net.http.request.api.JsonKey;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface UserFindApi {

    @JsonKey("data")
    @FormUrlEncoded
    @POST("/user/find")
    Observable<List<FoundUser>> findUsersByText(@Field("text") String searchKey);

    /**
     * last goes out as lasttime, and the list is marked JsonKey users rather than the data used by
     * the search.
     */
    @JsonKey("users")
    @FormUrlEncoded
    @POST("PriraDexMaster/Default.aspx")
    Observable<List<FoundUser>> listRecentUsers(@Field("lasttime") int last);
}
