/*
 * Factory function object; each invocation builds a new PPScaleRepository.
 */
package co.evterix.ppscale.viewmodel

import co.evterix.ppscale.repository.PPScaleRepository

object RepositoryFactory : () -> PPScaleRepository {
    override fun invoke(): PPScaleRepository {
        return PPScaleRepository()
    }
}
