package app.recommend.api;

import co.evterix.app.api.PriradexHost;

import co.evterix.app.net.http.request.api.AuthHeader;
import co.evterix.app.net.http.request.api.ImAuthHeader;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

/**
 * Every method posts to user.aspx with both auth annotations, and the server picks the operation
 * solely from the option string.
 */
@PriradexHost(PriradexHost.Host.api)
public interface UserUpdateApi {

    /**
     * 更新头像URL
     */
    @AuthHeader
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> updateHeaderUrl(@c_2("option") String option,
                                       @c_2("headerurl") String headerUrl);

    /**
     * 编辑个人信息
     */
    @AuthHeader
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> updateProfile(@c_2("option") String option,
                                     @c_2("nick") String nick,
                                     @c_2("birthday") String birthday,
                                     @c_2("gender") int gender,
                                     @c_2("province") String province,
                                     @c_2("city") String city);

    /**
     * 设置生日
     */
    @AuthHeader
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> updateBirthday(@c_2("option") String option,
                                      @c_2("birthday") String birthday);

    /**
     * 更新头像URL
     */
    @AuthHeader
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> updateFaceUrl(@c_2("option") String option,
                                     @c_2("faceurl") String faceUrl);

    /**
     * 更新身高
     */
    @AuthHeader
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> updateHeight(@c_2("option") String option,
                                    @c_2("height") int rawHeight);

    /**
     * 更新昵称
     */
    @AuthHeader
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> updateNick(@c_2("option") String option,
                                  @c_2("nick") String nick);

    /**
     * 设置常驻城市
     */
    @AuthHeader
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> updateLocation(@c_2("option") String option,
                                      @c_2("province") String province,
                                      @c_2("city") String city);

    /**
     * 设置密码
     */
    @AuthHeader
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> updatePassword(@c_2("option") String option,
                                      @c_2("oldpwd") String oldMd5Pwd,
                                      @c_2("newpwd") String newMd5Pwd);

    /*
    *  性別和體重
     */
    @AuthHeader
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> updateGenderAndWeight(@c_2("option") String option,
                                             @c_2("gender") int sex,
                                             @c_2("weight") int weight);

    /// 身高和体重
    @AuthHeader
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> updateHeightAndWeight(@c_2("option") String option,
                                             @c_2("height") int height,
                                             @c_2("weight") int weight);
    /**
     * 获取用户信息
     */
    @AuthHeader
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> getUserDetail(@c_2("option") String option,
                                     @c_2("touid") int uid);


}
