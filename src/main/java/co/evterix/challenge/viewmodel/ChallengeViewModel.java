/*
 * Loads and caches challenge data for a challenge detail screen and publishes the results through
 * RxLiveData fields. Each public load method starts an Rx chain on challengeApi and ends it in an
 * observer from this package, which posts to one of the LiveData fields. loadTasks is the
 * exception and posts to tasks itself. Detail data is sorted, partly hidden and written to local
 * storage, and a successful sign-up updates the stored challenge. pageNum is shared with the
 * complete-user observers, which advance it after each page.
 */
package co.evterix.challenge.viewmodel;

import co.evterix.app.bean.User;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.challenge.bean.challenge.ChallengeCompleteUsersEntity;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.bean.challenge.ChallengeTaskEntity;
import co.evterix.challenge.bean.challenge.UserAwardEntity;

import app.api.misc.ApiFactory;
import app.challenge.api.ChallengeApi;
import app.challenge.db.ChallengeDao;
import app.challenge.db.ChallengeDaoImpl;
import app.runner.challenge.mapper.ChallengeMappers;
import app.runner.challenge.mapper.EventProcessor;
import app.challenge.ui.ChallengeUiUtil;
import app.rx.SimpleSubscriber;
import app.database.ext.MapNavigationDbHelper;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.progress.ProgressToastView;
import app.util2.ListUtils;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import rx.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 挑战赛事通用详情ViewModel
 */
public class ChallengeViewModel extends RxViewModel {

    /**
     * Next page to request for complete users. It starts at 0 and is incremented by
     * CompleteUsersObserver and CompleteUsersPageObserver on each page received, so
     * loadCompleteUsers and loadMoreCompleteUsers read whatever page the last success left.
     */
    public int pageNum;//分页数

    public ChallengeApi challengeApi = ApiFactory.create(ChallengeApi.class);
    public UserService2 userService = ProviderRegistry.getUser();
    public ChallengeDao challengeRepository = new ChallengeDaoImpl();

    public RxLiveData<List<ChallengeTaskEntity>> tasks = new RxLiveData<>();
    public RxLiveData<String> signUpMessage = new RxLiveData<>();
    public RxLiveData<UserAwardEntity> awardData = new RxLiveData<>();
    public RxLiveData<List<ChallengeCompleteUsersEntity>> completeUsers = new RxLiveData<>();

    /**
     * 获取赛事详情
     */
    public RxLiveData<ChallengeEventEntity> detailData = new RxLiveData<>();

    /**
     * Static accessor that lets observers in this package reach progressToast, which is inherited
     * from RxViewModel.
     */
    public static ProgressToastView getProgressToast(ChallengeViewModel viewModel) {
        return viewModel.progressToast;
    }

    /**
     * 构造事件数据：刷新赛事状态
     *
     * @param challengeEventEntity
     * @return
     */
    public static ChallengeEventEntity prepareEvent(ChallengeEventEntity challengeEventEntity) {
        // Updates the status on the passed entity in place; the same instance is returned so the
        // method can serve as a map step.
        ChallengeUiUtil.refreshStatus(challengeEventEntity);
        return challengeEventEntity;
    }

    /**
     * 加载赛事任务列表
     *
     * @param challengeId 赛事ID
     * @param taskList    任务列表
     * @param joinStatus  报名状态
     */
    public void loadTasks(final int challengeId, final List<ChallengeTaskEntity> taskList, final int joinStatus) {
        // Extra task describing the award state. Order 1000 places it after tasks with lower
        // orders when sorted by LabelComparator.
        final ChallengeTaskEntity awardTask = new ChallengeTaskEntity();
        awardTask.setChallengeId(challengeId);
        awardTask.setTaskOrder(1000);

        // Both requests run together: the first page of award users and whether the current user
        // is an award user. The function runs once both have emitted. With award users, joinStatus
        // -1 gives type -2, an award user gets -3 plus the prize, and anyone else gets -4. Without
        // award users, -1 gives -2 and anything else -5. Example: 3 award users, joinStatus 1 and
        // isAwardUser true give -3 with the prize copied.
        Observable.zip(challengeApi.getAwardUsers(challengeId, 0), challengeApi.isAwardUser(challengeId), new BiFunction<List<ChallengeCompleteUsersEntity>, UserAwardEntity, List<ChallengeTaskEntity>>() {
            @Override
            public List<ChallengeTaskEntity> apply(List<ChallengeCompleteUsersEntity> completeUsers, UserAwardEntity userAwardEntity) {
                // 是否有完成用户
                if (completeUsers.size() > 0) {
                    awardTask.setHasAwardUsers(true);
                } else {
                    awardTask.setHasAwardUsers(false);
                }
                // 任务类型
                if (awardTask.isHasAwardUsers()) {
                    if (joinStatus == -1) {
                        awardTask.setTaskType(-2);
                    } else if (userAwardEntity.isAwardUser()) {
                        awardTask.setTaskType(-3);
                        awardTask.setAwardPrice(userAwardEntity.getPrize());
                    } else {
                        awardTask.setTaskType(-4);
                    }
                } else {
                    if (joinStatus == -1) {
                        awardTask.setTaskType(-2);
                    } else {
                        awardTask.setTaskType(-5);
                    }
                }

                // Mutates the caller's list, and each call appends another award task to it.
                taskList.add(awardTask);

                // The full list, award task included, is stored before it is posted.
                MapNavigationDbHelper.saveTasks(taskList);

                return taskList;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<List<ChallengeTaskEntity>>() {
            @Override
            public void onNext(List<ChallengeTaskEntity> challengeTaskEntities) {
                tasks.postValue(challengeTaskEntities);
            }
        });
    }

    /**
     * 报名成功：
     * 1、标记为已报名
     * 2、增加赛事数据
     *
     * @param challengeId 赛事ID
     * @param msg         返回数据
     */
    private void markJoined(int challengeId, String msg) {
        // Requires the challenge to be in the local store already; a null result would throw on
        // the next line.
        ChallengeEventEntity event = challengeRepository.getChallenge(challengeId);
        event.setUserIsJoin(true);
        event.setUserJoinStatus(1);
        // The join count goes up by one, and update then persists the changed entity.
        event.joinCount = event.getJoinCount() + 1;
        event.update();
    }

    public class LabelComparator implements Comparator<ChallengeTaskEntity> {
        @Override
        public int compare(ChallengeTaskEntity lhs, ChallengeTaskEntity rhs) {
            // Sorts ascending by taskOrder. Equal orders compare as 0, and because
            // Collections.sort is stable they keep their relative order.
            return lhs.getTaskOrder() > rhs.getTaskOrder() ? 1 : (lhs.getTaskOrder() < rhs.getTaskOrder() ? -1 : 0);
        }
    }

    private ChallengeEventEntity sortAndHideTasks(ChallengeEventEntity challengeEvent) {
        // Sorts the event's own task list in place.
        Collections.sort(challengeEvent.getTasks(), new LabelComparator());

        // The detail is saved before the loop below changes any task type.
        challengeRepository.saveChallengeDetail(challengeEvent);

        // 前一个任务未完成时隐藏后续任务
        List<ChallengeTaskEntity> challengeTasks = challengeEvent.getTasks();
        for (int i = 0; i < challengeTasks.size(); i++) {
            ChallengeTaskEntity childTask = challengeTasks.get(i);

            // Example: with hideMultiTask 1, progresses 100, 40, 0 and types 1, 2, 3, the second
            // task stays 2 because the first is at 100, and the third becomes 0 because the second
            // is at 40. The check reads the previous task's progress, which the loop never
            // changes. Tasks with negative types, such as the award task, are left as they are.
            if (challengeEvent.getHideMultiTask() == 1 && i != 0 &&
                    challengeTasks.get(i - 1).getTaskProgress() != 100) {
                if (childTask.getTaskType() > -1) {
                    childTask.setTaskType(0);
                }
            }
        }

        // Stores the tasks again after hiding.
        MapNavigationDbHelper.saveTasks(challengeEvent.getTasks());

        return challengeEvent;
    }

    /**
     * 为完成用户补充昵称、头像和性别
     */
    public class UserInfoFiller implements Consumer<List<ChallengeCompleteUsersEntity>> {

        /**
         * Blocks on the user lookup with toBlocking, so it holds whatever thread the upstream
         * emits on until the first result arrives. An empty list returns before any lookup is
         * made.
         */
        @Override
        public void accept(List<ChallengeCompleteUsersEntity> users) {
            if (users.size() == 0) {
                return;
            }

            List<Integer> uids = ListUtils.extractField(users, "uid", int.class);
            List<User> listUsers = userService.observeUserList(uids).toBlocking().first();
            Map<Integer, User> map = new HashMap<>();
            for (User user : listUsers) {
                // If a uid appears more than once in the result, the last User wins.
                map.put(user.getUid(), user);
            }

            for (ChallengeCompleteUsersEntity user : users) {
                User userData = map.get(user.getUid());
                // Entries with no matching User keep their fields unchanged.
                if (userData != null) {
                    user.setUserNick(userData.getNick());
                    user.setFaceUrl(userData.getFaceurl());
                    user.setGender(userData.getGender());
                }
            }
        }
    }

    /**
     * 报名操作
     *
     * @param challengeId 赛事ID
     */
    public void signUp(final int challengeId) {
        // progressToast is given an empty text before the request starts.
        progressToast.updateProgressText("");

        challengeApi.joinChallenge(challengeId)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        markJoined(challengeId, s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SignUpObserver(this));
    }

    /**
     * 加载完成用户信息
     *
     * @param challengeId 赛事ID
     */
    public void loadCompleteUsers(int challengeId) {
        // Uses the same award-users endpoint as loadTasks but with the current pageNum;
        // CompleteUsersObserver advances pageNum on success.
        challengeApi.getAwardUsers(challengeId, pageNum)
                .doOnNext(new UserInfoFiller())
                .subscribe(new CompleteUsersObserver(this));
    }

    /**
     * 获取赛事详情
     *
     * @param challengeId 赛事ID
     */
    public void loadDetail(int challengeId) {
        progressToast.updateProgressText("");

        // The response is unwrapped by EXTRACT_DATA, then passed through an EventProcessor that
        // holds this view model, before DetailObserver posts it.
        challengeApi.getActivity(challengeId)
                .map(ChallengeMappers.EXTRACT_DATA)
                .map(new EventProcessor(this))
                .subscribe(new DetailObserver(this));
    }

    /**
     * 加载分页赛事完成用户信息
     *
     * @param challengeId 赛事ID
     */
    public void loadMoreCompleteUsers(int challengeId) {
        // Requests pages of 10 from the complete-users endpoint and fills them with user info
        // before CompleteUsersPageObserver posts them and advances pageNum.
        challengeApi.getCompleteUsers(challengeId, pageNum, 10)
                .doOnNext(new UserInfoFiller())
                .subscribe(new CompleteUsersPageObserver(this));
    }

    /**
     * 加载领奖用户信息
     * @param challengeId 赛事ID
     */
    public void loadAward(int challengeId) {
        challengeApi.isAwardUser(challengeId)
                .subscribe(new AwardObserver(this));
    }

    /**
     * 处理赛事详情相关数据：
     * 1、对任务进行排序
     * 2、存储赛事到本地
     * 3、隐藏不显示的任务
     * 4、将任务进行存储
     *
     * @param evbt 任务详情数据
     */
    public ChallengeEventEntity processEvent(ChallengeEventEntity evbt) {
        // sortAndHideTasks changes evbt in place and also saves it and its tasks; the same
        // instance is returned.
        sortAndHideTasks(evbt);
        return evbt;
    }
}
