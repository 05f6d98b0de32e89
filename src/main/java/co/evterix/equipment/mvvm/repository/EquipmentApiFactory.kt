/*
 * Builds an EquipmentApi through ApiFactory.create each time invoke is called.
 */
package co.evterix.equipment.mvvm.repository

import app.api.misc.ApiFactory
import app.equipment.api.EquipmentApi

object EquipmentApiFactory : () -> EquipmentApi {
    override fun invoke(): EquipmentApi = ApiFactory.create(EquipmentApi::class.java)
}
