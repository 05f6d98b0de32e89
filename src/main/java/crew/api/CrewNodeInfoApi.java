package crew.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import rx.Observable;

/**
 * Every method here posts to the same structure/updateCrewNodeInfo path and names the node by
 * crewId plus nodeId.
 */
@PriradexHost(PriradexHost.Host.crew_muilt)
public interface CrewNodeInfoApi {
    /**
     * Sends only newName, so a call changes one field of the node at a time.
     */
    @p.b0.o("structure/updateCrewNodeInfo")
    @ImAuthHeader("msg")
    Observable<String> updateNodeName(@p.b0.c_2("newName") String newName, @p.b0.c_2("crewId") int crewId, @p.b0.c_2("nodeId") int nodeId);

    /**
     * Province and city go together in one request, so one cannot be changed without sending the
     * other.
     */
    @p.b0.o("structure/updateCrewNodeInfo")
    @ImAuthHeader("msg")
    Observable<String> updateNodeLocation(@p.b0.c_2("province") String province, @p.b0.c_2("city") String city, @p.b0.c_2("crewId") int crewId, @p.b0.c_2("nodeId") int nodeId);

    @p.b0.o("structure/updateCrewNodeInfo")
    @ImAuthHeader("msg")
    Observable<String> updateNodeFaceUrl(@p.b0.c_2("faceurl") String faceUrl, @p.b0.c_2("crewId") int crewId, @p.b0.c_2("nodeId") int nodeId);

    /**
     * Like the other updates, this returns the raw String rather than a parsed bean.
     */
    @p.b0.o("structure/updateCrewNodeInfo")
    @ImAuthHeader("msg")
    Observable<String> updateNodeRemark(@p.b0.c_2("remark") String remark, @p.b0.c_2("crewId") int crewId, @p.b0.c_2("nodeId") int nodeId);
}
