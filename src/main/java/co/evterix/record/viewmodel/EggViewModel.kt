package co.evterix.record.viewmodel

import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.record.model.repository.RunEggRepository
import co.evterix.record.model.repository.postAfterRun

/**
 * The run's treasures after the run is uploaded.
 */
class EggViewModel : BaseViewModel() {
    private val repository = RunEggRepository()

    fun postAfterRun(lockInfo: String, postRunId: Long) {
        launchMain {
            repository.postAfterRun(lockInfo, postRunId)
        }
    }
}
