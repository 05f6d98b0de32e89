package app.lib.framework.service

/**
 * The topic search that the router hands out (GComponentCenter.SearchTopicServiceImpl): the topics
 * whose name matches the keyword. It blocks until the search host answers.
 */
interface SearchTopicService {
    fun search(keyword: String): List<Any>
}
