package co.evterix.track.bean

/**
 * A track's ranking, as the track server sends it.
 */
class TrackRankResult
