/*
 * Posts each processed challenge event to the view model's detailData. The qualified super call
 * binds this RxObserver subclass to that view model as its enclosing instance.
 */
package co.evterix.challenge.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;

public class DetailObserver extends RxViewModel.RxObserver<ChallengeEventEntity> {
    private final ChallengeViewModel viewModel;

    public DetailObserver(ChallengeViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(ChallengeEventEntity event) {
        viewModel.detailData.postValue(event);
    }
}
