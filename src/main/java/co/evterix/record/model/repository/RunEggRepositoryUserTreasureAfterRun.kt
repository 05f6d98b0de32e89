/*
 * Adds a suspending lookup to RunEggRepository that fetches the after-run treasure for an id
 * through the repository's api.
 */
package co.evterix.record.model.repository

import co.evterix.app.api.PriradexResponse
import co.evterix.app.api.await
import co.evterix.record.bean.UnLockResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RunEggRepository.userTreasureAfterRun(id: Long): PriradexResponse<UnLockResult> = withContext(Dispatchers.Default) {
    // await turns the api call into the PriradexResponse this function returns, off the caller's
    // thread.
    api.getUserTreasureAfterRun(id).await()
}
