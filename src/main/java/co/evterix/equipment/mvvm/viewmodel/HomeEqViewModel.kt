/*
 * Holds the equipment home screen's data as LiveData of request results, one per block, and wires
 * each block's network request to it. For each block, a Callbacks class is handed a
 * RequestCallbacks or ResponseCallbacks builder. It registers three steps: a Request that calls
 * the shared repository, a Success that posts the data and an Error that posts the RequestError.
 * These steps reach the view model and any parameters only through their parent Callbacks, so one
 * Callbacks instance carries the state of one load.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.result.RequestCallbacks
import app.net.result.RequestError
import app.net.result.Result2 as RequestResult
import app.net.result.ResponseCallbacks
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.PublicAdvert
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.equipment.bean.CollectionInfo
import co.evterix.equipment.bean.CommodityInfo
import co.evterix.equipment.bean.NavigationItem
import co.evterix.equipment.bean.SpecialGood
import co.evterix.equipment.mvvm.repository.HomeEqRepository

class HomeEqViewModel : BaseViewModel() {

    /**
     * Function object that builds a new repository on every invocation; the lazy delegate below
     * invokes it once.
     */
    private object HomeEqRepositoryProvider : () -> HomeEqRepository {
        override fun invoke(): HomeEqRepository = HomeEqRepository()
    }

    /**
     * Created on first access and then reused, so every block's request goes through the same
     * repository instance.
     */
    private val homeEqRepository by lazy { HomeEqRepositoryProvider() }
    /**
     * Public view of the same lazily created instance; reading it first triggers the creation.
     */
    val repository: HomeEqRepository get() = homeEqRepository

    /**
     * Success carries the top banner list, Error the RequestError; only the RecommendTopBanner
     * classes set it.
     */
    val recommendTopBannerLiveData = MutableLiveData<RequestResult<List<PublicAdvert>>>()
    val specialGoodLiveData = MutableLiveData<RequestResult<List<SpecialGood>>>()
    /**
     * The payload is nullable: a Success of null means the repository returned no advert, which is
     * distinct from an Error.
     */
    val timeCountBannerLiveData = MutableLiveData<RequestResult<PublicAdvert?>>()
    val goodTopBannerLiveData = MutableLiveData<RequestResult<List<PublicAdvert>>>()

    /** A page of the hot rank (HotRankBlock) or of my collections (GetCollectionCallback), tagged with its request type. */
    val hotRankLiveData = MutableLiveData<RequestResult<List<CommodityInfo>>>()
    val collectionLiveData = MutableLiveData<RequestResult<CollectionInfo>>()

    /** The pids whose collection was cancelled (Success), or the error. */
    val cancelCollectionLiveData = MutableLiveData<RequestResult<String>>()
    val addShoesComparisonLiveData = MutableLiveData<RequestResult<Nothing>>()

    /** The search columns' words of a type (IndexCloumBlock). */
    val indexCloumLiveData = MutableLiveData<RequestResult<List<String>>>()

    /** The equipment home's navigation (NavListBlock). */
    val navListLiveData = MutableLiveData<RequestResult<List<NavigationItem>>>()

    /**
     * Whether the user is on the equipment white list: a Success of 1 when so.
     */
    val whiteListUserLiveData = MutableLiveData<RequestResult<Int>>()
    /**
     * Both getters expose whiteListUserLiveData read-only, so observers of either one see the same
     * results.
     */
    val equipmentWhiteList: LiveData<RequestResult<Int>> get() = whiteListUserLiveData
    val whiteListResult: LiveData<RequestResult<Int>> get() = whiteListUserLiveData

    /**
     * Hands a callback bound to this view model to launchMainPriradex; the result is then meant
     * for whiteListUserLiveData.
     */
    fun loadEquipmentWhiteList() {
        launchMainPriradex(CheckWhiteListUserCallback(this))
    }

    /**
     * The same load under a second name.
     */
    fun loadWhiteList() = loadEquipmentWhiteList()

    /**
     * 广告数据：首页顶部广告
     */
    class RecommendTopBannerRequest(
            private val parent: RecommendTopBannerCallbacks
    ) : suspend () -> List<PublicAdvert> {
        // Runs as the suspending request step; it reaches the repository through the parent's
        // viewModel because the class is nested rather than inner.
        override suspend fun invoke(): List<PublicAdvert> {
            return parent.viewModel.homeEqRepository.recommendTopBanner()
        }
    }

    class RecommendTopBannerSuccess(
            private val parent: RecommendTopBannerCallbacks
    ) : (List<PublicAdvert>) -> Unit {
        /**
         * Wraps the list in Success; LiveData accepts an assignment to value only on the main
         * thread.
         */
        override fun invoke(result: List<PublicAdvert>) {
            parent.viewModel.recommendTopBannerLiveData.value = RequestResult.Success(result)
        }
    }

    class RecommendTopBannerError(
            private val parent: RecommendTopBannerCallbacks
    ) : (RequestError) -> Unit {
        override fun invoke(error: RequestError) {
            parent.viewModel.recommendTopBannerLiveData.value = RequestResult.Error(error)
        }
    }

    class RecommendTopBannerCallbacks(
            val viewModel: HomeEqViewModel
    ) : (RequestCallbacks<List<PublicAdvert>>) -> Unit {
        /**
         * Registers the request, success and error steps in that order; each step shares this
         * Callbacks as its parent.
         */
        override fun invoke(callbacks: RequestCallbacks<List<PublicAdvert>>) {
            callbacks.onRequest(RecommendTopBannerRequest(this))
            callbacks.onSuccess(RecommendTopBannerSuccess(this))
            callbacks.onError(RecommendTopBannerError(this))
        }
    }

    /**
     * 商品数据
     */
    class SpecialGoodRequest(
            private val parent: SpecialGoodCallbacks
    ) : suspend () -> PriradexResponse<List<SpecialGood>> {
        override suspend fun invoke(): PriradexResponse<List<SpecialGood>> {
            // The three ids come from the Callbacks constructor, so each load uses the uid and
            // activity ids it was created with.
            return parent.viewModel.homeEqRepository.specialGood(parent.uid, parent.specialActivityId, parent.bigBrandActivityId)
        }
    }

    class SpecialGoodSuccess(
            private val parent: SpecialGoodCallbacks
    ) : (List<SpecialGood>?) -> Unit {
        /**
         * A null list is still posted as Success, not as Error.
         */
        override fun invoke(list: List<SpecialGood>?) {
            parent.viewModel.specialGoodLiveData.value = RequestResult.Success(list)
        }
    }

    class SpecialGoodError(
            private val parent: SpecialGoodCallbacks
    ) : (RequestError) -> Unit {
        override fun invoke(error: RequestError) {
            parent.viewModel.specialGoodLiveData.value = RequestResult.Error(error)
        }
    }

    /**
     * Pairs with ResponseCallbacks; its request step returns a PriradexResponse while its success
     * step receives the list.
     */
    class SpecialGoodCallbacks(
            val viewModel: HomeEqViewModel,
            val uid: Int,
            val specialActivityId: Int,
            val bigBrandActivityId: Int
    ) : (ResponseCallbacks<List<SpecialGood>>) -> Unit {
        override fun invoke(callbacks: ResponseCallbacks<List<SpecialGood>>) {
            callbacks.onRequest(SpecialGoodRequest(this))
            callbacks.onSuccess(SpecialGoodSuccess(this))
            callbacks.onError(SpecialGoodError(this))
        }
    }

    /**
     * 广告数据
     */
    class TimeCountBannerRequest(
            private val parent: TimeCountBannerCallbacks
    ) : suspend () -> PublicAdvert? {
        /**
         * May return null, which TimeCountBannerSuccess then posts as Success(null).
         */
        override suspend fun invoke(): PublicAdvert? {
            return parent.viewModel.homeEqRepository.timeCountBanner()
        }
    }

    class TimeCountBannerSuccess(
            private val parent: TimeCountBannerCallbacks
    ) : (PublicAdvert?) -> Unit {
        override fun invoke(advert: PublicAdvert?) {
            parent.viewModel.timeCountBannerLiveData.value = RequestResult.Success(advert)
        }
    }

    class TimeCountBannerError(
            private val parent: TimeCountBannerCallbacks
    ) : (RequestError) -> Unit {
        override fun invoke(error: RequestError) {
            parent.viewModel.timeCountBannerLiveData.value = RequestResult.Error(error)
        }
    }

    /**
     * Same three-step wiring as the top banner, typed for a single nullable advert.
     */
    class TimeCountBannerCallbacks(
            val viewModel: HomeEqViewModel
    ) : (RequestCallbacks<PublicAdvert?>) -> Unit {
        override fun invoke(callbacks: RequestCallbacks<PublicAdvert?>) {
            callbacks.onRequest(TimeCountBannerRequest(this))
            callbacks.onSuccess(TimeCountBannerSuccess(this))
            callbacks.onError(TimeCountBannerError(this))
        }
    }
}
