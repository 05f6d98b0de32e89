/*
 * Declares profile edits and one profile read. Every call is a form post to user.aspx that carries
 * both AuthHeader and ImAuthHeader and returns the raw reply as a String. The calls share path and
 * headers and differ only in the option they pass and the fields they add, so a new edit follows
 * the same shape.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;

import co.evterix.app.net.http.request.api.AuthHeader;
import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * updateHeaderUrl and updateFaceUrl carry the same doc line but send different fields: headerurl
 * and faceurl. rawHeight goes out as height. updateGenderAndWeight sends its sex parameter as
 * gender. oldMd5Pwd and newMd5Pwd go out unchanged as oldpwd and newpwd. updateProfile sends nick,
 * birthday, gender, province and city in one post, where the single edits send them separately.
 * getUserDetail is the only read and targets a user through touid.
 */
@PriradexHost(PriradexHost.Host.api)
public interface UserUpdateApi {

    /**
     * 更新头像URL
     */
    @AuthHeader
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> updateHeaderUrl(@Field("option") String option,
                                       @Field("headerurl") String headerUrl);

    /**
     * 编辑个人信息
     */
    @AuthHeader
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> updateProfile(@Field("option") String option,
                                     @Field("nick") String nick,
                                     @Field("birthday") String birthday,
                                     @Field("gender") int gender,
                                     @Field("province") String province,
                                     @Field("city") String city);

    /**
     * 设置生日
     */
    @AuthHeader
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> updateBirthday(@Field("option") String option,
                                      @Field("birthday") String birthday);

    /**
     * 更新头像URL
     */
    @AuthHeader
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> updateFaceUrl(@Field("option") String option,
                                     @Field("faceurl") String faceUrl);

    /**
     * 更新身高
     */
    @AuthHeader
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> updateHeight(@Field("option") String option,
                                    @Field("height") int rawHeight);

    /**
     * 更新昵称
     */
    @AuthHeader
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> updateNick(@Field("option") String option,
                                  @Field("nick") String nick);

    /**
     * 设置常驻城市
     */
    @AuthHeader
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> updateLocation(@Field("option") String option,
                                      @Field("province") String province,
                                      @Field("city") String city);

    /**
     * 设置密码
     */
    @AuthHeader
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> updatePassword(@Field("option") String option,
                                      @Field("oldpwd") String oldMd5Pwd,
                                      @Field("newpwd") String newMd5Pwd);

    /*
    *  性別和體重
     */
    @AuthHeader
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> updateGenderAndWeight(@Field("option") String option,
                                             @Field("gender") int sex,
                                             @Field("weight") int weight);

    /// 身高和体重
    @AuthHeader
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> updateHeightAndWeight(@Field("option") String option,
                                             @Field("height") int height,
                                             @Field("weight") int weight);
    /**
     * 获取用户信息
     */
    @AuthHeader
    @ImAuthHeader
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> getUserDetail(@Field("option") String option,
                                     @Field("touid") int uid);


}
