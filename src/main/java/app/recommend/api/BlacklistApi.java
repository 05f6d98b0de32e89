package app.recommend.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 黑名单接口
 */
@PriradexHost(PriradexHost.Host.api)
public interface BlacklistApi {

	/**
	 * 获取黑名单用户id
	 */
	@GET("userBlacklist/list")
	Observable<String[]> getBlackList();

	/**
	 * 判断对方是否在我的黑名单
	 * @param uid 对方id
	 */
	@GET("userBlacklist/checkAndSync")
	Observable<Boolean> checkBlackList(@Query("toUid") int uid);

	/**
	 * 添加黑名单
	 */
	@ImAuthHeader
	@FormUrlEncoded
	@POST("userBlacklist/add")
	Observable<String> addBlackList(@Field("toUid") int uid);

	/**
	 * 删除黑名单
	 */
	@ImAuthHeader
	@FormUrlEncoded
	@POST("userBlacklist/remove")
	Observable<String> removeBlackList(@Field("toUid") int uid);

}
