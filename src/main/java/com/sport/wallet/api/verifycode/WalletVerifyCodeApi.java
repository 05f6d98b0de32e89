package com.sport.wallet.api.verifycode;

import app.net.api.ImAuthHeader;
import co.evterix.app.api.PriradexHost;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The wallet's SMS verification codes: to the phone the wallet is bound to, or to a given one
 * ("86-13800000000"); type 1 as its callers send it. The answer is the server's message.
 */
@PriradexHost(PriradexHost.Host.wallet)
public interface WalletVerifyCodeApi {
    @ImAuthHeader("msg")
    @FormUrlEncoded
    @POST("/wallet/sendVerifyCode")
    Observable<String> sendVerifyCode(@Field("type") int type);

    @ImAuthHeader("msg")
    @FormUrlEncoded
    @POST("/wallet/sendVerifyCode")
    Observable<String> sendVerifyCode(@Field("mobile") String mobile, @Field("type") int type);
}
