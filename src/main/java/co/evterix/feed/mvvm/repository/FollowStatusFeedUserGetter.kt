/*
 * Function value returning the user attached to a Feed; its body matches BrandFeedUserGetter.
 */
package co.evterix.feed.mvvm.repository

import co.evterix.app.bean.User
import co.evterix.app.domain.Feed

/**
 *带关注状态的动态列表的用户获取提供者
 *
 */
object FollowStatusFeedUserGetter : Function1<Feed, User> {
    override fun invoke(it: Feed): User {
        return it.user
    }
}
