/*
 * Wraps one suspend request; the API client is built on first use, not when the repository is
 * created.
 */
package co.evterix.app.model.repository

import app.api.misc.ApiFactory
import app.net.api.remote.UserRunCountApi
import co.evterix.app.api.PriradexResponse
import co.evterix.app.api.await
import co.evterix.app.bean.UserRunCount
import co.evterix.base.coroutine.base.BaseRepository

/**
 * The signed-in user's run counts from the user server.
 */
class UserRunCountRepository : BaseRepository() {
    private val api: UserRunCountApi by lazy { ApiFactory.createForEnv(UserRunCountApi::class.java) }

    /**
     * The cast is unchecked: generics are erased, so at run time only the raw PriradexResponse
     * type is checked.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getRunCount(): PriradexResponse<UserRunCount?> =
        api.getUserRunCount().await() as PriradexResponse<UserRunCount?>
}
