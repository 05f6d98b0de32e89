/*
 * Retrofit declarations for crew group-run events: create and update carry the full event form,
 * while join and the two cancel calls carry only crewid and event_id, plus key_value for joining.
 * Every method posts form-encoded and yields an RxJava 1 Observable; create yields a CrewEventV2
 * and the others a raw String. The cancel, join and update calls carry the ImAuthHeader tag, and
 * create does not.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewEventV2;

import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import app.net.api.ImAuthHeader;

import rx.Observable;

@PriradexHost(PriradexHost.Host.crewapp)
public interface CrewEventApi {

    // 取消报名跑团共跑活动
    @ImAuthHeader
    @FormUrlEncoded
    @POST("crew-event-join-cancle-app")
    Observable<String> cancelEventJoin(
            @Field("crewid") int crewid,
            @Field("event_id") String eventId
    );

    // 取消跑团共跑活动
    @ImAuthHeader
    @FormUrlEncoded
    @POST("crew-event-cancle-app")
    Observable<String> cancel_event(
            @Field("crewid") int crewid,
            @Field("event_id") String eventId
    );

    /**
     * Times go out as int fields and coordinates as doubles, and event_id is sent even when
     * creating. The place is sent twice over, as text (province, city, location) and as the
     * numeric province_city_code with lat and lng. crew_node_id is sent here and has no
     * counterpart in update_event.
     */
    @FormUrlEncoded
    @POST("crew-event-new-app")
    Observable<CrewEventV2> create_event(@Field("crewid") int crewid,
                                         @Field("event_id") String event_id,
                                         @Field("title") String title,
                                         @Field("start_time") int start_time,
                                         @Field("end_time") int end_time,
                                         @Field("deadline") int deadline,
                                         @Field("meter") int meter,
                                         @Field("province") String province,
                                         @Field("city") String city,
                                         @Field("province_city_code") int province_city_code,
                                         @Field("location") String location,
                                         @Field("lat") double lat,
                                         @Field("lng") double lng,
                                         @Field("apply_notes") String apply_notes,
                                         @Field("descriptions") String descriptions,
                                         @Field("cover_img") String cover_img,
                                         @Field("max_cnt") int max_cnt,
                                         @Field("key_pair") String key_pair,
                                         @Field("crew_node_id") String crew_node_id,
                                         @Field("is_private") int is_private,
                                         @Field("contact_wechat") String contactWechat,
                                         @Field("gather_place") String gatherPlace,
                                         @Field("gather_time") int gatherTime
    );

    /**
     * Joining sends key_value beside the crew and event ids, and the reply comes back as an
     * unparsed String.
     */
    @ImAuthHeader
    @FormUrlEncoded
    @POST("crew-event-join-app")
    Observable<String> joinEvent(@Field("crewid") int crewid,
                                 @Field("event_id") String event_id,
                                 @Field("key_value") String key_value
    );


    /**
     * Takes the same fields as create_event except crew_node_id, so no node value can be sent
     * through this call. It yields a String rather than the updated event.
     */
    @ImAuthHeader
    @FormUrlEncoded
    @POST("crew-event-update-app")
    Observable<String> update_event(@Field("crewid") int crewid,
                                    @Field("event_id") String event_id,
                                    @Field("title") String title,
                                    @Field("start_time") int start_time,
                                    @Field("end_time") int end_time,
                                    @Field("deadline") int deadline,
                                    @Field("meter") int meter,
                                    @Field("province") String province,
                                    @Field("city") String city,
                                    @Field("province_city_code") int province_city_code,
                                    @Field("location") String location,
                                    @Field("lat") double lat,
                                    @Field("lng") double lng,
                                    @Field("apply_notes") String apply_notes,
                                    @Field("descriptions") String descriptions,
                                    @Field("cover_img") String cover_img,
                                    @Field("max_cnt") int max_cnt,
                                    @Field("key_pair") String key_pair,
                                    @Field("is_private") int is_private,
                                    @Field("contact_wechat") String contactWechat,
                                    @Field("gather_place") String gatherPlace,
                                    @Field("gather_time") int gatherTime
    );

}
