/*
 * Fetches the VIP tag through the view model's repository and writes a Success or Error result
 * into the view model's tag value.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.ppscale.bean.VipTag

/**
 * 获取 VIP 标签
 */
class TagLoader (
    private val viewModel: PPScaleViewModel,
) : (ResponseCallbacks<VipTag>) -> Unit {

    /**
     * As a function type, an instance can be passed wherever a callbacks-configuring lambda is
     * expected.
     */
    override fun invoke(p1: ResponseCallbacks<VipTag>) {
        p1.onRequest { viewModel.repository.getTag() }
            .onSuccess { viewModel.tag.value = Result2.Success(it) }
            .onError { viewModel.tag.value = Result2.Error(it) }
    }
}
