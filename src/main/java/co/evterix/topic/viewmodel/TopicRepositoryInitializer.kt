/*
 * Factory function object that returns a new TopicRepository on every call.
 */
package co.evterix.topic.viewmodel

internal object TopicRepositoryInitializer : (() -> TopicRepository) {
    override fun invoke(): TopicRepository {
        return TopicRepository()
    }
}
