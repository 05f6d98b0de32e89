package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewLayer;
import co.evterix.crew.bean.crew.UserAdminCrewNode;

import app.net.api.FormField;
import app.net.api.RequestPath;

import rx.Observable;

@PriradexHost(PriradexHost.Host.crew_muilt)
public interface CrewLayerApi {
    /**
     * This sends crewId in camel case, while getUserAdminNode sends crewid in lower case. Keep
     * each key exactly as written.
     */
    @RequestPath("/structure/getCrewNode")
    Observable<CrewLayer> getLayer(@FormField("crewId") int crewId, @FormField("nodeId") int nodeId, @FormField("uid") int uid);

    @RequestPath("/structure/getUserAdminNode")
    Observable<UserAdminCrewNode> getUserAdminNode(@FormField("crewid") int crew, @FormField("uid") int uid);
}
