package co.evterix.member.bean

/** One membership privilege; its page is opened by privilegeId. */
class VipPrivilege(val privilegeId: String = "")
