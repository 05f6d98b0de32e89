/*
 * Publishes a possibly null search list to matchListLiveData, tagged with the block's requestType.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import co.evterix.talk.bean.MatchInfo

class SearchMathListSuccess(private val outer: SearchMathListBlock) : (List<MatchInfo>?) -> Unit {

    override fun invoke(data: List<MatchInfo>?) {
        outer.viewModel.matchListLiveData.setValue(Result2.Success(data, outer.requestType))
    }
}
