package co.evterix.track.bean.history

/**
 * The track card of one run on a virtual track: the track, and the pace at each turn as a
 * comma-separated list.
 */
class TrackRecordShare {
    var trackId: Int = 0
    var trackTitle: String? = null
    var coverImg: String? = null
    var trackLength: Int = 0
    var turnSpeed: String? = null
}
