/*
 * Discards each RequestError it gets, so failed location uploads produce no reaction.
 */
package co.evterix.feed.viewmodel

import app.net.result.RequestError

object UploadLocationErrorBlock : (RequestError) -> Unit {
    override fun invoke(error: RequestError) {

    }
}
