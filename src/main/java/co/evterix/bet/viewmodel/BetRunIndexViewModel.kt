package co.evterix.bet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.bet.bean.BetClass
import co.evterix.bet.bean.HistoryClassBean
import co.evterix.bet.bean.UserJoinClassBean

/**
 * The bet classes as the class list, the user's own classes and the class form ask for them: each
 * request is one of the blocks beside this file, whose outcome lands in the live data it names.
 */
class BetRunIndexViewModel : BaseViewModel() {
    val repository by lazy(BetRunIndexRepositotyInit)

    val nowClassResult = MutableLiveData<Result2<List<UserJoinClassBean>>>()
    val historyClassResult = MutableLiveData<Result2<List<HistoryClassBean>>>()
    val classListResult = MutableLiveData<Result2<List<Any>>>()
    val betClassListResult = BetClassListResultInit()
    val createBetClassResult = CreateBetClassResultInit()
    val userLimitsResult = UserLimitsResultProvider()
    val userCurrentClassLiveData = UserCurrentClassResultProvider()
    val userHistoryClassLiveData = UserHistoryClassResultProvider()
    val userClassKindsLiveData = UserClassKindsResultProvider()
    private val betRuns = MutableLiveData<Result2<List<BetClass>>>()

    val classListLiveData: LiveData<Result2<List<Any>>> get() = classListResult

    fun getBetRuns(): LiveData<Result2<List<BetClass>>> = betRuns

    fun getJoinedClasses(): LiveData<Result2<List<UserJoinClassBean>>> = nowClassResult

    fun getHistoryClasses(): LiveData<Result2<List<HistoryClassBean>>> = historyClassResult

    fun limitsLiveData(): LiveData<Result2<co.evterix.bet.bean.UserLimitsBean>> = userLimitsResult

    fun createResultLiveData(): LiveData<Result2<co.evterix.bet.bean.result.BetClassCreated>> = createBetClassResult

    /** The classes the user runs in now (with the first page only) and a page of those run before. */
    fun loadClasses(pageNum: Int) = launchMainPriradex(NowAndHistoryClassBlock(this, pageNum))

    /** The user's limits on the classes the user may create. */
    fun load() = launchMainPriradex(GetUserLimitsBlock(this))

    fun createClass(title: String, coverImgUrl: String, startRunTime: Int, endRunTime: Int,
                    introInfo: String, checkinTimes: Int, dayRunMeter: Int, everyRunPoints: Int,
                    isPrivate: Int, maxNum: Int, returnMode: Int) =
        launchMainPriradex(CreateJoyvalueClassBlock(this, title, coverImgUrl, startRunTime, endRunTime,
            introInfo, checkinTimes, dayRunMeter, everyRunPoints, isPrivate, maxNum, returnMode))

    /** A page of the classes that pass the filter: page 1 the recommended ones, then the others. */
    fun loadBetClassList(status: Int = 1, page: Int,
                         startRunNumFrom: Int? = null, startRunNumTo: Int? = null,
                         runMeterFrom: Int? = null, runMeterTo: Int? = null,
                         everyRunPointsFrom: Int? = null, everyRunPointsTo: Int? = null,
                         startRunTimeFrom: Int? = null, startRunTimeTo: Int? = null,
                         requestType: RequestType = RequestType.REFRESH) =
        launchMainOther(ClassListMixBlock(this, status, page, startRunNumFrom, startRunNumTo, runMeterFrom,
            runMeterTo, everyRunPointsFrom, everyRunPointsTo, startRunTimeFrom, startRunTimeTo, requestType))
}
