/*
 * Wraps the arguments for saving one weighing record in an object that, when invoked with a
 * ResponseCallbacks, registers the repository call as the request. It then routes the call's
 * success or error into PPScaleViewModel.saveResult as a Result2. The constructor only captures
 * values, and nothing is sent until invoke runs and the request block is executed by whatever
 * drives the callbacks.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.ppscale.bean.WeighingData

// Uploads one weighing record and publishes the outcome to the view model's save result.
class SaveWeighingDataCallbacks(
        val model: PPScaleViewModel,
        val lfWeightKg: Float,
        val lfHeightCm: Float,
        val lfAge: Int,
        val lfSex: Int,
        val lfZtwoLegs: Float,
        val lfBodyAge: Int,
        val lfIdealWeightKg: Float,
        val lfBmi: Float,
        val lfBmr: Int,
        val lfVfal: Int,
        val lfBoneKg: Float,
        val lfBodyFatPercentage: Float,
        val lfWaterPercentage: Float,
        val lfMuscleKg: Float,
        val lfProteinPercentage: Float,
        val lfBodyType: Int,
        val lfBodyScore: Int,
        val lfMusclePercentage: Float,
        val lfBodyFatKg: Float,
        val lfStWeightKg: Float,
        val lfLoseFatWeightKg: Float,
        val lfControlWeightKg: Float,
        val lfFatControlKg: Float,
        val lfBonePercentage: Float,
        val lfBodyMuscleControlKg: Float,
        val lfVfPercentage: Float,
        val lfHealthLevel: String,
        val lfFatLevel: String,
        val lfWhr: Float,
        val lfHealthReport: String,
        val scaleType: String,
        val scaleName: String,
        val impedance: Int,
        val lfWaist: Float,
        val lfHipLine: Float,
        val lfHeartRate: Float,
        val memberId: Int): (ResponseCallbacks<WeighingData>) -> kotlin.Unit {
    /**
     * Because the class is a function type, an instance can be passed wherever a block that
     * configures ResponseCallbacks is expected.
     */
    override fun invoke(receiver: ResponseCallbacks<WeighingData>) {
        receiver.onRequest {
            val repository = model.repository
            // Arguments are positional and many share the Float type, so swapping two of them
            // still compiles; keep this order in step with the parameters of saveWeighingData.
            repository.saveWeighingData(lfWeightKg, lfHeightCm, lfAge, lfSex, lfZtwoLegs, lfBodyAge, lfIdealWeightKg, lfBmi, lfBmr, lfVfal, lfBoneKg, lfBodyFatPercentage, lfWaterPercentage, lfMuscleKg, lfProteinPercentage, lfBodyType, lfBodyScore, lfMusclePercentage, lfBodyFatKg, lfStWeightKg, lfLoseFatWeightKg, lfControlWeightKg, lfFatControlKg, lfBonePercentage, lfBodyMuscleControlKg, lfVfPercentage, lfHealthLevel, lfFatLevel, lfWhr, lfHealthReport, scaleType, scaleName, impedance, lfWaist, lfHipLine, lfHeartRate, memberId)
        }
        .onSuccess {
            val result = Result2.Success(it)
            model.saveResult.value = result
        }
        .onError {
            // The type argument is spelled out because the error value alone gives the compiler no
            // payload type.
            val result = Result2.Error<WeighingData>(it)
            model.saveResult.value = result
        }
    }
}
