package co.evterix.bet.viewmodel

import app.api.misc.ApiFactory
import app.network.service.PointsApi
import bet.api.BetClassApi
import co.evterix.app.api.PriradexResponse
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.bet.bean.PayResultInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Paying points into a points class (joining or sponsoring it), the order's pay result and the
 * user's available points.
 */
class BetClassPayRepository : BaseRepository() {
    private val betClassApi by lazy { ApiFactory.createForEnv(BetClassApi::class.java) }

    suspend fun fetchSyncJoyrnPay(orderId: Int): PriradexResponse<PayResultInfo> = betClassApi.getPayResult(orderId)

    suspend fun fetchJoinClassPay(classId: Int, payPoints: Int): PriradexResponse<PayResultInfo> =
        betClassApi.payJoinClass(classId, payPoints)

    suspend fun fetchSponsorClassPay(classId: Int, payPoints: Int): PriradexResponse<PayResultInfo> =
        betClassApi.paySponsorClass(classId, payPoints)

    /** The points the user can spend (`points/available`); a failed request throws. */
    suspend fun fetchPriradexPoint(): PriradexResponse<Int?> = withContext(Dispatchers.IO) {
        PriradexResponse<Int?>().apply {
            data = ApiFactory.create(PointsApi::class.java).getAvailablePoints().toBlocking().first()
            ret = "0"
        }
    }
}
