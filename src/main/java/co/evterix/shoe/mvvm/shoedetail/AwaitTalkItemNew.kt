/*
 * Suspends until the deferred talk items complete; a failed deferred rethrows its exception.
 */
package co.evterix.shoe.mvvm.shoedetail

import co.evterix.talk.bean.TalkItemNew
import kotlinx.coroutines.Deferred

suspend fun awaitTalkItemNew(talkItemNewDeferred: Deferred<List<TalkItemNew>>): List<TalkItemNew> =
    talkItemNewDeferred.await()
