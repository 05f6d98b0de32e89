package co.evterix.member.bean

/** The server's state of a member order (MemberApi.checkOrderStatus); status 1 is paid. */
class OrderStatus(val status: Int = 0) {
    val isPaid: Boolean get() = status == 1
}
