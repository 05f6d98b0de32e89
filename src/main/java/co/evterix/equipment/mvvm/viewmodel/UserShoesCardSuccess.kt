/*
 * Publishes a loaded shoes card to getUserShoesCardResult as a success; a null card is published
 * as it is.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.equipment.bean.UserShoesCard

class UserShoesCardSuccess(private val viewModel: ContrastViewModel) {

    operator fun invoke(card: UserShoesCard?) {
        viewModel.getUserShoesCardResult.value = Result2.Success(card)
    }
}
