/*
 * Contract for saving a snapshot of a run record to a file, whose path is reported through a
 * callback.
 */
package app.base.snapshot

import android.app.Activity
import co.evterix.app.domain.RunRecord

/**
 * 运动快照
 */
interface RunSnapshotter {

    interface SnapshotCallback {
        fun onSnapshotSaved(filePath: String)
    }

    /**
     * Set this before takeSnapshot, which returns nothing itself.
     */
    fun setSnapshotCallback(snapshotCallback: SnapshotCallback)

    fun takeSnapshot(record: RunRecord, activity: Activity)
}
