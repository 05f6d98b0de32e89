package co.evterix.member.bean

/** The member order the server made before payment (MemberApi.prePay), passed on whole. */
class VipPayOrder
