/*
 * Retrofit calls, tagged PriradexHost.Host.mission, for tasks: listing them, claiming points,
 * signing in and switching the sign-in reminder. The POSTs put their arguments in the URL query
 * rather than a body, and sign sends no arguments.
 */
package app.network.service;

import co.evterix.app.api.PriradexHost;
import co.evterix.middleware.bean.mission.Mission;
import co.evterix.middleware.bean.mission.MissionGetPoint;
import co.evterix.middleware.bean.mission.MissionSign;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * updateSignAlert sends isAlert as an int, and its reply is read as a plain String.
 */
@PriradexHost(PriradexHost.Host.mission)
public interface MissionService {

    /**
     * 获取任务列表
     *
     * @return
     */
    @GET("mission/getMissionList")
    Observable<List<Mission>> getMissionList();

    /**
     * 领取积分
     *
     * @param missionId
     * @return
     */
    @POST("mission/receivePoint")
    Observable<MissionGetPoint> receivePoint(@Query("missionId") int missionId);

    /**
     * 签到
     *
     * @return
     */
    @POST("mission/sign")
    Observable<MissionSign> sign();


    /**
     * 更新是否开启签到提醒状态
     *
     * @return
     */
    @POST("mission/updateUserSignAlert")
    Observable<String> updateSignAlert(@Query("isAlert") int isAlert);


}
