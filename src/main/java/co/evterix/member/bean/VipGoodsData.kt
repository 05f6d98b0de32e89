package co.evterix.member.bean

/**
 * One membership offer of the member centre; price is in hundredths. select marks the offer the
 * user picked. A gift offer (VipSendGoods) is one too.
 */
open class VipGoodsData(
    val goodsId: String = "",
    val title: String = "",
    val subTitle: String = "",
    val subscript: String = "",
    val price: Long = 0,
    var select: Boolean = false
) {
    val isSelect: Boolean get() = select
}
