package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewEventV2;

import app.http.annotation.ApiMethod;
import app.http.annotation.ApiParam;
import app.http.annotation.ImAuthHeader;

import rx.Observable;

/**
 * Crew event calls on the crewapp host. Method strings such as "crew-event-join-cancle-app" are
 * the request names and must be kept exactly as written.
 */
@PriradexHost(PriradexHost.Host.crewapp)
public interface CrewEventApi {

    // 取消报名跑团共跑活动
    @ImAuthHeader
    @ApiMethod("crew-event-join-cancle-app")
    Observable<String> cancelEventJoin(
            @ApiParam("crewid") int crewid,
            @ApiParam("event_id") String eventId
    );

    // 取消跑团共跑活动
    @ImAuthHeader
    @ApiMethod("crew-event-cancle-app")
    Observable<String> cancel_event(
            @ApiParam("crewid") int crewid,
            @ApiParam("event_id") String eventId
    );

    /**
     * Unlike the other calls here, creation carries no ImAuthHeader. Times are sent as int values,
     * which can hold epoch seconds but not current epoch milliseconds.
     */
    @ApiMethod("crew-event-new-app")
    Observable<CrewEventV2> create_event(@ApiParam("crewid") int crewid,
                                         @ApiParam("event_id") String event_id,
                                         @ApiParam("title") String title,
                                         @ApiParam("start_time") int start_time,
                                         @ApiParam("end_time") int end_time,
                                         @ApiParam("deadline") int deadline,
                                         @ApiParam("meter") int meter,
                                         @ApiParam("province") String province,
                                         @ApiParam("city") String city,
                                         @ApiParam("province_city_code") int province_city_code,
                                         @ApiParam("location") String location,
                                         @ApiParam("lat") double lat,
                                         @ApiParam("lng") double lng,
                                         @ApiParam("apply_notes") String apply_notes,
                                         @ApiParam("descriptions") String descriptions,
                                         @ApiParam("cover_img") String cover_img,
                                         @ApiParam("max_cnt") int max_cnt,
                                         @ApiParam("key_pair") String key_pair,
                                         @ApiParam("crew_node_id") String crew_node_id,
                                         @ApiParam("is_private") int is_private,
                                         @ApiParam("contact_wechat") String contactWechat,
                                         @ApiParam("gather_place") String gatherPlace,
                                         @ApiParam("gather_time") int gatherTime
    );

    /**
     * Joining sends key_value alongside the event id, while create and update send key_pair.
     */
    @ImAuthHeader
    @ApiMethod("crew-event-join-app")
    Observable<String> joinEvent(@ApiParam("crewid") int crewid,
                                 @ApiParam("event_id") String event_id,
                                 @ApiParam("key_value") String key_value
    );


    /**
     * Takes the same fields as create_event except crew_node_id, which is not sent on update.
     */
    @ImAuthHeader
    @ApiMethod("crew-event-update-app")
    Observable<String> update_event(@ApiParam("crewid") int crewid,
                                    @ApiParam("event_id") String event_id,
                                    @ApiParam("title") String title,
                                    @ApiParam("start_time") int start_time,
                                    @ApiParam("end_time") int end_time,
                                    @ApiParam("deadline") int deadline,
                                    @ApiParam("meter") int meter,
                                    @ApiParam("province") String province,
                                    @ApiParam("city") String city,
                                    @ApiParam("province_city_code") int province_city_code,
                                    @ApiParam("location") String location,
                                    @ApiParam("lat") double lat,
                                    @ApiParam("lng") double lng,
                                    @ApiParam("apply_notes") String apply_notes,
                                    @ApiParam("descriptions") String descriptions,
                                    @ApiParam("cover_img") String cover_img,
                                    @ApiParam("max_cnt") int max_cnt,
                                    @ApiParam("key_pair") String key_pair,
                                    @ApiParam("is_private") int is_private,
                                    @ApiParam("contact_wechat") String contactWechat,
                                    @ApiParam("gather_place") String gatherPlace,
                                    @ApiParam("gather_time") int gatherTime
    );

}
