/*
 * View contract for showing a RunRecord and messages, which also exposes a Context to its callers.
 */
package app.progress.record;

import android.content.Context;

import co.evterix.app.domain.RunRecord;

import app.progress.ExceptionToastView;

public interface RunRecordView extends ExceptionToastView {

    void showMessage(String msg);

    void showRunRecord(RunRecord runRecord);

    Context getContext();
}
