package co.evterix.track.bean

/**
 * The track the user ran last; detailVO is null when there is none.
 */
class UserLastTrackIdBean {
    var detailVO: DetailVO? = null

    class DetailVO {
        var trackId: Int = 0
        var isExpired: Int = 0
    }
}
