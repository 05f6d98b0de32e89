/*
 * Shows a running summary for either a guest or a signed-in user: total distance, run count,
 * hours, calories, average distance, pace and the longest streak of weeks. Taps on its parts route
 * to the level, statistics, badge and weekly-report screens. The constructor inflates and binds
 * the layout, reads the user's extra data once, and decides whether the weekly-report entry is
 * shown. refreshSummary then fills the figures and can be called again later. Guests read from
 * HomeMeViewModel and other users from userExtra. The statistics tap opens only after the owner
 * has reported loading through setHasLoadCurrentMonthData and setHasLoadAllData.
 */
package co.evterix.app.ui.record.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.bean.UserExtraV2;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.rx.RxRouter;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.middleware.viewmodel.HomeMeViewModel;

import com.grouter.GActivityCenter;
import com.grouter.GRouter;

import common.base.core.manager.RedDotManager;
import app.rx.SimpleSubscriber;
import app.core.LoginUserHolder;
import app.user.dao.RunLevelHelper;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.links.BadgeLinks;
import app.util2.DistanceUtils;
import app.util2.UrlParamsBuilder;
import app.util2.DistanceFormatter;
import app.util2.ActivityUtils;
import app.util2.ScreenUtils;
import app.util2.AppContext;
import app.util2.NetworkUtils;
import lib.shared.ui.text.LinkHelper;
import app.cache.prefs.CalendarPrefs;

import rx.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecordSummaryView extends FrameLayout {

    @BindView(R.id.iv_right_arrow)
    public ImageView ivRightArrow;
    @BindView(R.id.tv_summary_meter)
    public TextView tvSummaryMeter;
    @BindView(R.id.tv_summary_time)
    public TextView tvSummaryTime;
    @BindView(R.id.tv_summary_hour)
    public TextView tvSummaryHour;
    @BindView(R.id.tv_summary_consume)
    public TextView tvSummaryConsume;
    @BindView(R.id.tv_summary_km)
    public TextView tvSummaryKm;
    @BindView(R.id.tv_summary_speed)
    public TextView tvSummarySpeed;
    @BindView(R.id.tv_summary_week)
    public TextView tvSummaryWeek;
    @BindView(R.id.iv_summary_run_level)
    public ImageView ivSummaryRunLevel;
    @BindView(R.id.tv_summary_data_statis)
    public LinearLayout tvSummaryDataStatis;
    @BindView(R.id.view_weekly_report_notice)
    public View view_weekly_report_notice;
    @BindView(R.id.layout_weekly_report)
    public ConstraintLayout layout_weekly_report;
    /**
     * Re-read from the user provider on every refreshSummary; onBadge uses the badge id and streak
     * it held at the last refresh.
     */
    public IMyInfo myInfo;
    private UserService2 userManager;
    /**
     * Fetched once in the constructor for userId and not re-read by refreshSummary, so the
     * non-guest figures reflect the data as it stood at construction.
     */
    private UserExtraV2 userExtra;
    private int userId;
    /**
     * Set from outside once data loads; onDataStatis refuses to open statistics while the needed
     * flag is still false.
     */
    private boolean hasLoadCurrentMonthData = false;
    private boolean hasLoadAllData = false;
    /**
     * Stays null when no weekly-report notify entry exists, which keeps the weekly-report entry
     * hidden.
     */
    private String weeklyReportUrl;

    public RecordSummaryView(Context context) {
        this(context, null);
    }


    public RecordSummaryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordSummaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Views must be inflated and bound before anything below touches layout_weekly_report or
        // the summary fields, or those references are still null.
        inflate(context, R.layout.view_record_history_summary, this);
        ButterKnife.bind(this);
        userManager = ProviderRegistry.getUser();
        userId = LoginUserHolder.getInstance().getUid();
        userExtra = userManager.getUserExtra(userId);
        NotifyParams.Notify weeklyreportv3 = NotifyParams.getInstance().getWeeklyreportv3();
        if (weeklyreportv3 != null) {
            // The param is cast to the weekly-report type, so a notify entry carrying any other
            // param type fails here.
            weeklyReportUrl = ((NotifyParams.Weeklyreportv3) weeklyreportv3.param).url;
        }
        // An empty or missing URL hides the entry, so onWeeklyReport is only reachable when a URL
        // was found.
        layout_weekly_report.setVisibility(TextUtils.isEmpty(weeklyReportUrl) ? GONE : VISIBLE);
        // Runs last because it needs userExtra and the bound views set above.
        refreshSummary();
    }


    /**
     * Static entry used by the weekly-report result callback to re-check the red dot after the web
     * page returns.
     */
    public static void refreshWeeklyNotice(RecordSummaryView summaryView) {
        summaryView.updateNoticeVisibility();
    }

    /**
     * Chooses the message by connectivity: a network-error toast when offline, otherwise a
     * still-loading toast.
     */
    private void showNetworkOrLoadingToast() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "当前网络异常，请检查网络连接或刷新后重试", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "数据加载中，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateNoticeVisibility() {
        // 18 is the red dot type of the weekly report
        if (RedDotManager.getInstance().hasRedDot(18)) {
            view_weekly_report_notice.setVisibility(VISIBLE);
        } else {
            view_weekly_report_notice.setVisibility(GONE);
        }
    }

    public void refreshSummary() {
        this.myInfo = ProviderRegistry.getUser().getMyInfo();

        RunLevelHelper helper = new RunLevelHelper();
        // RunLevelHelper maps the stored run level to an image level for the level drawable.
        int level = helper.getImageLevel(userExtra.getUserrunlevel());
        ivSummaryRunLevel.setImageLevel(level);

        // Each figure below takes the guest value from HomeMeViewModel when LoginUserHolder
        // reports a guest, and otherwise reads userExtra; the meter total is cast to int before
        // formatting.
        tvSummaryMeter.setText(DistanceUtils.formatMeters((int) (LoginUserHolder.isGuest() ? HomeMeViewModel.totalMeters() : userExtra.allmeter)));
        tvSummaryTime.setText(String.valueOf(LoginUserHolder.isGuest() ? (int)HomeMeViewModel.runCount() : userExtra.getAllpo()));
        tvSummaryHour.setText(LoginUserHolder.isGuest() ? HomeMeViewModel.formatKm() : getAllHours());


        // fitTextSize gets the same calorie text that setText shows next, with 80dp converted to
        // pixels as its bound, so the size is chosen for the final string.
        LinkHelper.fitTextSize(tvSummaryConsume, ScreenUtils.dpToPx(80.0F), LoginUserHolder.isGuest() ? HomeMeViewModel.totalDakaText() : getAllcalorie());
        tvSummaryConsume.setText(LoginUserHolder.isGuest() ? HomeMeViewModel.totalDakaText() : getAllcalorie());
        // Shows average distance per run; a zero run count shows "0" instead of dividing. For
        // example, 12000 meters over 4 runs passes 3000 to formatDistance.
        tvSummaryKm.setText(LoginUserHolder.isGuest() ? HomeMeViewModel.runCount() == 0 ? "0" : DistanceFormatter.formatDistance(HomeMeViewModel.averageMeters()) : userExtra.getAllpo() == 0 ? "0" : DistanceFormatter.formatDistance(userExtra.allmeter / userExtra.getAllpo()));

        // Pace is computed from the same distance and time source that the other figures use for
        // this user type.
        String allSpeed = DistanceUtils.formatPace(LoginUserHolder.isGuest() ? HomeMeViewModel.totalMeters() : userExtra.getAllmeter(), LoginUserHolder.isGuest() ? HomeMeViewModel.totalSeconds() : userExtra.getAllsecond());
        tvSummarySpeed.setText(allSpeed);
        tvSummaryWeek.setText(String.valueOf(myInfo.getMaxContinuousWeeks()));
        // The arrow appears only for a streak above three weeks, so 4 shows it and 3 hides it;
        // onBadge uses this visibility as its gate.
        ivRightArrow.setVisibility(myInfo.getMaxContinuousWeeks() > 3 ? VISIBLE : GONE);
        updateNoticeVisibility();
    }

    public String getAllHours() {
        // Seconds divided by 360 give tenths of an hour, ceil rounds up, and dividing by 10 gives
        // hours with one decimal. For example, 5000 s becomes 13.89, then 14, then 1.4; zero
        // seconds yields "0".
        double hours = Math.ceil(userExtra.getAllsecond() / 360F) / 10;
        DecimalFormat df = new DecimalFormat("#0.0");
        return hours > 0 ? df.format(hours) + "" : "0";
    }

    public String getAllcalorie() {
        // Shows the stored calorie total divided by 1000.
        return String.valueOf(userExtra.getAllcalorie() / 1000L);
    }

    @OnClick(R.id.rl_badge)
    public void onBadge() {
        // Only a streak above three weeks, shown by the visible arrow, opens the shared badge page
        // for the longest-streak badge.
        if (ivRightArrow.getVisibility() == VISIBLE) {
            List<Integer> list = new ArrayList<>();
            list.add(myInfo.getMaxWeekBadgeId());
            Uri uri = BadgeLinks.buildSharedBadgeUri(userId, list, 0);
            uri.toString();
            GRouter.getInstance()
                    .startActivity(AppContext.getContext(), uri.toString());
        }
    }

    @OnClick(R.id.tv_summary_data_statis)
    public void onDataStatis(View view) {
        // When the visitor check returns true, the click ends here.
        if (VisitorCheckHelper.checkVisitorLogin(view.getContext())) {
            return;
        }
        // Opening needs current-month data loaded, and when CalendarPrefs marks the records stale
        // it also needs all data loaded; otherwise a toast is shown and nothing opens.
        if (new CalendarPrefs().isRecordsStale() && !hasLoadAllData) {
            showNetworkOrLoadingToast();
        } else if (!hasLoadCurrentMonthData) {
            showNetworkOrLoadingToast();
        } else {
            new AnalyticsManager.Builder().buildTrack("跑步记录-数据统计");
            GActivityCenter.RecordStatisticsActivity().start(getContext());
        }
    }

    @OnClick(R.id.iv_summary_run_level)
    public void onLevelClick(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(view.getContext())) {
            return;
        }
        new AnalyticsManager.Builder().buildTrack("跑步记录-跑者等级");

        GActivityCenter.MyLevelActivity().start(getContext());
    }

    @OnClick(R.id.layout_weekly_report)
    public void onWeeklyReport(View view) {
        AnalyticsManager.appClick("跑步记录-查看周报", "", "", 0, "");
        // The red dot is cleared before navigation so that updateNoticeVisibility can hide the
        // notice once the page returns.
        RedDotManager.getInstance().clearRedDot(18);
        String param = new UrlParamsBuilder()
                .put("url", weeklyReportUrl)
                .put("FROMACTIVITY", "WeeklyReport")
                .build();

        // The host activity must be a FragmentActivity or the cast throws. Result codes are
        // ignored, and each emitted result re-checks the notice on the main thread.
        new RxRouter((FragmentActivity) ActivityUtils.findActivity(getContext()))
                .setUrl("priradex://web?" + param)
                .setIgnoreResultCode(true)
                .observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        refreshWeeklyNotice(RecordSummaryView.this);
                    }
                });
    }

    public void setHasLoadCurrentMonthData(boolean hasLoadCurrentMonthData) {
        this.hasLoadCurrentMonthData = hasLoadCurrentMonthData;
    }

    public void setHasLoadAllData(boolean hasLoadAllData) {
        this.hasLoadAllData = hasLoadAllData;
    }

}
