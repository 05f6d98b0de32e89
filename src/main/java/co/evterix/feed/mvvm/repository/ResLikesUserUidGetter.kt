/*
 * Function value returning a User's uid, identical in body to FollowStatusUserUidGetter.
 */
package co.evterix.feed.mvvm.repository

import co.evterix.app.bean.User

/**
 * 带点赞与关注状态的动态列表的用户UID获取提供者
 *
 */
 object ResLikesUserUidGetter : Function1<User, Int> {
    override fun invoke(user: User): Int {
        return user.uid
    }
}
