/*
 * Shows the user's run history as a list grouped by month, with a summary header, pull-to-refresh,
 * and actions to delete, open in the camera, or share a record. RecordHistoryViewModel loads and
 * syncs the records, and its LiveData feeds groupAndBindRecords. That method sorts the records,
 * buckets them by month and binds the month totals built by buildSummary to the list view.
 * Deletion goes through RecordViewModel and, on success, edits the cached runRecords and regroups
 * them. Uploaded runs with a post-run id are bound to a stored route through
 * BindRouteRunViewModel, and both finish and back press go through finishToHome.
 */
package co.evterix.app.ui.record;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.record.RecordViewModel;
import co.evterix.app.activity.tools.CameraActivityV2;
import co.evterix.app.bean.HistoryRecordMonthRecord;
import co.evterix.app.bean.HistoryRecordSummaryRecord;
import co.evterix.app.bean.RouteRecord;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.helper.StartRunHelper;
import co.evterix.app.home_v4.activity.HomeActivityV5;
import co.evterix.app.ui.BasePresenterActivity;
import co.evterix.app.ui.record.view.RecordListView;
import co.evterix.app.ui.record.view.RecordSummaryView;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.viewmodel.BindRouteRunViewModel;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.MySwipeRefreshLayout;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.bet.activity.dialog.BetClassCompleteDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.LoginUserHolder;
import app.base.core.resource.Resource;
import app.links.RunFinishHelper;
import app.links.RunRecordUploader;
import app.modules.base.presenter.record.RunRecordPresenter;
import app.progress.record.RunRecordView;
import app.util2.Logger;
import app.util2.PreferenceStore;
import app.util2.SystemUtils;
import app.cache.RouteRecordStore;
import app.net.result.Result2;
import app.user.myinfo.presenter.MyInfoPresenter;
import app.user.view.myinfo.MyInfoView;
import app.state.postrun.EmptyPostRunHolder;
import app.state.postrun.PostRunRecord;
import app.state.postrun.PostRunState;
import user.list.model.EmptyUserListMarker;
import app.shoe.comment.RunRecordWrapper;
import kotlin.Unit;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 跑步记录
 */
@RouterActivity("record_history")
public class RecordHistoryActivity extends BasePresenterActivity<RunRecordPresenter> implements RunRecordView,
        RunRecordUploader.UploadListener {
    /**
     * Router fields are filled by GRouter.inject in onCreate, so they only hold their values from
     * that point on; initActivityState and showBetCompleteDialog read them.
     */
    @RouterField("ACTIVITY_QIYU")
    public String activityQiyu;
    @RouterField("homeJumpUrl")
    public String homeJumpUrl;
    @RouterField("couponAmount")
    public int couponAmount;
    @RouterField("allCouponAmount")
    public int allCouponAmount;
    @RouterField("existUnJoinNewBet")
    public int existUnJoinNewBet;
    /**
     * Entry-source flags are set once by initActivityState, and at most one of the four is set
     * there because its checks form an else-if chain.
     */
    public boolean fromSolnoLioEdit = false;
    public boolean fromQiyuRecord = false;
    public boolean fromConversation;
    /**
     * When the router passes true, initActivityState tells RunFinishHelper the run finished, with
     * this activity as context.
     */
    @RouterField("isFinishRun")
    public boolean isUploadDataFinishRun;
    @RouterField("url")
    public String url;
    public boolean fromWatermark = false;
    public MaterialDialog materialDialog;
    public RecordHistoryViewModel recordHistoryViewModel;
    @BindView(R.id.rl_record_list_content)
    public RelativeLayout rl_content;
    @BindView(R.id.summary_view)
    public RecordSummaryView summary_view;
    @BindView(R.id.list_view)
    public RecordListView list_view;
    @BindView(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout mSwipeRefreshLayout;
    @Inject
    public RunRecordPresenter presenter;
    /**
     * Used only for deleting records; list loading goes through recordHistoryViewModel.
     */
    private RecordViewModel recordViewModel;
    /**
     * Assigned only by groupAndBindRecords, so it stays null until a list has been grouped at
     * least once.
     */
    private HistoryRecordSummaryRecord summaryRecord;
    /**
     * The last list delivered by the list LiveData; groupAndBindRecords sorts it in place and
     * deleteRunRecord removes entries from it in place.
     */
    private List<RunRecord> runRecords;
    /**
     * Becomes true in buildSummary once any record reports needSync and then stays true across
     * regroupings; only a list load error resets it.
     */
    private boolean needSync;
    private BindRouteRunViewModel bindRouteRunViewModel;
    /**
     * Route of the most recent bind request, read back in onBindRouteResult to remove its stored
     * copy.
     */
    private RouteRecord currentRoute;
    private RouteRecordStore routeHelper = new RouteRecordStore();
    /**
     * Reports finished uploads through onRecordUploaded once onCreate registers this activity as
     * its listener.
     */
    private RunRecordUploader helper = new RunRecordUploader();
    @BindView(R.id.tv_record_tip)
    public TextView tvRecordTip;
    @BindView(R.id.tv_goto_run)
    public LinearLayout tvGotoRun;

    /**
     * Shows a progress dialog, asks RecordViewModel to delete the record and handles the outcome
     * on the main thread, because the handlers touch views and dialogs.
     */
    private void deleteRunRecord(RunRecord runRecord, int groupPosition, int childPosition) {
        showProgressDialog(R.string.deleting_record, true);
        recordViewModel.deleteRecord(runRecord)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        showToast(R.string.delete_record_success);
                        // A non-null summaryRecord means groupAndBindRecords has already run on a
                        // delivered list, so runRecords is set before it is iterated here.
                        if (summaryRecord != null) {
                            // The list may have been read again while the dialog was open (the
                            // history re-reads it after uploading kept runs): the run is found by fid.
                            for (Iterator<RunRecord> it = runRecords.iterator(); it.hasNext(); ) {
                                if (it.next().getFid() == runRecord.getFid()) {
                                    // Removing through the iterator avoids a
                                    // ConcurrentModificationException, and every entry with the
                                    // same fid is dropped, not just the first.
                                    it.remove();
                                }
                            }
                            // Regrouping rebuilds the month totals and the empty-state views, so
                            // deleting the only record brings back the start-running tip.
                            groupAndBindRecords(runRecords);
                            //刷新用户信息
                            if (!LoginUserHolder.isGuest()) {
                                // Guests are skipped; for other users the info is reloaded, and
                                // the view callback ignores the result.
                                new MyInfoPresenter(new MyInfoView() {
                                    @Override
                                    public void showMyInfo(IMyInfo myInfo) {

                                    }
                                }).loadMyInfo(LoginUserHolder.getInstance().getUid());
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // On failure the cached list is left untouched and the error message is
                        // shown in a dialog.
                        dismissProgressDialog();
                        showSimpleDialog(e.getMessage());
                    }

                    // The JSON reply is not used; completion alone drives the success path.
                    @Override
                    public void onNext(JSONObject jsonObject) {

                    }
                });
    }

    /**
     * The dialog appears only when a coupon amount or home jump url came through the router; with
     * couponAmount 0 and an empty url nothing is shown.
     */
    private void showBetCompleteDialog() {
        if (couponAmount != 0 || !TextUtils.isEmpty(homeJumpUrl)) {
            BetClassCompleteDialog.newInstance(existUnJoinNewBet,
                            couponAmount, allCouponAmount, homeJumpUrl)
                    .show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Creates the three view models scoped to this activity and attaches their observers, then
     * starts the local load and the current-month sync.
     */
    private void observeViewModels() {
        recordHistoryViewModel = ViewModelProviders.of(this).get(RecordHistoryViewModel.class);
        recordViewModel = ViewModelProviders.of(this).get(RecordViewModel.class);
        bindRouteRunViewModel = new ViewModelProvider(this).get(BindRouteRunViewModel.class);
        recordHistoryViewModel.getRecordListMutableLiveData().observe(this, new Observer<Resource<List<RunRecord>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<RunRecord>> listResource) {
                if (listResource == null) return;
                // A load error stops the refresh spinner and clears needSync but keeps the list
                // already shown.
                if (listResource.isError()) {
                    needSync = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // Any result carrying data replaces runRecords and regroups it; a result without
                // data only stops the spinner.
                if (listResource.data != null) {
                    runRecords = listResource.data;
                    groupAndBindRecords(runRecords);
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // Stored records are loaded first and then the current month is synced; both results
        // arrive through the list LiveData observed above.
        recordHistoryViewModel.loadLocalRecords(true);
        recordHistoryViewModel.syncCurrentMonth();
        recordHistoryViewModel.getRunRecordMutableLiveData().observe(this, new Observer<Resource<RunRecord>>() {
            @Override
            public void onChanged(@Nullable Resource<RunRecord> runRecordResource) {
                // Data and error are checked separately, so one result can both open the record
                // and show a message.
                if (runRecordResource == null) return;
                if (runRecordResource.data != null) {
                    showRunRecord(runRecordResource.data);
                }
                if (runRecordResource.isError()) {
                    showMessage(runRecordResource.message);
                }
            }
        });
        // The synced-record count and the all-loaded flag only update the summary view's loading
        // state, plus the toast in onRecordsSynced.
        recordHistoryViewModel.recordCountDelta.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onRecordsSynced(integer);
            }
        });
        recordHistoryViewModel.recordsUpdated.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onAllDataLoaded(aBoolean);
            }
        });
        bindRouteRunViewModel.getBindResult().observe(this, result -> onBindRouteResult(result));
    }

    /**
     * Reads router fields, so it must run after GRouter.inject, and touches summary_view, so it
     * must also run after ButterKnife.bind.
     */
    private void initActivityState() {
        getTopBar().setTitle(getString(R.string.run_record_run_record));
        getTopBar().setRightImage(R.drawable.ico_common_share_white);

        // The first matching source wins, so a screen opened from the conversation activity never
        // sets the other three flags.
        if (isStartFromActivity("co.evterix.app.rong.activity.ConversationActivity")) {
            fromConversation = true;
        } else if (isStartFromActivity("co.evterix.solnolio.ui.edit.SolnoLioEditActivity")) {
            fromSolnoLioEdit = true;
        } else if ("co.evterix.qiyukf.action.RecordHistoryAction".equals(activityQiyu)) {
            fromQiyuRecord = true;
        } else if ("watermark".equals(getIntent().getStringExtra("ACTIVITY_FROMV2"))) {
            fromWatermark = true;
        }
        if (isUploadDataFinishRun) {
            RunFinishHelper.getInstance().onRunFinish(this);
        }

        // A non-empty url opens another screen on top right away, while this screen still finishes
        // the setup below.
        if (!TextUtils.isEmpty(url)) {
            GRouter.getInstance().startActivity(this, url);
        }

        // 编辑界面进来不显示summaryView
        summary_view.setVisibility((fromSolnoLioEdit || fromQiyuRecord) ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks the current month as loaded in the summary view. Only a positive count shows a toast
     * containing the number and reloads the user info; a count of 0 does nothing more.
     */
    private void onRecordsSynced(Integer integer) {
        summary_view.setHasLoadCurrentMonthData(true);
        if (Integer.valueOf(integer) > 0) {
            Toast.makeText(getContext(), "\u5df2\u4e3a\u4f60\u540c\u6b65\u4e86" + integer + "\u6761\u8bb0\u5f55", Toast.LENGTH_SHORT).show();
            new MyInfoPresenter(new MyInfoView() {
                @Override
                public void showMyInfo(IMyInfo myInfo) {

                }
            }).loadMyInfo(LoginUserHolder.getInstance().getUid());
        }
    }

    /**
     * The summary view is flagged as fully loaded whatever Boolean value arrives.
     */
    private void onAllDataLoaded(Boolean aBoolean) {
        summary_view.setHasLoadAllData(true);
    }

    /**
     * On success the route saved under currentRoute's start time is removed and the stored routeId
     * is set to -1; any other result leaves both in place.
     */
    private void onBindRouteResult(Result2 result) {
        if (result instanceof Result2.Success) {
            //绑定成功，删除上传成功后保存在本地的记录
            routeHelper.removeRouteRecord(currentRoute.getStartTime());
            PreferenceStore.getInstance().putInt("routeId", -1);
        }

    }

    /**
     * Returns Unit so it can serve as the Kotlin-style callback passed to the privacy check in
     * onGotoRunlClick.
     */
    private Unit startRun() {
        StartRunHelper.checkStartRun(this);
        return Unit.INSTANCE;
    }

    /**
     * Sorts the list in place, buckets it by month into a SparseArray and binds the result.
     * Callers pass runRecords, so the order of the cached list changes too.
     */
    private void groupAndBindRecords(List<RunRecord> runRecordList) {
        SparseArray<List<RunRecord>> sparseArray = new SparseArray<>();
        Collections.sort(runRecordList, new Comparator<RunRecord>() {
            @Override
            public int compare(RunRecord o1, RunRecord o2) {
                // Nulls sort to the end and compare equal to each other, and other records sort
                // newest lasttime first: lasttimes 200 and 100 give 100 - 200 = -100, so 200 comes
                // first.
                if (o1 == null || o2 == null) return o1 == o2 ? 0 : (o1 == null ? 1 : -1);
                return (int) (o2.getLasttime() - o1.getLasttime());
            }
        });
        // 汇总数据，根据月份分类
        for (RunRecord runRecord : runRecordList) {
            // Null entries are reported and skipped, so they never reach buildSummary.
            if (runRecord == null) {// 如果runRecord为空，输出日志
                RxJavaPluginUtils.reportError(new RuntimeException("runRecord is null"));
                continue;
            }
            RunRecordWrapper recordStats = new RunRecordWrapper(runRecord);
            // 年份 * 100 + 月份，保证键按时间顺序排列
            int monthKey = recordStats.getYear() * 100 + recordStats.getMonth();
            // For example, December of year Y gets Y*100+12, which stays below January of year Y+1
            // at Y*100+101.
            List<RunRecord> valuesList = sparseArray.get(monthKey);
            if (valuesList == null) {
                valuesList = new ArrayList<>();
                sparseArray.put(monthKey, valuesList);
            }
            valuesList.add(runRecord);
        }
        // Binds the month entries to the list. With no records the month list is empty, and the
        // start-running tip and the go-run button are shown instead.
        summaryRecord = buildSummary(sparseArray);
        if (summaryRecord != null) {
            list_view.setData(summaryRecord.getMonthDatas());
            tvRecordTip.setText(R.string.mid_run_start_running);
            tvRecordTip.setVisibility(summaryRecord.getMonthDatas().size() > 0 ? View.GONE : View.VISIBLE);
            tvGotoRun.setVisibility(summaryRecord.getMonthDatas().size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Pull-to-refresh reloads through the view model, and the list observer stops the spinner when
     * a result or error arrives.
     */
    private void initRefreshListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                recordHistoryViewModel.refreshRecords(true);
            }
        });
    }

    /**
     * Walks the SparseArray from its highest key down, because SparseArray keeps keys ascending;
     * this puts months newest first. For keys Y*100+3 and Y*100+1, index 1 (month 3) is emitted
     * first.
     */
    private HistoryRecordSummaryRecord buildSummary(SparseArray<List<RunRecord>> sparseArray) {
        HistoryRecordSummaryRecord summaryRecord = new HistoryRecordSummaryRecord();
        List<HistoryRecordMonthRecord> recordList = new ArrayList<>();
        int size = sparseArray.size();
        // 每个月的汇总
        for (int i = size - 1; i > -1; i--) {
            int month = sparseArray.keyAt(i);
            List<RunRecord> runRecords = sparseArray.get(month);
            HistoryRecordMonthRecord monthRecord = null;
            for (RunRecord runRecord : runRecords) {//按月份归类这个月汇总信息
                if (!needSync) {
                    needSync = runRecord.needSync();
                }
                RunRecordWrapper recordStats = new RunRecordWrapper(runRecord);
                int runRecordYear = recordStats.getYear();
                int runRecordMonth = recordStats.getMonth();
                // A new month entry is started for the first record and whenever the year or month
                // changes, and the finished entry is added to the list before it is replaced.
                if (monthRecord == null) {
                    monthRecord = new HistoryRecordMonthRecord();
                    monthRecord.year = runRecordYear;
                    monthRecord.month = runRecordMonth;
                } else if (runRecordYear != monthRecord.year || runRecordMonth != monthRecord.month) {
                    recordList.add(monthRecord);
                    monthRecord = new HistoryRecordMonthRecord();
                    monthRecord.year = runRecordYear;
                    monthRecord.month = runRecordMonth;
                }
                monthRecord.add(runRecord);

                // Records with a non-zero fraud flag still appear in the month's list but add
                // nothing to its distance, duration, calorie or count totals: a month with three
                // records, one flagged, gets allCount 2.
                if (runRecord.getIs_fraud() != 0) {
                    continue;
                }
                // 设置这个月汇总数据
                monthRecord.allDistance += runRecord.getMeter();
                monthRecord.allDuration += runRecord.getSecond();
                monthRecord.allDaka += runRecord.getCalorie();
                monthRecord.allCount++;
            }
            // Adds the last open entry; an empty bucket leaves monthRecord null and adds nothing.
            if (monthRecord != null) {
                recordList.add(monthRecord);
            }
        }
        summaryRecord.setMonthDatas(recordList);
        return summaryRecord;
    }

    /**
     * Called by the uploader. Only a run with a non-zero postRunId and a route stored under its
     * start time triggers a bind request.
     */
    @Override
    public void onRecordUploaded(RunRecord runRecord) {
        //上传成功，如果有目标跑，则绑定
        if (runRecord.postRunId != 0) {
            RouteRecord route = routeHelper.getRouteRecord(runRecord.starttime);
            if (route != null) {
                currentRoute = route;
                bindRouteRunViewModel.bindRoute(route.getRouteId(), runRecord.postRunId);
            }
        }
    }


    @Override
    public void showCustomExceptionToast(Throwable e) {
        showToast(e.getMessage());
    }

    /**
     * Whatever message arrives, this closes any open materialDialog and shows the fixed
     * load-failed toast.
     */
    @Override
    public void showMessage(String msg) {
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        showToast(R.string.load_fail2use_camera);
    }

    /**
     * Asks for confirmation first, and a null record only shows the load-failed toast. The group
     * and child positions are passed on to deleteRunRecord unchanged.
     */
    public void showDeleteConfirm(final RunRecord runRecord, final int groupPosition, final int childPosition) {
        if (runRecord == null) {
            Toast.makeText(this, R.string.load_fail2use_camera, Toast.LENGTH_SHORT).show();
            return;
        }

        new MyMaterialDialog.Builder(getContext())
                .title(R.string.delete_record)
                .content(R.string.sure2delete_record)
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .titleColorRes(R.color.red)
                .callback(new MyMaterialDialog.Callback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Both buttons send the same analytics event, each with a different
                        // property value.
                        new AnalyticsManager.Builder().property("\u64cd\u4f5c", "\u53d6\u6d88")
                                .buildTrack("\u8dd1\u6b65\u8bb0\u5f55-\u5220\u9664");
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        new AnalyticsManager.Builder().property("\u64cd\u4f5c", "\u786e\u8ba4")
                                .buildTrack("\u8dd1\u6b65\u8bb0\u5f55-\u5220\u9664");
                        Logger.info("\u5220\u9664\u8bb0\u5f55-\u63d0\u793a\u8dd1\u6b65\u8bb0\u5f55\u5220\u9664\u540e\u5c06\u65e0\u6cd5\u6062\u590d\uff0c\u540c\u65f6\u4f1a\u5f71\u54cd\u8fde\u7eed\u5468\u8dd1\u6b65\u52cb\u7ae0\u7684\u8ba1\u7b97\u3002\u7528\u6237\u786e\u8ba4\u5220\u9664");

                        deleteRunRecord(runRecord, groupPosition, childPosition);
                    }
                })
                .show();
    }


    /**
     * Because finish goes through finishToHome, any finish() call on this activity may also open
     * the home screen.
     */
    @Override
    public void finish() {
        finishToHome();
    }


    /**
     * Resyncs every record when this event arrives. The null check covers delivery before
     * observeViewModels has assigned the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddRecordHistoryShoeEvent(EmptyPostRunHolder event) {
        if (recordHistoryViewModel != null) {
            recordHistoryViewModel.syncAllRecords(true);//添加鞋子后，重新同步所有数据
        }
    }

    @Override
    public void onBackPressed() {
        finishToHome();
    }

    /**
     * Order matters here. GRouter.inject fills the router fields and ButterKnife.bind fills the
     * views before initActivityState reads them, and observeViewModels assigns
     * recordHistoryViewModel before the refresh listener is installed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);

        GRouter.inject(this);
        EventBus.getDefault().register(this);
        getActivityComponent().inject(this);
        setPresenter(presenter);

        ButterKnife.bind(this);

        helper.setUploadListener(this);

        initActivityState();
        observeViewModels();
        initRefreshListener();
        showBetCompleteDialog();
    }


    @Override
    public void onDestroy() {
        // RunFinishHelper is marked suppressed before the framework teardown, and the EventBus
        // registration made in onCreate is undone after it.
        RunFinishHelper.getInstance().markSuppressed();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_goto_run)
    public void onGotoRunlClick() {
        // The run starts only through the privacy check's callback, while the analytics event
        // below is sent either way.
        FuncPrivacyHelper.checkFuncPrivacyDialogWithCallback(this, "func_run", () -> startRun());

        new AnalyticsManager.Builder().
                buildTrack("\u8dd1\u6b65\u8bb0\u5f55-\u5f00\u59cb\u8dd1\u6b65");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyInfoLoadedEvent(EmptyUserListMarker event) {
        summary_view.refreshSummary();
    }


    /**
     * Post-run record events and post-run state events both reload the stored records with false,
     * unlike the true used at startup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(PostRunRecord event) {
        if (recordHistoryViewModel != null) {
            recordHistoryViewModel.loadLocalRecords(false);
        }
    }

    @Override
    public void onTopBarRightClick() {
        new AnalyticsManager.Builder().buildTrack("\u8dd1\u6b65\u8bb0\u5f55-\u5206\u4eab\u8bb0\u5f55");
        // Opens the share screen through the router after tracking the tap.
        GRouter.getInstance().startActivity(this, "priradex://record_share");
    }

    /**
     * Calls the real finish first, then opens HomeActivityV5 when this screen came from the
     * run-finish activity or the inherited activityFrom is empty.
     */
    public void finishToHome() {
        super.finish();
        if (isStartFromActivity("co.evterix.middleware.activity.run.RunFinishActivity")
                || TextUtils.isEmpty(activityFrom)) {
            startActivity(new Intent(this, HomeActivityV5.class));
        }
    }

    /**
     * Opens the camera screen with the record's fid and postRunId and a watermark source extra.
     * Records of run type 1 need content and those of type 7 need stepcontent; if it is missing,
     * only the load-failed toast is shown.
     */
    @Override
    public void showRunRecord(RunRecord runRecord) {
        Bundle bundle = new Bundle();
        bundle.putInt("fid", runRecord.getFid());
        bundle.putInt("postRunId", runRecord.getPostRunId());
        bundle.putString("ACTIVITY_FROMV2", "watermark");
        if (runRecord.runType == 1 && TextUtils.isEmpty(runRecord.getContent())) {
            showToast(R.string.load_fail2use_camera);
            return;
        }
        if (runRecord.runType == 7 && TextUtils.isEmpty(runRecord.stepcontent)) {
            showToast(R.string.load_fail2use_camera);
            return;
        }
        // A true result from requestPermission for the camera ends here, and the camera screen
        // opens only on false.
        if (SystemUtils.requestPermission(this, "android.permission.CAMERA", null)) {
            return;
        }
        openActivity(CameraActivityV2.class, bundle, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordImg(PostRunState state) {
        if (recordHistoryViewModel != null) {
            recordHistoryViewModel.loadLocalRecords(false);
        }
    }

    /**
     * Returns the activity itself, which serves as the context for the delete dialog, toasts and
     * the user-info reload.
     */
    @Override
    public AppCompatActivity getContext() {
        return this;
    }

}
