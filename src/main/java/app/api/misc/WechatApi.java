package app.api.misc;

import co.evterix.app.bean.WechatInfoResp;
import co.evterix.app.bean.WechatTokenResp;

import p.b0.t;

import rx.Observable;

public interface WechatApi {

    @p.b0.f_2("sns/oauth2/access_token")
    Observable<WechatTokenResp> getAccessToken(@t("appid") String appid, @t("secret") String secret,
            @t("code") String code, @t("grant_type") String grant_type);

    @p.b0.f_2("sns/userinfo")
    Observable<WechatInfoResp> getUserInfo(@t("access_token") String access_token, @t("openid") String openid);

}
