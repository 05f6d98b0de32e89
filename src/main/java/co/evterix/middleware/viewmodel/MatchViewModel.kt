/*
 * Holds the recommended races and share info as private live data. loadMatches starts a
 * RecommendRaceRequest through BaseViewModel's launchMainPriradex, handing it this model. The
 * companion's @JvmStatic functions expose the API and both live data as static methods, so Java
 * code can reach the private fields.
 */
package co.evterix.middleware.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import app.network.service.RaceApi
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.talk.bean.MatchInfo
import co.evterix.talk.bean.MatchShareInfo

/**
 * The races shown on the discover tab and the race screen: those the server recommends near the
 * user's last location (or anywhere, without one).
 */
class MatchViewModel : BaseViewModel() {
    /**
     * Built by RaceApi2Initializer on first access only; raceApi returns this same instance.
     */
    val raceApi2: RaceApi by lazy(RaceApi2Initializer)
    val raceApi: RaceApi get() = raceApi2

    private val recommendLiveData = MutableLiveData<Result2<List<MatchInfo>>>()
    private val shareLiveData = MutableLiveData<Result2<MatchShareInfo>>()

    fun loadMatches() = launchMainPriradex(RecommendRaceRequest(this))

    /**
     * This and getMatchesLiveData return the same object, so observers of either see every result.
     */
    fun getMatchResult(): MutableLiveData<Result2<List<MatchInfo>>> = recommendLiveData

    fun getMatchesLiveData(): MutableLiveData<Result2<List<MatchInfo>>> = recommendLiveData

    companion object {
        @JvmStatic
        fun getRaceApi(model: MatchViewModel): RaceApi = model.raceApi

        @JvmStatic
        fun getRecommendLiveData(model: MatchViewModel): MutableLiveData<Result2<List<MatchInfo>>> = model.recommendLiveData

        @JvmStatic
        fun getShareLiveData(model: MatchViewModel): MutableLiveData<Result2<MatchShareInfo>> = model.shareLiveData
    }
}
