/*
 * Declares form-encoded POSTs on the crew host that list events, either for one crew or for a
 * province and city.
 */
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
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("crew-event-list")
    Observable<List<CrewEventV2>> getEventList(@retrofit2.http.Field("crewid") int crewid, @retrofit2.http.Field("create_time") int create_time);

    /**
     * Filters by the province and city strings only, and decodes into CrewEventV3 rather than the
     * CrewEventV2 type that getEventList uses.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("crew-event-city-list")
    Observable<List<CrewEventV3>> getCityEventList(@retrofit2.http.Field("province") String province,
                                                   @retrofit2.http.Field("city") String city);

}
