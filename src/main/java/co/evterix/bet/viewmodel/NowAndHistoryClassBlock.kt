/*
 * Loads one page of the user's class history and, for page 1, also the classes the user has
 * currently joined. The current-class result is posted to nowClassResult inside onRequest, before
 * the history fetch, so it is set whether or not the history request later succeeds.
 */
package co.evterix.bet.viewmodel

import app.net.result.RequestError
import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.bet.bean.HistoryClassBean

class NowAndHistoryClassBlock(private val viewModel: BetRunIndexViewModel,private val pageNum: Int) : (ResponseCallbacks<List<HistoryClassBean>>) -> Unit {
    override fun invoke(rcb: ResponseCallbacks<List<HistoryClassBean>>) {
        rcb.onRequest {
            // The current class is only loaded together with the first page of the history
            if(pageNum == 1) {
                val nowClass = viewModel.repository.getUserJoinClasses()
                if (nowClass.isSuccessful) {
                    viewModel.nowClassResult.value = Result2.Success(nowClass.getData())
                } else {
                    // A failed current-class call posts its own ret code and message and still
                    // lets the history fetch run.
                    viewModel.nowClassResult.value = Result2.Error(RequestError(nowClass.getRet(), nowClass.getMsg()))
                }
            }
            viewModel.repository.getHistoryClasses(pageNum)
        }.onSuccess {
            viewModel.historyClassResult.value = Result2.Success(it)
        }.onError {
            viewModel.historyClassResult.value = Result2.Error(it)
        }
    }
}
