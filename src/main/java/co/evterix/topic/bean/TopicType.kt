package co.evterix.topic.bean

/**
 * A tab of the topic lists: topicType picks how the list is fetched (see TopicRepository.getTopics).
 */
class TopicType {
    var topicType: Int = 0
    var topicTypeId: Int = 0
    var topicTypeName: String? = null
}
