/*
 * Starts body scale requests and holds their outcomes. Each public action hands launchMainPriradex
 * a request block built with this model and the call's arguments. Screens observe the
 * MutableLiveData fields for Result2 values. Some accessors return an existing LiveData under a
 * second name, so observing either one sees the same results.
 */
package co.evterix.ppscale.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.ppscale.bean.BodyRecordItemBean
import co.evterix.ppscale.bean.BodyTrendsData
import co.evterix.ppscale.bean.HistoryDataVoListBean
import co.evterix.ppscale.bean.LastInfoBean
import co.evterix.ppscale.bean.PPScaleItemValueBean
import co.evterix.ppscale.bean.PPScaleUserInfo
import co.evterix.ppscale.bean.VipTag
import co.evterix.ppscale.bean.WeighingData

/**
 * The body scale's screens ask the server through this model: each request block writes its
 * outcome into one of the results below.
 */
class PPScaleViewModel : BaseViewModel() {

    /**
     * Created on the first access to repository and kept for the model's life.
     */
    val repository by lazy { RepositoryFactory() }

    val userInfoListResult = MutableLiveData<Result2<List<PPScaleUserInfo>>>()
    val userInfoResult = MutableLiveData<Result2<PPScaleUserInfo>>()
    val addUserInfoResult = MutableLiveData<Result2<PPScaleUserInfo>>()
    val registerResult = MutableLiveData<Result2<PPScaleUserInfo>>()
    val updateResult = MutableLiveData<Result2<Nothing>>()
    val changeUserInfoResult = MutableLiveData<Result2<Void>>()
    val deleteUserInfoLiveData = MutableLiveData<Result2<Void>>()
    /**
     * weighingDataResult, saveResult and weighingResult share one type but are separate holders.
     * An observer must watch the holder its request writes to.
     */
    val weighingDataResult = MutableLiveData<Result2<WeighingData>>()
    val saveResult = MutableLiveData<Result2<WeighingData>>()
    val weighingResult = MutableLiveData<Result2<WeighingData>>()
    val delWeighingInfoResult = MutableLiveData<Result2<Void>>()
    val lastInfoResult = MutableLiveData<Result2<LastInfoBean>>()
    val historyInfos = MutableLiveData<Result2<List<HistoryDataVoListBean>>>()
    val healthReport = MutableLiveData<Result2<List<BodyRecordItemBean>>>()
    val dictionaryDataLiveData = MutableLiveData<Result2<PPScaleItemValueBean>>()
    val bodyTrendsLiveData = MutableLiveData<Result2<BodyTrendsData>>()
    val targetResult = MutableLiveData<Result2<Nothing>>()
    val tag = MutableLiveData<Result2<VipTag>>()

    fun pageSize() = 20

    /**
     * Returns userInfoListResult itself, not a copy; refresh starts the member-list request.
     */
    fun members() = userInfoListResult

    fun refresh() = launchMainPriradex(GetUserInfoListBlock(this))

    /**
     * Makes the member the scale's current one on the server.
     */
    fun switchMember(memberId: Int) = launchMainPriradex(ChangeUserInfoBlock(this, memberId))

    fun goalResult() = targetResult

    /**
     * targetValue is passed on as text; goalResult returns targetResult itself.
     */
    fun setGoal(targetValue: String, itemType: Int, memberId: Int) =
        launchMainPriradex(TargetUserInfoCallbacks(this, targetValue, itemType, memberId))

    /**
     * pageNum picks the page, and requestType is handed on unchanged with it.
     */
    fun loadData(memberId: Int, pageNum: Int, requestType: RequestType) =
        launchMainPriradex(HistoryInfosLoader(this, memberId, pageNum, requestType))

    fun deleteItem(infoId: Int) = launchMainPriradex(DelWeighingInfoBlock(this, infoId))

    fun deleteResult() = delWeighingInfoResult

    /**
     * searchType and itemType go to the block as given; getTrendsData returns the
     * bodyTrendsLiveData holder itself.
     */
    fun queryTrendsData(memberId: Int, searchType: Int, itemType: Int) =
        launchMainPriradex(BodyTrendsBlock(this, memberId, searchType, itemType))

    fun getTrendsData() = bodyTrendsLiveData
}
