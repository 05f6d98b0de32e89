/*
 * Declares the Retrofit endpoints of the challenge service, routed to that host by the
 * PriradexHost annotation. Each method returns an RxJava 1 Observable that makes the request when
 * it is subscribed. The calls cover participant and award lists, an award check, the user's
 * finished and joined challenges, joining, loading one activity or the full list, location sign-in
 * and click counting. Every parameter is a @Query, so values go into the URL query string, POST
 * calls included.
 */
package app.challenge.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.challenge.bean.challenge.ChallengeCompleteUsersEntity;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.bean.challenge.CompleteChallengeEntity;
import co.evterix.challenge.bean.challenge.UserAwardEntity;

import app.net.api.ImAuthHeader;
import co.evterix.app.net.http.request.api.AuthHeader;

import java.util.List;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * joinChallenge carries ImAuthHeader, while signChallenge and addClickCount carry AuthHeader; the
 * other calls carry neither header annotation.
 */
@PriradexHost(PriradexHost.Host.challenge)
public interface ChallengeApi {

    /**
     * 获取网络端的参赛人
     */
    @GET("challengeuser/getCompleteUsersV2")
    Observable<List<ChallengeCompleteUsersEntity>> getCompleteUsers(@Query("cid") int cid, @Query("page") int page, @Query("limit") int limit);

    /**
     * 获取当前挑战可领奖人
     */
    @GET("challengeuser/getAwardUsersV2")
    Observable<List<ChallengeCompleteUsersEntity>> getAwardUsers(@Query("cid") int cid, @Query("page") int page);

    /**
     * 获取当前挑战活动对用户是不是有奖
     */
    @GET("challengeuser/isAwardUser")
    Observable<UserAwardEntity> isAwardUser(@Query("cid") int cid);

    /**
     * 获取当前用户完成的挑战活动
     */
    @GET("challenge/getCompleteActivity")
    Observable<List<CompleteChallengeEntity>> getCompleteActivity();

    /**
     * 获取用户参与的挑战活动
     */
    @POST("challenge/myChallenges")
    Observable<List<ChallengeEventEntity>> getMyChallenges(@Query("page") int page);

    /**
     * 加入活动
     */
    @ImAuthHeader
    @POST("challengeuser/join")
    Observable<String> joinChallenge(@Query("cid") int cid);

    /**
     * 获取活动信息
     */
    @POST("challenge/getActivity")
    Observable<ChallengeEventEntity> getActivity(@Query("cid") int cid);

    /**
     * Takes no page parameter, unlike getMyChallenges, so it asks for the whole list in one
     * request.
     */
    @GET("challenge/challengeList")
    Observable<List<ChallengeEventEntity>> getChallengeList();
    
    /**
     * ChallengeSignPresenter.submitSign builds signCoordinate as longitude then latitude, comma
     * separated. ChallengeSignSubscriber treats any emitted JSONObject as success without reading
     * it.
     */
    @AuthHeader
    @POST("challenge/sign")
    Observable<JSONObject> signChallenge(@Query("challengeId") int challengeId, @Query("signCoordinate") String signCoordinate, @Query("taskId") int taskId);

    @AuthHeader
    @GET("challenge/addClickCount")
    Observable<JSONObject> addClickCount(@Query("cid") int cid);

}
