/*
 * On a successful deletion, ignores the response body and posts FeedChangeEvent with 2 and fid on
 * the LiveEventBus channel feed_change.
 */
package co.evterix.feed.viewmodel

import co.evterix.app.eventbus.FeedChangeEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class FeedViewModelV2DeleteFeedSuccess(
    private val outer: FeedViewModelV2DeleteFeed
) : Function1<String?, Unit> {
    override fun invoke(p1: String?): Unit {
        LiveEventBus.get("feed_change", FeedChangeEvent::class.java).post(FeedChangeEvent(2, outer.fid))
    }
}
