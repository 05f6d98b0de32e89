/*
 * Wraps UserApi calls. Uid lists are turned into comma-separated strings, and the session's uid
 * and sid are supplied for the runner lookup. Raw responses become UserDetail objects: the same
 * JSON is parsed into UserDetail, UserInfo and UserExtra, and the two parts are attached to the
 * detail. UserDetailSaver is a Consumer that splits detail lists and passes the parts to
 * UserInfoDao and UserExtraDao.
 */
package app.user.dao;

import co.evterix.app.bean.Runner;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.domain.UserInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.core.UserInfo2;
import app.recommend.api.UserApi;
import app.util2.ListUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 用户仓库
 */
public class UserRepository {

    public UserApi api;
    public UserInfo2 session;
    public Gson gson;

    public UserRepository() {
        this.api = ApiFactory.create(UserApi.class);
        this.session = LoginUserHolder.getInstance();
        this.gson = new Gson();
    }

    /**
     * session is not set here, yet getRunners reads it, so that call needs an instance made with
     * the no-argument constructor.
     */
    public UserRepository(UserApi api) {
        this.api = api;
        this.gson = new Gson();
    }

    /**
     * 搜索用户
     *
     * @param keyword 搜索关键词
     * @return
     */
    public Observable<UserDetail> searchUsers(String keyword) {
        return api.searchUser("find", keyword).map(new DetailMapper());
    }

    /**
     * 获取跑友信息
     *
     * @param uids
     * @return
     */
    public Observable<List<Runner>> getRunners(List<Integer> uids) {
        // The brackets are removed and the separators kept, so [3, 7] becomes "3, 7".
        String idsStr = uids.toString().replace("[", "").replace("]", "");
        return api.getRunners(session.getUid(), idsStr, "province,city", session.getSid());
    }

    /**
     * 获取推荐用户列表
     *
     * @return
     */
    public Observable<List<UserDetail>> getRecommendedUsers() {
        return api.getRecommendUsers("friendrecommendinrunnerlevel").map(new DetailListMapper());
    }

    /**
     * 获取用户详情
     *
     * @return
     */
    public Observable<UserDetail> getUserDetail(int uid) {
        return api.getUserByUid("info", uid).map(new DetailMapper());
    }

    /**
     * 获取用户详情列表
     *
     * @return
     */
    public Observable<List<UserDetail>> getUserDetails(List<Integer> uids) {
        List<Integer> newUids = new ArrayList<>(uids);
        // Integer.valueOf makes this call remove(Object) rather than remove(int index). It drops
        // only the first 0, so [0, 4, 0] becomes [4, 0].
        newUids.remove(Integer.valueOf(0));
        String uidStr = newUids.toString().replace("[", "").replace("]", "");
        return api.getUserDetails(uidStr)
                .map(new DetailListMapper());
    }

    /**
     * 获取用户信息列表
     *
     * @return
     */
    public Observable<List<UserInfo>> getUserInfos(List<Integer> uids) {
        List<Integer> newUids = new ArrayList<>(uids);
        newUids.remove(Integer.valueOf(0));
        String uidStr = newUids.toString().replace("[", "").replace("]", "");
        return api.getUserInfos(uidStr);
    }

    /**
     * 个人详情转接器
     */
    public class DetailMapper implements Function<String, UserDetail> {

        /**
         * A private constructor on an inner class, so only UserRepository's own methods can create
         * one.
         */
        private DetailMapper() {
        }

        @Override
        public UserDetail apply(String json) {
            // All three types are read from the same flat JSON object, and each class fills
            // whichever of its fields have matching keys.
            Gson gson = new Gson();
            UserDetail detail = gson.fromJson(json, UserDetail.class);
            UserExtra extra = gson.fromJson(json, UserExtra.class);
            UserInfo userInfo = gson.fromJson(json, UserInfo.class);

            detail.setExtra(extra);
            detail.setUser(userInfo);
            return detail;
        }
    }

    /**
     * 用户详情列表转接器
     */
    public static class DetailListMapper implements Function<List, List<UserDetail>> {

        @Override
        public List<UserDetail> apply(List beans) {
            Gson gson = new Gson();
            // The untyped list is serialized again so that Gson can decode it three times as typed
            // lists. All three come from the same JSON, so entries at the same index describe the
            // same user.
            String json = gson.toJson(beans);

            List<UserInfo> userInfoList = gson.fromJson(json, new TypeToken<List<UserInfo>>() {
            }.getType());
            List<UserExtra> extraList = gson.fromJson(json, new TypeToken<List<UserExtra>>() {
            }.getType());
            List<UserDetail> detailList = gson.fromJson(json, new TypeToken<List<UserDetail>>() {
            }.getType());

            for (int i = 0; i < beans.size(); i++) {
                UserDetail detail = detailList.get(i);
                UserInfo user = userInfoList.get(i);
                UserExtra extra = extraList.get(i);

                // Links each detail to the UserInfo and UserExtra parsed from the same element.
                detail.setUser(user);
                detail.setExtra(extra);
            }

            return detailList;
        }
    }

    /**
     * 用户详情持久化
     */
    public static class UserDetailSaver implements Consumer<List<UserDetail>> {

        public UserInfoDao userDao;
        public UserExtraDao extraDao;

        public UserDetailSaver(UserInfoDao userDAO, UserExtraDao extraDAO) {
            userDao = userDAO;
            extraDao = extraDAO;
        }

        @Override

        public void accept(List<UserDetail> detailList) {
            // Pulls the "user" and "extra" fields out of each detail by field name.
            List<UserInfo> users = ListUtils.extractField(detailList, "user", UserInfo.class);
            List<UserExtra> extras = ListUtils.extractField(detailList, "extra", UserExtra.class);

            // saveUsers returns at once on an empty list; saveExtras writes each extra one at a
            // time through updateExtra.
            userDao.saveUsers(users);
            extraDao.saveExtras(extras);
        }
    }
}
