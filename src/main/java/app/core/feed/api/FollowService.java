package app.core.feed.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.follow.UserFollowStatus;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/** Whether the user follows each of the given uids (comma-separated), as FollowApi asks it. */
@PriradexHost(PriradexHost.Host.follow)
public interface FollowService {

    @FormUrlEncoded
    @POST("/follow/follow-statuses")
    Observable<List<UserFollowStatus>> checkFollowStatus(@Field("toUids") String uids);
}
