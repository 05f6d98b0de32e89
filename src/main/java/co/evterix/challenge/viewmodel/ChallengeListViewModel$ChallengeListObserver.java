/*
 * Sends a successful challenge-list result to challengeListLiveData and any error to that
 * LiveData's error channel, both through postValue, so they may arrive from a background thread.
 */
package co.evterix.challenge.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.challenge.bean.challenge.ChallengeListEntity;

public class ChallengeListViewModel$ChallengeListObserver extends RxViewModel.RxObserver<ChallengeListEntity> {
    public final ChallengeListViewModel viewModel;
    
    public ChallengeListViewModel$ChallengeListObserver(final ChallengeListViewModel viewModel) {
        // Qualified super call, needed because RxObserver is an inner class of RxViewModel.
        viewModel.super();
        this.viewModel = viewModel;
    }
    
    @Override
    public void onNext(ChallengeListEntity challengeListEntity) {
        this.viewModel.challengeListLiveData.postValue(challengeListEntity);
    }
    
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.viewModel.challengeListLiveData.getErrorLiveData().postValue(e);
    }
}
