/*
 * View contract that adds nothing beyond ExceptionToastView.
 */
package app.progress.record;

import app.progress.ExceptionToastView;

public interface RecordView extends ExceptionToastView {

}
