/*
 * Request step for match info: a suspending call to contrastRepository.getGoodMatchInfo for the
 * given id.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.core.common.AccountConfig
import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.GoodMatchInfo

/**
 * onRequest {}
 *
 */
class GetMatchInfoRequest(
    private val model: ContrastViewModel,
    private val id: Int
) : suspend () -> PriradexResponse<GoodMatchInfo> {
    /**
     * The uid is read on each invoke, so the request uses whichever account is current then.
     */
    override suspend fun invoke() = model.contrastRepository.getGoodMatchInfo(
        AccountConfig.getInstance().uid,
        id
    )
}
