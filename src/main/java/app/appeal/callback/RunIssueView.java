/*
 * Callback through which the run-issue presenter hands formatted appealable runs to its screen.
 */
package app.appeal.callback;

import app.appeal.presenter.RunIssuePresenter;

import java.util.List;

public interface RunIssueView {
    void showRunIssues(List<RunIssuePresenter.RunIssueData> items);
}
