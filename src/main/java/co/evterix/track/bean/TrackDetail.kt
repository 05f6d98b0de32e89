package co.evterix.track.bean

/**
 * The details of one track, as the track server sends them.
 */
class TrackDetail
