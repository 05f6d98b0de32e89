/*
 * Contract for a presenter that loads a run record, tests it for text content, and releases.
 */
package app.modules.base.presenter.record;

import co.evterix.app.domain.RunRecord;

import app.pay.presenter.PresenterLifecycle;

public interface RunRecordPresenter extends PresenterLifecycle {
    void loadRecord(RunRecord record);

    boolean hasRecordContent(RunRecord record);

    void release();
}
