/*
 * Supplies the task API by calling ApiFactory.createForEnv again on every invoke, keeping no
 * instance of its own.
 */
package co.evterix.shoe.trial.viewmodel

import app.api.misc.ApiFactory
import app.core.shoe.remote.api.TaskApi

internal object TaskApiProvider : (() -> TaskApi) {
    override fun invoke(): TaskApi {
        return ApiFactory.createForEnv(TaskApi::class.java)
    }
}
