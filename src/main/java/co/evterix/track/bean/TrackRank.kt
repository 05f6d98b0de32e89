package co.evterix.track.bean

/**
 * One runner in a track's ranking.
 */
class TrackRank {
    var uid: Int = 0
    var nick: String? = null
    var faceUrl: String? = null
    var gender: Int = 0
    var fastSpeed: Int = 0
    var rank: Int = 0
}
