package co.evterix.track.bean

/**
 * The details of one track, as the track server sends them: its title and its length in metres.
 */
class TrackDetail {
    var trackId: Int = 0
    var trackTitle: String? = null
    var trackLength: Int = 0
}
