package co.evterix.member.bean

/** A membership offer that can be sent as a gift (VipGiftApi.getGoodsList); select marks the picked one. */
class VipSendGoods(val goodsId: String = "", var select: Boolean = false)
