package com.unity3d.player.bean

/**
 * A virtual track as the replay draws it: its path (a JSON list of [lat, lng]), its length in
 * meters, its map picture and the picture of the run's trajectory on it.
 */
class TrackResult {
    var trackId: Int = 0
    var trackLength: Int = 0
    var virtualPath: String? = null
    var trajectoryImg: String? = null
    var coverImg: String? = null
}
