package co.evterix.member.bean

import co.evterix.app.bean.WechatPayParams

/**
 * The member order the server made before payment (MemberApi.prePay): its id, and the WeChat
 * parameters or the Alipay order string for the way the user chose (SelectPayActivity).
 */
class VipPayOrder(
    val orderId: String = "",
    val wechatPay: WechatPayParams? = null,
    val alipayOrderSign: String = ""
)
