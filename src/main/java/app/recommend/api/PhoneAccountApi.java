/*
 * Declares account-binding calls. One asks for a phone verification code. The others bind a mail,
 * a phone, a third-party login or a duid, or unbind, and all of those are form posts to user.aspx
 * told apart by the option and type the caller passes. Every call carries ImAuthHeader and returns
 * the raw reply as a String.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface PhoneAccountApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. PhoneVerifyApi declares the same call.
     */
    @ImAuthHeader
    @FormUrlEncoded
    @POST("/phone/getVerificationCode")
    Observable<String> sendVerificationCode(@Field("phoneNumber") String phoneNumber);

    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> bindMail(@Field("option") String option,
                                @Field("type") String type,
                                @Field("mail") String mail);           // 邮箱

    /**
     * Shares its path and header with bindMail and differs only in its fields: cellNumber and
     * cellVerificationCode in place of mail.
     */
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> bindPhone(@Field("option") String option,
                                 @Field("type") String type,
                                 @Field("cellNumber") String cellNumber,
                                 @Field("cellVerificationCode") String cellVerificationCode);

    /**
     * openid, token and unionId are sent exactly as given, each as its own form field.
     */
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> bindThirdParty(@Field("option") String option,
                                      @Field("type") String type,
                                      @Field("openid") String openid,
                                      @Field("token") String token,
                                      @Field("unionId") String unionId);

    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> bindDuid(@Field("option") String option,
                                @Field("type") String type,
                                @Field("duid") String duid,
                                @Field("token") String token);

    /**
     * Only option and type are sent, with no credential of the bound account.
     */
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> unbind(@Field("option") String option,
                              @Field("type") String type);
}
