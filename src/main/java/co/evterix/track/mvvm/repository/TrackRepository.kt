/*
 * Fetches track data from a TrackApi and returns each wrapped response unchanged. Level info,
 * track detail and ranks check LoginUserHolder.isGuest() on every call and pick the guest or
 * logged-in endpoint. Share card and virtual path call a single endpoint whatever the login state.
 */
package co.evterix.track.mvvm.repository

import co.evterix.app.api.PriradexResponse
import app.api.misc.ApiFactory
import app.core.LoginUserHolder
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.track.api.TrackApi
import co.evterix.track.bean.TrackDetail
import co.evterix.track.bean.TrackLevel
import co.evterix.track.bean.TrackRankResult
import co.evterix.track.bean.VirtualTrackData
import co.evterix.track.bean.history.TrackRecordShare

class TrackRepository : BaseRepository(){
    /**
     * Built on the first request, then reused by every method of this instance.
     */
    private val trackApi by lazy { ApiFactory.createForEnv(TrackApi::class.java) }

    //获取关卡的详细信息
    suspend fun getLevelTrackInfo(levelId: Int): PriradexResponse<TrackLevel>{
        // Guest state is read per call, so logging in or out takes effect on the next request.
        return if (LoginUserHolder.isGuest()) {
            trackApi.getLevelTrackInfoForGuest(levelId)
        }else{
            trackApi.getLevelTrackInfo(levelId)
        }
    }

    //获取跑道的详细信息
    suspend fun getTrackDetail(trackid: Int): PriradexResponse<TrackDetail>{
        return if (LoginUserHolder.isGuest()) {
            trackApi.getTrackDetailForGuest(trackid)
        }else{
            trackApi.getTrackDetail(trackid)
        }
    }

    //获取跑道的排名
    suspend fun getTrackRanks(trackid: Int): PriradexResponse<TrackRankResult>{
        return if (LoginUserHolder.isGuest()) {
            trackApi.getTrackRanksForGuest(trackid)
        }else{
            trackApi.getTrackRanks(trackid)
        }
    }

    //获取分享卡信息
    suspend fun getShareCard(trackid: Int, postRunId: Int): PriradexResponse<TrackRecordShare> {
        // No guest branch here, unlike the three methods above.
        return trackApi.getShareCard(trackid,postRunId)
    }

    //获取虚拟跑道的路径
    suspend fun getVirtualPath(trackid: Int): PriradexResponse<VirtualTrackData> {
        return trackApi.getVirtualPath(trackid)
    }


}
