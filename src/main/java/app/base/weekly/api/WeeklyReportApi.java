package app.base.weekly.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.weeklyReport.bean.WeeklyReport;

import java.util.List;

import retrofit2.http.POST;
import rx.Observable;

/**
 * The user's weekly run reports, one a week.
 */
@PriradexHost(PriradexHost.Host.rundata)
public interface WeeklyReportApi {

    @POST("weekly/getWeeklyReports")
    Observable<List<WeeklyReport>> getWeeklyReports();
}
