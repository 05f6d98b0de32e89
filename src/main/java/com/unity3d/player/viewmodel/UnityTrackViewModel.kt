/*
 * Runs two track requests through the base view model's launcher. Each request posts its outcome
 * to its own LiveData: success with the data, or error with the exception. Screens read that
 * LiveData through the read-only getters. The two requests don't depend on each other, and
 * repeating one replaces that LiveData's last value.
 */
package com.unity3d.player.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.base.coroutine.base.BaseViewModel
import com.unity3d.player.bean.TrackResult

/**
 * Loads a virtual track's path with the run's trajectory picture for the replay.
 */
class UnityTrackViewModel : BaseViewModel() {
    private val repository = UnityRepository()
    private val imgResult = MutableLiveData<Result2<TrackResult>>()
    private val virtualTrackResult = MutableLiveData<Result2<TrackResult>>()

    fun getImgResult(): LiveData<Result2<TrackResult>> = imgResult

    /**
     * The result reaches observers of getImgResult. A failure arrives as Result2.Error instead of
     * being thrown to the caller.
     */
    fun getTrackImg(trackId: Int, postRunId: Int) {
        launchMainPriradex<TrackResult> {
            it.onRequest { repository.getTrackImg(trackId, postRunId) }
            it.onSuccess { data -> imgResult.value = Result2.Success(data) }
            it.onError { e -> imgResult.value = Result2.Error(e) }
        }
    }

    fun getVirtualTrackResult(): LiveData<Result2<TrackResult>> = virtualTrackResult

    /** The virtual track's path and length, for a replay on it. */
    fun getTrackData(trackId: Int) {
        // Works like getTrackImg, but sends its result to getVirtualTrackResult.
        launchMainPriradex<TrackResult> {
            it.onRequest { repository.getVirtualPath(trackId) }
            it.onSuccess { data -> virtualTrackResult.value = Result2.Success(data) }
            it.onError { e -> virtualTrackResult.value = Result2.Error(e) }
        }
    }
}
