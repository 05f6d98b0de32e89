/*
 * Declares user lookups, follow actions and counts, profile details and user dialogs, reached
 * through ProviderRegistry.getUser() under the key "user". Results come in several shapes:
 * synchronous values, RxLiveData or LiveData that a caller observes, and rx Observable streams.
 * Several reads exist in more than one shape, such as user details for a list of ids as LiveData
 * and as an Observable.
 */
package app.middleware.provider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.core.resource.Resource;
import app.run.status.ShareMenu;

import co.evterix.app.bean.User;
import co.evterix.app.bean.UserExtraV2;
import co.evterix.app.bean.follow.FollowTotal;
import co.evterix.app.bean.follow.UserFollowStatus;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.bean.user.UserDetailV2;
import co.evterix.app.viewmodel.RxLiveData;

import java.util.List;

import rx.Observable;

public interface UserService2 {
    User getUser(String uid);

    void loadUsers(List<Integer> userIds);

    ShareMenu getUserUi();

    String getUserDisplayName(String uid);

    RxLiveData<FollowTotal> observeFollowTotal(int uid);

    RxLiveData<Integer> observeUserCount(int uid);

    /**
     * Overload of the documented observeFollowStatus that also takes a Context, which may be null.
     */
    RxLiveData<Integer> observeFollowStatus(int uid, @Nullable Context context);

    /**
     * The signed-in user's follow state towards uid, loaded from the server: 1 friend, 0 following, -1 not.
     */
    RxLiveData<Integer> observeFollowStatus(int uid);

    void follow(int uid, Context context);

    void unfollow(int uid, Context context);

    /**
     * The Context may be null here, as in observeFollowStatus.
     */
    RxLiveData<Integer> observeFansCount(int uid, @Nullable Context context);

    /**
     * Takes a LifecycleOwner, the caller's isLogged flag and a UserCancelListener, whose single
     * method is onCancel.
     */
    boolean checkFollowAndShow(Context context, LifecycleOwner lifecycleOwner, boolean isLogged, UserCancelListener listener);

    RxLiveData<Resource> observeUserInfo(Context context);

    RxLiveData<List<UserFollowStatus>> observeFollowStatuses(List<Integer> userIds);

    boolean isPrivacyAllowed(Context context);

    Dialog showUserDialog(Context context, int userId, int src, String ignored, boolean specialTrialUser);

    LiveData<UserDetailV2> observeUserDetail(int userId);

    @Deprecated
    void refreshUsers(List<Integer> userId);

    UserExtraV2 getUserExtra(int userId);

    boolean isVip(int userId);

    void cacheUsers(List<User> users);

    @StringRes
    int getUserStringRes(int single);

    int getUserLevel(int type);

    IMyInfo getMyInfo();

    LiveData<IMyInfo> observeMyInfo();

    boolean checkLogin(Context context);

    User findUserByName(String name);

    LiveData<UserDetailV2> observeUserDetailByName(String name);

    UserDetailV2 getUserDetail(int userId);

    LiveData<List<UserDetailV2>> observeUserDetailList(List<Integer> userIds);

    Observable<List<UserDetailV2>> observeUserDetails(List<Integer> userIds);

    LiveData<List<User>> observeUsersLive(List<Integer> userIds);

    Observable<List<User>> observeUsers(List<Integer> userIds);

    Observable<List<User>> observeUserList(List<Integer> loadingComments);

    void updateUsers(List<User> users);

    User getCachedUserById(int uid);

    /**
     * getCachedUserById and getUserById take the id as an int, while getUser takes it as a String.
     */
    User getUserById(int userId);

    Observable<String> observeUserNames(List<Integer> userIds);

    void followUser(String userId);

    Dialog showAvatarDialog(Context context, int userId, int src, String name);

    interface UserCancelListener {
        void onCancel();
    }
}
