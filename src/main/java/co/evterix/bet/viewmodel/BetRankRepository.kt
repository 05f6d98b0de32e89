package co.evterix.bet.viewmodel

import co.evterix.base.coroutine.base.BaseRepository

/**
 * The class ranking's repository, as [BetRankRepositoryProvider] makes it; the ranking page reads
 * `class/rank` through its presenter (`BetRankPresenterImpl`).
 */
class BetRankRepository : BaseRepository()
