/*
 * Raw consumer that casts each received object to an RxJava 1 Emitter and passes it to the view
 * model's emitData. A value of any other type throws ClassCastException.
 */
package app.marathon.rx2;

import co.evterix.marathon.viewmodel.OLMarathonViewModel;

import io.reactivex.functions.Consumer;

import rx.Emitter;

/**
 * Passes the received emitter on to the view model.
 */
public final class MarathonEmitterConsumer implements Consumer {
    public final OLMarathonViewModel viewModel;

    public MarathonEmitterConsumer(OLMarathonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object emitter) {
        viewModel.emitData((Emitter) emitter);
    }
}
