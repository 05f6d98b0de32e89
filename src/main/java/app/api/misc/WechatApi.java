/*
 * Retrofit declaration for an OAuth2 flow: it trades an authorization code for an access token,
 * then reads user info with that token and openid. Both paths are relative to the base URL.
 */
package app.api.misc;

import co.evterix.app.bean.WechatInfoResp;
import co.evterix.app.bean.WechatTokenResp;

import retrofit2.http.Query;

import rx.Observable;

public interface WechatApi {

    @retrofit2.http.GET("sns/oauth2/access_token")
    Observable<WechatTokenResp> getAccessToken(@Query("appid") String appid, @Query("secret") String secret,
            @Query("code") String code, @Query("grant_type") String grant_type);

    @retrofit2.http.GET("sns/userinfo")
    Observable<WechatInfoResp> getUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

}
