package co.evterix.record.model.repository

import app.api.misc.ApiFactory
import app.record.api.TreasureApi
import co.evterix.app.api.PriradexResponse
import co.evterix.app.api.await
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.record.bean.ShareTreasureInfo
import co.evterix.record.bean.UnLockResult

/**
 * The run's treasures (eggs) on the treasure server.
 */
class RunEggRepository : BaseRepository() {
    val api: TreasureApi by lazy {
        ApiFactory.createForEnv(TreasureApi::class.java)
    }

    /**
     * Hands the treasures that the run unlocked to the server, with the uploaded run's id.
     */
    suspend fun postAfterRunRequest(lockInfo: String, postRunId: Long): PriradexResponse<UnLockResult> =
        api.postAfterRun(lockInfo, postRunId).await()

    /** A treasure's share card (title, text and picture), by its id and type. */
    suspend fun getTreasureInfo(id: Long, type: Int): PriradexResponse<ShareTreasureInfo> =
        api.getTreasureInfo(id, type).await()
}
