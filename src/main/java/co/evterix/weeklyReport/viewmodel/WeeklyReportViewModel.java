/*
 * Shows a progress indicator and subscribes a ReportObserver to the weekly report call; the
 * observer writes results back into cache and reports.
 */
package co.evterix.weeklyReport.viewmodel;

import app.api.misc.ApiFactory;
import app.base.weekly.api.WeeklyReportApi;
import app.base.weekly.cache.ReportCache;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.weeklyReport.bean.WeeklyReport;

import java.util.List;

public class WeeklyReportViewModel extends RxViewModel {

    public WeeklyReportApi api = ApiFactory.create(WeeklyReportApi.class);
    public ReportCache cache = new ReportCache();

    /**
     * Observers of this LiveData receive each list only after it has been saved to cache.
     */
    public RxLiveData<List<WeeklyReport>> reports = new RxLiveData<>();

    public void loadReports() {
        messenger.showProgress("", false);
        api.getWeeklyReports().subscribe(new ReportObserver(this));
    }
}
