/*
 * Function0 that returns FeedEventManager.getInstance() each time it is invoked.
 */
package co.evterix.feed.viewmodel

import co.evterix.app.eventbus.FeedEventManager

object FeedViewModelV2FeedEventManager : Function0<FeedEventManager> {
    override fun invoke(): FeedEventManager = FeedEventManager.getInstance()
}
