/*
 * Publishes a loaded contrast page to lookHistroyResult as a success tagged with requestType; a
 * null list is passed through unchanged rather than replaced.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.MyContrastBean

class MyContrastPageSuccess(private val viewModel: ContrastViewModel, private val requestType: RequestType) {

    operator fun invoke(list: List<MyContrastBean>?) {
        viewModel.lookHistroyResult.value = Result2.Success(list, requestType)
    }
}
