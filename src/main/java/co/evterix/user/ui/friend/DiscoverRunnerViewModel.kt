package co.evterix.user.ui.friend

import androidx.lifecycle.ViewModel
import app.api.misc.ApiFactory
import app.core.common.util.gson.GsonProvider
import app.core.feed.api.user.FeedUserApi
import co.evterix.app.bean.PublicPriradexStar
import co.evterix.app.viewmodel.RxLiveData
import com.google.gson.reflect.TypeToken
import rx.android.schedulers.AndroidSchedulers

/**
 * The runners that the discover pages list: the server's recommended users, a page at a time.
 */
class DiscoverRunnerViewModel : ViewModel() {
    private val recommendData = RxLiveData<List<PublicPriradexStar>>()

    fun getRecommendData(): RxLiveData<List<PublicPriradexStar>> = recommendData

    /** Loads the recommended runners of a page (0 the first), as the feed's stars are asked for (type 4). */
    fun loadRecommend(page: Int) {
        ApiFactory.create(FeedUserApi::class.java).getRecommendUsers(page * PAGE_SIZE, PAGE_SIZE, 4)
            .map { users -> GsonProvider.getGson().fromJson<List<PublicPriradexStar>>(GsonProvider.getGson().toJson(users), StarsType().type) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ recommendData.value = it }, { recommendData.errorData.value = it })
    }

    private class StarsType : TypeToken<List<PublicPriradexStar>>()

    companion object {
        const val PAGE_SIZE = 20
    }
}
