/*
 * loadPage asks the repository for one page of appealed runs, passes them through
 * AppealedRunMapper and posts the result, cast to the row list, to appealedLiveData. toViewItems
 * is the static step that turns appealed runs into those rows, grouping them by the month each
 * appeal was created. statusText picks the label for an appeal's status.
 */
package co.evterix.appeal.viewmodel;

import androidx.lifecycle.MutableLiveData;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.appeal.R;
import co.evterix.appeal.model.entity.AppealedRun;
import co.evterix.appeal.model.entity.RunModel;

import app.appeal.data.AppealRepository;
import app.appeal.presenter.AppealedRunMapper;
import app.util2.DateFormatter;
import app.util2.DistanceUtils;
import app.util2.ResourceUtils;
import app.util2.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's appeals, a page at a time, as rows for the appeal list: a month header (type 0)
 * before the appeals of each month, then one row (type 1) an appeal.
 */
public class AppealedRunViewModel extends RxViewModel {
    /**
     * Each loaded page's rows; null when the page failed.
     */
    public final MutableLiveData<List<AppealedItem>> appealedLiveData = new MutableLiveData<>();

    @SuppressWarnings("unchecked")
    public void loadPage(int page) {
        AppealRepository.getInstance().loadAppealedRuns(page)
                .map(AppealedRunMapper.INSTANCE)
                .subscribe(new RxObserver<Object>() {
                    @Override
                    public void onNext(Object items) {
                        // The subscriber takes Object, so the rows are cast unchecked here.
                        appealedLiveData.setValue((List<AppealedItem>) items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Posted after the base handling, so observers can tell a failed page
                        // (null) from an empty one.
                        appealedLiveData.setValue(null);
                    }
                });
    }

    public static List<AppealedItem> toViewItems(List<AppealedRun> appealedRuns) {
        SimpleDateFormat monthFormat = DateFormatter.newDateFormat("yyyy/MM");
        SimpleDateFormat timeFormat = DateFormatter.newDateFormat("yyyy/MM/dd HH:mm");
        List<AppealedItem> items = new ArrayList<>();
        // Month of the previous row; null so the first appeal always gets a header.
        String month = null;
        for (AppealedRun appealedRun : appealedRuns) {
            // Seconds become milliseconds; the 1000L keeps the multiply in long.
            String appealMonth = monthFormat.format(appealedRun.getCreateTime() * 1000L);
            // A header comes only when the month differs from the previous appeal's, so the input
            // must be grouped by month: months A, A, B give header A, row, row, header B, row,
            // while A, B, A give three headers.
            if (!appealMonth.equals(month)) {
                month = appealMonth;
                AppealedItem header = new AppealedItem();
                // Headers keep type 0, the field's default.
                header.title = month;
                items.add(header);
            }
            AppealedItem item = new AppealedItem();
            item.type = 1;
            item.status = ResourceUtils.getString(statusText(appealedRun.getStatus()));
            RunModel run = appealedRun.getPostRunModel();
            // Without a run the row keeps empty strings for duration, distance and time, and shows
            // only its status.
            if (run != null) {
                item.duration = TimeFormatter.formatSecond(run.getSecond(), "");
                item.meter = DistanceUtils.formatMeter(run.getMeter());
                // The row's time is the run's start, while its header month comes from the
                // appeal's creation.
                item.time = timeFormat.format(run.getDateline() * 1000L);
            }
            items.add(item);
        }
        return items;
    }

    private static int statusText(int status) {
        if (status == AppealedRun.Status.PASS) {
            return R.string.appeal_passed;
        } else if (status == AppealedRun.Status.NOT_PASS) {
            return R.string.appeal_not_passed;
        }
        // Any status other than pass or not-pass reads as still under review.
        return R.string.appeal_in_the_audit;
    }

    public static class AppealedItem {
        private int type;
        /**
         * Texts start empty rather than null.
         */
        private String title = "";
        private String status = "";
        private String duration = "";
        private String meter = "";
        private String time = "";

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getDuration() {
            return duration;
        }

        public String getMeter() {
            return meter;
        }

        public String getTime() {
            return time;
        }
    }
}
