package co.evterix.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.misc.ApiFactory
import app.recommend.api.SuggestApi
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.user.bean.RunFinishBean
import co.evterix.user.bean.SuggestFollows
import co.evterix.user.bean.SuggestGift
import co.evterix.user.bean.SuggestSports

/**
 * The sign-up's suggestions (sports, a gift, runners to follow) from the recommend host, and the
 * follows the user then picks. A failed request's message goes to errorMessageLiveData, which the
 * screens show as a toast.
 */
class RegisterProgressModel : BaseViewModel() {
    val repository: SuggestApi by lazy { ApiFactory.createForEnv(SuggestApi::class.java) }

    val sportsLiveData: MutableLiveData<List<SuggestSports>> by lazy(SuggestSportsFactory)
    val followsLiveData = MutableLiveData<List<SuggestFollows>>()
    val giftLiveData = MutableLiveData<SuggestGift>()
    val errorMessageLiveData = MutableLiveData<String>()
    private val followResult = MutableLiveData<String>()
    val runFinishBean = MutableLiveData<RunFinishBean>()

    fun loadSuggestSports(formType: Int) {
        launchMainPriradex(SuggestSportsBlock(this, formType))
    }

    fun loadSuggestGift() {
        launchMainPriradex(SuggestGiftBlock(this))
    }

    fun loadSuggestFollows(sportIds: String) {
        launchMainPriradex(SuggestFollowsBlock(this, sportIds))
    }

    /** Follows the chosen uids ("3,7"); the server's msg (data may be null) is the result. */
    fun followUsers(uids: String) {
        launchMainPriradex<String> { callbacks ->
            callbacks.onRequest { repository.followUsers(uids) }
                .onSuccess { msg: String? -> followResult.value = msg ?: "" }
                .onError { errorMessageLiveData.value = it.errorMessage }
        }
    }

    /** What the run-finish screen shows after the uploaded run postRunId. */
    fun loadRunFinishBean(postRunId: Int) {
        launchMainPriradex<RunFinishBean> { callbacks ->
            callbacks.onRequest { repository.loadRunFinishBean(postRunId) }
                .onSuccess { bean: RunFinishBean? -> runFinishBean.value = bean }
                .onError { errorMessageLiveData.value = it.errorMessage }
        }
    }

    fun suggestFollowsLiveData(): LiveData<List<SuggestFollows>> = followsLiveData

    fun followResultLiveData(): LiveData<String> = followResult

    fun toastLiveData(): LiveData<String> = errorMessageLiveData
}
