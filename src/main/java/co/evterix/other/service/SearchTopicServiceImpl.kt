/*
 * Runs a blocking topic search and turns each matched media topic into a SearchedTopic. The name
 * and item id are copied directly, and two counters come from an optional JSON side field.
 */
package co.evterix.other.service

import co.evterix.other.search.bean.SearchAllBean
import co.evterix.topic.bean.SearchedTopic

import com.alibaba.fastjson.JSON
import com.grouter.RouterComponent

import app.api.misc.ApiFactory
import app.lib.framework.service.SearchTopicService
import app.core.other.search.api.SearchApi

import java.util.ArrayList

@RouterComponent(protocol = SearchTopicService::class)
class SearchTopicServiceImpl : SearchTopicService {
    override fun search(keyword: String): List<Any> {
        val obs = ApiFactory.create(SearchApi::class.java).searchByTypes(keyword, 0, 100, "media_topic")
        // Blocks the calling thread until the first emission arrives; an error or an empty stream
        // surfaces here as an exception.
        val all = obs.toBlocking().first() as SearchAllBean
        val list: MutableList<Any> = ArrayList()
        for (searchBean in all.media_topic) {
            val topic = SearchedTopic()
            topic.topicName = searchBean.name
            val info = searchBean.extraInfo
            // Null or blank extraInfo skips parsing and leaves totalFeed and topicCategory at
            // their defaults; getIntValue yields 0 for absent keys.
            if (info != null && !info.isBlank()) {
                val o = JSON.parseObject(searchBean.extraInfo)
                topic.totalFeed = o.getIntValue("totalFeed")
                topic.topicCategory = o.getIntValue("topicCategory")
            }
            topic.topicId = searchBean.itemId
            list.add(topic)
        }
        return list
    }
}
