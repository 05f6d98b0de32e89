/*
 * Wires one paged contrast request into the given callbacks: the request block fetches page
 * pageNo, and both success and error land in lookHistroyResult tagged with requestType.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.MyContrastBean

class MyContrastPageRequest(
    private val viewModel: ContrastViewModel,
    private val pageNo: Int,
    private val requestType: RequestType
) {

    operator fun invoke(responses: ResponseCallbacks<List<MyContrastBean>>) {
        responses
            .onRequest(MyContrastPageRequestBlock(viewModel, pageNo)::invoke)
            .onSuccess(MyContrastPageSuccess(viewModel, requestType)::invoke)
            .onError(MyContrastPageError(viewModel, requestType)::invoke)
    }
}
