/*
 * Fetches grade data for one product id from ShoeGradeApi, suspending until the call returns.
 */
package co.evterix.equipment.mvvm.repository

import app.equipment.api.ShoeGradeApi
import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.ContrastShoeGradeBean

suspend fun shoeGradeInfoDeferred(
    shoeGradeApi: ShoeGradeApi,
    productId: Int
): PriradexResponse<ContrastShoeGradeBean> {
    // Returns the whole response, not a Deferred.
    return shoeGradeApi.getShoeGrade(productId)
}
