/*
 * Builds pages of a recommendation feed by splicing side content into fixed slots of the main "A"
 * feeds. Each fetch method picks the logged-in or tourist endpoint through
 * LoginUserHolder.isGuest(), loads full Feed objects for the returned fids with getFeeds, and tags
 * them with a recommendtype letter and the server's sortNumber. The side results are kept in the
 * mutable lists below, and insertRecommendationsFor consumes them page by page. currentPage ties
 * the two parts together: getRecommendResult resets it to 1, and each insertRecommendationsFor
 * call advances it. Which adverts and which B, C and G feeds a page can use therefore depends on
 * how many pages have been built since the last reset.
 */
package co.evterix.feed.mvvm.repository

import app.core.LoginUserHolder
import app.api.misc.ApiFactory
import app.core.feed.api.RecommendFeedApi
import app.core.feed.api.user.FeedUserApi
import app.core.feed.api.user.FeedUserForTouristApi
import feed.cache.FeedTopicDAO
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.PublicAdvert
import co.evterix.app.domain.Feed
import co.evterix.base.utils.getFidsStr
import co.evterix.base.utils.getUidsStr
import co.evterix.shoe.bean.RecommendArticle
import co.evterix.feed.bean.api.ArticleApi
import co.evterix.feed.bean.api.PriradexStar
import co.evterix.feed.bean.api.PriradexStarApiBean
import co.evterix.topic.bean.BannerTopic
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.supervisorScope
import co.evterix.feed.mvvm.repository.loadMore as loadMoreBlock

class RecommendRepository : FeedRepository() {
    /**
     * 最后一个A类型的Feed的排序号
     */
    internal var lastSortNumber: Int = -1

    /**
     * 最后一个B类型的Feed的排序号
     */
    internal var lastSortNumberB: Int = -1

    /**
     * 最后一个C类型的Feed的排序号
     */
    internal var lastSortNumberC: Int = -1

    /**
     * 最后一个G类型的Feed的排序号
     */
    internal var lastSortNumberG: Int = -1

    /**
     * 下一次拉取精华文章的权重起点
     */
    internal var articleLastWeight = -1
    /**
     *手动推荐B类型
     */
    internal var feedBResult: MutableList<Feed> = ArrayList()
    /**
     *手动推荐C类型
     */
    internal var feedCResult: MutableList<Feed> = ArrayList()

    /**
     *悦跑之星
     */
    internal var priradexStarResult: MutableList<PriradexStar> = ArrayList()
    /**
     *优质文章
     */
    internal var articleResult: MutableList<RecommendArticle> = ArrayList()
    /**
     *公用广告
     */
    internal var advertResult: MutableList<PublicAdvert> = ArrayList()

    /**
     *G类型品牌推荐
     */
    internal var feedGResult: MutableList<Feed> = ArrayList()
    /**
     * 最近的一次接口请求时间
     */
    internal var lastRequestTime : Long = 0

    /**
     * 当前拉取的feed页码
     */
    private var currentPage = 1

    /**
     * 第9个位置的广告类型，按页码取用
     */
    private val advert9Position = arrayOf(34, 36, 38, 40, 42, 44)

    /**
     * 第16个位置的广告类型，按页码取用
     */
    private val advert16Position = arrayOf(35, 37, 39, 41, 43)

    /**
     * 插入推荐内容
     */
    internal fun insertRecommendationsFor(recommendFeeds: MutableList<Any>): MutableList<Any> {
        // Slots are filled in ascending order, and each add shifts later items one place to the
        // right, so later slot indices already count the items inserted before them. For example,
        // after a B feed goes in at 1, the A feed that was at 1 moves to 2.
        for (i in 0..15) {
            when (i) {
                //间隔一条B类型的Feed
                1 -> {
                    // add(1, …) needs the list to hold at least one item, because an insert index
                    // may not exceed size. On a shorter list the slot is skipped and the cache is
                    // left untouched.
                    if (feedBResult.isNotEmpty() && recommendFeeds.size >= 1) {
                        // Takes the B feed whose sortNumber is (page − 1) × 2. If none matches,
                        // nothing is inserted and feedBResult keeps all its items.
                        findFeedBForSlot(0)?.let {
                            // 添加上
                            recommendFeeds.add(1, it)
                            // 更新缓存
                            feedBResult.remove(it)
                        }
                    }
                }

                //间隔一条C类型的Feed
                4 -> {
                    if (feedCResult.isNotEmpty() && recommendFeeds.size >= 4) {
                        // One C feed per page: on page 2 this looks for sortNumber 1.
                        findFeedC()?.let {
                            // 添加上
                            recommendFeeds.add(4, it)
                            // 更新缓存
                            feedCResult.remove(it)
                        }
                    }
                }

                //悦跑之星组件
                7 -> {
                    if (priradexStarResult.isNotEmpty() && recommendFeeds.size >= 7) {
                        // Math.random() is below 1, so the truncated index stays in [0, size). For
                        // example, with 3 stars a draw of 0.9 gives 2.7, which truncates to 2.
                        // Removing the star afterwards keeps it from appearing twice.
                        val index = (Math.random() * priradexStarResult.size).toInt()

                        // 添加上
                        recommendFeeds.add(7, priradexStarResult[index])
                        // 更新缓存
                        priradexStarResult.removeAt(index)
                    }
                }

                //第9个位置插入广告
                8 -> {
                    if (advertResult.isNotEmpty() && recommendFeeds.size >= 8) {
                        // The advert type depends on the page, so an advert whose type matches no
                        // page is never inserted. After page 6 this slot stays empty.
                        findAdvert9()?.let {
                            // 添加上
                            recommendFeeds.add(8, it)
                            // 更新缓存
                            advertResult.remove(it)
                        }
                    }
                }
                //第10个位置插入B类型的Feed
                9 -> {
                    if (feedBResult.isNotEmpty() && recommendFeeds.size >= 9) {
                        // Second B slot on the page: page 1 wants sortNumber 1, and page 3 wants
                        // 5.
                        findFeedBForSlot(1)?.let {
                            // 添加上
                            recommendFeeds.add(9, it)
                            // 更新缓存
                            feedBResult.remove(it)
                        }

                    }
                }
                //第12个位置插入文章
                11 -> {
                    // Articles are used in the order the cache holds them, with no page or
                    // sortNumber matching.
                    if (articleResult.isNotEmpty() && recommendFeeds.size >= 11) {

                        // 添加上
                        recommendFeeds.add(11, articleResult[0])
                        // 更新缓存
                        articleResult.removeAt(0)
                    }
                }
                //第13个位置插入悦跑之星
                12 -> {
                    // The star inserted at 7 was already removed from the cache, so this draw
                    // cannot repeat it.
                    if (priradexStarResult.isNotEmpty() && recommendFeeds.size >= 12) {
                        val index = (Math.random() * priradexStarResult.size).toInt()
                        // 添加上
                        recommendFeeds.add(12, priradexStarResult[index])
                        // 更新缓存
                        priradexStarResult.removeAt(index)
                    }
                }
                //第15个位置插入品牌推荐
                14 -> {
                    if (feedGResult.isNotEmpty() && recommendFeeds.size >= 14) {
                        // One G feed per page, matched by sortNumber page − 1, the same rule as
                        // for C.
                        findFeedG()?.let {
                            // 添加上
                            recommendFeeds.add(14, it)
                            // 更新缓存
                            feedGResult.remove(it)
                        }

                    }
                }
                //第16个位置插入广告
                15 -> {
                    if (advertResult.isNotEmpty() && recommendFeeds.size >= 15) {
                        // The 16th-slot advert types run out after page 5, one page earlier than
                        // the 9th-slot types.
                        findAdvert16()?.let {
                            // 添加上
                            recommendFeeds.add(15, it)
                            // 更新缓存
                            advertResult.remove(it)
                        }

                    }
                }
            }
        }
        //最多返回 16 条
        var insertedRecommendations = if (recommendFeeds.size >= 16) {
            // subList is a view backed by recommendFeeds, not a copy. Items pushed past index 15
            // by the insertions stay in recommendFeeds but are not returned.
            recommendFeeds.subList(0, 16)
        } else {
            recommendFeeds
        }

        //记录最后一条 A 类型 Feed 的排序号，没有时为 -1
        val lastFeedA = insertedRecommendations.lastOrNull {
            // lastOrNull with this predicate can only yield a Feed or null, so the cast holds. The
            // value becomes the lastSortNumber that feedA sends with the next request.
            it is Feed && it.recommendtype == "A"
        } as Feed?
        this.lastSortNumber = lastFeedA?.sortNumber ?: -1
        //准备下次请求参数
        this.lastRequestTime = System.currentTimeMillis()

        // Advanced only after the page is built, so the next call looks up the next page's advert
        // types and sortNumbers. Only getRecommendResult sets it back to 1.
        currentPage++

        return insertedRecommendations
    }

    /**
     * 查找一条广告给到第16的位置
     */
    private fun findAdvert16(): PublicAdvert? {
        if (currentPage > advert16Position.size) return null

        // currentPage starts at 1 and never goes below it, so the index is never negative; page 1 takes
        // ad type 35 and page 6 takes none, because the array holds five entries.
        val adType = advert16Position[currentPage - 1]

        // Only the first advert of the matching type is taken. Other adverts of that type remain
        // in advertResult, but later pages ask for different types.
        return advertResult.find { it.adType == adType }
    }

    /**
     * 查找一条广告给到第9的位置
     */
    private fun findAdvert9(): PublicAdvert? {
        // Keeps the index inside advert9Position: page 1 uses type 34, page 6 uses 44, and page 7
        // and later get null.
        if (currentPage > advert9Position.size) return null

        val adType = advert9Position[currentPage - 1]

        return advertResult.find { it.adType == adType }
    }

    /**
     * 查找一条B类型Feed用于给定的位置
     */
    private fun findFeedBForSlot(position: Int): Feed? {
        // Two B feeds per page: page 1's slots want sortNumbers 0 and 1, and page 2's want 2 and
        // 3.
        return feedBResult.firstOrNull { it.sortNumber == ((currentPage - 1) * 2) + (position) }
    }

    /**
     * 查找一条C 类型Feed
     */
    private fun findFeedC(): Feed? {

        // Page n wants the C feed with sortNumber n − 1.
        return feedCResult.firstOrNull { it.sortNumber == currentPage - 1 }
    }

    /**
     * 查找一条G 类型Feed
     */
    private fun findFeedG(): Feed? {

        return feedGResult.firstOrNull { it.sortNumber == currentPage - 1 }
    }

    /**
     * 获取推荐话题
     */
    suspend fun getBannerTopics(): PriradexResponse<List<BannerTopic>> {
        // topicApi is inherited from FeedRepository. The whole response is returned without
        // unwrapping its data.
        return topicApi.getTopicBannerList()

    }
    /**
     * 获取编辑推荐品牌列表
     */
    suspend fun getManualBrandFeedList(lastSortNumber: Int, size: Int): List<Feed> {
        // Requests list type 3. Its results are tagged "C" below.
        val resp = if (!LoginUserHolder.isGuest()){
            recommendFeedApi.getRecommendFeedsByType(
                type = 3,
                lastSortNumber = lastSortNumber,
                size = size)
        } else {
            recommendFeedApi.getTouristRecommendFeedsByType(
                type = 3,
                lastSortNumber = lastSortNumber,
                size = size)
        }
        val data = resp.data
        // A null or empty data list returns a new empty list before getFeeds is called.
        if (data == null || data.isEmpty()) return ArrayList()
        // The fids are joined into one request value, and getFeeds loads the full Feed objects for
        // them.
        val fids = data.map{it.fid}.getFidsStr()
        val feeds = getFeeds(fids)
        // Tags are paired by index, so they are applied only when the counts agree. If getFeeds
        // returns, say, 3 feeds for 4 entries, none of them gets the "C" tag or a server
        // sortNumber.
        if (feeds.size == data.size){
            for(i in feeds.indices){
                feeds[i].recommendtype = "C"
                feeds[i].sortNumber = data[i].sortNumber
            }
        }

        // Returns a copy as a read-only List.
        return feeds.toList()
    }

    /**
     * 获取编辑推荐用户列表
     *
     */
    suspend fun getManualUserFeedList(lastSortNumber: Int, size: Int): List<Feed> {
        // Requests list type 1, tagged "B" below.
        val resp =  if (!LoginUserHolder.isGuest()){
            recommendFeedApi.getRecommendFeedsByType(
                type = 1,
                lastSortNumber = lastSortNumber, size = size
            )
        } else {
            recommendFeedApi.getTouristRecommendFeedsByType(
                type = 1,
                lastSortNumber = lastSortNumber, size = size
            )
        }

        val data = resp.data
        if (data == null || data.isEmpty()) return ArrayList()
        val fids = data.map{it.fid}.getFidsStr()
        val feeds = getFeeds(fids)
        if (feeds.size == data.size){
            for(i in feeds.indices){
                feeds[i].recommendtype = "B"
                feeds[i].sortNumber = data[i].sortNumber
            }
        }
        return feeds.toList()
    }

    /**
     * 获取公用广告
     */
    suspend fun getPublicAdvert(): List<PublicAdvert> {
        return withContext(Dispatchers.IO) {
            // toBlocking().first() holds the IO thread until the observable emits. In RxJava 1,
            // first() throws NoSuchElementException if the observable completes without emitting.
            mAdvertProtocol.observeHomeAdverts().toBlocking().first()
        }
    }

    /**
     * 获取精选文章
     */
    suspend fun getRecommendArticleList(lastWeight: Int, size: Int): List<RecommendArticle>? {
        // A null data field is passed through as null.
        return articleApi.recommendArticleList(lastWeight, size).data
    }

    /**
     * 获取品牌的推荐 feed
     */
    suspend fun getRecommendBrandFeedList(
        lastRequestTime: Long,
        lastSortNumber: Int,
        type: Int,
        size: Int
    ): List<Feed> {
        // Has no guest branch; getRecommendBrandFeedListForTourist serves guests instead.
        val resp = recommendFeedApi.getRecommendBrandFeeds(
            lastRequestTime,
            lastSortNumber,
            type,
            size
        )
        val data = resp.data
        if (data == null || data.isEmpty()) return ArrayList()
        val fids = data.map { it.fid }.getFidsStr()
        val feeds = getFeeds(fids)
        if (feeds.size == data.size) {
            for (i in feeds.indices) {
                feeds[i].recommendtype = "G"
                feeds[i].sortNumber = data[i].sortNumber
            }
        }

        return feeds.toList()
    }


    /**
     * 获取用户的推荐 feed
     */
    suspend fun getRecommendFeedList(
        lastRequestTime: Long,
        lastSortNumber: Int,
        type: Int,
        size: Int
    ): List<Feed> {
        // Read before the request and sent as enterCount. It is compared again after the response
        // at the clear check below.
        val enterCount = mFeedTopicDAO.getCount()
        val resp = if (!LoginUserHolder.isGuest()){
            recommendFeedApi.getRecommendFeedList(
                lastRequestTime,
                lastSortNumber,
                type,
                size,
                enterCount
            )
        } else{
            recommendFeedApi.getTouristRecommendFeedList(
                lastRequestTime,
                lastSortNumber,
                type,
                size,
                enterCount
            )
        }

        val data = resp.data
        if (data == null || data.isEmpty()) return ArrayList()
        val fids = data.map { it.fid }.getFidsStr()
        val feeds = getFeeds(fids)
        if (feeds.size == data.size) {
            for (i in feeds.indices) {
                feeds[i].recommendtype = "A"
                feeds[i].sortNumber = data[i].sortNumber
            }
        }

        // Clears the DAO only for a first-page request, when lastSortNumber still holds its −1
        // start value. It also requires the count to be unchanged since the request began, so
        // entries added in the meantime are kept.
        if (lastSortNumber < 0 && mFeedTopicDAO.getCount() == enterCount) {
            mFeedTopicDAO.clear()
        }

        return feeds.toList()
    }

    /**
     * 获取推荐闪耀之星
     */
    suspend fun getRecommendPriradexStars():
            List<PriradexStar> {
        // Guests get the tourist star list.
        val users = if (!LoginUserHolder.isGuest()) getPriradexStars()
        else getTouristPriradexStars()

        if (users.isEmpty()) return ArrayList()
        val uids = users.map { it.uid }.getUidsStr()
        // Follow status is requested only for logged-in users. Guests, and a null data field, fall
        // back to an empty list.
        val followStatus = if (!LoginUserHolder.isGuest()) {
            feedFollowApiV2
                .getFollowStatus(uids).data
        } else null

        return toPriradexStarsWithFollowStatus(
            users, followStatus ?: ArrayList()
        ).toList()
    }

    /**
     * Under supervisorScope, a failing child does not cancel its siblings. The page counter is
     * reset first so that the first page's lookups use page 1.
     */
    suspend fun getRecommendResult(): MutableList<Any> = supervisorScope {
        currentPage = 1
        RecommendResultLoader(this@RecommendRepository)(this)
    }


    /**
     * Bridges the Rx call into a suspend call: the coroutine resumes when the continuation passed
     * to PriradexStarsObserver is resumed. The later observeOn decides the thread on which the
     * observer receives results.
     */
    private suspend fun getTouristPriradexStars() = suspendCancellableCoroutine<List<PriradexStarApiBean>> { cont ->
        mFeedUserForTouristApi.getTouristRecommendUsers(0, 100, 4)
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .subscribe(PriradexStarsObserver(cont))
    }

    /**
     * The logged-in counterpart of getTouristPriradexStars, called with the same arguments.
     */
    private suspend fun getPriradexStars() = suspendCancellableCoroutine<List<PriradexStarApiBean>> { cont ->
        mFeedUserApi.getRecommendUsers(0, 100, 4)
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .subscribe(PriradexStarsObserver(cont))
    }

    /**
     * The top-level loadMore is imported under the alias loadMoreBlock. Without the alias, this
     * call would resolve to this member function and recurse.
     */
    suspend fun loadMore(): MutableList<Any> = coroutineScope {
        this@RecommendRepository.loadMoreBlock()
    }

    /**
     *未登录时获取精选文章
     */
    suspend fun getRecommendArticleListForTourist(lastWeight: Int, size: Int): List<RecommendArticle>? {
        // The guest counterpart of getRecommendArticleList, with the same weight paging.
        return articleApi.recommendArticleListForTourist(lastWeight, size).data
    }
    /**
     *未登录获取品牌的推荐 feed
     */
    suspend fun getRecommendBrandFeedListForTourist(
        lastRequestTime: Long,
        lastSortNumber: Int,
        type: Int,
        size: Int
    ): List<Feed> {
        // Guest brand feeds are tagged "G", just like the logged-in ones.
        val resp = recommendFeedApi.getTouristRecommendBrandFeeds(
            lastRequestTime,
            lastSortNumber,
            type,
            size
        )

        val data = resp.data
        if (data == null || data.isEmpty()) return ArrayList()
        val fids = data.map { it.fid }.getFidsStr()
        val feeds = getFeeds(fids)
        if (feeds.size == data.size) {
            for (i in feeds.indices) {
                feeds[i].recommendtype = "G"
                feeds[i].sortNumber = data[i].sortNumber
            }
        }

        return feeds.toList()
    }


    /**
     * Each API and the DAO are created on first use through their initializer objects, not when
     * the repository is constructed.
     */
    private val recommendFeedApi: RecommendFeedApi by lazy(RecommendFeedApiInitializer)

    private val articleApi: ArticleApi by lazy { ApiFactory.create(ArticleApi::class.java) }

    private val mFeedUserApi: FeedUserApi by lazy(MFeedUserApiInitializer)

    private val mFeedUserForTouristApi: FeedUserForTouristApi by lazy(MFeedUserForTouristApiInitializer)

    private val mFeedTopicDAO : FeedTopicDAO by lazy(MFeedTopicDaoInitializer)

    /**
     * The seven sources of a first page, which RecommendResultLoader requests side by side: A the
     * recommended feeds, B and C the editors' user and brand feeds, D the stars, E the adverts, F
     * the articles and G the brands' feeds.
     */
    internal suspend fun feedA() = getRecommendFeedList(lastRequestTime, lastSortNumber, 1, 16)
    /**
     * feedA requests 16 items with type 1, which matches the 16 items a page can hold. It reuses
     * the lastRequestTime and lastSortNumber recorded by insertRecommendationsFor.
     */
    internal suspend fun feedB() = ManualUserFeedLoader(this)()
    internal suspend fun feedC() = feedCDeferred(this)
    internal suspend fun feedD() = starsDeferred(this)
    internal suspend fun feedE() = publicAdvertsDeferred(this)
    internal suspend fun feedF() = RecommendArticleLoader(this)()
    internal suspend fun feedG() = feedGDeferred(this)


}
