package advert.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.http.annotation.ApiPath;

import rx.Observable;

/**
 * 用户相关接口
 *
 */
@PriradexHost(PriradexHost.Host.api)
public interface UserApi {

    /**
     * 保存微信源ID
     */
    @ApiPath("/user/bind/saveWeChatUnionId")
    Observable<Integer> saveWeChatUnionId(String wxopenid);
}
