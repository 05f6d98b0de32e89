/*
 * Function value returning the user attached to a given Feed, read directly without checks.
 */
package co.evterix.feed.mvvm.repository

import co.evterix.app.bean.User
import co.evterix.app.domain.Feed

/**
 *品牌方动态列表的用户获取提供者
 *
 */
object BrandFeedUserGetter : Function1<Feed, User> {
    override fun invoke(it: Feed): User {
        return it.user
    }
}
