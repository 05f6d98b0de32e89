/*
 * Supplies a new TrialShoeRepository each time it is invoked.
 */
package co.evterix.shoe.trial.model

object TrialShoeRepositoryFactory : () -> TrialShoeRepository {
    override fun invoke(): TrialShoeRepository {
        return TrialShoeRepository()
    }
}
