package co.evterix.track.bean

/**
 * The user's totals over all tracks, as the track server sends them.
 */
class UserData
