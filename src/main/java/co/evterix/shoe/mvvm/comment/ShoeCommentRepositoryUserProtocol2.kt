/*
 * Acts as a function that returns ProviderRegistry's user service each time it is invoked.
 */
package co.evterix.shoe.mvvm.comment

import app.middleware.provider.ProviderRegistry
import app.middleware.provider.UserService2

object ShoeCommentRepositoryUserProtocol2 : () -> UserService2 {
    override fun invoke(): UserService2 {
        return ProviderRegistry.getUser()
    }
}
