/*
 * Refreshes the recommended users for a level. updateLevel requests recommended users from
 * UserRepository and caches them in SameLevelUserDAO, both as users and under the given level. It
 * saves their details through the user info and extra DAOs, then hands the list to the listener on
 * the main thread. The one-argument constructor builds its own dependencies; the six-argument one
 * accepts them ready-made.
 */
package app.presenter.user;

import co.evterix.app.bean.user.UserDetail;

import app.api.misc.ApiFactory;
import app.recommend.api.UserApi;
import app.social.ui.LevelUpdater;
import app.user.dao.SameLevelUserDAO;
import app.user.dao.UserExtraDao;
import app.user.dao.UserInfoDao;
import app.user.dao.UserRepository;
import app.user.listener.UserListListener;

import app.rx.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SameLevelUserPresenter implements LevelUpdater {
    public UserListListener view;
    public UserApi userApi;
    public UserRepository userModel;
    public UserExtraDao extraDAO;
    public UserInfoDao userDAO;
    public SameLevelUserDAO sameLevelUserDAO;

    public SameLevelUserPresenter(UserListListener sameLevelUserView) {
        this.view = sameLevelUserView;
        this.sameLevelUserDAO = new SameLevelUserDAO();
        this.userDAO = UserInfoDao.getInstance();
        this.extraDAO = new UserExtraDao();
        this.userModel = new UserRepository();
        this.userApi = ApiFactory.create(UserApi.class);
    }

    /**
     * 存储同层userinfo
     */
    private void storeSameLevelUsers(int level, List userList) {
        sameLevelUserDAO.cacheUsers(userList);
        sameLevelUserDAO.cacheUsersForLevel(userList, level);
    }

    @Override
    public void updateLevel(final int level) {
        // Both doOnNext steps run in order, level cache before detail save. Both finish before the
        // observeOn switch, so the listener only sees users already stored.
        userModel.getRecommendedUsers()
                .doOnNext(userList -> storeSameLevelUsers(level, userList))
                .doOnNext(new UserRepository.UserDetailSaver(userDAO, extraDAO))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<UserDetail>>() {
                    @Override
                    public void onNext(List<UserDetail> userDetails) {
                        view.onUsersLoaded(userDetails);
                    }
                });
    }

    /**
     * Takes every collaborator from the caller; nothing is created here.
     */
    public SameLevelUserPresenter(UserListListener sameLevelUserView, UserApi userApi, UserRepository userModel,
            UserExtraDao extraDAO, UserInfoDao userDAO, SameLevelUserDAO sameLevelUserDAO) {
        this.view = sameLevelUserView;
        this.userApi = userApi;
        this.userModel = userModel;
        this.extraDAO = extraDAO;
        this.userDAO = userDAO;
        this.sameLevelUserDAO = sameLevelUserDAO;
    }
}
