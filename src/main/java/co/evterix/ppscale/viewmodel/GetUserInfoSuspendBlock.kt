/*
 * Suspending call that returns model.repository.getUserInfo for the memberId fixed at
 * construction.
 */
package co.evterix.ppscale.viewmodel

// suspend 成员代理：委托给 repository 获取成员信息
class GetUserInfoSuspendBlock(
    private val model: PPScaleViewModel,
    private val memberId: Int
) {
    suspend operator fun invoke() = model.repository.getUserInfo(memberId)
}
