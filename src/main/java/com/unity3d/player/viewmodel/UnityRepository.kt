/*
 * Fetches track results through an API client that is created lazily. getTrackImg makes two
 * suspend calls in order: the virtual path first, then the share card. When the share card's ret
 * is "0", it copies that card's trajectory image into the path result; otherwise it returns the
 * path response unchanged.
 */
package com.unity3d.player.viewmodel

import app.api.misc.ApiFactory
import co.evterix.app.api.PriradexResponse
import co.evterix.base.coroutine.base.BaseRepository
import com.unity3d.player.api.UnityTrackApi
import com.unity3d.player.bean.TrackResult

class UnityRepository : BaseRepository() {
    private val trackApi by lazy { ApiFactory.createForEnv(UnityTrackApi::class.java) }

    suspend fun getTrackImg(trackId: Int, runid: Int): PriradexResponse<TrackResult> {
        val response = trackApi.getVirtualPath(trackId)
        val share = trackApi.getShareCard(trackId, runid)
        // The share card supplies the trajectory image for the virtual path result
        if (share.ret == "0")
            response.data?.trajectoryImg = share.data?.trajectoryImg
        return response
    }
    suspend fun getVirtualPath(trackId: Int): PriradexResponse<TrackResult>
    = trackApi.getVirtualPath(trackId)

}
