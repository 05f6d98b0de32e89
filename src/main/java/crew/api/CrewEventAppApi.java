/*
 * Declares two form-encoded POSTs on the crewapp host, one for an event's sign-up list and one for
 * its detail.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.event.CrewEventDetailEntity;
import co.evterix.crew.bean.crew.event.EventApplyMember;

import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

import rx.Observable;

@PriradexHost(PriradexHost.Host.crewapp)
public interface CrewEventAppApi {
    /**
     * 跑团活动：报名列表
     */
    @FormUrlEncoded
    @POST("crew-event-join-list-app")
    Observable<EventApplyMember> join_list(@Field("event_id") String event_id,
                                       @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * Unlike join_list, which sends event_id with page and pagesize, this call also sends the crew
     * id as crewid.
     */
    @FormUrlEncoded
    @POST("crew-event-detail-app")
    Observable<CrewEventDetailEntity> loadEventDetail(@Field("crewid") int crewid,
                                                      @Field("event_id") String event_id);
}
