package co.evterix.solnolio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.app.domain.Feed
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.solnolio.bean.MonthCheckInListBean
import co.evterix.solnolio.bean.NearSmartTrack
import co.evterix.solnolio.bean.SmartTrackActivity
import co.evterix.solnolio.repository.SolnolioRepository

/**
 * The run domains' (solnolio) requests: each starts a request block of this package, which posts
 * its result to the LiveData named after it.
 */
class SolnolioViewModel : BaseViewModel() {

    val repository by lazy { SolnolioRepository() }

    val popupLiveData = MutableLiveData<Result2<SmartTrackActivity?>>()
    val smartActivityLiveData = MutableLiveData<Result2<SmartTrackActivity?>>()
    val ranksLiveData = MutableLiveData<MonthCheckInListBean?>()
    val feedListLiveData = MutableLiveData<Result2<List<Feed>>>()
    val nearSmartTrackLiveData = MutableLiveData<Result2<NearSmartTrack?>>()
    val reportSmartTrackLiveData = MutableLiveData<Result2<String?>>()

    /**
     * Tells the server where the user is (the city and the point); the city's smart-track
     * activity comes back for the pop-up.
     */
    fun reportLocation(cityCode: String, latitude: Double, longitude: Double) =
        launchMainPriradex(PopupWindowRequestBlock(this, cityCode, longitude, latitude))

    fun getReportResult(): LiveData<Result2<SmartTrackActivity?>> = popupLiveData

    fun loadMonthCheckInList(domainId: String) = launchMainPriradex(RanksRequestBlock(this, domainId))

    fun getMonthCheckInList(): LiveData<MonthCheckInListBean?> = ranksLiveData

    fun requestNearTracks(longitude: Double, latitude: Double) =
        launchMainPriradex<NearSmartTrack> { callbacks ->
            callbacks.onRequest { repository.getNearSmartTracks(longitude, latitude) }
                .onSuccess { nearSmartTrackLiveData.value = Result2.Success(it) }
        }

    fun getNearSmartTrack(): LiveData<Result2<NearSmartTrack?>> = nearSmartTrackLiveData

    /**
     * Sends the run's figures on the smart track whose beacon (bleId) the run passed.
     */
    fun reportSmartTrack(bleId: String, distance: String, runtime: String, altitude: String, pace: String,
                         calorie: String, heartrate: String) =
        launchMainPriradex<String> { callbacks ->
            callbacks.onRequest { repository.uploadTrackRecord(bleId, distance, runtime, altitude, pace, calorie, heartrate) }
                .onSuccess { reportSmartTrackLiveData.value = Result2.Success(it) }
        }
}

fun getRepository(viewModel: SolnolioViewModel) = viewModel.repository

fun getPopupLiveData(viewModel: SolnolioViewModel) = viewModel.popupLiveData

fun getSmartActivityLiveData(viewModel: SolnolioViewModel) = viewModel.smartActivityLiveData

fun getRanksLiveData(viewModel: SolnolioViewModel) = viewModel.ranksLiveData

fun getFeedListLiveData(viewModel: SolnolioViewModel) = viewModel.feedListLiveData
