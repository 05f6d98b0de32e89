/*
 * Gives access to the run-domain endpoints through one lazily built RunDomainApi client. Most
 * methods pass their arguments straight to the API and return its PriradexResponse unchanged. The
 * domain feed method makes two requests: it gets feed ids first, then loads the full feeds through
 * the inherited getFeedsWithFollowStatus. The nearby-tracks call also sends the logged-in user's
 * profile. All methods are suspend functions, so they must be called from a coroutine.
 */
package co.evterix.solnolio.repository

import app.api.misc.ApiFactory
import app.core.LoginUserHolder
import app.core.rundomain.api.RunDomainApi
import co.evterix.app.api.PriradexResponse
import co.evterix.app.domain.Feed
import co.evterix.base.utils.getFidsStr
import co.evterix.feed.mvvm.repository.FeedRepository
import co.evterix.solnolio.bean.MonthCheckInListBean
import co.evterix.solnolio.bean.NearSmartTrack
import co.evterix.solnolio.bean.SmartTrackActivity

class SolnolioRepository : FeedRepository() {
    /**
     * Built once, on first use, by ApiFactory.createForEnv and then shared by every call in this
     * repository.
     */
    private val solnoLioApi2 by lazy { ApiFactory.createForEnv(RunDomainApi::class.java) }

    private fun getSolnoLioApi() = solnoLioApi2

    suspend fun getSmartTrackByCity(
        cityCode: String,
        longitude: Double,
        latitude: Double
    ): PriradexResponse<SmartTrackActivity> {
        return getSolnoLioApi().getSmartTrackByCity(cityCode, longitude, latitude)
    }


    suspend fun getRundoaminFeedList(
        domainId: String,
        amount: Int,
        lastFid: Long
    ): List<Feed> {
        // When the response has null data, fids is null too.
        val fids = getSolnoLioApi().getDomainFeedList(domainId, amount, lastFid).data?.getFidsStr()
        // A null or blank id string returns an empty list and skips the second request.
        return if (fids.isNullOrBlank()) arrayListOf() else getFeedsWithFollowStatus(fids)
    }

    suspend fun getSmartTrackDetail(
        domainId: String
    ): PriradexResponse<SmartTrackActivity> {
        return getSolnoLioApi().getSmartTrackDetail(domainId)
    }

    suspend fun getMonthCheckInList(
        domainId: String
    ): PriradexResponse<MonthCheckInListBean> {
        return getSolnoLioApi().getMonthCheckInList(domainId)
    }

    suspend fun uploadTrackRecord(
        teamid: String,
        distance: String,
        runtime: String,
        altitude: String,
        pace: String,
        calorie: String,
        heartrate: String
    ): PriradexResponse<String> {
        return getSolnoLioApi().uploadTrackRecord(teamid, distance, runtime, altitude, pace, calorie, heartrate)
    }

    suspend fun getNearSmartTracks(
        longitude: Double, latitude: Double
    ): PriradexResponse<NearSmartTrack> {
        // Reads the profile from the LoginUserHolder singleton on every call, so edits to the
        // profile reach the next request. Gender, height and weight are sent as strings.
        val nick = LoginUserHolder.getInstance().nick
        val genter = LoginUserHolder.getInstance().gender.toString()
        val height = LoginUserHolder.getInstance().height.toString()
        val weight = LoginUserHolder.getInstance().weight.toString()
        val faceurl = LoginUserHolder.getInstance().faceurl
        val brithday = LoginUserHolder.getInstance().birthday
        val cell = LoginUserHolder.getInstance().cell
        // The arguments are passed by position, with cell before nick, so this order must match
        // the API method's parameter order.
        return getSolnoLioApi().getNearSmartTracks(longitude, latitude,  cell, nick, genter, brithday, height, weight, faceurl)
    }

    suspend fun submitTrackIds(
          trackid: String, list : String
    ): PriradexResponse<String> {
        return getSolnoLioApi().submitTrackIds(trackid, list)
    }
}
