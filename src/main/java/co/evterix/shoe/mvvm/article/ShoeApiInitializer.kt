/*
 * Builds a ShoeApi from its interface class through ApiFactory on each invoke.
 */
package co.evterix.shoe.mvvm.article

import app.api.misc.ApiFactory
import app.shoe.api.ShoeApi

/**
 * [ShoeApi] 加载辅助
 */
object ShoeApiInitializer: () -> ShoeApi {
    override fun invoke(): ShoeApi = ApiFactory.create(ShoeApi::class.java)
}
