/*
 * Lets callers write MatchAdapterFactory() and get a new MatchListAdapter each call.
 */
package co.evterix.app.view.event.ui

import co.evterix.app.view.adapter.MatchListAdapter

/**
 * 适配器工厂：创建赛事列表适配器
 */
object MatchAdapterFactory {

    operator fun invoke(): MatchListAdapter {
        return MatchListAdapter()
    }
}
