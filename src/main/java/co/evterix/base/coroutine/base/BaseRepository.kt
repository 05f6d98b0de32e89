/*
 * Runs a suspending block, printing any Exception's stack trace and returning null instead of
 * throwing.
 */
package co.evterix.base.coroutine.base

/**
 * 基类repository
 */
open class BaseRepository {

    suspend fun <T> tryCatch(tryblock: suspend () -> T): T? {
        return try {
            tryblock()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
