/*
 * Supplies the product search service, built for the current environment through
 * ApiFactory.createForEnv.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.api.misc.ApiFactory
import app.equipment.api.ProductApi

/**
 * 文件名称:  ProductSearchApiFactory
 * 文件描述:  商品搜索Api的工厂
 */
internal object ProductSearchApiFactory : () -> ProductApi {
    override fun invoke(): ProductApi = ApiFactory.createForEnv(ProductApi::class.java)
}
