/*
 * Acts as a no-argument factory that creates a new BetRunIndexRepositoty on each call.
 */
package co.evterix.bet.viewmodel

import co.evterix.bet.repository.BetRunIndexRepositoty

object BetRunIndexRepositotyInit : () -> BetRunIndexRepositoty {
    override fun invoke(): BetRunIndexRepositoty {
        return BetRunIndexRepositoty()
    }
}
