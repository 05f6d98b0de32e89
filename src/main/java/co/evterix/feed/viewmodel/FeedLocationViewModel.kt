/*
 * Runs AMap map service queries for choosing a feed location: input tips for typed text, and POI
 * keyword searches within 1000 metres of a coordinate. Each request method builds a query, starts
 * the SDK's asynchronous search, and its listener posts the outcome into a private MutableLiveData
 * that the UI observes through a read-only LiveData getter. Successes carry the converted list,
 * and failures carry a RequestError with code "-2" plus the SDK result code or the exception
 * message. The two POI methods pass the caller's RequestType through, so observers can tell a
 * refresh from a later page.
 */
package co.evterix.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util2.AppContext
import app.net.result.RequestError
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.map.bean.MapGeoEntity
import co.evterix.map.bean.MapPoi
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch

class FeedLocationViewModel : BaseViewModel() {


    //搜索结果
    private val _searchPoiResult = MutableLiveData<Result2<List<MapPoi>>>()

    //周边搜索结果
    private val _locationListResult = MutableLiveData<Result2<List<MapPoi>>>()
    //TipList
    private val _tipListResult = MutableLiveData<Result2<List<Tip>>>()

    /**
     * Tips are restricted to the given city through cityLimit, and the raw Tip list is published
     * unchanged to tipListResult.
     */
    fun requestTips(newText: String, city: String) {
        val inputQuery = InputtipsQuery(newText, city)
        inputQuery.cityLimit = true
        val inputTips = Inputtips(AppContext.getContext(), inputQuery)
        inputTips.requestInputtipsAsyn()
        inputTips.setInputtipsListener(object : Inputtips.InputtipsListener {
            override fun onGetInputtips(tipList: MutableList<Tip>, rCode: Int) {
                if (rCode == 1000) {// 正确返回
                    val tipListText = "-----tipList---" + tipList.toString()
                    // LiveData.setValue must run on the main thread, so this relies on the SDK
                    // delivering the callback there.
                    _tipListResult.value = Result2.Success(tipList)

                } else {
                    // Any other result code becomes an Error whose message is that code as text,
                    // so observers can show or log it.
                    _tipListResult.value = Result2.Error(RequestError("-2", rCode.toString()))
                }
            }
        })
    }


    val locationListResult: LiveData<Result2<List<MapPoi>>>
        get() = _locationListResult

    /**
     * Builds the same query as searchPoi, but publishes to locationListResult so a nearby listing
     * and a keyword search can be observed separately.
     */
    fun searchLocation(
        keyword: String,
        longitude: Double,
        latitude: Double,
        page_num: Int,
        requestType: RequestType = RequestType.REFRESH
    ) {
        // Type and city are left empty, so only the keyword and the circular bound narrow the
        // search, and page_num selects which block of 20 results comes back.
        val query = PoiSearch.Query(keyword, "", "")
        query.pageSize = 20
        query.pageNum = page_num
        val poiSearch = PoiSearch(AppContext.getContext(), query)
        // LatLonPoint takes latitude first, the reverse of this method's parameter order.
        poiSearch.bound = PoiSearch.SearchBound(LatLonPoint(latitude, longitude), 1000)
        poiSearch.searchPOIAsyn()
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            // Only whole-page results are used, so the single-item callback does nothing.
            override fun onPoiItemSearched(poiItem: PoiItem, rCode: Int) {
            }

            override fun onPoiSearched(poiResult: PoiResult, rCode: Int) {
                // 1000 表示正确返回
                if (rCode == 1000) {
                    // Conversion failures are caught so they reach observers as an Error tagged
                    // with the same requestType instead of escaping the callback.
                    try {
                        val list =
                            MapGeoEntity.poiResult2MapPoiList(poiResult)
                        _locationListResult.value = Result2.Success(list, requestType)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A null exception message becomes the text "null" through toString.
                        _locationListResult.value = Result2.Error(
                            RequestError(
                                "-2",
                                e.message.toString()
                            ), requestType
                        )
                    }
                } else {
                    _locationListResult.value =
                        Result2.Error(RequestError("-2", rCode.toString()), requestType)
                }
            }

        })
    }

    /**
     * Read-only view of the keyword search results from searchPoi.
     */
    val searchPoiResult: LiveData<Result2<List<MapPoi>>>
        get() = _searchPoiResult

    val tipListResult: LiveData<Result2<List<Tip>>>
        get() = _tipListResult


    /**
     * Same query and radius as searchLocation, but results go to searchPoiResult.
     */
    fun searchPoi(
        keyword: String,
        longitude: Double,
        latitude: Double,
        page_num: Int,
        requestType: RequestType = RequestType.REFRESH
    ) {
        val query = PoiSearch.Query(keyword, "", "")
        query.pageSize = 20
        query.pageNum = page_num
        val poiSearch = PoiSearch(AppContext.getContext(), query)
        poiSearch.bound = PoiSearch.SearchBound(LatLonPoint(latitude, longitude), 1000)
        poiSearch.searchPOIAsyn()
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(poiItem: PoiItem, rCode: Int) {
            }

            override fun onPoiSearched(poiResult: PoiResult, rCode: Int) {
                // 1000 表示正确返回
                if (rCode == 1000) {
                    try {
                        val list =
                            MapGeoEntity.poiResult2MapPoiList(poiResult)
                        _searchPoiResult.value = Result2.Success(list, requestType)
                        val listText = "---poiSearch---" + list.toString()

                    } catch (e: Exception) {
                        e.printStackTrace()
                        _searchPoiResult.value = Result2.Error(
                            RequestError(
                                "-2",
                                e.message.toString()
                            ), requestType
                        )
                    }
                } else {
                    // Non-success codes keep requestType, so a failed next-page load can be told
                    // apart from a failed refresh.
                    _searchPoiResult.value =
                        Result2.Error(RequestError("-2", rCode.toString()), requestType)
                }
            }

        })
    }
}
