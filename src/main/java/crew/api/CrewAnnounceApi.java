/*
 * Retrofit declarations for a crew message board: publishAnnounce posts crewId, nodeId and content
 * form-encoded and yields a CrewAnnounceV2, while getAnnounceList is a GET that puts crewId and
 * boardTime in the query string and yields a list of announcements.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

@PriradexHost(PriradexHost.Host.crew_muilt)
public interface CrewAnnounceApi {
    @retrofit2.http.FormUrlEncoded
    @POST("msgBoard/publish")
    Observable<CrewAnnounceV2> publishAnnounce(@Field("crewId") int crewId
            ,@Field("nodeId") String nodeId
            ,@Field("content") String content
    );
    @GET("msgBoard/getMsgBoardList")
    Observable<List<CrewAnnounceV2>> getAnnounceList(@Query("crewId") int crewId,
            @Query("boardTime")int boardTime
    );

}
