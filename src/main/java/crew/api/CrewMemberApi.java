package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewMember;

import app.net.api.ImAuthHeader;
import app.net.api.FormField;
import app.net.api.RequestPath;

import java.util.List;

import rx.Observable;

/**
 * Calls other than loadCrewMember carry an ImAuthHeader.
 */
@PriradexHost(PriradexHost.Host.crew)
public interface CrewMemberApi {

    /**
     * 加载跑团成员
     *
     * @param crewId
     * @return
     */
    @RequestPath("simpleTier")
    Observable<List<CrewMember>> loadCrewMember(@FormField("crewid") int crewId);

    /**
     * Only uid is sent here, with no crew id, so the target crew is not part of the form.
     */
    @RequestPath("crew-kick")
    @ImAuthHeader
    Observable<String> removeMember(@FormField("uid") int uid);

    /**
     * promoteAssistant and demoteAssistant are a matched pair that differ only in path.
     */
    @RequestPath("crew-vice-leader-add")
    @ImAuthHeader
    Observable<String> promoteAssistant(@FormField("uid") int uid);

    @RequestPath("crew-vice-leader-del")
    @ImAuthHeader
    Observable<String> demoteAssistant(@FormField("uid") int uid);
}
