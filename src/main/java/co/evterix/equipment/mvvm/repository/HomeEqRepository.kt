package co.evterix.equipment.mvvm.repository

import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.PublicAdvert
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.equipment.bean.CollectionInfo
import co.evterix.equipment.bean.CommodityInfo
import co.evterix.equipment.bean.NavigationItem
import co.evterix.equipment.bean.SpecialGood
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The equipment tab's data: its adverts (from the cached advert list, read on the IO dispatcher),
 * the special goods, whether the user is on the equipment white list, cancelling collections,
 * adding to the shoe comparison, the search columns and the navigation.
 */
class HomeEqRepository : BaseRepository() {
    private val equipmentApi by lazy { EquipmentApiFactory() }
    private val advertProtocol by lazy { AdvertProtocolFactory() }
    private val productApi by lazy { ProductApiFactory() }

    suspend fun recommendTopBanner(): List<PublicAdvert> = withContext(Dispatchers.IO) {
        advertProtocol.getAdvertsByPosition(RECOMMEND_TOP_BANNER)
    }

    suspend fun timeCountBanner(): PublicAdvert? = withContext(Dispatchers.IO) {
        advertProtocol.getAdvertsByPosition(TIME_COUNT_BANNER).firstOrNull()
    }

    suspend fun getGoodTopBanner(): List<PublicAdvert> = withContext(Dispatchers.IO) {
        advertProtocol.getAdvertsByPosition(PublicAdvert.TYPE.CPS_GOOD_TOP)
    }

    suspend fun getHotRank(pageNum: Int): PriradexResponse<List<CommodityInfo>> = equipmentApi.getHotRank(pageNum, PAGE_SIZE)

    suspend fun getGuestHotRank(pageNum: Int): PriradexResponse<List<CommodityInfo>> =
            equipmentApi.getHotRankForTourist(pageNum, PAGE_SIZE)

    suspend fun getCollection(pageNum: Int): PriradexResponse<CollectionInfo> = equipmentApi.getMyCollections(pageNum, PAGE_SIZE)

    suspend fun specialGood(uid: Int, specialActivityId: Int, bigBrandActivityId: Int): PriradexResponse<List<SpecialGood>> {
        return equipmentApi.getSpecialGoods(uid, specialActivityId, bigBrandActivityId)
    }

    suspend fun cancelCollection(pids: String): PriradexResponse<String> = equipmentApi.cancelCollection(pids)

    suspend fun addShoesComparison(pids: String, uid: Int): PriradexResponse<Nothing> = equipmentApi.addShoesComparison(pids, uid)

    suspend fun getIndexCloum(type: Int): PriradexResponse<List<String>> = productApi.getSearchSuggestions(type)

    suspend fun getNavList(): PriradexResponse<List<NavigationItem>> = equipmentApi.getNavigationList()

    suspend fun checkWhiteListUser(): PriradexResponse<Int> = equipmentApi.checkWhiteListUser()

    private companion object {
        // The advert positions: 67 is the recommend page's top banner, as ContrastRepository
        // reads it; the count-down banner is PublicAdvert.TYPE's CPS_TIMECOUNT.
        const val RECOMMEND_TOP_BANNER = 67
        const val TIME_COUNT_BANNER = PublicAdvert.TYPE.CPS_TIMECOUNT
        const val PAGE_SIZE = 10
    }
}
