/*
 * Declares Retrofit calls on the crew host for creating, updating, reading, joining and cancelling
 * a single crew event, each keyed by an int crewid plus a String event_id. Every method except
 * eventDetail carries ImAuthHeader with no key and returns the raw response as a String.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewEventDetail;

import app.net.api.ImAuthHeader;
import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

import rx.Observable;

/**
 * 跑团相关的API
 */
@PriradexHost(PriradexHost.Host.crew)
public interface CrewEventApi2 {

    /**
     * Sends the same fourteen fields as update_event, event_id included. start_time, end_time and
     * deadline are 32-bit ints, and is_recommend is an int flag rather than a boolean.
     */
    @ImAuthHeader
    @FormUrlEncoded
    @POST("crew-event-new")
    Observable<String> create_event(@Field("crewid") int crewid, @Field("event_id") String event_id,
                                      @Field("title") String title, @Field("start_time") int start_time,
                                      @Field("end_time") int end_time, @Field("deadline") int deadline,
                                      @Field("content") String content, @Field("meter") int meter,
                                      @Field("province") String province, @Field("city") String city, @Field("location") String location,
                                      @Field("cover_img") String cover_img, @Field("max_cnt") int max_cnt, @Field("is_recommend") int is_recommend);

    @ImAuthHeader
    @FormUrlEncoded
    @POST("crew-event-update")
    Observable<String> update_event(@Field("crewid") int crewid, @Field("event_id") String event_id,
                                    @Field("title") String title, @Field("start_time") int start_time,
                                    @Field("end_time") int end_time, @Field("deadline") int deadline,
                                    @Field("content") String content, @Field("meter") int meter,
                                    @Field("province") String province, @Field("city") String city, @Field("location") String location,
                                    @Field("cover_img") String cover_img, @Field("max_cnt") int max_cnt, @Field("is_recommend") int is_recommend);


    /**
     * The only call here without ImAuthHeader; it decodes into CrewEventDetail rather than a
     * String.
     */
    @FormUrlEncoded
    @POST("crew-event-detail")
    Observable<CrewEventDetail> eventDetail(@Field("crewid") int crewid, @Field("event_id") String event_id);

    @ImAuthHeader
    @FormUrlEncoded
    @POST("crew-event-join")
    Observable<String> joinEvent(@Field("crewid") int crewid, @Field("event_id") String event_id);

    /**
     * Posts the same crewid and event_id pair as joinEvent, so only the path decides which action
     * is requested.
     */
    @ImAuthHeader
    @FormUrlEncoded
    @POST("crew-event-cancel")
    Observable<String> cancel_event(@Field("crewid") int crewid, @Field("event_id") String event_id);


}
