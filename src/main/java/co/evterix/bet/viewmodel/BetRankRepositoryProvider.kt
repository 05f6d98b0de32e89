/*
 * Each invocation of this function object returns a new, unshared BetRankRepository.
 */
package co.evterix.bet.viewmodel

object BetRankRepositoryProvider: ()-> BetRankRepository{
  override fun invoke(): BetRankRepository {
    return BetRankRepository()
  }
}
