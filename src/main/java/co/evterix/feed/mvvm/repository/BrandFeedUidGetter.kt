/*
 * Function value mapping a User to its uid, read directly with no checks.
 */
package co.evterix.feed.mvvm.repository

import co.evterix.app.bean.User

/**
 * 品牌方动态列表的用户UID获取提供者
 *
 */
object BrandFeedUidGetter : Function1<User, Int> {
    override fun invoke(user: User): Int {
        return user.uid
    }
}
