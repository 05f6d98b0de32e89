/*
 * Suspending fetch of the shoes card for AccountConfig's current uid through the view model's
 * contrastRepository.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.core.common.AccountConfig

class UserShoesCardRequestBlock(private val viewModel: ContrastViewModel) {

    suspend operator fun invoke() = viewModel.contrastRepository.getUserShoesCard(AccountConfig.getInstance().uid)
}
