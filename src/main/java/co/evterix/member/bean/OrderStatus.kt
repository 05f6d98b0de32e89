package co.evterix.member.bean

/** The server's state of a member order (MemberApi.checkOrderStatus); PayViewModel passes it on whole. */
class OrderStatus
