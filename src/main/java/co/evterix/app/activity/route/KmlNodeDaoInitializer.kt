/*
 * A singleton factory that returns a new KmlRouteRepository on every invocation.
 */
package co.evterix.app.activity.route

import app.cache.KmlRouteRepository

/**
 * 打点路线的打点点集合的延时初始化
 */
object KmlNodeDaoInitializer : () -> KmlRouteRepository{
    override fun invoke(): KmlRouteRepository {
        return KmlRouteRepository()
    }
}
