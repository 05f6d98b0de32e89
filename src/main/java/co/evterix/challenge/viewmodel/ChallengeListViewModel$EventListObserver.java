/*
 * Publishes each page of events from loadEventsByPage to challengeEventsLiveData and any error to
 * its error LiveData; the base onError runs first, then the error is posted.
 */
package co.evterix.challenge.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;

import java.util.List;

public class ChallengeListViewModel$EventListObserver extends RxViewModel.RxObserver<List<ChallengeEventEntity>> {
    public final ChallengeListViewModel viewModel;
    
    public ChallengeListViewModel$EventListObserver(final ChallengeListViewModel viewModel) {
        // The enclosing-instance super call binds this inner RxObserver to the given view model.
        viewModel.super();
        this.viewModel = viewModel;
    }
    
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.viewModel.challengeEventsLiveData.getErrorLiveData().postValue(e);
    }
    
    @Override
    public void onNext(List<ChallengeEventEntity> challengeEventEntities) {
        this.viewModel.challengeEventsLiveData.postValue(challengeEventEntities);
    }
}
