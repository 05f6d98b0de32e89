/*
 * Builds a ShoeGradeApi through ApiFactory.create each time invoke is called.
 */
package co.evterix.equipment.mvvm.repository

import app.api.misc.ApiFactory
import app.equipment.api.ShoeGradeApi

object ShoeApiFactory : () -> ShoeGradeApi {
    override fun invoke(): ShoeGradeApi = ApiFactory.create(ShoeGradeApi::class.java)
}
