/*
 * Supplies the advert service as a no-argument function, fetching it from ProviderRegistry on
 * every call.
 */
package co.evterix.feed.mvvm.repository

import app.middleware.provider.AdvertService
import app.middleware.provider.ProviderRegistry

/**
 * 广告获取服务提供者接口实现
 *
 */
object AdvertServiceProvider : () -> AdvertService {
    override fun invoke(): AdvertService = ProviderRegistry.getAdvert()
}
