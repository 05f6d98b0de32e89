/*
 * Suspending fetch of page pageNo of the contrast list for AccountConfig's current uid, passing
 * the view model's limit along.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.core.common.AccountConfig

class MyContrastPageRequestBlock(private val viewModel: ContrastViewModel, private val pageNo: Int) {

    suspend operator fun invoke() = viewModel.contrastRepository.getMyContrastPage(AccountConfig.getInstance().uid, pageNo, viewModel.limit)
}
