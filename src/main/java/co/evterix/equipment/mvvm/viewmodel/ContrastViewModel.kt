/*
 * Drives the shoe-comparison screens by turning each call into one repository request and
 * publishing its outcome to a LiveData field reserved for that request kind. Every loader runs its
 * repository call inside onRequest and writes the payload to its field as Result2.Success or
 * Result2.Error. Every request except the banner one sends the current account uid, and the three
 * paged loaders share the limit field as their page size. Fields and the repository are created
 * lazily, on first access by an observer, a loader or a callback.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.common.AccountConfig
import app.net.result.Result2
import co.evterix.app.bean.PublicAdvert
import co.evterix.app.bean.RequestType
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.equipment.bean.ContrastDetailBean
import co.evterix.equipment.bean.Good
import co.evterix.equipment.bean.GoodMatchInfo
import co.evterix.equipment.bean.Label
import co.evterix.equipment.bean.MyContrastBean
import co.evterix.equipment.bean.RecommendShoe
import co.evterix.equipment.bean.UserShoesCard
import co.evterix.equipment.mvvm.repository.ContrastRepository

class ContrastViewModel : BaseViewModel() {
    /**
     * The lazy delegate builds one ContrastRepository per view model on first use. Both
     * repositoryOf functions and every loader share that single instance.
     */
    internal val contrastRepository: ContrastRepository by lazy { ContrastRepository() }

    /** The repository, as the request blocks reach it. */
    fun repositoryOf() = contrastRepository

    companion object {
        /**
         * Returns the same instance as the member repositoryOf, for code that holds a view model
         * from outside it. Calling it creates the repository if nothing has touched it yet.
         */
        fun repositoryOf(viewModel: ContrastViewModel) = viewModel.contrastRepository
    }

    /**
     * Each result field belongs to one request kind, so repeated calls of a loader all post to the
     * same field. Only the paged loaders tag their results with a RequestType, which lets
     * observers tell those calls apart.
     */
    val shoesComparisonListResult by lazy { MutableLiveData<Result2<List<MyContrastBean>>>() }

    val shoesComparisonResult by lazy { MutableLiveData<Result2<ContrastDetailBean>>() }

    val addShoesComparisonResult by lazy { MutableLiveData<Result2<Nothing>>() }

    val delShoesComparisonResult by lazy { MutableLiveData<Result2<Nothing>>() }

    val lookHistroyResult by lazy { MutableLiveData<Result2<List<MyContrastBean>>>() }

    val delLookHistoryResult by lazy { MutableLiveData<Result2<Nothing>>() }

    val getLabelResult by lazy { MutableLiveData<Result2<List<Label>>>() }

    val getProductListResult by lazy { MutableLiveData<Result2<List<Good>>>() }

    val getMatchInfoResult by lazy { MutableLiveData<Result2<GoodMatchInfo>>() }

    val getUserShoesCardResult by lazy { MutableLiveData<Result2<UserShoesCard>>() }

    val findRecommendShoesResult by lazy { MutableLiveData<Result2<List<RecommendShoe>>>() }

    val recommendTopBanner by lazy { MutableLiveData<Result2<List<PublicAdvert>>>() }

    /**
     * Page size shared by loadShoesComparisonList, loadLookHistory and loadProductList. Because it
     * is a var, changing it affects all three. With the default 10, each call asks for ten entries
     * at the given pageNo.
     */
    var limit = 10

    /**
     * 获取对比列表
     */
    fun loadShoesComparisonList(pageNo: Int, requestType: RequestType) {
        launchMainPriradex<List<MyContrastBean>> { it.run {
            onRequest {
                // The uid is read when the onRequest block runs, not when the loader is called. If
                // the account changes in between, the request carries the new uid.
                contrastRepository.getMyContrastList(AccountConfig.getInstance().uid, pageNo, limit)
            }
                .onSuccess {
                    // The requestType is passed back unchanged in both success and error, so the
                    // observer learns which kind of request this answer belongs to.
                    shoesComparisonListResult.value = Result2.Success(it, requestType)
                }
                .onError {
                    shoesComparisonListResult.value = Result2.Error(it, requestType)
                }
        } }
    }

    /**
     * 查看对比详情
     */
    fun compareShoes(pid: Int, comparePid: Int) {
        launchMainPriradex<ContrastDetailBean> { it.run {
            onRequest {
                contrastRepository.getContrastDetail(AccountConfig.getInstance().uid, pid, comparePid)
            }
                .onSuccess {
                    // LiveData only allows assigning value on the main thread and throws on a
                    // background thread, so these callbacks must run there.
                    shoesComparisonResult.value = Result2.Success(it)
                }
                .onError {
                    shoesComparisonResult.value = Result2.Error(it)
                }
        } }
    }

    /**
     * 加入对比
     */
    fun addShoesComparison(pid: String) {
        launchMainPriradex<Nothing> { it.run {
            onRequest {
                // Sends the uid and the product id as a String, while compareShoes takes Int ids.
                // The outcome has no payload and goes to addShoesComparisonResult.
                contrastRepository.fetchContrastDetailList(
                    AccountConfig.getInstance().uid,
                    pid
                )
            }
                .onSuccess {
                    addShoesComparisonResult.value = Result2.Success(it)
                }
                .onError {
                    addShoesComparisonResult.value = Result2.Error(it)
                }
        } }
    }

    /**
     * 获取浏览历史
     */
    fun loadLookHistory(pageNo: Int, requestType: RequestType) {
        launchMainPriradex<List<MyContrastBean>> { it.run {
            onRequest {
                contrastRepository.getMyContrastPage(AccountConfig.getInstance().uid, pageNo, limit)
            }
                .onSuccess {
                    // Uses the same RequestType echo as the comparison list, but writes to the
                    // history field instead.
                    lookHistroyResult.value = Result2.Success(it, requestType)
                }
                .onError {
                    lookHistroyResult.value = Result2.Error(it, requestType)
                }
        } }
    }

    /**
     * 删除浏览历史
     */
    fun delLookHistory(id: String) {
        launchMainPriradex<Nothing> { it.run {
            onRequest {
                // Sends the uid and the caller's id. Success or failure lands in
                // delLookHistoryResult, which carries no payload.
                contrastRepository.fetchContrastList(AccountConfig.getInstance().uid, id)
            }
                .onSuccess {
                    delLookHistoryResult.value = Result2.Success(it)
                }
                .onError {
                    delLookHistoryResult.value = Result2.Error(it)
                }
        } }
    }

    /**
     * 删除对比
     */
    fun delShoesComparison(id: String) {
        launchMainPriradex<Nothing> { it.run {
            onRequest {
                // Sends the uid and the given id. The outcome goes only to
                // delShoesComparisonResult, separate from the history deletion field.
                contrastRepository.fetchContrastRank(AccountConfig.getInstance().uid, id)
            }
                .onSuccess {
                    delShoesComparisonResult.value = Result2.Success(it)
                }
                .onError {
                    delShoesComparisonResult.value = Result2.Error(it)
                }
        } }
    }

    /**
     * 获取用户的鞋卡
     */
    fun loadUserShoesCard() {
        launchMainPriradex<UserShoesCard> { it.run {
            onRequest {
                // The uid is the only argument, so the result reflects whichever account is
                // current when the request runs.
                contrastRepository.getUserShoesCard(AccountConfig.getInstance().uid)
            }
                .onSuccess {
                    getUserShoesCardResult.value = Result2.Success(it)
                }
                .onError {
                    getUserShoesCardResult.value = Result2.Error(it)
                }
        } }
    }

    /**
     * 查询适合的鞋
     */
    fun findRecommendShoes() {
        launchMainPriradex<List<RecommendShoe>> { it.run {
            onRequest {
                // Like the shoe card, this takes only the uid, and its list is delivered without a
                // RequestType.
                contrastRepository.getRecommendShoes(AccountConfig.getInstance().uid)
            }
                .onSuccess {
                    findRecommendShoesResult.value = Result2.Success(it)
                }
                .onError {
                    findRecommendShoesResult.value = Result2.Error(it)
                }
        } }
    }

    /**
     * 获取标签类型
     */
    fun loadLabel(type: Int) {
        launchMainPriradex<List<Label>> { it.run {
            onRequest {
                // The type value is forwarded unchanged after the uid. Labels for different types
                // all share getLabelResult, so a later call replaces the earlier result for
                // observers.
                contrastRepository.getLabels(AccountConfig.getInstance().uid, type)
            }
                .onSuccess {
                    getLabelResult.value = Result2.Success(it)
                }
                .onError {
                    getLabelResult.value = Result2.Error(it)
                }
        } }
    }

    /**
     * 获取对比商品列表
     */
    fun loadProductList(labelNo: Int, pageNo: Int, requestType: RequestType) {
        launchMainPriradex<List<Good>> { it.run {
            onRequest {
                // Forwards labelNo, pageNo and the shared limit after the uid. Results carry
                // requestType so the observer can match each page to its request.
                contrastRepository.getGoods(AccountConfig.getInstance().uid, labelNo, pageNo, limit)
            }
                .onSuccess {
                    getProductListResult.value = Result2.Success(it, requestType)
                }
                .onError {
                    getProductListResult.value = Result2.Error(it, requestType)
                }
        } }
    }

    /**
     * 对比商品匹配度
     */
    fun loadMatchInfo(id: Int) {
        launchMainPriradex<GoodMatchInfo> { it.run {
            onRequest {
                // The uid and the id are the only inputs, and the single match info object lands
                // in getMatchInfoResult.
                contrastRepository.getGoodMatchInfo(AccountConfig.getInstance().uid, id)
            }
                .onSuccess {
                    getMatchInfoResult.value = Result2.Success(it)
                }
                .onError {
                    getMatchInfoResult.value = Result2.Error(it)
                }
        } }
    }

    /**
     * 智能推荐页头广告页
     */
    fun loadRecommendTopBanner() {
        // Only this loader runs under launchMainOther, while the others use launchMainPriradex. Keep
        // that choice when editing this call.
        launchMainOther<List<PublicAdvert>> { it.run {
            onRequest {
                // This is the only repository call here that sends no uid, and its result goes to
                // recommendTopBanner.
                contrastRepository.getRecommendTopBanner()
            }
                .onSuccess {
                    recommendTopBanner.value = Result2.Success(it)
                }
                .onError {
                    recommendTopBanner.value = Result2.Error(it)
                }
        } }
    }
}
