package co.evterix.track.bean

/**
 * One track card of a level: trackStatus 0 is locked, and currentGetStar the stars won on it.
 */
class TrackInfo {
    var trackId: Int = 0
    var trackTitle: String? = null
    var trackStatus: Int = 0
    var currentGetStar: Int = 0
    var hasVailablePoints: Boolean = false
}
