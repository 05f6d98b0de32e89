package co.evterix.track.bean

/**
 * The user's state in one level, as the track server sends it.
 */
class UserLevelData
