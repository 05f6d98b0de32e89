/*
 * Function value returning a Feed's user, identical in body to FollowStatusFeedUserGetter.
 */
package co.evterix.feed.mvvm.repository

import co.evterix.app.bean.User
import co.evterix.app.domain.Feed

/**
 * 带点赞与关注状态的动态列表的用户获取提供者
 *
 */
 object ResLikesFeedUserGetter : Function1<Feed, User> {
    override fun invoke(it: Feed): User {
        return it.user
    }
}
