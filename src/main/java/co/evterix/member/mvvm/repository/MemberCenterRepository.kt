/*
 * Supplies member-center data by passing member, privilege, goods and auto-pay calls straight to a
 * lazily built API client, and advert lookups to a lazily fetched advert service. Advert lookups
 * switch to the IO dispatcher, while API calls run in the caller's context. getMemberAdvert runs
 * four advert lookups at once and joins them into one result. Both lazy fields are created on
 * first use and then shared by later calls on the instance.
 */
package co.evterix.member.mvvm.repository

import app.middleware.provider.AdvertService
import app.middleware.provider.ProviderRegistry
import app.api.misc.ApiFactory
import member.api.MemberApi
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.PublicAdvert
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.member.bean.Member
import co.evterix.member.bean.MemberCenterAdvert
import co.evterix.member.bean.VipGoodsData
import co.evterix.member.bean.VipPrivilege
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Describe:会员中心数据仓库
 */
class MemberCenterRepository :
        BaseRepository() {

    private val menberApi by lazy {
        ApiFactory.createForEnv(MemberApi::class.java)
    }

    protected val mAdvertProtocol: AdvertService by lazy {
        //广告
        ProviderRegistry.getAdvert()
    }

    suspend fun closeAutoPay() = menberApi.closeAutoPay()

    suspend fun getDialogAdvert() = withContext(Dispatchers.IO) {
        mAdvertProtocol.findAdvert(58)
    }

    suspend fun getMember() = menberApi.getMember()

    /**
     * Inside coroutineScope, if any lookup throws, the other three are cancelled and the exception
     * reaches the caller, so no partial result is built.
     */
    suspend fun getMemberAdvert() = coroutineScope {
        val topAdvertDefrred = async {
            getTopAdvert()
        }
        val dialogAdvertDeferred = async {
            getDialogAdvert()
        }
        val banner1AdvertsDeferred = async {
            getmemberBanner1Adverts()
        }
        val banner2AdvertsDeferred = async {
            getmemberBanner2Adverts()
        }
        // All four lookups are already running, so the total wait is about that of the slowest
        // one, not their sum.
        MemberCenterAdvert(topAdvert = topAdvertDefrred.await(), functionDialogAdvert = dialogAdvertDeferred.await(), memberBanner1Adverts = banner1AdvertsDeferred.await(),
        memberBanner2Adverts = banner2AdvertsDeferred.await())
    }

    suspend fun getVipPrivileges() = menberApi.getPrivilegeList()

    suspend fun getTopAdvert() = withContext(Dispatchers.IO) {
        mAdvertProtocol.findAdvert(54)
    }

    suspend fun getVipGoods() = menberApi.getGoodsList()

    /**
     * Both banner lookups use the position-based call rather than findAdvert.
     */
    suspend fun getmemberBanner1Adverts() = withContext(Dispatchers.IO) {
        mAdvertProtocol.getAdvertsByPosition(55)
    }

    suspend fun getmemberBanner2Adverts() = withContext(Dispatchers.IO) {
        mAdvertProtocol.getAdvertsByPosition(56)
    }


}
