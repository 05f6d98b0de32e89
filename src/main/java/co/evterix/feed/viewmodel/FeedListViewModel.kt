package co.evterix.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.misc.ApiFactory
import app.core.feed.api.FeedApiV2
import co.evterix.base.coroutine.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * A user's feed list figures: how many feeds the user has posted (`feed/count`).
 */
class FeedListViewModel : BaseViewModel() {

    @JvmField
    val feedCountLiveData = MutableLiveData<Int>()

    /** A failed request leaves the count shown as it was. */
    fun loadFeedCount(uid: Int) {
        viewModelScope.launch {
            try {
                val response = ApiFactory.createForEnv(FeedApiV2::class.java).getFeedCount(uid)
                if (response.isSuccessful) {
                    feedCountLiveData.value = response.data?.count ?: 0
                }
            } catch (e: Exception) {
            }
        }
    }
}
