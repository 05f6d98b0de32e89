package co.evterix.challenge.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.challenge.bean.challenge.CompleteChallengeEntity;

import java.util.List;

/**
 * Feeds the filtered completions into completeChallengeLiveData one entity at a time.
 */
public class ChallengeListViewModel$CompleteChallengeObserver extends RxViewModel.RxObserver<List<CompleteChallengeEntity>> {
    public final ChallengeListViewModel viewModel;
    
    public ChallengeListViewModel$CompleteChallengeObserver(final ChallengeListViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }
    
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.viewModel.completeChallengeLiveData.getErrorLiveData().postValue(e);
    }
    
    @Override
    public void onNext(List<CompleteChallengeEntity> entityList) {
        // Runs on the main thread: one value per entity, in list order, each delivered before the
        // next (posted values would replace each other). An empty list sets nothing.
        for (int i = 0; i < entityList.size(); i++) {
            this.viewModel.completeChallengeLiveData.setValue(entityList.get(i));
        }
    }
}
