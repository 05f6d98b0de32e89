package app.runner.challenge.mapper;

import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.viewmodel.ChallengeViewModel;

import io.reactivex.functions.Function;

/**
 * Hands the challenge detail to its view model, which sorts, stores and hides its tasks.
 */
public class EventProcessor implements Function<ChallengeEventEntity, ChallengeEventEntity> {
    private final ChallengeViewModel viewModel;

    public EventProcessor(ChallengeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ChallengeEventEntity apply(ChallengeEventEntity event) {
        return viewModel.processEvent(event);
    }
}
