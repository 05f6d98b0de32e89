package co.evterix.user.ui.friend

import androidx.lifecycle.ViewModel
import app.api.misc.ApiFactory
import app.core.LoginUserHolder
import app.core.common.util.gson.GsonProvider
import app.core.feed.api.user.FeedUserApi
import app.core.topic.api.FeedFollowApiV2
import co.evterix.app.bean.PublicPriradexStar
import co.evterix.app.viewmodel.RxLiveData
import co.evterix.feed.bean.api.PriradexStarApiBean
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import rx.android.schedulers.AndroidSchedulers

/**
 * The runners that the discover pages list: the server's recommended users, a page at a time, each
 * with the signed-in user's follow state of them.
 */
class DiscoverRunnerViewModel : ViewModel() {
    private val recommendData = RxLiveData<List<PublicPriradexStar>>()

    fun getRecommendData(): RxLiveData<List<PublicPriradexStar>> = recommendData

    /** Loads the recommended runners of a page (0 the first), as the feed's stars are asked for (type 4). */
    fun loadRecommend(page: Int) {
        ApiFactory.create(FeedUserApi::class.java).getRecommendUsers(page * PAGE_SIZE, PAGE_SIZE, 4)
            .map { users -> withFollowStatus(users) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ recommendData.value = it }, { recommendData.errorData.value = it })
    }

    /** The runners with the follow state the server gives for each (a guest asks none). */
    private fun withFollowStatus(users: List<PriradexStarApiBean>): List<PublicPriradexStar> {
        val gson = GsonProvider.getGson()
        val stars = gson.toJsonTree(users).asJsonArray
        if (!LoginUserHolder.isGuest() && users.isNotEmpty()) {
            val uids = users.joinToString(",") { it.uid.toString() }
            val statuses = runBlocking { ApiFactory.create(FeedFollowApiV2::class.java).getFollowStatus(uids).data } ?: emptyList()
            for (star in stars) {
                val runner = star.asJsonObject
                statuses.firstOrNull { it.uid == runner["uid"].asInt }?.let { runner.addProperty("followStatus", it.followStatus) }
            }
        }
        return gson.fromJson(stars, StarsType().type)
    }

    private class StarsType : TypeToken<List<PublicPriradexStar>>()

    companion object {
        const val PAGE_SIZE = 20
    }
}
