/*
 * Fetches appeal data through AppealApi and shapes it for presenters, doing network work on the io
 * scheduler and delivering results on the Android main thread. The instance is a per-user
 * singleton: getInstance compares the stored uid with the logged-in user's uid and builds a new
 * repository whenever they differ, so a user switch yields a fresh object. loadAppealRunItems
 * turns raw run models into display rows whose distance, start time and duration are already
 * formatted as text.
 */
package app.appeal.data;

import co.evterix.appeal.model.entity.AppealedRun;
import co.evterix.appeal.model.entity.RunModel;

import app.appeal.api.AppealApi;
import app.appeal.presenter.RunIssuePresenter;
import app.core.LoginUserHolder;
import app.api.misc.ApiFactory;
import app.util2.DateFormatter;
import app.util2.DistanceUtils;
import app.util2.TimeFormatter;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AppealRepository {

    private AppealApi api = ApiFactory.create(AppealApi.class);

    /**
     * Fixed page length, sent as the pagesize query for every appealed-run page.
     */
    private static final int PAGE_SIZE = 15;

    private static AppealRepository instance = null;

    /**
     * UID 保存 如果 切换用户 更新单例
     */
    private static int uid;

    /**
     * Records the uid of the user logged in at construction, which getInstance later compares
     * against.
     */
    private AppealRepository() {
        uid = LoginUserHolder.getInstance().getUid();
    }

    public static AppealRepository getInstance() {
        // Double-checked test: the outer check skips the lock in the common case, and the inner
        // one stops a thread that waited on the lock from building a second instance.
        if (instance == null || uid != LoginUserHolder.getInstance().getUid()) {
            synchronized (AppealRepository.class) {
                if (instance == null || uid != LoginUserHolder.getInstance().getUid()) {
                    instance = new AppealRepository();
                }
            }
        }
        return instance;
    }


    public Observable<List<AppealedRun>> loadAppealedRuns(int page) {
        return api.getAppealedRuns(page, PAGE_SIZE)
                .doOnNext(new Consumer<List<AppealedRun>>() {
                    @Override
                    public void accept(List<AppealedRun> appealedRuns) {

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<RunIssuePresenter.RunIssueData>> loadAppealRunItems() {
        // One formatter per call, captured by the mapping function below and reused for every row.
        SimpleDateFormat sdf = DateFormatter.newDateFormat("yyyy/MM/dd HH:mm");
        return api.getCanAppealRuns()
                .map(new Function<List<RunModel>, List<RunIssuePresenter.RunIssueData>>() {
                    @Override
                    public List<RunIssuePresenter.RunIssueData> apply(List<RunModel> models) {
                        List<RunIssuePresenter.RunIssueData> runIssueDatas = new ArrayList<>();
                        for (RunModel model : models) {
                            RunIssuePresenter.RunIssueData runIssueData = new RunIssuePresenter.RunIssueData();
                            runIssueData.setPostId(model.getPostId());
                            runIssueData.setMeter(DistanceUtils.formatMeter(model.getMeter()));
                            // dateline is treated as seconds and scaled to milliseconds for the
                            // formatter, so 1500000000 becomes 1500000000000 before it is printed
                            // as yyyy/MM/dd HH:mm.
                            runIssueData.setRunData(sdf.format(model.getDateline() * 1000L));
                            runIssueData.setDuration(TimeFormatter.formatSecond(model.getSecond(), ""));
                            runIssueDatas.add(runIssueData);
                        }
                        return runIssueDatas;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
