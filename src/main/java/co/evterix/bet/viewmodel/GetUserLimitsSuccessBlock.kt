/*
 * Publishes a user limits response, even a null bean, as a success result on the view model.
 */
package co.evterix.bet.viewmodel

import co.evterix.bet.bean.UserLimitsBean
import app.net.result.Result2

internal class GetUserLimitsSuccessBlock(val parent: GetUserLimitsBlock) :
    (UserLimitsBean?) -> Unit {
    override fun invoke(bean: UserLimitsBean?) {

        parent.viewModel.userLimitsResult
            .value = Result2.Success(bean)

    }
}
