/*
 * Acts as a no-argument factory that builds a new ContrastRepository each time it is invoked.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.equipment.mvvm.repository.ContrastRepository

private object ContrastRepositoryInitializer : () -> ContrastRepository {
    override fun invoke(): ContrastRepository = ContrastRepository()
}
