package co.evterix.track.bean

/**
 * The invite card of a track, as the track server sends it.
 */
class InviteCardInfo
