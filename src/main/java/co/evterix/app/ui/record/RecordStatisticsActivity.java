/*
 * Sums the runs from the record data service into week, month and year buckets with buildSummary
 * and feeds them to RecordStatisView. The years found there are offered in a picker. Picking a
 * year (the current year at start) sets the label and asks RecordHistoryViewModel to load that
 * year, and its LiveData rebinds RecordBestView with the user's id and gender. Sharing saves the
 * statistics view as a JPEG and hands the path to the share dialog.
 */
package co.evterix.app.ui.record;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.HistoryRecordMonthRecord;
import co.evterix.app.bean.HistoryRecordSummaryRecord;
import co.evterix.app.bean.HistoryRecordWeekRecord;
import co.evterix.app.bean.HistoryRecordYearRecord;
import co.evterix.app.db.MyInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.ui.record.view.RecordStatisView;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.middleware.widget.record.RecordBestView;
import co.evterix.record.viewmodel.RecordHistoryViewModel;

import com.grouter.GComponentCenter;

import app.core.LoginUserHolder;
import app.share.SaveImageShare;
import app.share.ShareContent;
import rx.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Run statistics (GActivityCenter.RecordStatisticsActivity, from the home page's week and the run
 * history's summary): the runs kept on the phone summed by week, month and year (RecordStatisView),
 * and the best records of the chosen year (RecordBestView, /run/userbest); the statistics can be shared
 * as a picture.
 */
public class RecordStatisticsActivity extends AppCompactBaseActivity {
    public TextView mTvCurYear;
    public RecordStatisView recordStatistics;
    public RecordBestView recordBest;
    public ImageView ivShare;
    public RelativeLayout rl_logo;
    public ImageView ivShareToDownloadApp;

    /**
     * Years in the summary's order, newest first, because buildSummary sorts runs by time
     * descending. The picker lists them in this order.
     */
    private final List<Integer> years = new ArrayList<>();
    private RecordHistoryViewModel historyViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_statistics);
        ButterKnife.bind(this);
        // In seconds, like getLasttime, which buildSummary multiplies by 1000.
        long now = System.currentTimeMillis() / 1000;
        HistoryRecordSummaryRecord summary = buildSummary(GComponentCenter.RecordDataServiceImpl().getBetween(now, now));
        // Every run lands in a month, so an empty month list means no runs, and the view then gets
        // null.
        recordStatistics.setData(summary.getMonthDatas().isEmpty() ? null : summary);
        for (HistoryRecordYearRecord yearRecord : summary.getYearDatas()) {
            years.add(yearRecord.year);
        }
        historyViewModel = ViewModelProviders.of(this).get(RecordHistoryViewModel.class);
        historyViewModel.historyLiveData.observe(this,
                info -> recordBest.bindRecordInfo(LoginUserHolder.getInstance().getUid(), MyInfo.getInstance().getGender(), info));
        // The current year is loaded even when it is not among years.
        selectYear(Calendar.getInstance().get(Calendar.YEAR));
    }

    private void selectYear(int year) {
        mTvCurYear.setText(String.valueOf(year));
        historyViewModel.loadHistory(LoginUserHolder.getInstance().getUid(), year);
    }

    /** The runs, newest first, summed by week (from Monday), month and year; cheats are listed but not summed. */
    private static HistoryRecordSummaryRecord buildSummary(List<RunRecord> records) {
        HistoryRecordSummaryRecord summary = new HistoryRecordSummaryRecord();
        // A sorted copy, newest first, so runs of the same year, month and week sit next to each
        // other and each bucket opens once.
        List<RunRecord> runs = new ArrayList<>(records);
        Collections.sort(runs, (o1, o2) -> Long.compare(o2.getLasttime(), o1.getLasttime()));
        List<HistoryRecordMonthRecord> months = new ArrayList<>();
        HistoryRecordWeekRecord week = null;
        HistoryRecordMonthRecord month = null;
        HistoryRecordYearRecord year = null;
        Calendar calendar = Calendar.getInstance();
        for (RunRecord run : runs) {
            // Buckets follow the run's last time in the device's default time zone.
            calendar.setTimeInMillis(run.getLasttime() * 1000L);
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            // A bucket opens only when it differs from the previous run's bucket, which depends on
            // the newest-first order.
            if (year == null || year.year != y) {
                year = new HistoryRecordYearRecord();
                year.year = y;
                summary.getYearDatas().add(year);
            }
            if (month == null || month.year != y || month.month != m) {
                month = new HistoryRecordMonthRecord();
                month.year = y;
                month.month = m;
                months.add(month);
            }
            // Example: a Wednesday 10:30 run gives that week's Monday at 00:00:00.000, and the
            // week spans Monday to Monday plus 6 days.
            Calendar monday = (Calendar) calendar.clone();
            monday.setFirstDayOfWeek(Calendar.MONDAY);
            monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            monday.set(Calendar.HOUR_OF_DAY, 0);
            monday.set(Calendar.MINUTE, 0);
            monday.set(Calendar.SECOND, 0);
            monday.set(Calendar.MILLISECOND, 0);
            // Weeks are matched by their Monday's millisecond time. A week that crosses a month or
            // year end stays one record, while its month and year split.
            if (week == null || week.firstDayOfWeek.getTime() != monday.getTimeInMillis()) {
                week = new HistoryRecordWeekRecord();
                week.firstDayOfWeek = monday.getTime();
                // monday is reused for the end date, so the start Date is taken before it moves.
                monday.add(Calendar.DATE, 6);
                week.lastDayOfWeek = monday.getTime();
                summary.getWeekDatas().add(week);
            }
            // Runs are listed before the fraud check, so a bucket's listed runs and its allCount
            // can differ.
            week.add(run);
            month.add(run);
            year.add(run);
            if (run.getIs_fraud() != 0) {
                continue;
            }
            // Example: runs of 5000 m and 3000 m in one week, with the second flagged, give
            // allDistance 5000 and allCount 1, while both runs stay listed.
            week.allDistance += run.getMeter();
            week.allDuration += run.getSecond();
            week.allDaka += run.getCalorie();
            week.allCount++;
            month.allDistance += run.getMeter();
            month.allDuration += run.getSecond();
            month.allDaka += run.getCalorie();
            month.allCount++;
            year.allDistance += run.getMeter();
            year.allDuration += run.getSecond();
            year.allDaka += run.getCalorie();
            year.allCount++;
        }
        // months is set once at the end. Years and weeks were added to the summary's own lists as
        // they opened.
        summary.setMonthDatas(months);
        return summary;
    }

    public void onSelectYearClick() {
        // With no runs there are no years, so the picker does not open.
        if (years.isEmpty()) return;
        String[] items = new String[years.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(years.get(i));
        }
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> selectYear(years.get(which)))
                .show();
    }

    public void onShareClick() {
        // Made visible before the share dialog's capture runs.
        rl_logo.setVisibility(View.VISIBLE);
        ivShareToDownloadApp.setVisibility(View.VISIBLE);
        new ShareDialogV2.Builder2().setActionListener((ShareDialogV2.Builder2.ShareSource<String>) builder -> {
            View content = recordStatistics.getView();
            // The drawing cache supplies the view's current pixels as the Bitmap to save.
            content.setDrawingCacheEnabled(true);
            Bitmap bitmap = content.getDrawingCache();
            String imagePath = ImageUtilsV2.saveAsJpeg(bitmap);
            // An empty path means the save failed, and the share gets an error with the
            // save-failed text instead of a path.
            if (TextUtils.isEmpty(imagePath)) {
                return Observable.error(new RuntimeException(getString(R.string.save_failed)));
            }
            // On success the saved file is set as the shared content and also registered as a
            // save-image option.
            builder.withContentShare(new ShareContent("", "", imagePath, "")).registerShare(new SaveImageShare(imagePath));
            return Observable.just(imagePath);
        }).setContentType("数据统计").build(this).show();
    }
}
