package co.evterix.member.bean

/** The server's answer to signing an auto-renew contract (MemberApi.preContract), passed on whole. */
class PreContract
