/*
 * Supplies the SearchApiV2 service through ApiFactory.create, without the environment-specific
 * variant.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.api.misc.ApiFactory
import app.core.search.data.api.SearchApiV2

/**
 * 搜索Api V2的工厂
 */
object SearchApiV2Factory : () -> SearchApiV2 {
    override fun invoke(): SearchApiV2 = ApiFactory.create(SearchApiV2::class.java)
}
