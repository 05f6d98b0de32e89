package co.evterix.track.bean

/**
 * A virtual track from the track server: its length in meters, its path (a JSON list of points),
 * its images, and the fastest runner on it.
 */
class VirtualTrackData {
    var trackLength: Double? = null
    var virtualPath: String? = null
    var coverImg: String? = null
    var coverImgGif: String? = null
    var runBgImg: String? = null
    var fastSpeed: Double? = null
    var fastestUser: FastestUser? = null

    class FastestUser {
        var uid: Int = 0
        var fastSpeed: Double? = null
        var faceUrl: String? = null
        var gender: Int = 0
    }
}
