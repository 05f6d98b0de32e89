/*
 * Receives pages of complete users. Each page advances the view model's shared pageNum by one and
 * is posted to completeUsers. A failure runs the inherited handling and then posts the Throwable
 * to completeUsers.error(). pageNum stays unchanged on error, so a retry requests the same page.
 */
package co.evterix.challenge.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.challenge.bean.challenge.ChallengeCompleteUsersEntity;

import java.util.List;

public class CompleteUsersObserver extends RxViewModel.RxObserver<List<ChallengeCompleteUsersEntity>> {

    private final ChallengeViewModel viewModel;

    public CompleteUsersObserver(ChallengeViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        viewModel.completeUsers.error().postValue(e);

    }

    @Override
    public void onNext(List<ChallengeCompleteUsersEntity> completeUsersEntities) {
        viewModel.pageNum += 1;
        viewModel.completeUsers.postValue(completeUsersEntities);
    }
}
