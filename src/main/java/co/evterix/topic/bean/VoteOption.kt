package co.evterix.topic.bean

/**
 * One option of a vote topic.
 */
class VoteOption {
    var id: Int = 0
    var topicId: Int = 0
    var buttonTitle: String? = null
}
