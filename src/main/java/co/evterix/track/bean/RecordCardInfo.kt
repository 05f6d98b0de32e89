package co.evterix.track.bean

/**
 * The challenge card of a track, as the track server sends it.
 */
class RecordCardInfo
