package co.evterix.track.bean

/**
 * One runner in a track's ranking: best pace (seconds a kilometre), rank, and the change since the
 * last ranking (progress 1 up, 0 down, 2 unchanged, by progressVal places).
 */
class UserRank {
    var uid: Int = 0
    var nick: String? = null
    var faceUrl: String? = null
    var gender: Int = 0
    var fastSpeed: Long = 0
    var rank: Int = 0
    var progress: Int = 0
    var progressVal: Int = 0
}
