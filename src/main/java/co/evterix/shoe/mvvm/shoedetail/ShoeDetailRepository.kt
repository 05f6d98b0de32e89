/*
 * Fetches the data shown for one shoe and records a user's shoe. Each remote call gets a suspend
 * wrapper that moves to Dispatchers.IO and blocks there until the returned stream emits its first
 * item, using toBlocking().first(). The API and DAO handles are lazy, so each one is built by its
 * init function on first use and then reused by every later call. getShoeData runs two of these
 * wrappers concurrently, and addUserShoe chains a remote add, JSON parsing and a local save.
 */
package co.evterix.shoe.mvvm.shoedetail

import app.shoe.detail.bean.ShoeDetailResult
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.shoe.bean.Shoe
import co.evterix.shoe.bean.ShoeDetail
import co.evterix.shoe.bean.ShoeGrade
import co.evterix.shoe.bean.ShoeNews
import co.evterix.shoe.bean.ShoeRelated
import co.evterix.shoe.bean.UserShoe
import co.evterix.shoe.bean.UserWearPhotoInfo
import co.evterix.talk.bean.TalkItemNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ShoeDetailRepository : BaseRepository() {


    private val shoeApi by lazy {
        shoeApiInit()
    }

    private val talkApi by lazy {
        talkApiInit()
    }

    private val userShoeApi by lazy {
        userShoeApiInit()
    }
    private val shopCpsEqApi by lazy {
        shopCpsEqApiInit()
    }

    val shoeCommentRepository by lazy {
        shoeCommentRepositoryInit()
    }
    private val userShoeDAO by lazy {
        userShoeDaoInit()
    }


    suspend fun getByShoeId(shoeId: Int, limit: Int = 3): List<TalkItemNew> =
        withContext(Dispatchers.IO) {
            // Blocking is only acceptable because this runs on the IO dispatcher. first() throws
            // if the stream completes without emitting, and that exception reaches the caller.
            talkApi.getByShoeId(shoeId, limit).toBlocking().first()
        }


    suspend fun getUserWearPhotos(
        shoeId: Int,
        page: Int,
        pagesize: Int
    ): List<UserWearPhotoInfo> = withContext(Dispatchers.IO) {
        shoeApi.getUserWearPhotos(shoeId, page, pagesize).toBlocking().first()

    }


    suspend fun getShoeResembles(shoeId: Int): List<ShoeNews> = withContext(Dispatchers.IO) {
        shoeApi.getShoeResembles(shoeId).toBlocking().first()
    }


    suspend fun findByShoeId(shoeId: Int): ShoeRelated = withContext(Dispatchers.IO) {
        shopCpsEqApi.getRelatedByShoeId(shoeId).toBlocking().first()
    }

    suspend fun addFollowShoe(shoeColorId: Int, shoeId: Int): String = withContext(Dispatchers.IO) {
        shoeApi.addUserConcern(shoeColorId, shoeId).toBlocking().first()
    }

    suspend fun deleteFollowShoe(shoeId: Int): String = withContext(Dispatchers.IO) {
        shoeApi.deleteUserConcern(shoeId).toBlocking().first()
    }

    suspend fun getShoeDetail(shoeId: Int): ShoeDetail = withContext(Dispatchers.IO) {
        shoeApi.getBrandShoeDetail(shoeId).toBlocking().first()
    }

    // Loads the shoe detail and similar shoes in parallel
    suspend fun getShoeData(shoeId: Int): ShoeDetailResult = supervisorScope {
        val shoeDetail = async { getShoeDetail(shoeId) }
        val shoeResembles = async { getShoeResembles(shoeId) }
        // Both requests start before either await, so the total time is roughly that of the slower
        // one. An exception from either await makes getShoeData throw instead of returning a
        // partial result.
        ShoeDetailResult(shoeDetail.await(), shoeResembles.await())
    }

    suspend fun getShoeGrade(shoeId: Int): ShoeGrade = withContext(Dispatchers.IO) {
        shoeApi.getShoeGrade(shoeId).toBlocking().first()
    }


    suspend fun addUserShoe(
        shoe: Shoe,
        shoeColorId: String, shoeGender: String,
        shoeSize: String?, shoeSizeType: String?, shoe_name: String
    ): UserShoe? {
        return withContext(Dispatchers.IO) {
            // The response is a raw JSON string. A failure of this request is outside the try
            // below and propagates to the caller.
            val userShoeId =
                userShoeApi.addUserShoe(
                    shoe.shoeId, 0, shoe_name, null, shoeColorId, "0", shoeSize, shoeSizeType
                ).toBlocking().first()
            var bean: UserShoe? = null
            // Malformed JSON or a failing DAO save is caught here and leads to a null result.
            try {
                val jsonObject = JSONObject(userShoeId)
                // Without this key the local save is skipped and null is returned.
                if (jsonObject.has("user_shoe_id")) {
                    // Falls back to 0 when the value is not an int.
                    val userShoeIdB = jsonObject.optInt("user_shoe_id", 0)
                    userShoeDAO.saveUserShoe(shoe, userShoeIdB)
                    bean = UserShoe().apply {
                        this.shoeId = shoe.shoeId
                        this.shoeName = shoe.shoeName
                        this.userShoeId = userShoeIdB
                        this.coverImg = shoe.coverImg
                    }

                }
            } catch (e: Exception) {
            }

            // Non-null only when the JSON held user_shoe_id and the DAO save completed.
            return@withContext bean


        }
    }
}
