/*
 * Retrofit endpoints for listing and searching members, reading management info and changing admin
 * roles, on the host named by PriradexHost. Read calls return lists or a TierManagerInfo. The five
 * write calls return the raw response as a String and also carry an ImAuthHeader annotation.
 * Through Retrofit's RxJava adapter, a request is sent only when its Observable is subscribed.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewTierInfo;
import co.evterix.crew.bean.crew.multiTier.CrewSearchMember;
import co.evterix.crew.bean.crew.multiTier.MemberEntity;
import co.evterix.crew.bean.crew.multiTier.TierManagerInfo;

import java.util.List;

import app.net.api.ImAuthHeader;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

@PriradexHost(PriradexHost.Host.crew_muilt)
public interface CrewMemberApi2 {

    @retrofit2.http.FormUrlEncoded
    @POST("structure/getUserCrewLevel")
    Observable<List<CrewTierInfo>> getUserCrewLevel(@Field("crewId") int crewId, @Field("nodeId") int nodeId, @Field("uid") int uid);

    @retrofit2.http.FormUrlEncoded
    @POST("CrewV2/getAllCrewMember")
    Observable<List<MemberEntity>> getAllCrewMembers(@Field("crewId") int crewid, @Field("uid") int uid);

    /**
     * This is a GET, so all six values go into the URL query; sort and sortField are sent
     * verbatim, and Retrofit leaves out a query parameter whose value is null.
     */
    @GET("getMembersByPage")
    Observable<List<MemberEntity>> getMembersByPage(@Query("crewId") int crewid, @Query("nodeId") int nodeId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("sort") String sort, @Query("sortField") String sortField);

    /**
     * A paged search over GET, unlike searchCrewMembersByKeyword below, which posts the keyword as
     * a form field and has no paging.
     */
    @GET("searchCrewMember")
    Observable<List<CrewSearchMember>> searchCrewMemberPaged(@Query("crewId") int crewId, @Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize);

    @retrofit2.http.FormUrlEncoded
    @POST("user/searchCrewMembers")
    Observable<List<CrewSearchMember>> searchCrewMembersByKeyword(@Field("crewId") int crewid, @Field("keyword") String keyword);

    @retrofit2.http.FormUrlEncoded
    @POST("structure/memberManageInfo")
    Observable<TierManagerInfo> getMemberManageInfo(@Field("crewId") int crewId, @Field("nodeId") int nodeId);

    @ImAuthHeader("msg")
    @retrofit2.http.FormUrlEncoded
    @POST("structure/removeMember")
    Observable<String> removeMember(@Field("crewId") int crewId, @Field("optUid") int optUid, @Field("targetNodeId") int targetNodeId, @Field("targetUid") int targetUid);

    /**
     * Each role change names the acting side with optNodeId and optUid and the member acted on
     * with targetNodeId and targetUid; removeMember sends optUid without an operator node.
     */
    @ImAuthHeader("msg")
    @retrofit2.http.FormUrlEncoded
    @POST("structure/setNodeAdmin")
    Observable<String> setNodeAdmin(@Field("crewId") int crewId, @Field("optNodeId") int optNodeId, @Field("optUid") int optUid, @Field("targetNodeId") int targetNodeId, @Field("targetUid") int targetUid);

    @ImAuthHeader("msg")
    @retrofit2.http.FormUrlEncoded
    @POST("structure/removeNodeAdmin")
    Observable<String> removeNodeAdmin(@Field("crewId") int crewId, @Field("optNodeId") int optNodeId, @Field("optUid") int optUid, @Field("targetNodeId") int targetNodeId, @Field("targetUid") int targetUid);

    @ImAuthHeader("msg")
    @retrofit2.http.FormUrlEncoded
    @POST("structure/setCrewAssstantAdmin")
    Observable<String> setCrewAssistantAdmin(@Field("crewId") int crewId, @Field("optNodeId") int optNodeId, @Field("optUid") int optUid, @Field("targetNodeId") int targetNodeId, @Field("targetUid") int targetUid);

    @ImAuthHeader("msg")
    @retrofit2.http.FormUrlEncoded
    @POST("structure/removeCrewAssstantAdmin")
    Observable<String> removeCrewAssistantAdmin(@Field("crewId") int crewId, @Field("optNodeId") int optNodeId, @Field("optUid") int optUid, @Field("targetNodeId") int targetNodeId, @Field("targetUid") int targetUid);
}
