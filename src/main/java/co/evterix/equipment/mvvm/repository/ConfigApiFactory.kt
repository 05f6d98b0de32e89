/*
 * Builds a ConfigApi through ApiFactory.create each time invoke is called.
 */
package co.evterix.equipment.mvvm.repository

import app.api.misc.ApiFactory
import app.core.equipment.api.ConfigApi

object ConfigApiFactory : () -> ConfigApi {
    override fun invoke(): ConfigApi = ApiFactory.create(ConfigApi::class.java)
}
