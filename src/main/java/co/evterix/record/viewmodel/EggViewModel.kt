/*
 * Passes a run's treasure data to RunEggRepository and publishes what comes back through LiveData.
 * checkUnLock fills unLockResult and loadShareTreasureInfo fills shareTreasureInfo, and the errors
 * of both go to errorData. postAfterRun keeps no result.
 */
package co.evterix.record.viewmodel

import androidx.lifecycle.MutableLiveData
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.record.bean.ShareTreasureInfo
import co.evterix.record.bean.UnLockResult
import co.evterix.record.model.repository.RunEggRepository
import co.evterix.record.model.repository.postAfterRun
import co.evterix.record.model.repository.userTreasureAfterRun

/**
 * The run's treasures after the run is uploaded.
 */
class EggViewModel : BaseViewModel() {
    private val repository = RunEggRepository()

    fun postAfterRun(lockInfo: String, postRunId: Long) {
        launchMain {
            // The call's result is dropped; nothing here reports whether this step succeeded.
            repository.postAfterRun(lockInfo, postRunId)
        }
    }

    /** The treasures that the uploaded run unlocked, as checkUnLock found them. */
    val unLockResult = MutableLiveData<UnLockResult>()

    fun checkUnLock(postRunId: Int) {
        launchMainPriradex<UnLockResult> {
            // The Int run id is widened to Long for the repository call.
            it.onRequest { repository.userTreasureAfterRun(postRunId.toLong()) }
            it.onSuccess { result -> unLockResult.value = result }
            // A failure without a throwable becomes a RuntimeException carrying its message, so
            // observers of errorData always get a non-null Throwable.
            it.onError { e -> errorData.value = e.throwable ?: RuntimeException(e.errorMessage) }
        }
    }

    /** The share card of the treasure that loadShareTreasureInfo asked for. */
    val shareTreasureInfo = MutableLiveData<ShareTreasureInfo>()
    val errorData = MutableLiveData<Throwable>()

    fun loadShareTreasureInfo(id: Long, type: Int) {
        launchMainPriradex<ShareTreasureInfo> {
            it.onRequest { repository.getTreasureInfo(id, type) }
            it.onSuccess { info -> shareTreasureInfo.value = info }
            it.onError { e -> errorData.value = e.throwable ?: RuntimeException(e.errorMessage) }
        }
    }
}
