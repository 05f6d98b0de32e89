package co.evterix.topic.bean

/**
 * A topic as the topic lists, the search and a vote answer hand it on.
 */
open class SearchedTopic {
    var topicId: Int = 0
    var topicName: String? = null
    var topicCategory: Int = 0
    var totalFeed: Int = 0
    var topicDesc: String? = null
    var topicBanner: String? = null
    var topicMark: String? = null
    var showHeat: Int = 0
    var weight: Int = 0
    var topicVotes: TopicVotes? = null
}
