package co.evterix.topic.bean

/**
 * A feed of a topic's feed list: its fid.
 */
class FeedsBean {
    var fid: Long = 0
}
