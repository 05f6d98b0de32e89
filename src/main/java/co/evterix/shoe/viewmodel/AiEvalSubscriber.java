/*
 * Observer that reports a finished AI feedback submission by setting the view model's evalResult
 * to true, ignoring the response text.
 */
package co.evterix.shoe.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;

public class AiEvalSubscriber extends RxViewModel.RxObserver<String> {
    private final ShoeAiViewModel viewModel;

    public AiEvalSubscriber(ShoeAiViewModel shoeAiViewModel) {
        // RxObserver is an inner class of RxViewModel, so the view model is passed as its
        // enclosing instance.
        shoeAiViewModel.super();
        this.viewModel = shoeAiViewModel;
    }

    @Override
    public void onNext(String rsp) {
        viewModel.evalResult.setValue(true);
    }
}
