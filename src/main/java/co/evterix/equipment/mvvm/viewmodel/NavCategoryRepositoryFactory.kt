/*
 * Builds a new NavCategoryRepository each time it is invoked.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.equipment.mvvm.repository.NavCategoryRepository

internal object NavCategoryRepositoryFactory : () -> NavCategoryRepository {
    override fun invoke() = NavCategoryRepository()
}
