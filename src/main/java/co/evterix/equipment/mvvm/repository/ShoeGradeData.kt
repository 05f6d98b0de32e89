/*
 * Waits for a started grade request and returns its grade payload.
 */
package co.evterix.equipment.mvvm.repository

import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.ContrastShoeGradeBean
import kotlinx.coroutines.Deferred

suspend fun shoeGradeData(
    shoeGradeInfoDeferred: Deferred<PriradexResponse<ContrastShoeGradeBean>>
): ContrastShoeGradeBean? {
    // await rethrows any failure of the job.
    return shoeGradeInfoDeferred.await().data
}
