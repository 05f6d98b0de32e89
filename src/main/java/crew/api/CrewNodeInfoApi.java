/*
 * Updates one attribute of a crew node at a time. Every method posts to
 * structure/updateCrewNodeInfo with crewId, nodeId and the changed value, under ImAuthHeader with
 * the key msg.
 */
package crew.api;

import app.net.api.ImAuthHeader;
import co.evterix.app.api.PriradexHost;


import rx.Observable;

@PriradexHost(PriradexHost.Host.crew_muilt)
public interface CrewNodeInfoApi {
    /**
     * The name goes out as newName, while the other calls send province and city, faceurl, or
     * remark. Only these field names tell the four requests apart, since they share the same path.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("structure/updateCrewNodeInfo")
    @ImAuthHeader("msg")
    Observable<String> updateNodeName(@retrofit2.http.Field("newName") String newName, @retrofit2.http.Field("crewId") int crewId, @retrofit2.http.Field("nodeId") int nodeId);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("structure/updateCrewNodeInfo")
    @ImAuthHeader("msg")
    Observable<String> updateNodeLocation(@retrofit2.http.Field("province") String province, @retrofit2.http.Field("city") String city, @retrofit2.http.Field("crewId") int crewId, @retrofit2.http.Field("nodeId") int nodeId);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("structure/updateCrewNodeInfo")
    @ImAuthHeader("msg")
    Observable<String> updateNodeFaceUrl(@retrofit2.http.Field("faceurl") String faceUrl, @retrofit2.http.Field("crewId") int crewId, @retrofit2.http.Field("nodeId") int nodeId);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("structure/updateCrewNodeInfo")
    @ImAuthHeader("msg")
    Observable<String> updateNodeRemark(@retrofit2.http.Field("remark") String remark, @retrofit2.http.Field("crewId") int crewId, @retrofit2.http.Field("nodeId") int nodeId);
}
