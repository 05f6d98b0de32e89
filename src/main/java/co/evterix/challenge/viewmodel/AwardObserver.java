/*
 * Forwards the result of an award lookup to the owning view model's awardData. Being a subclass of
 * the inner class RxObserver, it needs that view model as its enclosing instance.
 */
package co.evterix.challenge.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.challenge.bean.challenge.UserAwardEntity;

public class AwardObserver extends RxViewModel.RxObserver<UserAwardEntity> {

    private final ChallengeViewModel viewModel;

    public AwardObserver(ChallengeViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(UserAwardEntity userAwardEntity) {
        viewModel.awardData.postValue(userAwardEntity);
    }
}
