/*
 * Adds a suspending post-run call to RunEggRepository that forwards the lock info and run id to
 * postAfterRunRequest.
 */
package co.evterix.record.model.repository

import co.evterix.app.api.PriradexResponse
import co.evterix.record.bean.UnLockResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The request runs on Dispatchers.Default, and the caller suspends until it returns.
 */
suspend fun RunEggRepository.postAfterRun(lockInfo: String, postRunId: Long): PriradexResponse<UnLockResult> = withContext(
    Dispatchers.Default) {
    postAfterRunRequest(lockInfo,postRunId)
}
