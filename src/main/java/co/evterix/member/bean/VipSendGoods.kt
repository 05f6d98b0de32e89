package co.evterix.member.bean

/** A membership offer that can be sent as a gift (VipGiftApi.getGoodsList), shown as the member centre's offers; select marks the picked one. */
class VipSendGoods(goodsId: String = "", title: String = "", price: Long = 0, select: Boolean = false) :
    VipGoodsData(goodsId, title, price = price, select = select)
