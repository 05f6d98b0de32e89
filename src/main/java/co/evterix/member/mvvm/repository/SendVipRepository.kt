package co.evterix.member.mvvm.repository

import app.api.misc.ApiFactory
import app.core.other.search.api.SearchApi
import co.evterix.app.bean.RequestType
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.other.search.bean.SearchAllBean
import co.evterix.other.search.bean.SearchBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import member.api.VipGiftApi

/**
 * Sending a membership as a gift: the member host's cards, offers, birthday friends and message
 * check, and the search host's users to send it to.
 */
class SendVipRepository : BaseRepository() {

    private val vipGiftApi by lazy {
        ApiFactory.createForEnv(VipGiftApi::class.java)
    }

    suspend fun checkSensitiveWords(giveWords: String) = vipGiftApi.checkSensitiveWords(giveWords)

    suspend fun getSendCard() = vipGiftApi.getCardList()

    suspend fun getSendGoodsList() = vipGiftApi.getGoodsList()

    suspend fun searchBirthdayUser() = vipGiftApi.getFriendList()

    suspend fun searchCommonUsers(keyword: String?, page: Int, size: Int, types: String): SearchAllBean =
        withContext(Dispatchers.IO) {
            ApiFactory.create(SearchApi::class.java).searchByTypes(keyword, page, size, types).toBlocking().first()
        }

    /** The rows of types; requestType (refresh or more) is the caller's to keep. */
    suspend fun searchCommonUser(keyword: String, page: Int, size: Int, types: String, requestType: RequestType): List<SearchBean> =
        searchCommonUsers(keyword, page, size, types).getSearchItem(types)
}
