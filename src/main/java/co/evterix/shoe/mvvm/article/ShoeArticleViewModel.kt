/*
 * Backs a shoe article screen with three LiveData streams; each load method calls a repository
 * inside launchMain and sets its stream to the result, which callers read through the matching
 * getter.
 */
package co.evterix.shoe.mvvm.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.shoe.bean.RecommendArticle
import co.evterix.shoe.bean.ShoeHomePageRecommend
import co.evterix.shoe.mvvm.shoedetail.ShoeDetailRepository
import co.evterix.talk.bean.TalkItemNew

class ShoeArticleViewModel: BaseViewModel() {
    private val articleRepository = ShoeArticleRepository()
    private val shoeDetailRepository = ShoeDetailRepository()

    /**
     * Kept private and mutable, and handed out only as read-only LiveData, so only this class can
     * set these values.
     */
    private val shoeHomePageRecommend = MutableLiveData<ShoeHomePageRecommend>()
    private val nextPageData = MutableLiveData<List<RecommendArticle>>()
    private val talkItemNewData = MutableLiveData<List<TalkItemNew>>()

    fun loadTalkItems(shoeid: Int, limit: Int) {
        launchMain {
            // Each load replaces the whole list, so talk items loaded earlier are dropped, not
            // appended.
            talkItemNewData.value = shoeDetailRepository.getByShoeId(shoeid, limit)
        }
    }

    fun getTalkItemNewData(): LiveData<List<TalkItemNew>> {
        return talkItemNewData
    }

    fun getNextPageData(): LiveData<List<RecommendArticle>> {
        return nextPageData
    }

    fun loadRecommendArticles(pageNum: Int, pageSize: Int) {
        launchMain {
            // Holds only the page just requested, not earlier pages.
            nextPageData.value = articleRepository.getRecommendArticleList(pageNum, pageSize)
        }
    }

    fun getShoeHomePageRecommend(): LiveData<ShoeHomePageRecommend> {
        return shoeHomePageRecommend
    }

    fun loadShoeHomePageRecommend() {
        launchMain {
            shoeHomePageRecommend.value = articleRepository.getShoeHomePageRecommend()
        }
    }
}
