/*
 * View contract that receives one RecordInfo to display, besides exception toasts.
 */
package app.progress.record;

import co.evterix.record.bean.RecordInfo;

import app.progress.ExceptionToastView;

public interface RecordInfoView extends ExceptionToastView {

    void showRecordInfo(RecordInfo recordInfo);
}
