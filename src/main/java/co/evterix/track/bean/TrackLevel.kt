package co.evterix.track.bean

/**
 * One level of tracks, with the user's state in it and its track cards.
 */
class TrackLevel {
    var levelId: Int = 0
    var levelTitle: String? = null
    var isExpired: Int = 0
    var trackInfos: List<TrackInfo> = emptyList()
}
