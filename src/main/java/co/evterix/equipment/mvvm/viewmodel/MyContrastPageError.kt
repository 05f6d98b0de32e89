/*
 * Publishes a failed contrast page load to the view model's lookHistroyResult as an error tagged
 * with requestType.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2
import co.evterix.app.bean.RequestType

class MyContrastPageError(private val viewModel: ContrastViewModel, private val requestType: RequestType) {

    operator fun invoke(error: RequestError) {
        viewModel.lookHistroyResult.value = Result2.Error(error, requestType)
    }
}
