package co.evterix.track.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.track.bean.UserTrackRank

/**
 * Loads the user's track ranks for the block's level from the repository.
 */
class GetUserTrackRankListRequest(
    private val block: GetUserTrackRankListBlock
) : suspend () -> PriradexResponse<List<UserTrackRank>> {
    /**
     * Returns the repository response as is; this class does no unwrapping or error handling.
     */
    override suspend fun invoke(): PriradexResponse<List<UserTrackRank>> {
        return block.model.levelRepository.getUserTrackRanks(block.levelId)
    }
}
