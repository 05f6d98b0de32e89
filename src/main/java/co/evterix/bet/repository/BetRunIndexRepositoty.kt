/*
 * Wraps the running-class network calls: most methods pass their arguments to a lazily created
 * BetClassApi and return its response unchanged. getClassListTotal is the exception. On the first
 * page it builds one mixed list of section headings followed by recommended and regular classes.
 * On later pages it returns only regular classes. getBetClassAdverts reads adverts from the
 * provider registry on the IO dispatcher. The only shared state is the lazy API and advert
 * handles.
 */
package co.evterix.bet.repository

import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.PublicAdvert
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.bet.bean.BetClassListBean
import co.evterix.bet.bean.ClassTextType
import co.evterix.bet.bean.HistoryClassBean
import co.evterix.bet.bean.UserJoinClassBean
import co.evterix.bet.bean.UserLimitsBean
import co.evterix.bet.bean.result.BetClassCreated
import app.api.misc.ApiFactory
import app.middleware.provider.ProviderRegistry
import bet.api.BetApi
import bet.api.BetClassApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BetRunIndexRepositoty : BaseRepository() {
    private val mBetClassApi by lazy {
        ApiFactory.create(BetApi::class.java)
    }

    /**
     * 创建班级
     */
    suspend fun createClass(
        title: String,
        coverImgUrl: String,
        startRunTime: Int,
        endRunTime: Int,
        introInfo: String,
        checkinTimes: Int,
        dayRunMeter: Int,
        everyRunPoints: Int,
        isPrivate: Int,
        maxNum: Int,
        returnMode: Int
    ): PriradexResponse<BetClassCreated> {
        // betClassApiV3 is declared further down, but it is a lazy delegate and this runs after
        // construction, so the instance is built on its first use here or elsewhere.
        return betClassApiV3.createClass(
            title,
            coverImgUrl,
            startRunTime,
            endRunTime,
            introInfo,
            checkinTimes,
            dayRunMeter,
            everyRunPoints,
            isPrivate,
            maxNum,
            returnMode
        )
    }

    /**
     * The advert provider is fetched from ProviderRegistry once, on first access, and reused
     * afterwards.
     */
    private val advertProtocol by lazy { ProviderRegistry.getAdvert() }
    suspend fun getBetClassAdverts(): List<PublicAdvert> {
        // The allAdverts read is moved onto Dispatchers.IO so it runs off the caller's thread.
        return withContext(Dispatchers.IO) {
            return@withContext advertProtocol.allAdverts
        }
    }

    /**
     * Every class endpoint in this repository goes through this one instance, created by
     * createForEnv on first use.
     */
    private val betClassApiV3: BetClassApi by lazy {
        ApiFactory.createForEnv(BetClassApi::class.java)
    }

    suspend fun getClassList(
        dataType: Int,
        pageNum: Int,
        checkinTimesFrom: Int?, checkinTimesTo: Int?,
        dayRunMeterFrom: Int?, dayRunMeterTo: Int?,
        everyRunPointsFrom: Int?, everyRunPointsTo: Int?,
        startRunTimeFrom: Int?, startRunTimeTo: Int?
    ): PriradexResponse<List<BetClassListBean>> {
        // Null filter bounds are forwarded as they are, and the response is returned without
        // unwrapping or catching errors.
        return betClassApiV3.listClasses(
            dataType, pageNum,
            checkinTimesFrom, checkinTimesTo,
            dayRunMeterFrom, dayRunMeterTo,
            everyRunPointsFrom, everyRunPointsTo,
            startRunTimeFrom, startRunTimeTo
        )
    }

    // dataType=1代表普通class 表示全部班级列表，2代表推荐的class

    suspend fun getClassListTotal(
        dataType: Int,
        pageNum: Int,
        checkinTimesFrom: Int?, checkinTimesTo: Int?,
        dayRunMeterFrom: Int?, dayRunMeterTo: Int?,
        everyRunPointsFrom: Int?, everyRunPointsTo: Int?,
        startRunTimeFrom: Int?, startRunTimeTo: Int?
    ): MutableList<Any> {
        // The element type is Any so that ClassTextType headings and class beans can share one
        // list for a sectioned display.
        var classListSelect =  mutableListOf<Any>()
        // 分页时按普通表现就行
        if(pageNum != 1){
            val list = betClassApiV3.listClasses(
                1, pageNum,
                checkinTimesFrom, checkinTimesTo,
                dayRunMeterFrom, dayRunMeterTo,
                everyRunPointsFrom, everyRunPointsTo,
                startRunTimeFrom, startRunTimeTo
            ).data
            // Null or empty data yields an empty list rather than an error.
            if (!list.isNullOrEmpty()){
                list?.forEach { item ->
                    val any:Any = item
                    classListSelect.add(any)
                }
            }
            return classListSelect
        }
        // Page 1 makes two requests in sequence with the same filters, recommended first and
        // regular second. Nothing catches exceptions, so a failure in either request fails the
        // whole call.
        val recomList =
            betClassApiV3.listClasses(
                2, pageNum,
                checkinTimesFrom, checkinTimesTo,
                dayRunMeterFrom, dayRunMeterTo,
                everyRunPointsFrom, everyRunPointsTo,
                startRunTimeFrom, startRunTimeTo
            ).data
        val common = betClassApiV3.listClasses(
            1, pageNum,
            checkinTimesFrom, checkinTimesTo,
            dayRunMeterFrom, dayRunMeterTo,
            everyRunPointsFrom, everyRunPointsTo,
            startRunTimeFrom, startRunTimeTo
        ).data
        // Each heading is added only when its section has items. For example, 2 recommended and 3
        // regular classes give 7 entries: heading, 2 classes, heading, 3 classes.
        if (!recomList.isNullOrEmpty()){
            classListSelect.add(ClassTextType("推荐跑班"))
            recomList?.forEach { item ->
                val type:Any = item.apply { this.setRecommend(true) }
                classListSelect.add(type)
            }
        }
        if (!common.isNullOrEmpty()){
            classListSelect.add(ClassTextType("普通跑班"))
            common?.forEach { item ->
                val any:Any = item
                classListSelect.add(any)
            }
        }
        return classListSelect
    }

    //获取班级类型
    suspend fun getClassIds(): PriradexResponse<List<Int>> {
        return betClassApiV3.listClassKinds()
    }

    //获取用户参加班级两达标状态
    suspend fun getUserJoinClasses(): PriradexResponse<List<UserJoinClassBean>> {
        return betClassApiV3.listCurrentJoinedClasses()
    }

    //历史班级
    suspend fun getHistoryClasses(page: Int): PriradexResponse<List<HistoryClassBean>> {
        return betClassApiV3.listHistoryClasses(page)
    }

    //获取用户跑班限制
    suspend fun getUserLimits(): PriradexResponse<UserLimitsBean> {
        return betClassApiV3.getUserLimits()
    }

}
