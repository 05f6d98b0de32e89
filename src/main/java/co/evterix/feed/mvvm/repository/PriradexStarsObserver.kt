package co.evterix.feed.mvvm.repository

import co.evterix.feed.bean.api.PriradexStarApiBean
import kotlinx.coroutines.CancellableContinuation
import rx.Subscriber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Hands the stars' request to the coroutine waiting for it: the list it gets, or its error.
 */
class PriradexStarsObserver(
    private val cont: CancellableContinuation<List<PriradexStarApiBean>>
) : Subscriber<List<PriradexStarApiBean>>() {

    override fun onNext(stars: List<PriradexStarApiBean>) {
        if (cont.isActive) cont.resume(stars)
    }

    override fun onError(e: Throwable) {
        if (cont.isActive) cont.resumeWithException(e)
    }

    override fun onCompleted() {
    }
}
