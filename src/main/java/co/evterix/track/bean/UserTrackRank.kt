package co.evterix.track.bean

/**
 * The user's rank on one track: progress 1 went up and 2 stayed, by progressVal places.
 */
class UserTrackRank {
    var trackId: Int = 0
    var trackTitle: String? = null
    var coverImg: String? = null
    var rank: Int = 0
    var fastSpeed: Long = 0
    var progress: Int = 0
    var progressVal: Int = 0
}
