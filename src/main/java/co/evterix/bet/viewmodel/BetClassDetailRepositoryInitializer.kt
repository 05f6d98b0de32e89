/*
 * Acts as a no-argument factory that builds a new BetClassDetailRepository on every invocation.
 */
package co.evterix.bet.viewmodel

object BetClassDetailRepositoryInitializer : () -> BetClassDetailRepository {
    override fun invoke(): BetClassDetailRepository {
        return BetClassDetailRepository()
    }
}
