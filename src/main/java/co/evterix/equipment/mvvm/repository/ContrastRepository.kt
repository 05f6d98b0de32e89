/*
 * Forwards contrast, label, goods and shoe-card requests to a ContrastApi built for the current
 * environment and returns its PriradexResponse untouched, without mapping or caching. The one
 * exception is the top banner, which comes from the advert provider as a plain list. Both
 * dependencies are lazy fields created on first use and shared by every call on the same instance.
 */
package co.evterix.equipment.mvvm.repository

import app.api.misc.ApiFactory
import app.middleware.provider.ProviderRegistry
import app.core.equipment.api.ContrastApi
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.PublicAdvert
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.equipment.bean.ContrastDetailBean
import co.evterix.equipment.bean.Good
import co.evterix.equipment.bean.GoodMatchInfo
import co.evterix.equipment.bean.Label
import co.evterix.equipment.bean.MyContrastBean
import co.evterix.equipment.bean.RecommendShoe
import co.evterix.equipment.bean.UserShoesCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContrastRepository : BaseRepository() {

    /**
     * Built on first access only, so creating the repository does not touch ApiFactory until a
     * network method runs.
     */
    private val contrastApi by lazy { ApiFactory.createForEnv(ContrastApi::class.java) }
    /**
     * Looked up lazily from ProviderRegistry; only getRecommendTopBanner uses it.
     */
    private val advertProtocol by lazy { ProviderRegistry.getAdvert() }

    /**
     * The response type parameter is Nothing, so callers get status fields only and no typed
     * payload.
     */
    suspend fun fetchContrastDetailList(uid: Int, pid: String): PriradexResponse<Nothing> {
        return contrastApi.fetchContrastDetailList(uid, pid)
    }

    suspend fun fetchContrastList(uid: Int, id: String): PriradexResponse<Nothing> {
        return contrastApi.fetchContrastList(uid, id)
    }

    suspend fun fetchContrastRank(uid: Int, id: String): PriradexResponse<Nothing> {
        return contrastApi.fetchContrastRank(uid, id)
    }

    suspend fun getRecommendShoes(uid: Int): PriradexResponse<List<RecommendShoe>> {
        return contrastApi.getRecommendShoes(uid)
    }

    suspend fun getLabels(uid: Int, type: Int): PriradexResponse<List<Label>> {
        return contrastApi.getLabels(uid, type)
    }

    suspend fun getGoodMatchInfo(uid: Int, id: Int): PriradexResponse<GoodMatchInfo> {
        return contrastApi.getGoodMatchInfo(uid, id)
    }

    /**
     * Paging values pass straight to the API with no range check here.
     */
    suspend fun getGoods(uid: Int, labelNo: Int, pageNo: Int, limit: Int): PriradexResponse<List<Good>> {
        return contrastApi.getGoods(uid, labelNo, pageNo, limit)
    }

    suspend fun getRecommendTopBanner(): List<PublicAdvert> {
        // Runs the provider lookup on Dispatchers.IO so callers can suspend here from any
        // dispatcher; the fixed position number selects which adverts are returned.
        return withContext(Dispatchers.IO) {
            advertProtocol.getAdvertsByPosition(67)
        }
    }

    suspend fun getUserShoesCard(uid: Int): PriradexResponse<UserShoesCard> {
        return contrastApi.getUserShoesCard(uid)
    }

    suspend fun getMyContrastPage(
        uid: Int,
        pageNo: Int,
        limit: Int
    ): PriradexResponse<List<MyContrastBean>> {
        return contrastApi.getMyContrastPage(uid, pageNo, limit)
    }

    /**
     * Requests one detail comparing pid against comparePid for the given user.
     */
    suspend fun getContrastDetail(uid: Int, pid: Int, comparePid: Int): PriradexResponse<ContrastDetailBean> {
        return contrastApi.getContrastDetail(uid, pid, comparePid)
    }

    suspend fun getMyContrastList(
        uid: Int,
        pageNo: Int,
        limit: Int
    ): PriradexResponse<List<MyContrastBean>> {
        return contrastApi.getMyContrastList(uid, pageNo, limit)
    }
}
