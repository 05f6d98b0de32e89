package co.evterix.bet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.misc.ApiFactory
import app.net.result.Result2
import bet.api.BetClassApi
import bet.store.BetDao
import co.evterix.app.bean.bet.PublicBetRunV2
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.bet.bean.UserJoinClassBean

/**
 * The user's bet runs for the home calendar (kept in BetDao) and the classes the user is in now.
 */
class BetRunPublicViewModel : BaseViewModel() {

    private val api by lazy { ApiFactory.createForEnv(BetClassApi::class.java) }
    private val betDao by lazy { BetDao() }

    private val _userClasses = MutableLiveData<Result2<List<UserJoinClassBean>>>()
    val userClasses: LiveData<Result2<List<UserJoinClassBean>>> = _userClasses

    /** The runs between two times (seconds), kept as the current runs. */
    fun loadRuns(startTime: Int, endTime: Int) {
        launchMainPriradex<List<PublicBetRunV2>> {
            it.onRequest {
                api.listPublicRunsByTime(startTime, endTime)
            }.onSuccess { runs ->
                betDao.saveRuns(runs ?: emptyList())
                betDao.setHasLoaded(true)
            }
        }
    }

    fun refresh() {
        launchMainPriradex<List<UserJoinClassBean>> {
            it.onRequest {
                api.listCurrentJoinedClasses()
            }.onSuccess { classes ->
                _userClasses.value = Result2.Success(classes)
            }.onError { error ->
                _userClasses.value = Result2.Error(error)
            }
        }
    }
}
