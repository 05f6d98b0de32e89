/*
 * Shows a training plan page by page, one page per plan day, and sets the single action button for
 * the day on screen. It combines the catalogue plan (plan2) with the user's enrolment in it
 * (userPlan2). onCreate binds whatever the local stores hold, then asks presenters for fresh data.
 * The presenters call back into onTrainPlanLoaded and onUserPlanLoaded, which rebind and rebuild
 * the options menu. Menu actions are matched by title text, so the titles built in
 * onCreateOptionsMenu must stay in step with onOptionsItemSelected. The video download callbacks
 * retitle downloadMenuItem, which exists only when the menu added it.
 */
package co.evterix.training.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.evterix.base.utils.PriradexExtention;
import co.evterix.training.R;
import co.evterix.training.bean.PlanDetail;
import co.evterix.training.bean.TrainData;
import co.evterix.training.bean.TrainPlan;
import co.evterix.training.bean.UserTrainPlan;
import co.evterix.training.bean.UserTrainPlanDetail;
import co.evterix.training.helper.TrainHelper;
import co.evterix.training.widget.CalendarPopupWindow;
import co.evterix.training.widget.dialog.TrainJoinDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.RecordService;
import app.progress.DialogMessenger;
import app.util2.AppStateUtils;
import app.util2.MenuHelper;
import plan.info.PlanIdPair;
import training.data.local.SportDataCache;
import shared.runner.training.data.repository.TrainPlanRepository;
import app.core.training.presenter.CalendarHelper;
import app.core.training.presenter.CalendarHelperImpl;
import shared.runner.training.presenter.PlanDetailsPresenter;
import shared.runner.training.presenter.PlanDetailsPresenterImpl;
import app.core.training.presenter.RepairPresenter;
import app.core.training.presenter.RepairPresenterImpl;
import app.core.training.presenter.StrengthPresenter;
import app.core.training.presenter.StrengthPresenterImpl;
import training.repository.UserPlanRepository;
import app.core.training.presenter.VideoDownloader;
import app.core.training.presenter.VideoDownloaderImpl;
import training.listener.DataChangeListener;
import training.listener.SimpleActionListener;
import training.listener.TrainPlanListener;
import training.listener.TrainingProgressListener;
import training.listener.UserPlanCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 这是计划页面
 *
 */
@RouterActivity("train_plan_detail")
public class TrainPlanDetailActivity extends TrainPlanDetailBaseActivity implements
        TrainPlanListener, UserPlanCallback,
        TrainingProgressListener, DataChangeListener, SimpleActionListener {

    /**
     * Request code used in onActivityResult. When the result is RESULT_OK, the user's in-progress
     * plan is loaded again.
     */
    public static final int REQUEST_PLAN_REFRESH = 1;
    /**
     * Request code for the day-list preview. Its result carries an "order" extra that selects the
     * page to show.
     */
    public static final int REQUEST_ORDER_SELECT = 2;

    /**
     * Router-injected fields. onCreate then reads the same keys from the extras and falls back to
     * the injected value, so an extra that is present overrides the injection.
     */
    @RouterField("plan_id")
    public int mPlanId;
    @RouterField("user_plan_id")
    public int mUserPlanId;
    @RouterField("is_current_plan")
    public boolean isCurrentPlan;
    @RouterField("is_history_plan")
    public boolean isHistoryPlan;
    /**
     * Set only by router injection, not reread from the extras. A value above 0 selects the
     * initial page through that detail's day order.
     */
    @RouterField("plan_detail_id")
    public int mPlanDetailId;
    public RecordService userManager;
    public UserPlanRepository userPlanPresenter;
    public PlanDetailsPresenter planDetailPresenter;
    public StrengthPresenter strengthPresenter;
    public VideoDownloader videoDownloader;
    public RepairPresenter repairPresenter;

    /**
     * Each distinct video in the plan, with duplicates removed by video id. The same list is
     * handed to videoDownloader and summed for the download size.
     */
    public List<PlanDetail.TrainVideo> trainVideos;
    /**
     * Catalogue plan. It is null until the local repository or onTrainPlanLoaded supplies it, so
     * callers check it before binding.
     */
    public TrainPlan plan2;
    /**
     * User's enrolment. It stays null when the page is neither a history plan nor the current
     * plan, or until onUserPlanLoaded runs.
     */
    public UserTrainPlan userPlan2;
    public SportDataCache userPlanManager;
    public CalendarHelper calendarHelper;
    public MenuItem calendarMenuItem;
    public MenuItem downloadMenuItem;
    /**
     * Picks the title of the download menu item each time the menu is rebuilt, so a finished
     * download still reads as finished after invalidation.
     */
    private boolean downloadFinished = false;

    /**
     * Order matters here. Injection comes first, then the extras, then the presenters, then a
     * local bind, and only then the async refreshes, so a page can show before the network
     * answers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GRouter.inject(this);

        // getExtras() is dereferenced without a check, so this activity expects to be started with
        // an extras bundle.
        Bundle extras = getIntent().getExtras();
        mPlanId = extras.getInt("plan_id", mPlanId);
        mUserPlanId = extras.getInt("user_plan_id", mUserPlanId);
        isHistoryPlan = extras.getBoolean("is_history_plan", isHistoryPlan);
        isCurrentPlan = extras.getBoolean("is_current_plan", isCurrentPlan);
        // Marks a freshly joined plan. It is read only here, to show the join dialog at the end of
        // onCreate.
        boolean isNewPlan = extras.getBoolean("is_new_plan");
        trainVideos = new ArrayList<>();
        TrainPlanRepository loader = new TrainPlanRepository();
        userPlanManager = new SportDataCache();
        DialogMessenger messenger = new DialogMessenger(this);
        userManager = ProviderRegistry.getRecord();
        strengthPresenter = new StrengthPresenterImpl(this, messenger);
        planDetailPresenter = new PlanDetailsPresenterImpl(this, messenger);
        userPlanPresenter = new UserPlanRepository(this, messenger);
        videoDownloader = new VideoDownloaderImpl(this);
        calendarHelper = new CalendarHelperImpl(this, this, messenger);
        repairPresenter = new RepairPresenterImpl(this, messenger);
        // 先在本地日历添加
        if (!calendarHelper.isInCalendar(mPlanId)) {
            // The plan is added to the calendar only when isInCalendar reports it absent, so
            // reopening the page does not add it twice.
            calendarHelper.addToCalendar(mPlanId);
        }

        // Synchronous local lookup. It may return null, in which case binding waits for
        // onTrainPlanLoaded.
        plan2 = loader.getPlanById(mPlanId);
        // History mode looks up the enrolment by its id, while current mode takes the cached
        // current enrolment. In any other mode userPlan2 stays null.
        if (isHistoryPlan) {
                userPlan2 = userPlanManager.getUserPlan(mUserPlanId);
        } else if (isCurrentPlan) {
                userPlan2 = userPlanManager.getCurrentUserPlan();
        }
        if (userPlan2 != null) {
            // The start dateline is multiplied by 1000L to give milliseconds. The long literal
            // keeps the product in long arithmetic: 1,600,000,000 s becomes 1,600,000,000,000 ms,
            // which an int cannot hold.
            mStartTime = userPlan2.getTrainStartDateline() * 1000L;
        } else {
            // With no enrolment, the start time comes from the caller's extra, or 0 when the extra
            // is missing.
            mStartTime = extras.getLong("plan_start_time");
        }
        if (plan2 != null) {
            bindPlan(plan2, userPlan2, mStartTime);
        }

        // The presenter was built with this activity as its listener, so its results arrive
        // through the TrainPlanListener callbacks below.
        planDetailPresenter.getPlanDetails(mPlanId);
        // In current mode with nothing cached, the user's in-progress plan is fetched, and
        // onUserPlanLoaded then fills userPlan2 and rebinds.
        if (isCurrentPlan && userPlan2 == null)
            userPlanPresenter.getUserProceedTrainPlan();

        // Resolves the first page. A detail id maps to its day order through the enrolment, or
        // else through the plan's detail map, and stays 0 if neither finds it. Without an id, the
        // "order" extra is used, defaulting to getCurrentDay(), for example 3 when the user is on
        // day 3.
        int detailOrder = 0;
        if (mPlanDetailId > 0) {
            if (userPlan2 != null)
                detailOrder = userPlan2.getDetailOrder(mPlanDetailId);
            else if (plan2 != null) {
                PlanDetail detail = plan2.getPlanDetailMap().get(mPlanDetailId);
                if (detail != null) detailOrder = detail.getDetailDayOrder();
            }
        } else {
            detailOrder = extras.getInt("order", getCurrentDay());
        }
        // A negative order skips both the page sync and the button setup, so the view keeps its
        // default page.
        if (detailOrder >= 0) {
            syncPage(detailOrder);
            if (plan2 != null)
                onPlanPageSelected(plan2, userPlan2, detailOrder);
        }

        if (plan2 != null) {
            // The SparseArray keyed by video id removes duplicates and iterates in ascending key
            // order. Days whose videos have ids 7, 3 and 7 give the list [3, 7].
            SparseArray<PlanDetail.TrainVideo> videos = new SparseArray<>();
            for (PlanDetail trainDatum : plan2.getPlanDetails()) {
                if (trainDatum.getTrainVideo() != null)
                    videos.put(trainDatum.getTrainVideo().getVideoId(), trainDatum.getTrainVideo());
            }
            for (int i = 0; i < videos.size(); i++) {
                trainVideos.add(videos.valueAt(i));
            }
            videoDownloader.setVideos(trainVideos);
        }
        // The join dialog appears only for a new plan that loaded locally, because it needs the
        // plan name.
        if (isNewPlan && plan2 != null) {
            TrainJoinDialog join = new TrainJoinDialog(this, plan2.getPlanName(), mStartTime);
            join.show();
        }
        // Asks for the user's repairable training data, with this activity registered as the
        // presenter's view.
        repairPresenter.getUserRepairTrainPlan();
    }

    /**
     * Items are added only in current-plan mode. Their titles double as the keys
     * onOptionsItemSelected compares, so a renamed string must change in both places.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String title;
        if (isCurrentPlan) {
            if (mUserPlanId > 0) {
                if (userPlan2 != null) {
                    title = getString(R.string.train_detail_preview);
                    menu.add(title).setIcon(R.drawable.ico_menu_detail);
                    // Give-up is offered to VIP users, or to anyone whose enrolment status is not
                    // 1.
                    if (AppStateUtils.isVip() || userPlan2.getStatus() != 1) {
                        title = getString(R.string.train_detail_give_up);
                        menu.add(title).setIcon(R.drawable.ico_menu_end);
                    }
                }
                // The download item exists only when the plan has videos. Its title follows
                // downloadFinished, and the download callbacks later rewrite that title.
                if (trainVideos != null && trainVideos.size() != 0) {
                    if (downloadFinished) {
                        downloadMenuItem = menu.add(R.string.train_detail_download_finished);
                    } else {
                        downloadMenuItem = menu.add(R.string.train_detail_download_all_videos);
                    }
                    downloadMenuItem.setIcon(R.drawable.ico_menu_download);
                }
            }
            // A literal title that onOptionsItemSelected compares with the same literal. It is
            // always shown as an action.
            MenuItem item = menu.add("今天计划");
            item.setIcon(PriradexExtention.setDrawableColorFilter(this, R.drawable.train_ico_plan_detail_current));
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            MenuHelper.initMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        // getCurrentDay() may be negative, and both calls below clamp it to 0. A value of -2 shows
        // day 0.
        int currentDay = getCurrentDay();

        if (title.equals("今天计划")) {
            syncPage(currentDay < 0 ? 0 : currentDay);
            onPlanPageSelected(plan2, userPlan2, currentDay < 0 ? 0 : currentDay);
            return true;
        } else if (title.equals(getString(R.string.train_detail_preview))) {
            // Sends the plan detail ids in enrolment order, with the plan's start and end times.
            // The item exists only when userPlan2 is non-null, so this dereference relies on that.
            List<UserTrainPlanDetail> details = userPlan2.getUserPlanDetails();
            int[] ids = new int[details.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = details.get(i).getPlanDetailId();
            }
            Intent intent = new Intent(this, TrainPlanDetailListActivity.class);
            intent.putExtra("plan_detail_ids", ids);
            intent.putExtra("plan_id", mPlanId);
            intent.putExtra("plan_start_time", mStartTime);
            intent.putExtra("plan_end_time", endTime);
            startActivityForResult(intent, REQUEST_ORDER_SELECT);
        } else if (title.equals(getString(R.string.train_detail_give_up))) {
            // Opens the give-up screen with request code 3. On RESULT_OK, onActivityResult opens
            // the category list and closes this page.
            Intent intent = new Intent(this, TerminalPlanActivity.class);
            intent.putExtra("planImg", plan2.getPlanImg());
            intent.putExtra("user_plan_id", mUserPlanId);
            intent.putExtra("train_plan_name", plan2.getPlanName());
            intent.putExtra("train_plan_content", plan2.getPlanContent());
            intent.putExtra("finish_percent", userPlan2.getFinishPercent());
            intent.putExtra("train_distance", userPlan2.getRunMileage());
            intent.putExtra("plan_id", mPlanId);
            startActivityForResult(intent, 3);
            return true;
        } else if (title.equals(getString(R.string.train_detail_sync_to_calendar))) {
            // A time picker collects the hour and minute, and the calendar helper then writes
            // events for the plan days in trainDatas at that time.
            CalendarPopupWindow window = new CalendarPopupWindow(this);
            window.setOnTimeSetListener(new CalendarPopupWindow.OnTimeSetListener() {
                @Override
                public void onTimeSet(int hourOfDay, int minute) {
                    calendarHelper.addCalendarEvent(mPlanId, plan2.getPlanName(),
                            userPlan2, trainDatas, hourOfDay, minute);
                }
            });
            window.showAtLocation(mRelativeLayout_main, Gravity.BOTTOM, 0, 0);
            window.dim(this, 0.5f);
        } else if (title.equals(getString(R.string.train_detail_cancel_calendar))) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                    .content(getString(R.string.train_detail_cancel_calendar_message))
                    .negativeText(android.R.string.cancel)
                    .positiveText(android.R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        }
                    });
            builder.build().show();
        } else if (title.equals(getString(R.string.train_detail_download_all_videos))) {
            // Sums video sizes in bytes and formats them as megabytes with "##.#". 16,252,928
            // bytes gives 15.5, and 15,728,640 gives "15" because the optional decimal is dropped.
            long size = 0;
            for (PlanDetail.TrainVideo trainVideo : trainVideos) {
                size += trainVideo.getVideoSize();
            }
            String sizeString = new DecimalFormat("##.#").format(size / 1024.0f / 1024);
            // When isAllDownloaded() reports true, download runs at once with no prompt. Otherwise
            // a dialog that cannot be dismissed by back or an outside tap asks the user to confirm
            // the size first.
            if (videoDownloader.isAllDownloaded()) videoDownloader.download(trainVideos);
            else {
                MaterialDialog dialog = new MaterialDialog.Builder(TrainPlanDetailActivity.this)
                        .title(R.string.train_detail_download_all_videos)
                        .content(getString(R.string.train_detail_download_video_message, sizeString))
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.download)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                videoDownloader.download(trainVideos);
                            }
                        }).build();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
        // Branches without their own return fall through here, so the base class also sees every
        // title.
        return super.onOptionsItemSelected(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for each request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PLAN_REFRESH:
                    userPlanPresenter.getUserProceedTrainPlan();
                    break;
                case REQUEST_ORDER_SELECT:
                    // When the result has no "order" extra, the page falls back to
                    // getCurrentWeekIndex(). The data intent must be non-null here.
                    syncPage(data.getIntExtra("order", getCurrentWeekIndex()));
                    break;
                // Request code 3 is the give-up screen. After a plan is given up, the user is sent
                // to the category list and this page finishes.
                case 3:
                    startActivity(new Intent(this, TrainCategoriesActivity.class));
                    finish();
                    break;
            }
        }
    }
    /*这是loader加载数据回调方法*/
    @Override
    public void onTrainPlanLoaded(TrainPlan plan) {
        // Replaces the plan and its id, then rebinds with whatever enrolment and start time are
        // already known.
        this.plan2 = plan;
        mPlanId = plan.getPlanId();
        bindPlan(plan, userPlan2, mStartTime);
        // A PlanIdPair is posted on the EventBus only in current mode, and only when both the plan
        // and the enrolment are present.
        if (isCurrentPlan && userPlan2 != null && plan2 != null) {
            EventBus.getDefault().post(new PlanIdPair(plan2.getPlanId(), userPlan2.getUserPlanId()));
        }
        // Rebuilds the menu so the items that depend on the loaded plan appear.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onTrainPlanError() {

    }

    @Override
    public void onSyncStateChanged(boolean existEvent) {

    }

    @Override
    public void onStartLoading() {
        // Resets the title to 0 percent. downloadMenuItem must already exist, meaning the menu
        // added it.
        downloadMenuItem.setTitle(getString(R.string.train_detail_downloading, 0));
        downloadFinished = false;
        Toast.makeText(this, getString(R.string.train_detail_downloading, 0), Toast.LENGTH_LONG).show();
        getDetailAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPrepare() {
        // Refreshes the day pages and reapplies the button logic for the page at
        // getCurrentWeekIndex().
        detailAdapter.notifyDataSetChanged();
        onPlanPageSelected(plan2, userPlan2, getCurrentWeekIndex());
    }

    @Override
    public void onComplete() {
        onPrepare();

        GRouter.getInstance().startActivity(this, "priradex://startrun");
    }

    @Override
    public void onStopLoading() {
        // Restores the download title after a failure. downloadFinished is left unchanged.
        downloadMenuItem.setTitle(getString(R.string.train_detail_download_all_videos));
        Toast.makeText(this, "下载失败，请重新下载..", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAllVideosDownloaded() {
        // The flag keeps the finished title across later menu rebuilds, and the direct setTitle
        // updates the current menu at once.
        downloadFinished = true;
        downloadMenuItem.setTitle(R.string.train_detail_download_finished);
    }

    @Override
    public void onEventInsert(boolean isSuccess) {
        if (isSuccess) {
            Toast.makeText(this, "同步完成", Toast.LENGTH_LONG).show();
            if (calendarMenuItem != null)
                calendarMenuItem.setTitle(R.string.train_detail_cancel_calendar);
        }
    }

    @Override
    public void onEventDelete(boolean isSuccess) {
        // The title changes back only on success. calendarMenuItem may be null, so it is checked
        // first.
        if (isSuccess && calendarMenuItem != null) calendarMenuItem.setTitle(R.string.train_detail_sync_to_calendar);
    }

    @Override
    public void onUserPlanLoaded(UserTrainPlan userTrain) {
        userPlan2 = userTrain;
        // The enrolment id and start time are refreshed from the loaded enrolment, and the
        // dateline is converted to milliseconds as in onCreate.
        mUserPlanId = userTrain.getUserPlanId();
        mStartTime = userPlan2.getTrainStartDateline() * 1000L;
        // Without a plan there is nothing to bind yet. onTrainPlanLoaded later binds using this
        // enrolment.
        if (plan2 != null) {
            bindPlan(plan2, userTrain, mStartTime);
            supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onUserPlanRefresh(int userPlanId) {
        // The given id is not used, and the whole in-progress plan is reloaded instead.
        userPlanPresenter.getUserProceedTrainPlan();
    }

    @Override
    public void onUserPlanError(Throwable e, UserTrainPlan oldTrain) {
    }

    @Override
    public void onUserPlanEmpty() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onCancel() {
        downloadFinished = false;
        downloadMenuItem.setTitle(R.string.train_detail_download_all_videos);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request 1001 is the calendar permission. When it is granted, any existing entry is
        // removed and the entry is added again, and the menu title then follows whether adding
        // succeeded.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (calendarHelper.isInCalendar(mPlanId)) {
                    calendarHelper.removeFromCalendar(mPlanId);
                }
                if (calendarHelper.addToCalendar(mPlanId)) {
                    if (calendarMenuItem != null)
                        calendarMenuItem.setTitle(R.string.train_detail_cancel_calendar);
                } else {
                    if (calendarMenuItem != null)
                        calendarMenuItem.setTitle(R.string.train_detail_sync_to_calendar);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs the base page selection first, then leaves the button hidden or configures it from the
     * day's detail type, its status and its position relative to today.
     */
    @Override
    public void onPlanPageSelected(TrainPlan plan, @Nullable UserTrainPlan userPlan, final int order) {
        super.onPlanPageSelected(plan, userPlan, order);
        setTitle(plan.getPlanName());
        if (userPlan != null) tv_plan_progress.setText("" + userPlan.getFinishPercent());
        // The button starts hidden. Only the branches below make it visible.
        btn_train_plan.setVisibility(View.GONE);
        // Without an enrolment there are no per-user statuses, so the page shows only title and
        // progress.
        if (userPlan == null) {
            return;
        }
        TrainData trainData = getTrainData(order);
        // order indexes the enrolment's detail list directly, so it must lie within that list.
        UserTrainPlanDetail detail = userPlan.getUserPlanDetails().get(order);
        PlanDetail planDetail = trainData.getPlanDetail();
        int detailStatus = detail.getDetailStatus();
        int detailType = planDetail.getDetailType();
        int currentDay = getCurrentDay();
        // Pages outside the current plan, and detail type 2, never get a button.
        if (!isCurrentPlan || detailType == 2)
            return;
        // A future day gets a disabled button that reads "not started". With currentDay 4, page 6
        // lands here.
        if (currentDay < order) { //显示"尚未开始"
            btn_train_plan.setVisibility(View.VISIBLE);
            btn_train_plan.setEnabled(false);
            btn_train_plan.setBackgroundColor(PriradexExtention.getAttrColor(getContext(), R.attr.ButtonDisable));
            btn_train_plan.setText(R.string.train_to_begin);
        } else { //显示"开始跑步","修复"等
            switch (detailType) {
                case 1:
                    // Detail type 1 on today's page. A paused run gets a fixed accent colour, and
                    // an unfinished day (status 0) gets the gradient. TrainHelper.bindButton then
                    // sets up the button.
                    if (order == currentDay && userManager != null) {
                        if (ProviderRegistry.getRecord().isPaused()) {
                            btn_train_plan.setBackgroundColor(Color.parseColor("#FC653F"));
                        } else if (detail.getDetailStatus() == 0) {
                            btn_train_plan.setBackgroundResource(R.drawable.train_btn_blue_gradient_seletor);
                        }
                        TrainHelper.bindButton(detail, planDetail, btn_train_plan);
                    } else {
                        // A past type-1 day still at status 0, with today after day 0, is offered
                        // as a repair run. Its button state depends on today's detail.
                        if (order < currentDay && detailStatus == 0
                                && currentDay > 0) {
                            TrainData data = getTrainData(currentDay);
                            PlanDetail pd = data.getPlanDetail();
                            btn_train_plan.setVisibility(View.VISIBLE);
                            btn_train_plan.setText(R.string.train_repair_run);
                            // The repair button is disabled when the cache's isRepairable()
                            // returns true or today's detail is type 1. With order 2, currentDay 5
                            // and today being type 1, the button stays disabled.
                            if (userPlanManager.isRepairable() || pd.getDetailType()
                                    == 1) {
                                btn_train_plan.setEnabled(false);
                                btn_train_plan.setBackgroundColor(
                                        PriradexExtention.getAttrColor(getContext(),
                                                R.attr.ButtonDisable));
                            } else {
                                btn_train_plan.setEnabled(true);
                                btn_train_plan.setBackgroundResource(
                                        R.drawable.train_btn_blue_gradient_seletor);
                                // Copied to a local so the anonymous listener captures the id of
                                // this page's detail.
                                int userPlanDetailId = detail.getUserPlanDetailId();
                                btn_train_plan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        repairPlanDetail(userPlanDetailId);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });

                            }
                        }
                    }
                    break;
                default:
                    // Other detail types, such as strength, show a finish button for today or any
                    // earlier unfinished day. The button carries that day's user detail id.
                    if (order <= currentDay && detailStatus == 0) {
                        btn_train_plan.setVisibility(View.VISIBLE);
                        btn_train_plan.setEnabled(true);
                        btn_train_plan.setBackgroundResource(R.drawable.train_btn_blue_gradient_seletor);
                        btn_train_plan.setText(R.string.train_finish_strength);
                        btn_train_plan.setOnClickListener(new OnFinishStrengthListener(detail.getUserPlanDetailId()));
                    }
            }
        }
    }

    private void repairPlanDetail(int userPlanDetailId) {
        repairPresenter.repairPlan(userPlanDetailId);
    }

    @Override
    public void onProgress(int progress) {
        // Progress is formatted into the downloading title, for example 40 from the downloader
        // shows as 40 percent.
        downloadMenuItem.setTitle(getString(R.string.train_detail_downloading, progress));
    }

    /**
     * Click handler bound to one user plan detail id. The finish-strength button on each page
     * carries its own instance.
     */
    public class OnFinishStrengthListener implements View.OnClickListener {

        public int userPlanDetailId;

        public OnFinishStrengthListener(int userPlanDetailId) {
            this.userPlanDetailId = userPlanDetailId;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Reports the strength day as finished through the presenter, then records the click
            // for analytics.
            strengthPresenter.finishStrength(userPlanDetailId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
