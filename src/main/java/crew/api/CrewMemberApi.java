/*
 * Declares crew member calls on the crew host: loading a crew's members by crew id, and removing,
 * promoting or demoting one user by uid.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewMember;

import app.net.api.ImAuthHeader;
import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

import java.util.List;

import rx.Observable;

@PriradexHost(PriradexHost.Host.crew)
public interface CrewMemberApi {

    /**
     * 加载跑团成员
     *
     * @param crewId
     * @return
     */
    @FormUrlEncoded
    @POST("simpleTier")
    Observable<List<CrewMember>> loadCrewMember(@Field("crewid") int crewId);

    /**
     * Sends only the target uid, with no crew id, and carries ImAuthHeader without a key, as the
     * two vice-leader calls below also do.
     */
    @FormUrlEncoded
    @POST("crew-kick")
    @ImAuthHeader
    Observable<String> removeMember(@Field("uid") int uid);

    @FormUrlEncoded
    @POST("crew-vice-leader-add")
    @ImAuthHeader
    Observable<String> promoteAssistant(@Field("uid") int uid);

    @FormUrlEncoded
    @POST("crew-vice-leader-del")
    @ImAuthHeader
    Observable<String> demoteAssistant(@Field("uid") int uid);
}
