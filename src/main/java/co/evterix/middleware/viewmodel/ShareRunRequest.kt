/*
 * Registers the loader, success and error handlers for run share info, each holding this object to
 * reach the model.
 */
package co.evterix.middleware.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.talk.bean.MatchShareInfo

class ShareRunRequest(val model: MatchViewModel): (ResponseCallbacks<MatchShareInfo>) -> Unit {

    override fun invoke(request: ResponseCallbacks<MatchShareInfo>) {
        request.onRequest(ShareRunSuspend(this))
        request.onSuccess(ShareRunSuccess(this))
        request.onError(ShareRunError(this))
    }

}
