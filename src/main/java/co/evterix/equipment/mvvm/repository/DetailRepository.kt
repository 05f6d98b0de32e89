/*
 * Wraps the detail, shoe-grade and user APIs so callers get product details, operation results,
 * shop items and shoe comments as server responses. Each API client is created on first access
 * through unsafeLazy. Comments are the only data combined across APIs: they are fetched first,
 * then enriched with user records.
 */
package co.evterix.equipment.mvvm.repository

import app.api.misc.ApiFactory
import app.core.equipment.api.ArticleApi
import app.core.equipment.api.DetailApi
import app.equipment.api.ShoeGradeApi
import app.middleware.provider.UserService2
import app.core.net.result.delegate.unsafeLazy
import co.evterix.app.api.PriradexResponse
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.equipment.bean.CommodityDetailInfo
import co.evterix.equipment.bean.ShopItem
import co.evterix.shoe.bean.BasePageShoeComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class DetailRepository : BaseRepository() {

    private val detailApi: DetailApi by unsafeLazy {
        ApiFactory.createForEnv(DetailApi::class.java)
    }

    private val shoeApi: ShoeGradeApi by unsafeLazy {
        createShoeApi()
    }

    private val articleApi : ArticleApi by unsafeLazy {
        ApiFactory.createForEnv(ArticleApi::class.java)
    }

    private val userProtocol: UserService2 by unsafeLazy {
        createUserProtocol()
    }


    suspend fun getCommentWithUser(pid: Int): PriradexResponse<BasePageShoeComment> =
        withContext(Dispatchers.Default) {

            var shoeComment = shoeApi.getShoeComments(pid)

            // Attach the matching user to every comment
            shoeComment.data?.list?.let { list ->
                coroutineScope {
                    val ids = list.map { it.uid }
                    // toBlocking().first() holds the Default-dispatcher thread until the first
                    // user list is emitted; a null list leaves each comment's user null.
                    val user = userProtocol.observeUsers(ids).toBlocking().first()
                    list.map {
                        // Takes the first user whose uid equals the comment's uid; a comment with
                        // no match gets null.
                        it.user = user?.find { user ->
                            user.uid == it.uid
                        }
                    }
                }
            }

            // Returned even when data or list is null, in which case no users are requested.
            shoeComment
        }


    suspend fun getCommodityDetailInfo(productId: Int): PriradexResponse<CommodityDetailInfo> = coroutineScope {
        //协程作用域构建器，创建新协程，在所有子协程完成前，会一直挂起等待
        val commodityDetailInfoDeferred = async { detailApi.getCommodityDetailInfo(productId) }
        // Waits for the single request, so the function returns only once the response has
        // arrived.
        commodityDetailInfoDeferred.await()
    }


    suspend fun fetchOptType(productId: Int, optType: Int): PriradexResponse<String> {
        return detailApi.fetchOptType(productId, optType)
    }

    suspend fun getShopItems(pid: Int, specIds: String, pageNum: Int): PriradexResponse<List<ShopItem>> {
        // The page size is fixed at 20 items, while specIds and pageNum are passed through
        // unchanged.
        return detailApi.getShopItems(pid, specIds, pageNum, 20)
    }
}
