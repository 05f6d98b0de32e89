package co.evterix.user.viewmodel

import app.api.misc.ApiFactory
import co.evterix.app.api.PriradexResponse
import co.evterix.user.api.CancelAccountApi
import co.evterix.user.bean.CancelAccountResult

/** Asks the server whether the signed-in account may be cancelled. */
class CheckAccountRequest(
    private val block: CheckAccountBlock,
) : suspend () -> PriradexResponse<CancelAccountResult?> {

    override suspend fun invoke(): PriradexResponse<CancelAccountResult?> =
        ApiFactory.create(CancelAccountApi::class.java).checkAccount()
}
