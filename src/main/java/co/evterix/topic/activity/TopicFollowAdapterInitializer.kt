/*
 * Acts as a no-argument function that builds a new TopicFollowAdapter on every call.
 */
package co.evterix.topic.activity

object TopicFollowAdapterInitializer : () -> TopicFollowActivity.TopicFollowAdapter {
    override fun invoke(): TopicFollowActivity.TopicFollowAdapter {
        return TopicFollowActivity.TopicFollowAdapter()
    }
}
