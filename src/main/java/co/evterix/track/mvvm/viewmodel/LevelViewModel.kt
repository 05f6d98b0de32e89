/*
 * Runs the level screen's network requests through the repository and publishes each outcome as
 * LiveData for the UI. Each fetch method passes launchMainPriradex a block: onRequest calls one
 * repository method, and onSuccess or onError wraps the outcome in Result2.Success or
 * Result2.Error and assigns it to that request's private MutableLiveData. Screens observe the
 * read-only getters. checkShoeStore, getTrackId and userData return at once for guest users, so
 * their LiveData never emits for guests.
 */
package co.evterix.track.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.LoginUserHolder
import app.net.result.Result2
import app.net.result.unsafeLazy
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.track.bean.TrackLevel
import co.evterix.track.bean.UserData
import co.evterix.track.bean.UserLastTrackIdBean
import co.evterix.track.bean.UserLevelData
import co.evterix.track.bean.UserTrackRank
import co.evterix.track.mvvm.repository.LevelRepository

class LevelViewModel : BaseViewModel() {
    /**
     * Built on first access, so each request method shares one repository instance for the view
     * model's lifetime.
     */
    val levelRepository: LevelRepository by unsafeLazy { LevelRepository() }

    private val _classicLevelResult = MutableLiveData<Result2<List<TrackLevel>>>()
    private val _userTrackRankResult = MutableLiveData<Result2<List<UserTrackRank>>>()
    private val _userLevelResult = MutableLiveData<Result2<UserLevelData>>()
    private val _userDataResult = MutableLiveData<Result2<UserData>>()
    private var _userLastTrackIdBeanResult = MutableLiveData<Result2<UserLastTrackIdBean>>()
    /**
     * Typed with Nothing, so observers can tell only success from error; there is no payload to
     * read.
     */
    private val _checkShoeStoreResult = MutableLiveData<Result2<Nothing>>()

    /** The results as the request blocks of this package write them. */
    val userTrackRankResultField get() = _userTrackRankResult
    /**
     * These return the MutableLiveData type itself, unlike the LiveData getters further down, so
     * holders of these fields can also set values.
     */
    val userLevelResultField get() = _userLevelResult
    val userDataResultField get() = _userDataResult
    val userLastTrackIdBeanResultField get() = _userLastTrackIdBeanResult

    /**
     * 跳鞋店，检查
     * UI监听，see: [checkShoeStoreResult]
     */
    fun checkShoeStore(){
        // A guest gets no request and no emission, so an observer keeps whatever value it last
        // saw.
        if (LoginUserHolder.isGuest()){
            return
        }
        launchMainPriradex<Nothing>({
            it.onRequest {
                // The level overview response is what decides the shoe-store check result.
                levelRepository.getLevelOverview()
            }
            it.onSuccess {
                // Assigning through value rather than postValue works only on the main thread, as
                // LiveData requires.
                _checkShoeStoreResult.value = Result2.Success(it)
            }
            it.onError {
                _checkShoeStoreResult.value = Result2.Error(it)
            }
        })
    }
    val checkShoeStoreResult : LiveData<Result2<Nothing>>
        get() = _checkShoeStoreResult

    /**
     * 获取经典关卡列表
     * UI监听，see: [classicLevelResult]
     */
    fun getClassicLevel(){
        launchMainPriradex<List<TrackLevel>>({
            it.onRequest {
                levelRepository.getLevelList()
            }
            it.onSuccess {
                _classicLevelResult.value = Result2.Success(it)
            }
            it.onError {
                _classicLevelResult.value = Result2.Error(it)
            }
        })
    }
    val classicLevelResult: LiveData<Result2<List<TrackLevel>>>
        get() = _classicLevelResult


    /**
     * Without a comment block, this writes the value observed through userLastTrackIdBeanResult.
     */
    fun getTrackId(){
        if (LoginUserHolder.isGuest()){
            return
        }
        launchMainPriradex<UserLastTrackIdBean>({
            it.onRequest {
                levelRepository.getUserLastTrackId()
            }
            it.onSuccess {
                _userLastTrackIdBeanResult.value = Result2.Success(it)
            }
            it.onError {
                _userLastTrackIdBeanResult.value = Result2.Error(it)
            }
        })
    }
    val userDataResult: LiveData<Result2<UserData>>
        get() = _userDataResult
    val userLastTrackIdBeanResult: LiveData<Result2<UserLastTrackIdBean>>
        get() = _userLastTrackIdBeanResult
    /**
     * 用户信息
     * UI监听，see: [userLevelResult]
     */
    fun getUserLevelData(levelId : Int){
        // levelId goes to the repository unchanged. Every call starts a separate request, so with
        // overlapping calls the one that finishes last sets the final value.
        launchMainPriradex<UserLevelData>({
            it.onRequest {
                levelRepository.getUserLevelData(levelId)
            }
            it.onSuccess {
                _userLevelResult.value = Result2.Success(it)
            }
            it.onError {
                _userLevelResult.value = Result2.Error(it)
            }
        })
    }
    val userLevelResult: LiveData<Result2<UserLevelData>>
        get() = _userLevelResult


    /**
     * 获取用户关卡排名
     * UI监听，see: [userTrackRankResult]
     */
    fun getUserTrackRankList(levelId : Int){
        // Same flow as getUserLevelData: levelId goes to getUserTrackRanks, and the list or error
        // lands in userTrackRankResult.
        launchMainPriradex<List<UserTrackRank>>({
            it.onRequest {
                levelRepository.getUserTrackRanks(levelId)
            }
            it.onSuccess {
                _userTrackRankResult.value = Result2.Success(it)
            }
            it.onError {
                _userTrackRankResult.value = Result2.Error(it)
            }
        })
    }
    val userTrackRankResult: LiveData<Result2<List<UserTrackRank>>>
        get() = _userTrackRankResult


    /**
     * Fills userDataResult; observers see it through the getter above, since this method declares
     * none of its own.
     */
    fun userData(){
        if (LoginUserHolder.isGuest()){
            return
        }
        launchMainPriradex<UserData>({
            it.onRequest {
                levelRepository.getUserData()
            }
            it.onSuccess {
                _userDataResult.value = Result2.Success(it)
            }
            it.onError {
                _userDataResult.value = Result2.Error(it)
            }
        })
    }

}
