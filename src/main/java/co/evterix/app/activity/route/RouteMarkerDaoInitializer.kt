/*
 * A singleton factory that returns a new RouteMarkerRepository on every invocation.
 */
package co.evterix.app.activity.route

import app.cache.RouteMarkerRepository

/**
 * 打点数据仓库延时初始化
 */
object RouteMarkerDaoInitializer : () -> RouteMarkerRepository{
    override fun invoke(): RouteMarkerRepository {
        return RouteMarkerRepository()
    }
}
