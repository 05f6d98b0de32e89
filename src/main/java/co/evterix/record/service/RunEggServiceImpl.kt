/*
 * Registers with the router as the EggServiceProtocol implementation and passes post-run requests
 * on to EggViewModel.
 */
package co.evterix.record.service

import app.common.service.record.EggServiceProtocol
import co.evterix.record.viewmodel.EggViewModel
import com.grouter.RouterComponent

@RouterComponent(protocol = EggServiceProtocol::class)
class RunEggServiceImpl : EggServiceProtocol {
    override fun postAfterRun(lockInfo: String, postRunId: Long) {
        // Each call builds a new EggViewModel, so this class keeps no state between calls.
        EggViewModel().postAfterRun(lockInfo,postRunId)
    }
}
