package app.recommend.api;

import co.evterix.app.api.PriradexHost;

import co.evterix.app.net.http.request.api.GetPath;
import app.net.api.ImAuthHeader;
import co.evterix.app.net.http.request.api.ParamName;
import co.evterix.app.net.http.request.api.PostPath;

import rx.Observable;

/**
 * 黑名单接口
 */
@PriradexHost(PriradexHost.Host.api)
public interface BlacklistApi {

	/**
	 * 获取黑名单用户id
	 */
	@GetPath("userBlacklist/list")
	Observable<String[]> getBlackList();

	/**
	 * 判断对方是否在我的黑名单
	 * @param uid 对方id
	 */
	@GetPath("userBlacklist/checkAndSync")
	Observable<Boolean> checkBlackList(@ParamName("toUid") int uid);

	/**
	 * 添加黑名单
	 */
	@ImAuthHeader
	@PostPath("userBlacklist/add")
	Observable<String> addBlackList(@ParamName("toUid") int uid);

	/**
	 * 删除黑名单
	 */
	@ImAuthHeader
	@PostPath("userBlacklist/remove")
	Observable<String> removeBlackList(@ParamName("toUid") int uid);

}
