package app.core.challenge.mapper;

import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.viewmodel.ChallengeListViewModel;

import java.util.List;

import rx.functions.Func1;

/**
 * Orders a page of the user's challenges, latest start first, through the view model's sort.
 */
public class ChallengeListMapper implements Func1<List<ChallengeEventEntity>, List<ChallengeEventEntity>> {
    private final ChallengeListViewModel viewModel;

    public ChallengeListMapper(ChallengeListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<ChallengeEventEntity> call(List<ChallengeEventEntity> events) {
        return viewModel.sortEvents(events);
    }
}
