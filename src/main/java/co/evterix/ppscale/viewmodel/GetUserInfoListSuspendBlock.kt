package co.evterix.ppscale.viewmodel

// suspend 成员代理：委托给 repository（与 GetUserInfoSuspendBlock 同构）
class GetUserInfoListSuspendBlock(
    private val model: PPScaleViewModel
) {
    /**
     * No member id is passed, so this list request takes no parameters.
     */
    suspend operator fun invoke() = model.repository.getUserInfoList()
}
