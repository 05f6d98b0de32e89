/*
 * Function value that obtains a TopicApi2 from ApiFactory.createForEnv each time.
 */
package co.evterix.feed.mvvm.repository

import app.api.misc.ApiFactory
import feed.topic.api.TopicApi2

object TopicApi2Provider : Function0<TopicApi2> {
    override fun invoke(): TopicApi2 = ApiFactory.createForEnv(TopicApi2::class.java)
}
