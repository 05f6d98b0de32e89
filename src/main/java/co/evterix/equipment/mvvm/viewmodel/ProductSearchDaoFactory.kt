/*
 * Supplies a product search DAO. Each call constructs a new instance.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.core.equipment.dao.ProductSearchDao

/**
 * 文件名称:  ProductSearchDaoFactory
 * 文件描述:  产品搜索dao的工厂
 */
internal object ProductSearchDaoFactory : () -> ProductSearchDao {
    override fun invoke(): ProductSearchDao = ProductSearchDao()
}
