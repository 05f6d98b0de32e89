/*
 * Covers sign-in: reading bindings, logging in with a username and password plus dateline and
 * sign, and resetting a password by phone code or by mail.
 */
package co.evterix.user.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.BindBean;

import co.evterix.app.net.http.request.api.AuthHeader;
import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface LoginApi {

    @AuthHeader
    @POST("user/getbindings")
    Observable<BindBean> getBindings();

    /**
     * md5Pwd goes out as field pwd, with dateline and sign sent alongside it as given.
     */
    @AuthHeader
    @FormUrlEncoded
    @POST("loginv2.aspx")
    Observable<String> login(@Field("username") String username,
                             @Field("pwd") String md5Pwd,
                             @Field("dateline") int dateLine,
                             @Field("sign") String sign);

    /**
     * Both resets are GETs to resetpwd.aspx, so their values travel in the query string; the two
     * calls differ only in which query fields they send.
     */
    @ImAuthHeader
    @GET("resetpwd.aspx")
    Observable<String> resetPasswordByPhone(@Query("cellNumber") String phoneNo,
                                            @Query("cellVerificationCode") String verificationCode,
                                            @Query("pwd") String md5NewPwd);

    @ImAuthHeader
    @GET("resetpwd.aspx")
    Observable<String> resetPasswordByMail(@Query("mail") String email);
}
