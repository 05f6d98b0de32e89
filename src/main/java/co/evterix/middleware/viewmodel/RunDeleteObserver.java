/*
 * Handles the server reply to a single run deletion. Each emitted value triggers a
 * RunRecordDeletedEvent carrying both ids on the view model's event bus, then the local id goes
 * out through deletedFidData.
 */
package co.evterix.middleware.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;

import core.base.module.event.record.RunRecordDeletedEvent;

public class RunDeleteObserver extends RxViewModel.RxObserver<String> {
    public final RunViewModel viewModel;
    public final int fid;
    public final int postRunId;

    public RunDeleteObserver(RunViewModel viewModel, int fid, int postRunId) {
        // RxObserver is an inner class of RxViewModel and needs the enclosing view model
        viewModel.super();
        this.viewModel = viewModel;
        this.fid = fid;
        this.postRunId = postRunId;
    }

    @Override
    public void onNext(String s) {
        viewModel.eventBus.post(new RunRecordDeletedEvent(fid, postRunId));
        viewModel.deletedFidData.postValue(fid);
    }
}
