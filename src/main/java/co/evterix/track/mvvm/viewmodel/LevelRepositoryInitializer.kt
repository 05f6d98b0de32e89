/*
 * Provides a no-argument function object that creates a new LevelRepository on each call.
 */
package co.evterix.track.mvvm.viewmodel

import co.evterix.track.mvvm.repository.LevelRepository

object LevelRepositoryInitializer : (() -> LevelRepository) {
    override fun invoke(): LevelRepository {
        return LevelRepository()
    }
}
