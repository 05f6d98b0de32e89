/*
 * Contract for loading user data by uid list. The WithCode variants carry a paging request code
 * and the plain variants have none. The batch methods split a long uid list into several calls.
 */
package app.presenter.user;

import app.pay.presenter.PresenterLifecycle;

import java.util.List;

public interface UserListPresenter extends PresenterLifecycle {
    /**
     * @param requestCode >0的时候，当做分页处理
     */
    void loadUserDetailsWithCode(List<Integer> uidList, int requestCode);

    /**
     * Same as the WithCode variant, but with no paging code.
     */
    void loadUserDetails(List<Integer> uidList);

    void fetchUserInfoList(List<Integer> uids);

    void fetchUserDetailsWithCode(List<Integer> uidList, int requestCode);

    void fetchUserDetails(List<Integer> uidList);

    /**
     * 将uidList分批处理，用户信息更新到数据库
     *
     * @param uids 用户id列表
     */
    void updateUserInfosInBatches(List<Integer> uids);

    /**
     * 将uidList分批处理，用户信息完整更新到数据库
     *
     * @param uids 用户id列表
     */
    void loadUserDetailsInBatches(List<Integer> uids);

    /**
     * 更新一批用户的信息到数据库
     *
     * @param uids 用户id列表
     */
    void updateUserInfos(List<Integer> uids);
}
