package lib.core.middleware.track

/**
 * The name of the smart track (city domain) that the last run went through, for its share cards;
 * null when it went through none.
 */
object SmartTrackCache {
    var smartTrack: String? = null
}
