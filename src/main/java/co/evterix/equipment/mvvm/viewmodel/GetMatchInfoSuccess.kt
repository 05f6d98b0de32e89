/*
 * Success callback for the match-info request: stores the returned GoodMatchInfo, which may be
 * null, as Result2.Success in getMatchInfoResult.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.equipment.bean.GoodMatchInfo

/**
 * onSuccess {}
 *
 */
class GetMatchInfoSuccess(
    private val model: ContrastViewModel
) : (GoodMatchInfo?) -> Unit {
    override fun invoke(result: GoodMatchInfo?) {
        model.getMatchInfoResult.value = Result2.Success(result)
    }
}
