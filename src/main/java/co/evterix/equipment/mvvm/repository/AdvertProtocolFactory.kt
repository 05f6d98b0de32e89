/*
 * Supplies the advert service by asking ProviderRegistry for it on each invoke call.
 */
package co.evterix.equipment.mvvm.repository

import app.middleware.provider.AdvertService
import app.middleware.provider.ProviderRegistry

object AdvertProtocolFactory : () -> AdvertService {
    override fun invoke(): AdvertService = ProviderRegistry.getAdvert()
}
