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
 * What the bet provider hands to the rest of the app: the classes the user runs in now
 * (betrun/user/current/list, as Result2), and their runs in a span of time
 * (betrun/user/partin/listbytime), kept in BetDao and marked loaded.
 */
class BetRunPublicViewModel : BaseViewModel() {
    private val api: BetClassApi by lazy { ApiFactory.createForEnv(BetClassApi::class.java) }
    private val userClasses = MutableLiveData<Result2<List<UserJoinClassBean>>>()

    fun getUserClasses(): LiveData<Result2<List<UserJoinClassBean>>> = userClasses

    fun refresh() = launchMainPriradex<List<UserJoinClassBean>> {
        it.onRequest { api.listCurrentJoinedClasses() }
            .onSuccess { classes -> userClasses.value = Result2.Success(classes) }
            .onError { error -> userClasses.value = Result2.Error(error) }
    }

    /** startTime and endTime in Unix seconds. */
    fun loadRuns(startTime: Int, endTime: Int) = launchMainPriradex<List<PublicBetRunV2>> {
        it.onRequest { api.listPublicRunsByTime(startTime, endTime) }
            .onSuccess { runs ->
                val betDao = BetDao()
                betDao.saveRuns(runs ?: emptyList())
                betDao.setHasLoaded(true)
            }
    }
}
