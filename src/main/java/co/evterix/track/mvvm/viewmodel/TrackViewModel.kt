/*
 * Holds one MutableLiveData per result kind and fills each through launchMainPriradex. The level
 * request is spelled out here; the others go through callback objects given this model and the
 * ids. Screens observe through the getters, and getVirtualTrackResult and getTrackRecordResult
 * expose the same virtual and share data as read-only LiveData.
 */
package co.evterix.track.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.track.bean.TrackDetail
import co.evterix.track.bean.TrackLevel
import co.evterix.track.bean.TrackRankResult
import co.evterix.track.bean.VirtualTrackData
import co.evterix.track.bean.history.TrackRecordShare
import co.evterix.track.mvvm.repository.TrackRepository

/**
 * Loads one virtual track's path, details, ranking and share card; each result lands in its own
 * live data.
 */
class TrackViewModel : BaseViewModel() {
    val repository = TrackRepository()

    private val detailLiveData = MutableLiveData<Result2<TrackDetail>>()
    private val rankLiveData = MutableLiveData<Result2<TrackRankResult>>()
    private val shareLiveData = MutableLiveData<Result2<TrackRecordShare>>()
    private val virtualLiveData = MutableLiveData<Result2<VirtualTrackData>>()
    /**
     * Level results for TrackSelectLevelActivity's title and cards.
     */
    private val levelLiveData = MutableLiveData<Result2<TrackLevel>>()

    fun getDetailLiveData() = detailLiveData

    fun getRankLiveData() = rankLiveData

    fun getShareLiveData() = shareLiveData

    fun getVirtualLiveData() = virtualLiveData

    fun getLevelLiveData() = levelLiveData

    fun getVirtualTrackResult(): LiveData<Result2<VirtualTrackData>> = virtualLiveData

    fun getTrackRecordResult(): LiveData<Result2<TrackRecordShare>> = shareLiveData

    fun loadVirtualTrack(trackId: Int) {
        launchMainPriradex(VirtualTrackDataCallback(this, trackId))
    }

    fun loadTrackRecord(trackId: Int, postRunId: Int) {
        launchMainPriradex(TrackRecordShareCallback(this, trackId, postRunId))
    }

    fun loadLevelTrackInfo(levelId: Int) {
        launchMainPriradex<TrackLevel>({
            // onRequest makes the call. The success value is wrapped as Result2.Success and an
            // error as Result2.Error, and both are posted to levelLiveData.
            it.onRequest { repository.getLevelTrackInfo(levelId) }
            it.onSuccess { levelLiveData.value = Result2.Success(it) }
            it.onError { levelLiveData.value = Result2.Error(it) }
        })
    }

    fun loadTrackDetail(trackId: Int) {
        launchMainPriradex(TrackDetailCallback(this, trackId))
    }

    fun loadTrackRanks(trackId: Int) {
        launchMainPriradex(TrackRanksCallback(this, trackId))
    }
}
