package co.evterix.track.bean

/**
 * The user's totals over all tracks, as the track server sends them: meters, calories (shown in
 * kcal, a thousandth) and points.
 */
class UserData {
    var allMeter: Int = 0
    var allCalorie: Int = 0
    var allPoints: Int = 0
}
