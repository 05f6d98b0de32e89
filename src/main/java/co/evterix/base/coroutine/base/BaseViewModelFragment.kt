/*
 * Base Fragment that builds its view model in onCreate from the subclass's getViewModelClass and
 * toasts each posted error, whose message may be null.
 */
package co.evterix.base.coroutine.base

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.net.result.RequestError
import co.evterix.app.ui.BaseFragment

abstract class BaseViewModelFragment<VM : BaseViewModel> : BaseFragment() {

    lateinit var viewModel: VM
    /** Set once the page's data has come, so that it is not asked again on resume. */
    var isDataLoaded = false
    abstract fun getViewModelClass(): Class<VM>

    /**
     * 初始化errLiveData
     */
    private fun observeError() {
        // Bound to the fragment's own lifecycle, so errors are delivered only while it is at least
        // started, and the observer is removed once it is destroyed.
        viewModel.error.observe(this, Observer { error ->
            showError(error)
        })
    }

    open fun showError(exceptionInfo: RequestError?) {
        showToast(exceptionInfo?.message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        observeError()
    }
}
