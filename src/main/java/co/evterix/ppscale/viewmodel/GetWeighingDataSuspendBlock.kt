/*
 * Suspending call that returns model.repository.getWeighingData for the stored memberId.
 */
package co.evterix.ppscale.viewmodel

class GetWeighingDataSuspendBlock(
    private val model: PPScaleViewModel,
    private val memberId: Int
) {
    suspend operator fun invoke() = model.repository.getWeighingData(memberId)
}
