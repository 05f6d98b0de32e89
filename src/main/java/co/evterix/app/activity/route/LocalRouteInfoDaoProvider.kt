/*
 * Constructs a new LocalRouteInfoDao instance each time it is invoked.
 */
package co.evterix.app.activity.route

import app.cache.LocalRouteInfoDao

/**
 * ## 本地跑步路线数据服务层
 */
internal object LocalRouteInfoDaoProvider : () -> LocalRouteInfoDao {

	override fun invoke() = LocalRouteInfoDao()
}
