/*
 * View contract for a record screen, adding refresh, loading, error, toast and record display
 * callbacks to the exception-toast view.
 */
package app.progress.record;

import co.evterix.app.domain.RunRecord;

import app.progress.ExceptionToastView;

public interface RecordActivityView extends ExceptionToastView {
    void refreshView();

    void showErrorMessage(String errorMessage);

    void showRecord(RunRecord runRecord);

    void showLoading();

    void showToast2(String toastMessage);
}
