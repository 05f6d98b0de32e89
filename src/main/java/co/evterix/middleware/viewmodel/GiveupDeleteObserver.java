/*
 * Receives the server reply to a batch run-conflict resolution. On each emitted value it
 * broadcasts a GiveupRunsDeletedEvent on the view model's event bus, then publishes the kept run
 * id through keepPostRunIdData.
 */
package co.evterix.middleware.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;

import core.base.module.event.record.GiveupRunsDeletedEvent;

import java.util.List;

public class GiveupDeleteObserver extends RxViewModel.RxObserver<String> {
    public final RunViewModel viewModel;
    public final int keepPostRunId;
    public final List giveupPostRunIds;

    public GiveupDeleteObserver(RunViewModel viewModel, int keepPostRunId, List giveupPostRunIds) {
        // RxObserver is an inner class of RxViewModel and needs the enclosing view model
        viewModel.super();
        this.viewModel = viewModel;
        this.keepPostRunId = keepPostRunId;
        this.giveupPostRunIds = giveupPostRunIds;
    }

    @Override
    public void onNext(String s) {
        // The emitted string is ignored; listeners only get the ids captured at construction.
        viewModel.eventBus.post(new GiveupRunsDeletedEvent(keepPostRunId, giveupPostRunIds));
        viewModel.keepPostRunIdData.postValue(keepPostRunId);
    }
}
