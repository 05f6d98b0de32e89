/*
 * Implements a function over ResponseCallbacks by delegating to a lambda. Invoking it registers a
 * request for the comparison of pid against comparePid, then writes Success or Error into the view
 * model's shoesComparisonResult.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.core.LoginUserHolder
import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.equipment.bean.ContrastDetailBean

// Loads the comparison of two shoes and publishes the outcome to shoesComparisonResult.
internal class ShoesComparisonCallbacks(
        private val viewModel: ContrastViewModel,
        private val pid: Int,
        private val comparePid: Int
) : (ResponseCallbacks<ContrastDetailBean>) -> Unit by({ cb ->
    cb.onRequest {
        // The uid is read inside the request block, so it is taken when that block runs rather
        // than at construction.
        viewModel.repositoryOf().getContrastDetail(
                LoginUserHolder.getInstance().uid,
                pid,
                comparePid)
    }.onSuccess { data ->
        viewModel.shoesComparisonResult.value = Result2.Success(data)
    }.onError { error ->
        viewModel.shoesComparisonResult.value = Result2.Error(error)
    }
})
