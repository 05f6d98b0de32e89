package co.evterix.topic.bean

/**
 * The server's answer to a vote on a topic.
 */
class TopicVotes {
    var votesNumber: Int = 0
}
