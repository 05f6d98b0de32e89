package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.Runner;
import co.evterix.app.bean.user.api.LevelUser;
import co.evterix.app.bean.user.api.UserInList;
import co.evterix.app.domain.UserInfo;

import co.evterix.app.net.http.request.api.ImAuthHeader;
import co.evterix.app.net.http.request.api.JsonKey;

import java.util.List;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface UserApi {

    /**
     * The ImAuthHeader values differ per method, so keep each one with its own call.
     */
    @ImAuthHeader("users")
    @o("user.aspx")
    Observable<String> getUsers(@c_2("option") String option);

    @ImAuthHeader("user")
    @o("user.aspx")
    Observable<String> getUserByUid(@c_2("option") String option,
                                    @c_2("touid") int uid);

    @JsonKey("users")
    @o("user.aspx")
    Observable<List<LevelUser>> getLevelUsers(@c_2("option") String option);

    /**
     * This shares /user/info/list with getUserInfos but decodes into UserInList instead of
     * UserInfo.
     */
    @o("/user/info/list")
    Observable<List<UserInList>> getUsersInList(@c_2("uids") String uids);

    @ImAuthHeader("msg")
    @o("usernote.aspx")
    Observable<String> setUserRemark(@c_2("touid") int touid,
                                     @c_2("remark") String remark);

    @ImAuthHeader("user")
    @o("user.aspx")
    Observable<String> updateUserField(@c_2("option") String option,
                                       @c_2("to") String fieldType);

    @ImAuthHeader("data")
    @o("User/UserGetList.aspx")
    Observable<String> getUserFields(@c_2("uids") String uids,
                                     @c_2("fields") String fields);


    /**
     * getRunners and getRunner share User/UserGetList.aspx with getUserFields. Here the caller
     * passes its own uid and a sign as sid.
     */
    @o("User/UserGetList.aspx")
    Observable<List<Runner>> getRunners(@c_2("uid") int s,
                                                    @c_2("uids") String uids,
                                                    @c_2("fields") String fields,
                                                    @c_2("sid") String sign);

    /**
     * Sends one int uid in the uids field and expects a single Runner rather than a list.
     */
    @o("User/UserGetList.aspx")
    Observable<Runner> getRunner(@c_2("uid") int s,
                                               @c_2("uids") int toUid,
                                               @c_2("fields") String fields,
                                               @c_2("sid") String sign);

    @o("/user/info/list")
    Observable<List<UserInfo>> getUserInfos(@c_2("uids") String uids);

}
