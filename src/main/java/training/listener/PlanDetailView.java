/*
 * View contract that extends ExceptionToastView with callbacks for selected details and their
 * integer values, a message string, and an empty state.
 */
package training.listener;

import app.progress.ExceptionToastView;

import java.util.List;

public interface PlanDetailView extends ExceptionToastView {

    void onDetailsSelected(String[] details, List<Integer> values);

    void showMessage(String message);

    void showEmpty();
}
