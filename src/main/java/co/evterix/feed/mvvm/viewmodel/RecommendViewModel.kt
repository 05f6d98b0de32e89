package co.evterix.feed.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.feed.bean.api.PriradexStar
import co.evterix.feed.mvvm.repository.RecommendRepository
import co.evterix.topic.bean.BannerTopic

/**
 * The recommend list's page: a refresh starts a new repository (its pages from the first) and asks
 * for the banners and the first page; a load more asks the same repository for its next page.
 */
class RecommendViewModel : BaseViewModel() {

    internal var recommendRepository: RecommendRepository = RecommendViewModelRecommendRepository2()
    internal val loadResult = MutableLiveData<Result2<List<Any>>>()
    private val recommendFeedLiveData = MutableLiveData<Result2<MutableList<Any>>>()
    private val bannerLiveData = MutableLiveData<Result2<List<BannerTopic>>>()
    private val priradexStarsLiveData = MutableLiveData<Result2<List<PriradexStar>>>()

    fun getRepository(): RecommendRepository = recommendRepository

    fun getRecommendFeedLiveData(): MutableLiveData<Result2<MutableList<Any>>> = recommendFeedLiveData

    fun getPriradexStarsLiveData(): MutableLiveData<Result2<List<PriradexStar>>> = priradexStarsLiveData

    fun recommendLiveData(): LiveData<Result2<MutableList<Any>>> = recommendFeedLiveData

    fun bannerLiveData(): LiveData<Result2<List<BannerTopic>>> = bannerLiveData

    fun loadMoreLiveData(): LiveData<Result2<List<Any>>> = loadResult

    fun refresh() {
        recommendRepository = RecommendViewModelRecommendRepository2()
        launchMainPriradex<List<BannerTopic>> { callbacks ->
            callbacks.onRequest { recommendRepository.getBannerTopics() }
                .onSuccess { bannerLiveData.value = Result2.Success(it) }
                .onError { bannerLiveData.value = Result2.Error(it) }
        }
        launchMainOther(RecommendFeedListCallback(this))
    }

    fun loadMore() = launchMainOther(RecommendViewModelLoadMore1(this))

    /** The stars with the signed-in user's follow statuses. */
    fun loadLoginUserData() = launchMainOther(PriradexStarsCallback(this))
}
