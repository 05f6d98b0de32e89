/*
 * Exposes suspend calls for track and level data by passing each one straight through to one of
 * two API clients created by ApiFactory; the repository adds no state of its own beyond those
 * clients.
 */
package co.evterix.track.mvvm.repository

import app.core.LoginUserHolder
import co.evterix.app.api.PriradexResponse
import app.api.misc.ApiFactory
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.track.api.LevelApi
import co.evterix.track.api.TrackApi
import co.evterix.track.bean.TrackLevel
import co.evterix.track.bean.UserData
import co.evterix.track.bean.UserLastTrackIdBean
import co.evterix.track.bean.UserLevelData
import co.evterix.track.bean.UserTrackRank

class LevelRepository : BaseRepository() {

    /**
     * Built on first access and then reused by every track call; levelApi below follows the same
     * pattern.
     */
    private val trackApi by lazy { ApiFactory.createForEnv(TrackApi::class.java) }

    private val levelApi by lazy { ApiFactory.createForEnv(LevelApi::class.java) }

    suspend fun getLevelOverview(): PriradexResponse<Nothing> {
        return trackApi.getLevelOverview()
    }

    // Guests get the level list from a separate endpoint
    suspend fun getLevelList(): PriradexResponse<List<TrackLevel>> {
        // The guest check runs on every call, so a login or logout between calls changes which
        // endpoint is used.
        return if (LoginUserHolder.isGuest()) levelApi.getGuestLevelList() else levelApi.getLevelList()
    }

    suspend fun getUserLastTrackId(): PriradexResponse<UserLastTrackIdBean> {
        return trackApi.getUserLastTrackId()
    }

    suspend fun getUserLevelData(levelId: Int): PriradexResponse<UserLevelData> {
        return levelApi.getUserLevelData(levelId)
    }

    suspend fun getUserTrackRanks(levelId: Int): PriradexResponse<List<UserTrackRank>> {
        return trackApi.getUserTrackRanks(levelId)
    }

    suspend fun getUserData(): PriradexResponse<UserData> {
        return trackApi.getUserData()
    }
}
