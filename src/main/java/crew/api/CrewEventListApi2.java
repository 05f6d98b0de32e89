package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewEventV2;
import co.evterix.crew.domain.CrewEventV3;

import java.util.List;

import rx.Observable;

/**
 * 跑团相关的API
 */
@PriradexHost(PriradexHost.Host.crew)
public interface CrewEventListApi2 {

    /**
     * 跑团活动:某个跑团的活动时候
     */
    @p.b0.o("crew-event-list")
    Observable<List<CrewEventV2>> getCrewEventList(@p.b0.c_2("crewid") int crewid, @p.b0.c_2("create_time") int create_time);

    /**
     * Filters only by province and city, with no paging field, unlike the crew list, which pages
     * on create_time.
     */
    @p.b0.o("crew-event-city-list")
    Observable<List<CrewEventV3>> getCityEventList(@p.b0.c_2("province") String province,
                                                   @p.b0.c_2("city") String city);

}
