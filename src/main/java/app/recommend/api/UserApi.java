/*
 * Gathers user lookups and edits. Most calls post an option to user.aspx. Others post uid lists to
 * /user/info/list or User/UserGetList.aspx, and one sets a remark through usernote.aspx. Calls
 * marked ImAuthHeader return a raw String or List, and most of the rest declare typed results. In
 * every list call, uids is a single String field.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.Runner;
import co.evterix.app.bean.user.api.LevelUser;
import co.evterix.app.bean.user.api.UserInList;
import co.evterix.app.domain.UserInfo;

import app.net.api.ImAuthHeader;
import co.evterix.app.net.http.request.api.JsonKey;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface UserApi {

    /**
     * The ImAuthHeader value changes from call to call (users, user, msg, data), so copying a call
     * means checking which value it carries.
     */
    @ImAuthHeader("users")
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> getUsers(@Field("option") String option);

    @ImAuthHeader("user")
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> getUserByUid(@Field("option") String option,
                                    @Field("touid") int uid);

    /**
     * A user found by a keyword (option "find"); the keyword's field name is not given elsewhere.
     */
    @ImAuthHeader("user")
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> searchUser(@Field("option") String option,
                                  @Field("keyword") String keyword);

    /**
     * The recommended users of an option (e.g. "friendrecommendinrunnerlevel"), as raw rows that
     * UserRepository reads into UserDetail, UserInfo and UserExtra.
     */
    @ImAuthHeader("users")
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<List> getRecommendUsers(@Field("option") String option);

    /**
     * The users of /user/info/list as raw rows, which UserRepository reads into UserDetail.
     */
    @FormUrlEncoded
    @POST("/user/info/list")
    Observable<List> getUserDetails(@Field("uids") String uids);

    /**
     * Same path as getUsers, but marked JsonKey users instead of ImAuthHeader users and typed as
     * LevelUser items.
     */
    @JsonKey("users")
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<List<LevelUser>> getLevelUsers(@Field("option") String option);

    /**
     * Same path and field as getUserDetails and getUserInfos; only the element type of the reply
     * differs.
     */
    @FormUrlEncoded
    @POST("/user/info/list")
    Observable<List<UserInList>> getUsersInList(@Field("uids") String uids);

    @ImAuthHeader("msg")
    @FormUrlEncoded
    @POST("usernote.aspx")
    Observable<String> setUserRemark(@Field("touid") int touid,
                                     @Field("remark") String remark);

    @ImAuthHeader("user")
    @FormUrlEncoded
    @POST("user.aspx")
    Observable<String> updateUserField(@Field("option") String option,
                                       @Field("to") String fieldType);

    /**
     * Shares User/UserGetList.aspx with getRunners and getRunner but returns the raw reply.
     */
    @ImAuthHeader("data")
    @FormUrlEncoded
    @POST("User/UserGetList.aspx")
    Observable<String> getUserFields(@Field("uids") String uids,
                                     @Field("fields") String fields);


    /**
     * Sends field uid from s and field sid from sign, the same four fields as getRunner.
     */
    @FormUrlEncoded
    @POST("User/UserGetList.aspx")
    Observable<List<Runner>> getRunners(@Field("uid") int s,
                                                    @Field("uids") String uids,
                                                    @Field("fields") String fields,
                                                    @Field("sid") String sign);

    /**
     * toUid is an int sent in the uids field, which holds a String in getRunners. The reply is
     * read as one Runner rather than a list.
     */
    @FormUrlEncoded
    @POST("User/UserGetList.aspx")
    Observable<Runner> getRunner(@Field("uid") int s,
                                               @Field("uids") int toUid,
                                               @Field("fields") String fields,
                                               @Field("sid") String sign);

    @FormUrlEncoded
    @POST("/user/info/list")
    Observable<List<UserInfo>> getUserInfos(@Field("uids") String uids);

}
