/*
 * Suspending fetch step that calls the repository's parameterless getNavList and returns its
 * PriradexResponse of NavigationItem list without changing it.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.NavigationItem

class NavListFetch(val block: NavListBlock) : suspend () -> PriradexResponse<List<NavigationItem>> {
    override suspend fun invoke(): PriradexResponse<List<NavigationItem>> {
        return block.viewModel.repository.getNavList()
    }
}
