package co.evterix.member.mvvm.repository

import app.api.misc.ApiFactory
import app.middleware.provider.AdvertService
import app.middleware.provider.ProviderRegistry
import co.evterix.app.bean.PublicAdvert
import co.evterix.base.coroutine.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import member.api.MemberApi

/**
 * The member purchase (PayViewModel): the order and contract are made by the member host, which
 * alone tells whether an order is paid; the adverts come from the cached advert list.
 */
class PayRepository : BaseRepository() {

    private val memberApi by lazy { ApiFactory.createForEnv(MemberApi::class.java) }

    private val advertProtocol: AdvertService by lazy { ProviderRegistry.getAdvert() }

    suspend fun checkOrderStatus(orderId: String) = memberApi.checkOrderStatus(orderId)

    suspend fun preContract(goodsId: String, payPlatform: Int) = memberApi.preContract(goodsId, payPlatform)

    suspend fun prePay(goodsId: String, payPlatform: Int, verifyCode: String, price: Long, toUid: String,
                       cardId: String, giveWords: String) =
            memberApi.prePay(goodsId, payPlatform, verifyCode, price, toUid, cardId, giveWords)

    suspend fun getBackDialogAdvert(): PublicAdvert? = withContext(Dispatchers.IO) {
        advertProtocol.getAdvertsByPosition(PublicAdvert.TYPE.MEMBER_BACK_DIALOG).firstOrNull()
    }

    suspend fun getJoinSuccessAdvert(): PublicAdvert? = withContext(Dispatchers.IO) {
        advertProtocol.getAdvertsByPosition(PublicAdvert.TYPE.MEMBER_PAY_SUCCESS).firstOrNull()
    }
}
