/*
 * Runs a product search three times, one after another inside a single request. Each run uses the
 * same page, keyword, shoe and category filters, but a different sort value taken from the view
 * model. The first two outcomes go straight into primaryResult and secondaryResult. There, any
 * exception becomes a Result2.Error, so one failure does not stop the next call. The third
 * response is the request's value and feeds allResult through the handlers. Every published result
 * carries the requestType given at construction.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.RequestType
import co.evterix.app.exception.MyException
import co.evterix.app.exception.ServerErrorException
import co.evterix.equipment.bean.CommodityInfo
import retrofit2.HttpException

/**
 * 文件名称:  SearchAllProductsBlock
 * 文件描述:  搜索全部商品的block
 */
internal class SearchAllProductsBlock(private val viewModel: ProductsSearchViewModel,
                                      private val pageNo: Int,
                                      private val keyword: String,
                                      private val shoeId: Int,
                                      private val twoCategoryId: Int,
                                      private val requestType: RequestType) : (ResponseCallbacks<List<CommodityInfo>>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<List<CommodityInfo>>) {
        receiver.onRequest {
            try {
                // The page size comes from the view model. The other filters come from this
                // block's constructor.
                val response = viewModel.productSearchApi.searchProducts(
                        pageNo, viewModel.pageSize, viewModel.firstSort, keyword,
                        "", "", "", 0, shoeId, twoCategoryId)
                // If a response arrives but reports failure, the error keeps the server's ret and
                // msg.
                if (response.isSuccessful) {
                    viewModel.primaryResult.value = Result2.Success(response.data, requestType)
                } else
                    viewModel.primaryResult.value = Result2.Error(RequestError(response.ret, response.msg), requestType)
            } catch (e: Exception) {
                // This empty response only builds the error; its msg is whatever PriradexResponse
                // holds by default.
                val response = PriradexResponse<Any>()
                if (e is HttpException) {
                    response.throwable = MyException.getException(ServerErrorException(e.code()))
                    // The ret becomes the HTTP status as text; for example, a 404 gives "404".
                    response.ret = e.code().toString()
                } else {
                    response.throwable = MyException.getException(e)
                    // Any exception that is not an HTTP error gets the fixed code "-2".
                    response.ret = "-2"
                }
                viewModel.primaryResult.value =
                        Result2.Error(RequestError(response.ret, response.msg, response.throwable as MyException?), requestType)
            }
            // This call runs whatever the first one returned, because any failure there was
            // already caught.
            try {
                val response = viewModel.productSearchApi.searchProducts(
                        pageNo, viewModel.pageSize, viewModel.secondSort, keyword,
                        "", "", "", 0, shoeId, twoCategoryId)
                if (response.isSuccessful) {
                    viewModel.secondaryResult.value = Result2.Success(response.data, requestType)
                } else
                    viewModel.secondaryResult.value = Result2.Error(RequestError(response.ret, response.msg), requestType)
            } catch (e: Exception) {
                val response = PriradexResponse<Any>()
                if (e is HttpException) {
                    response.throwable = MyException.getException(ServerErrorException(e.code()))
                    response.ret = e.code().toString()
                } else {
                    response.throwable = MyException.getException(e)
                    response.ret = "-2"
                }
                viewModel.secondaryResult.value = Result2.Error(RequestError(response.ret, response.msg, response.throwable as MyException?), requestType)
            }

            // This call differs from the first two in using thirdSort and in passing 4 where they
            // pass 0. It has no try block, so an exception here leaves the request lambda instead
            // of being converted by this code.
            val response = viewModel.productSearchApi.searchProducts(
                    pageNo, viewModel.pageSize, viewModel.thirdSort, keyword,
                    "", "", "", 4, shoeId, twoCategoryId)
            // This response is the lambda's value. The first two outcomes were already published
            // and are not returned.
            response
        }.onSuccess {
            // Only allResult is written here. The primary and secondary results were set inside
            // the request.
            viewModel.allResult.value = Result2.Success(it, requestType)
        }.onError {
            viewModel.allResult.value = Result2.Error(it, requestType)
        }
    }
}
