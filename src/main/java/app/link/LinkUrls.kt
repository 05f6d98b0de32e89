/*
 * Builds link strings for activities, articles and match details through static companion
 * functions that only format text. The activity link takes its host from AdvertHost, and the match
 * link picks a test or production host from ServerConfig on each call.
 */
package app.link

import app.api.misc.AdvertHost
import app.util2.ServerConfig
import co.evterix.app.bean.DevMode
import java.net.URLEncoder

class LinkUrls {
    companion object {
        /**
         * 活动点击链接
         */
        @JvmStatic
        fun getClickUrl(id: Int, name: String): String {
            // One id fills both hdid and contentId, and only the name is URL-encoded.
            return AdvertHost.getBaseUrl() + "/huodong-click?hdid=$id&contentId=$id&contentTitle=${URLEncoder.encode(name, "UTF-8")}&openSource=活动"
        }

        @JvmStatic
        fun getArticleUrl(articleId: Int): String {
            return "priradex://joyruntalk?article_id=$articleId"
        }

        /**
         * 获取赛事详情url
         *
         * @param raceId 赛事ID
         * @return 赛事详情 url
         */
        @JvmStatic
        fun getMatchDetailUrl(raceId: Int): String {
            val server: DevMode = ServerConfig.getConfig()
            return if (server.isTestServer()) {
                // 测试
                "https://activity-test.sportsapp.example/activity/app/match-detail?race_id=$raceId"
            } else {
                "https://activity.sportsapp.example/activity/app/match-detail?race_id=$raceId"
            }
        }
    }
}
