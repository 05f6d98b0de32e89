/*
 * Wraps PPScaleApi: each method forwards its arguments unchanged to the matching API call and
 * returns that call's PriradexResponse as it is. Only saveWeighingData does work of its own. It
 * turns its thirty-seven typed readings into a string map through toString for the form-encoded
 * save. A Float reading of 72.5 goes out as "72.5" and 70 as "70.0", an Int 1500 goes out as
 * "1500", and Strings pass through unchanged. Its parameters are non-null Kotlin types, so a null
 * from a Java caller fails at the call before any request is sent.
 */
package co.evterix.ppscale.repository

import app.api.misc.ApiFactory
import co.evterix.base.coroutine.base.BaseRepository

/**
 * The body scale's server calls, one a request block of PPScaleViewModel.
 */
class PPScaleRepository : BaseRepository() {

    /**
     * Built by ApiFactory.createForEnv the first time any method runs, then reused. Kotlin's
     * default lazy is synchronized, so concurrent first calls still share one instance.
     */
    private val api by lazy { ApiFactory.createForEnv(PPScaleApi::class.java) }

    suspend fun getUserInfoList() = api.getUserInfoList()

    suspend fun getUserInfo(memberId: Int) = api.getUserInfo(memberId)

    /**
     * addUserInfo and register take the same profile fields in the same order; register also
     * passes status through.
     */
    suspend fun addUserInfo(nick: String, gender: Int, birthday: String, height: Int) =
        api.addUserInfo(nick, gender, birthday, height)

    suspend fun register(nick: String, gender: Int, birthday: String, height: Int, status: Int) =
        api.register(nick, gender, birthday, height, status)

    /**
     * The arguments keep the API's order, so memberId is the last of the five.
     */
    suspend fun updateUser(nick: String, gender: Int, birthday: String, height: Int, memberId: Int) =
        api.updateUser(nick, gender, birthday, height, memberId)

    suspend fun changeUserInfo(memberId: Int) = api.changeUserInfo(memberId)

    suspend fun deleteUserInfo(memberId: Int) = api.deleteUserInfo(memberId)

    suspend fun getWeighingData(memberId: Int) = api.getWeighingData(memberId)

    /**
     * Each figure of one weighing goes as a form field under its own name.
     */
    suspend fun saveWeighingData(
        lfWeightKg: Float,
        lfHeightCm: Float,
        lfAge: Int,
        lfSex: Int,
        lfZtwoLegs: Float,
        lfBodyAge: Int,
        lfIdealWeightKg: Float,
        lfBmi: Float,
        lfBmr: Int,
        lfVfal: Int,
        lfBoneKg: Float,
        lfBodyFatPercentage: Float,
        lfWaterPercentage: Float,
        lfMuscleKg: Float,
        lfProteinPercentage: Float,
        lfBodyType: Int,
        lfBodyScore: Int,
        lfMusclePercentage: Float,
        lfBodyFatKg: Float,
        lfStWeightKg: Float,
        lfLoseFatWeightKg: Float,
        lfControlWeightKg: Float,
        lfFatControlKg: Float,
        lfBonePercentage: Float,
        lfBodyMuscleControlKg: Float,
        lfVfPercentage: Float,
        lfHealthLevel: String,
        lfFatLevel: String,
        lfWhr: Float,
        lfHealthReport: String,
        scaleType: String,
        scaleName: String,
        impedance: Int,
        lfWaist: Float,
        lfHipLine: Float,
        lfHeartRate: Float,
        memberId: Int
    ) = api.saveWeighingData(mapOf(
        "lfWeightKg" to lfWeightKg.toString(),
        "lfHeightCm" to lfHeightCm.toString(),
        "lfAge" to lfAge.toString(),
        "lfSex" to lfSex.toString(),
        "lfZtwoLegs" to lfZtwoLegs.toString(),
        "lfBodyAge" to lfBodyAge.toString(),
        "lfIdealWeightKg" to lfIdealWeightKg.toString(),
        "lfBmi" to lfBmi.toString(),
        "lfBmr" to lfBmr.toString(),
        "lfVfal" to lfVfal.toString(),
        "lfBoneKg" to lfBoneKg.toString(),
        "lfBodyFatPercentage" to lfBodyFatPercentage.toString(),
        "lfWaterPercentage" to lfWaterPercentage.toString(),
        "lfMuscleKg" to lfMuscleKg.toString(),
        "lfProteinPercentage" to lfProteinPercentage.toString(),
        "lfBodyType" to lfBodyType.toString(),
        "lfBodyScore" to lfBodyScore.toString(),
        "lfMusclePercentage" to lfMusclePercentage.toString(),
        "lfBodyFatKg" to lfBodyFatKg.toString(),
        "lfStWeightKg" to lfStWeightKg.toString(),
        "lfLoseFatWeightKg" to lfLoseFatWeightKg.toString(),
        "lfControlWeightKg" to lfControlWeightKg.toString(),
        "lfFatControlKg" to lfFatControlKg.toString(),
        "lfBonePercentage" to lfBonePercentage.toString(),
        "lfBodyMuscleControlKg" to lfBodyMuscleControlKg.toString(),
        "lfVfPercentage" to lfVfPercentage.toString(),
        "lfHealthLevel" to lfHealthLevel.toString(),
        "lfFatLevel" to lfFatLevel.toString(),
        "lfWhr" to lfWhr.toString(),
        "lfHealthReport" to lfHealthReport.toString(),
        "scaleType" to scaleType.toString(),
        "scaleName" to scaleName.toString(),
        "impedance" to impedance.toString(),
        "lfWaist" to lfWaist.toString(),
        "lfHipLine" to lfHipLine.toString(),
        "lfHeartRate" to lfHeartRate.toString(),
        "memberId" to memberId.toString()
    ))

    /**
     * Takes an infoId, the kind of id that each HistoryDataVoListBean in getHistoryInfos' pages
     * carries.
     */
    suspend fun delWeighingInfo(infoId: Int) = api.delWeighingInfo(infoId)

    suspend fun getLastInfo(memberId: Int) = api.getLastInfo(memberId)

    /**
     * The page number and size go through untouched; the view model's pageSize() gives 20.
     */
    suspend fun getHistoryInfos(memberId: Int, pageNum: Int, pageSize: Int) =
        api.getHistoryInfos(memberId, pageNum, pageSize)

    suspend fun getHealthReport(memberId: Int, infoId: Int) = api.getHealthReport(memberId, infoId)

    /**
     * The argument order here is itemType, memberId, infoId, unlike getHealthReport's memberId,
     * infoId.
     */
    suspend fun getDictionaryData(itemType: Int, memberId: Int, infoId: Int) =
        api.getDictionaryData(itemType, memberId, infoId)

    suspend fun getBodyTrendsData(memberId: Int, searchType: Int, itemType: Int) =
        api.getBodyTrendsData(memberId, searchType, itemType)

    /**
     * targetValue stays text all the way to the form field, so the caller supplies it already
     * formatted, such as "22.5".
     */
    suspend fun setTargetUser(targetValue: String, itemType: Int, memberId: Int) =
        api.setTargetUser(targetValue, itemType, memberId)

    suspend fun getTag() = api.getTag()
}
