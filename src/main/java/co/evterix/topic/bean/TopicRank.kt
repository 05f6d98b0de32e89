package co.evterix.topic.bean

/**
 * One runner in a topic's contribution rank.
 */
class TopicRank {
    var uid: Int = 0
    var nickName: String? = null
    var faceUrl: String? = null
    var gender: Int = 0
    var score: Int = 0
}
