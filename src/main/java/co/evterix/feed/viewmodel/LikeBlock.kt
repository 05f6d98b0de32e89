/*
 * Given a callbacks holder, supplies a request that likes feed fid through the view model's
 * repository, plus handlers for each outcome. On success it may log analytics, then announces the
 * like on the "feed_like" bus and through feedUpdateNotifier. On error only likeLiveData receives
 * the failure.
 */
package co.evterix.feed.viewmodel

import android.text.TextUtils
import app.net.result.RequestCallbacks
import app.net.result.Result2
import co.evterix.app.eventbus.LikeChangeEvent
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import com.jeremyliao.liveeventbus.LiveEventBus

class LikeBlock(
    private val viewModel: FeedViewModelV2,
    private val fid: Long,
    private val analyticsPage: String?
) : (RequestCallbacks<String?>) -> Unit {
    override fun invoke(callbacks: RequestCallbacks<String?>) {
        callbacks.onRequest { viewModel.repository.likeFeed(fid) }
        callbacks.onSuccess {
            // Analytics is sent only when analyticsPage is neither null nor empty.
            if (TextUtils.isEmpty(analyticsPage).not()) {
                AnalyticsManager.Builder(AnalyticsProperty.LIKE("动态", analyticsPage, "", "", "", "")).buildTrackV2("like")
            }
            LiveEventBus.get("feed_like", LikeChangeEvent::class.java).post(LikeChangeEvent(fid, true))
            viewModel.feedUpdateNotifier.postLikeUpdate(fid, true)
        }
        callbacks.onError {
            viewModel.likeLiveData.value = Result2.Error(it)
        }
    }
}
