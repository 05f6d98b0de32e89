/*
 * Publishes a failed shoes card load to getUserShoesCardResult; unlike the paged handlers, no
 * request type is attached.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class UserShoesCardError(private val viewModel: ContrastViewModel) {

    operator fun invoke(error: RequestError) {
        viewModel.getUserShoesCardResult.value = Result2.Error(error)
    }
}
