/*
 * Handles the pages from loadMoreCompleteUsers. Success increments the shared pageNum and posts
 * the list to completeUsers. Failure runs the inherited handling, then posts the error to
 * completeUsers.error() and leaves pageNum as it was. Pages from both observers therefore reach
 * the same LiveData.
 */
package co.evterix.challenge.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.challenge.bean.challenge.ChallengeCompleteUsersEntity;

import java.util.List;

public class CompleteUsersPageObserver extends RxViewModel.RxObserver<List<ChallengeCompleteUsersEntity>> {

    private final ChallengeViewModel viewModel;

    public CompleteUsersPageObserver(ChallengeViewModel viewModel) {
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
