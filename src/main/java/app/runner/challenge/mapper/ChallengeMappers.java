package app.runner.challenge.mapper;

import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.viewmodel.ChallengeViewModel;

import io.reactivex.functions.Function;

/**
 * Steps of the challenge detail stream.
 */
public class ChallengeMappers {

    /**
     * The event as the server sent it, with its status worked out from its dates and the user's join.
     */
    public static final Function<ChallengeEventEntity, ChallengeEventEntity> EXTRACT_DATA = new Function<ChallengeEventEntity, ChallengeEventEntity>() {
        @Override
        public ChallengeEventEntity apply(ChallengeEventEntity event) {
            return ChallengeViewModel.prepareEvent(event);
        }
    };
}
