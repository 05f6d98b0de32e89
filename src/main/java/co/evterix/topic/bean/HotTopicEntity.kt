package co.evterix.topic.bean

/**
 * A hot topic as the discover page shows it.
 */
class HotTopicEntity {
    var topicName: String? = null
    var topicBanner: String? = null
    var showHeat: Int = 0
    var feeds: List<FeedsBean>? = null
}
