/*
 * Retrofit declarations for joining a crew and managing its automatic approval: join, quit or
 * cancel an application by crewid, read the auto-approval config, and update its status or
 * password.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.joinSetting.CrewAutoJoinConfig;

import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

@PriradexHost(PriradexHost.Host.crew)
public interface CrewJoinApi {
    // 加入俱乐部
    @ImAuthHeader("data")
    @FormUrlEncoded
    @POST("crew-join")
    Observable<String> joinCrew(@Field("crewid") int crewid, @Field("msg") String msg, @Field("autopass_psw") String password);

    // 取消申请
    @ImAuthHeader("msg")
    @FormUrlEncoded
    @POST("crew-join-quit")
    Observable<String> quitJoin(@Field("crewid") int crewid);

    // 撤销申请
    @ImAuthHeader("msg")
    @FormUrlEncoded
    @POST("crew-join-cancel")
    Observable<String> cancelJoin(@Field("crewid") int crewid);

    // 获取自动审批配置
    @FormUrlEncoded
    @POST("crew-config-autopass")
    Observable<CrewAutoJoinConfig> getAutoJoinConfig(@Field("crewid") int crewid);

    //更新自动审批
    @ImAuthHeader("msg")
    @FormUrlEncoded
    @POST("crew-config-autopass-update")
    Observable<String> updateAutoPassStatus(@Field("autopass_status") int status);

    //设置自动审批设置密码
    @ImAuthHeader("msg")
    @FormUrlEncoded
    @POST("crew-config-autopass-setpsw")
    Observable<String> setAutoPassPassword(@Field("autopass_psw") String password);


}
