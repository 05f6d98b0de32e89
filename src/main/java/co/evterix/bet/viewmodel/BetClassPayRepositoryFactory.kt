/*
 * Acts as a zero-argument function that builds a new BetClassPayRepository on every call.
 */
package co.evterix.bet.viewmodel

object BetClassPayRepositoryFactory : () -> BetClassPayRepository {

    override fun invoke(): BetClassPayRepository {
        return BetClassPayRepository()
    }

}
