package co.evterix.member.bean

/**
 * The signed-in user's membership as the member host answers it: the nickname, when it ends
 * (millis) and whether it renews itself (1) or not (0).
 */
class Member(val nick: String = "", val expireTime: Long = 0, val isAutoPay: Int = 0)
