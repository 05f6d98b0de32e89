/*
 * Caches each report list delivered by the API stream, then posts it to the view model's reports
 * LiveData.
 */
package co.evterix.weeklyReport.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.weeklyReport.bean.WeeklyReport;

import java.util.List;

class ReportObserver extends RxViewModel.RxObserver<List<WeeklyReport>> {
    private final WeeklyReportViewModel viewModel;

    public ReportObserver(WeeklyReportViewModel viewModel) {
        // RxObserver is an inner class of RxViewModel, so it must be built against the owning view
        // model instance.
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(List<WeeklyReport> weeks) {
        viewModel.cache.save(weeks);
        viewModel.reports.postValue(weeks);
    }
}
