/*
 * Backs the runner-level feature by combining local lookups through RunLevelHelper with loads that
 * end in LevelsView. loadLevels shows the saved levels through LevelListSubscriber.
 * loadLevelTimeline fetches the server timeline, which LevelTimelineSubscriber saves and shows.
 * loadLevelDetail serves cached same-level users or hands the request to a SameLevelUserPresenter.
 * The static accessors at the end let the subscribers reach the private model and view.
 */
package app.social.ui;

import android.text.TextUtils;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.pay.presenter.RxPresenter;
import app.presenter.user.SameLevelUserPresenter;
import app.recommend.api.RunLevelApi;
import app.user.dao.RunLevelHelper;
import app.user.dao.SameLevelUserDAO;
import app.user.dao.UserExtraDao;
import app.user.view.LevelsView;
import app.util2.DistanceUtils;

import co.evterix.app.bean.user.UserDetail;
import co.evterix.user.R;
import co.evterix.user.bean.Level;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 用户等级页面
 */

public class LevelPresenterImpl extends RxPresenter implements LevelPresenter {

    private RunLevelApi levelApi;
    private LevelUpdater levelUpdater;
    private SameLevelUserDAO levelDao;
    private LevelsView levelView;
    private RunLevelHelper levelModel;

    public LevelPresenterImpl(LevelsView myLevelView) {
        levelApi = ApiFactory.create(RunLevelApi.class);
        levelView = myLevelView;
        levelModel = new RunLevelHelper();
        levelDao = new SameLevelUserDAO();
        // The updater receives the same view, so both paths of loadLevelDetail work against one
        // LevelsView.
        levelUpdater = new SameLevelUserPresenter(levelView);
    }


    /**
     * 获取某等级下的跑者等级数
     *
     * @param uid
     * @return
     */
    @Override
    public int getLevelCount(int uid) {
        return levelModel.countLevels(uid);
    }

    @Override
    public void loadLevels() {
        Observable.create(new ObservableOnSubscribe<List<Level>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Level>> emitter) throws Exception {
                emitter.onNext(levelModel.getSavedLevels());
                emitter.onComplete();
            }
        })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LevelListSubscriber(this));
    }

    @Override
    public List<Level> getLevelList(int level) {
        return levelModel.buildLevelList(levelModel.getLevelType(level));
    }

    /**
     * 获取本地存储的跑者等级名次
     *
     * @param level
     * @return
     */
    @Override
    public int getLevelOrder(String level) {
        return levelModel.getLevelOrder(level);

    }

    /**
     * 是否在经典全马期间
     *
     * @param level
     * @param userCurrentLevel
     * @return
     */
    @Override
    public boolean isMarathonTransition(String level, String userCurrentLevel) {
        // True only when level is "T" and the current level is "E". For example, ("T","E") gives
        // true, while ("E","E") and ("T", null) give false.
        return !TextUtils.isEmpty(userCurrentLevel) && "T".equals(level) && "E".equals(userCurrentLevel);
    }


    /**
     * 等级详细数据
     */
    @Override
    public void loadLevelDetail(int level) {
        // A cache hit shows the users directly and guards against a null view. A miss leaves
        // everything to levelUpdater.
        if (!levelDao.isCached(level)) {//检测是否被缓存
            levelUpdater.updateLevel(level);
        } else {
            List<UserDetail> list = levelDao.getCachedUsers(level);
            if (levelView != null) {
                levelView.showUserDetails(list);
            }
        }
    }

    @Override
    public boolean isLevelUnlocked(String level) {
        // Parses the logged-in user's total distance. getExtra's result is used without a null
        // check, so an extra record must exist for that uid.
        double meter = DistanceUtils.parseDistance(new UserExtraDao().getExtra(LoginUserHolder.getInstance().getUid()).getAllmeter());

        int levelType = levelModel.getLevelNumber(level);

        // Only level numbers 70, 100 and 110 can unlock. 70 needs at least 500, while 100 and 110
        // each need at least 1000. For example, 800 unlocks 70 but not 100, and every other number
        // gives false.
        switch (levelType) {
            case 70:
                return meter >= 500;
            case 100:
                return meter >= 1000;

            case 110:
                return meter >= 1000;

            default:
                return false;
        }
    }

    @Override
    public void loadLevelTimeline() {
        // Unlike loadLevels, this subscribes the API call on the io scheduler. Results reach
        // LevelTimelineSubscriber on the main thread.
        levelApi.runLevelTimeLine()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LevelTimelineSubscriber(this));
    }

    /**
     * 获取提示信息
     *
     * @return
     */
    @Override
    public List<Integer> getLevelHints(String level, String userCurrentLevel, int averageLevelCount) {
        List<Integer> res = new ArrayList<>();

        //如果是经典赛事中
        if ("T".equals(level)) {
            // Within this branch, the check reduces to userCurrentLevel being "E". A "T" level
            // with any other current level falls through to the helper's hints.
            if (isMarathonTransition(level, userCurrentLevel)) {
                res.add(R.string.unfinished_marathon);
                return res;
            }
        } else if ("E".equals(level) && averageLevelCount >= 13) {
            // Reached for level "E" when averageLevelCount is 13 or more. At 12 or below, the
            // helper's hints are returned.
            res.add(R.string.complete_full_marathon);
            return res;
        }

        return levelModel.getHints(level);
    }


    // ============= 以下为静态帮助方法 ===========
    public static RunLevelHelper getLevelModel(LevelPresenterImpl levelPresenter) {
        // These package helpers give the subscriber classes access to the private fields.
        return levelPresenter.levelModel;
    }

    public static LevelsView getView(LevelPresenterImpl levelPresenter) {
        return levelPresenter.levelView;
    }
}
