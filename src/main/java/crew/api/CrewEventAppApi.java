package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.event.CrewEventDetailEntity;
import co.evterix.crew.bean.crew.event.EventApplyMember;

import app.net.api.FormField;
import app.net.api.RequestPath;

import rx.Observable;

/**
 * This uses the crewapp host, so these paths end in "-app" and do not share the crew host's paths.
 */
@PriradexHost(PriradexHost.Host.crewapp)
public interface CrewEventAppApi {
    /**
     * 跑团活动：报名列表
     */
    @RequestPath("crew-event-join-list-app")
    Observable<EventApplyMember> join_list(@FormField("event_id") String event_id,
                                       @FormField("page") int page, @FormField("pagesize") int pagesize);

    /**
     * Takes the same crewid and event_id pair as the event detail call on the crew host.
     */
    @RequestPath("crew-event-detail-app")
    Observable<CrewEventDetailEntity> loadEventDetail(@FormField("crewid") int crewid,
                                                      @FormField("event_id") String event_id);
}
