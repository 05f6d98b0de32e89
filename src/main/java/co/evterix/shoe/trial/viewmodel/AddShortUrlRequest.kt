/*
 * Returns a ResponseCallbacks configuration block that requests a short link and publishes the
 * outcome to addShortUrlResult as Result2.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.shoe.bean.ShoeShareInfo

/**
 * 发起 addShortUrl 请求的辅助函数
 */
internal fun TaskDetailViewModel.addShortUrlRequest(
    realUrl: String
): ResponseCallbacks<ShoeShareInfo>.() -> Unit = {
    onRequest {
        // The returned lambda captures realUrl and passes it on unchanged.
        taskApi.addShortUrl(realUrl)
    }.onSuccess { shortUrl ->
        addShortUrlResult.value = Result2.Success(shortUrl)
    }.onError { error ->
        addShortUrlResult.value = Result2.Error(error)
    }
}
