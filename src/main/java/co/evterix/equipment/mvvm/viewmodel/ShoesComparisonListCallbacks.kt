/*
 * Shares the delegated-lambda shape of the detail callbacks, but fetches one page of the user's
 * comparisons. Success and Error both carry requestType, so observers can tell which kind of load
 * produced them.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.core.LoginUserHolder
import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.MyContrastBean

// Loads one page of the user's comparisons and publishes it, tagged with the request type.
internal class ShoesComparisonListCallbacks(
    private val viewModel: ContrastViewModel,
    private val pageNo: Int,
    private val requestType: RequestType
) : (ResponseCallbacks<List<MyContrastBean>>) -> Unit by({ cb ->
    cb.onRequest {
        // pageNo is fixed per instance, so each page needs a new object, while limit is read from
        // the view model when the request runs.
        viewModel.repositoryOf().getMyContrastList(
            LoginUserHolder.getInstance().uid, pageNo, viewModel.limit
        )
    }.onSuccess { data ->
        viewModel.shoesComparisonListResult.value = Result2.Success(data, requestType)
    }.onError { error ->
        viewModel.shoesComparisonListResult.value = Result2.Error(error, requestType)
    }
})
