/*
 * Gives each subclass a view model of the type named by getViewModelClass, creates it in onCreate,
 * attaches it to the activity lifecycle and detaches it in onDestroy, and shows its posted errors
 * as a toast unless showError is overridden.
 */
package co.evterix.shoe.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.evterix.base.coroutine.base.BaseViewModel
import app.net.result.RequestError

abstract class BaseShoeViewModelActivity<VM: BaseViewModel>: BaseShoeActivity() {
    /**
     * Set only in onCreate, so any read before that throws.
     */
    lateinit  var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    private fun observeErrors() {
        viewModel.error.observe(this, Observer {
            showError(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        lifecycle.addObserver(viewModel)
        observeErrors()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    open fun showError(exceptionInfo: RequestError?) {
        showToast(exceptionInfo?.errorMessage)
    }
}
