/*
 * Base Activity that creates its view model in onCreate and shows each error the model posts as a
 * toast. Subclasses must override getViewModelClass or getViewModelClass2, or onCreate throws.
 */
package co.evterix.base.coroutine.base

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.net.result.RequestError
import co.evterix.app.activity.base.AppCompactBaseActivity

/**
 * 带viewmodel 错误统一处理的基类Activity
 */

abstract class BaseViewModelActivity<VM : BaseViewModel> : AppCompactBaseActivity() {

    lateinit var viewModel: VM
    open fun getViewModelClass(): Class<VM> = getViewModelClass2()

    /** The name some screens give getViewModelClass. */
    open fun getViewModelClass2(): Class<VM> = throw IllegalStateException("no view model class")

    /**
     * 初始化errLiveData
     */
    private fun observeError() {
        viewModel.error.observe(this, Observer {
            showError(it)
        })
    }

    open fun showError(exceptionInfo: RequestError) {
        showToast(exceptionInfo.message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before observeError, which reads the lateinit viewModel. ViewModelProvider
        // returns the same instance across configuration changes.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        observeError()
    }

}
