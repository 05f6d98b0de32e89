/*
 * Supplies the user service by asking ProviderRegistry for it on each invoke call.
 */
package co.evterix.equipment.mvvm.repository

import app.middleware.provider.ProviderRegistry
import app.middleware.provider.UserService2

object UserProtocolFactory : () -> UserService2 {
    override fun invoke(): UserService2 = ProviderRegistry.getUser()
}
