package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewEventDetail;

import app.net.api.ImAuthHeader;
import app.net.api.FormField;
import app.net.api.RequestPath;

import rx.Observable;

/**
 * 跑团相关的API
 */
@PriradexHost(PriradexHost.Host.crew)
public interface CrewEventApi2 {

    /**
     * Create and update send the same fourteen form fields. A field added to one normally belongs
     * in the other as well.
     */
    @ImAuthHeader
    @RequestPath("crew-event-new")
    Observable<String> create_event(@FormField("crewid") int crewid, @FormField("event_id") String event_id,
                                      @FormField("title") String title, @FormField("start_time") int start_time,
                                      @FormField("end_time") int end_time, @FormField("deadline") int deadline,
                                      @FormField("content") String content, @FormField("meter") int meter,
                                      @FormField("province") String province, @FormField("city") String city, @FormField("location") String location,
                                      @FormField("cover_img") String cover_img, @FormField("max_cnt") int max_cnt, @FormField("is_recommend") int is_recommend);

    /**
     * The event is picked out by crewid plus the string event_id, not by event_id alone.
     */
    @ImAuthHeader
    @RequestPath("crew-event-update")
    Observable<String> update_event(@FormField("crewid") int crewid, @FormField("event_id") String event_id,
                                    @FormField("title") String title, @FormField("start_time") int start_time,
                                    @FormField("end_time") int end_time, @FormField("deadline") int deadline,
                                    @FormField("content") String content, @FormField("meter") int meter,
                                    @FormField("province") String province, @FormField("city") String city, @FormField("location") String location,
                                    @FormField("cover_img") String cover_img, @FormField("max_cnt") int max_cnt, @FormField("is_recommend") int is_recommend);


    /**
     * This is the only call in this interface without an ImAuthHeader.
     */
    @RequestPath("crew-event-detail")
    Observable<CrewEventDetail> eventDetail(@FormField("crewid") int crewid, @FormField("event_id") String event_id);

    /**
     * Join and cancel take only crewid and event_id and return the raw String.
     */
    @ImAuthHeader
    @RequestPath("crew-event-join")
    Observable<String> joinEvent(@FormField("crewid") int crewid, @FormField("event_id") String event_id);

    @ImAuthHeader
    @RequestPath("crew-event-cancel")
    Observable<String> cancel_event(@FormField("crewid") int crewid, @FormField("event_id") String event_id);


}
