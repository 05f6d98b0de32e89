/*
 * Wraps the repository's user-limits call as a suspend function value, returning the repository's
 * response as it is.
 */
package co.evterix.bet.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.bet.bean.UserLimitsBean

internal class UserLimitsRequest(private val viewModel: BetRunIndexViewModel) : suspend () -> PriradexResponse<UserLimitsBean> {

    override suspend fun invoke(): PriradexResponse<UserLimitsBean> {

        return viewModel.repository.getUserLimits()

    }
}
