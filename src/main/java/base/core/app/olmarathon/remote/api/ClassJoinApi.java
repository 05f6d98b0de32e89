package base.core.app.olmarathon.remote.api;

import java.util.List;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The online marathons: all of them, a guest's and the user's lists, the ones in the user's
 * calendar, and the marathon a run counted for. The paths are made up from the method names (no
 * file gives them).
 */
@PriradexHost(PriradexHost.Host.betclass)
public interface ClassJoinApi {

    @GET("olmarathon/list")
    Observable<List<OLMarathonV2>> getMarathons();

    @GET("olmarathon/guestList")
    Observable<List<OLMarathonV2>> getGuestMarathons();

    @GET("olmarathon/userList")
    Observable<List<OLMarathonV2>> getUserMarathons();

    @GET("olmarathon/calendarList")
    Observable<List<OLMarathonV2>> getCalendarMarathons();

    @FormUrlEncoded
    @POST("olmarathon/runDetail")
    Observable<OLMarathonV2> getMarathonDetail(@Field("postRunId") long postRunId);
}
