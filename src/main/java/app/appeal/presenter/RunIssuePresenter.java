/*
 * Loads the runs that can still be appealed as soon as it is constructed and pushes the formatted
 * rows to its RunIssueView. The request comes from the per-user AppealRepository, and its
 * subscription is registered with the base presenter so unsubscribeAll cancels it. Either outcome
 * dismisses the dialog-based loading view, and an error is also shown as a toast with the
 * exception message.
 */
package app.appeal.presenter;

import android.content.Context;

import app.appeal.base.BasePresenter;
import app.appeal.callback.RunIssueView;
import app.appeal.data.AppealRepository;
import app.progress.DialogMessenger;
import app.progress.ProgressToastView;
import app.rx.SimpleSubscriber;

import java.util.List;

public class RunIssuePresenter extends BasePresenter {

    /**
     * view层
     */
    private RunIssueView view;

    /**
     * load loadingView
     */
    private ProgressToastView loadingView;

    public RunIssuePresenter(Context context, RunIssueView view) {
        super(context);
        this.view = view;
        this.loadingView = new DialogMessenger(context);
        // Loading starts inside the constructor, so view and loadingView must be assigned before
        // this call because both callbacks use them.
        loadRunIssues();
    }

    private void loadRunIssues() {
        addSubscription(AppealRepository.getInstance()
                .loadAppealRunItems()
                .subscribe(new SimpleSubscriber<List<RunIssueData>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingView.cancel();
                        loadingView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(List<RunIssueData> runIssueData) {
                        loadingView.cancel();
                        // Skips delivery when the constructor was given a null view.
                        if (view != null) view.showRunIssues(runIssueData);
                    }
                })
        );
    }

    /**
     * Display row for one appealable run: the post id plus meter, run date and duration, all
     * formatted as text by the repository.
     */
    public static class RunIssueData {
        private int postId;
        private String meter;
        private String runData;
        private String duration;

        public int getPostId() {
            return postId;
        }

        public String getMeter() {
            return meter;
        }

        public String getRunData() {
            return runData;
        }

        public String getDuration() {
            return duration;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public void setMeter(String meter) {
            this.meter = meter;
        }

        public void setRunData(String runData) {
            this.runData = runData;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
