/*
 * Builds a ProductApi through ApiFactory.create each time invoke is called.
 */
package co.evterix.equipment.mvvm.repository

import app.api.misc.ApiFactory
import app.equipment.api.ProductApi

object ProductApiFactory : () -> ProductApi {
    override fun invoke(): ProductApi = ApiFactory.create(ProductApi::class.java)
}
