/*
 * Binds the config fetch for one code to HomeEqViewModel: the repository call is the request, and
 * its list or error message lands in configLiveData.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2.Error
import app.net.result.Result2.Success
import co.evterix.app.bean.FindingModule

class HomeEqConfigCallback(private val viewModel: HomeEqViewModel, private val code: String) :
    (RequestCallbacks<List<FindingModule>>) -> Unit {


    override fun invoke(callbacks: RequestCallbacks<List<FindingModule>>) {
        // Handlers are chained on the value onRequest returns.
        callbacks.onRequest { viewModel.repository.getConfig(code) }
            .onSuccess { list ->
                viewModel.configLiveData.value = Success(list)
            }
            .onError { msg ->
                viewModel.configLiveData.value = Error(msg)
            }
    }

}
