/*
 * Observer for a shoe recognition request that hands the recognized list, or the failure, to the
 * view model's recognizeResult so its observers see the outcome.
 */
package co.evterix.shoe.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.shoe.bean.RecognizeShoe;

import app.progress.ProgressToastView;

import java.util.List;

public class RecognizeSubscriber extends RxViewModel.RxObserver<List<RecognizeShoe>> {

    private final ShoeAiViewModel viewModel;

    public RecognizeSubscriber(ShoeAiViewModel shoeAiViewModel,ProgressToastView progressToastView) {
        // The qualified super call makes the view model the enclosing instance and passes the
        // progress view to the base observer.
        shoeAiViewModel.super(progressToastView);
        this.viewModel = shoeAiViewModel;
    }

    @Override
    public void onError(Throwable e) {
        // Base error handling runs first, then the error is published on recognizeResult.error.
        super.onError(e);
        viewModel.recognizeResult.error.setValue(e);
    }

    @Override
    public void onNext(List<RecognizeShoe> recognizeShoeList) {
        viewModel.recognizeResult.setValue(recognizeShoeList);
    }
}
