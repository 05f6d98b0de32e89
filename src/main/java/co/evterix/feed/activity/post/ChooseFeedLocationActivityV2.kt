package co.evterix.feed.activity.post

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.result.Result2
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.feed.R
import co.evterix.feed.viewmodel.FeedLocationViewModel
import co.evterix.map.bean.MapPoi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.grouter.GRouter
import com.grouter.RouterField

/**
 * The post's place picker (BasePostFeedActivity.REQUEST_LOCATION): the places near the given point,
 * the search tips of the typed text in the given city, and the places around a tapped tip. A chosen
 * place goes back as "city" (its city·name, as the post screen's own place tags give it) and
 * "province"; "不显示位置" gives back an empty city, which the post screen reads as hidden.
 */
class ChooseFeedLocationActivityV2 : AppCompactBaseActivity() {

    @RouterField
    var city: String = ""

    @RouterField
    var longitude: Double = 0.0

    @RouterField
    var latitude: Double = 0.0

    private val locationAdapter by lazy(FeedLocationAdapterProvider)
    private val tipAdapter by lazy(FeedLocationTipAdapterProvider)
    private val searchPoiAdapter by lazy(SearchPoiAdapterProvider)
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_feed_location)
        GRouter.inject(this)
        setTitle(R.string.feed_location_title)
        val viewModel = ViewModelProvider(this).get(FeedLocationViewModel::class.java)
        recyclerView = findViewById(R.id.rv_feed_location)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = locationAdapter
        locationAdapter.setOnItemClickListener { _, _, position -> choose(locationAdapter.getItem(position)) }
        searchPoiAdapter.setOnItemClickListener { _, _, position -> choose(searchPoiAdapter.getItem(position)) }
        tipAdapter.setOnItemClickListener { _, _, position ->
            // The places are searched around the tip's own point where it has one.
            val tip = tipAdapter.getItem(position)
            viewModel.searchPoi(tip.name, tip.point?.longitude ?: longitude,
                tip.point?.latitude ?: latitude, 1)
        }
        findViewById<View>(R.id.tv_feed_location_private).setOnClickListener { giveBack("", "") }
        findViewById<EditText>(R.id.et_feed_location_search).doAfterTextChanged { text ->
            val keyword = text.toString().trim()
            if (keyword.isEmpty()) {
                recyclerView.adapter = locationAdapter
            } else {
                viewModel.requestTips(keyword, city)
            }
        }
        viewModel.locationListResult.observe(this) { result ->
            if (result is Result2.Success) locationAdapter.setNewData(result.data)
        }
        viewModel.tipListResult.observe(this) { result -> show(tipAdapter, result) }
        viewModel.searchPoiResult.observe(this) { result -> show(searchPoiAdapter, result) }
        viewModel.searchLocation("", longitude, latitude, 1)
    }

    /** A failed search leaves the list as it is. */
    private fun <T> show(adapter: BaseQuickAdapter<T, *>, result: Result2<List<T>>) {
        if (result is Result2.Success) {
            adapter.setNewData(result.data)
            recyclerView.adapter = adapter
        }
    }

    private fun choose(poi: MapPoi) {
        giveBack(poi.city + "·" + poi.name, poi.province)
    }

    private fun giveBack(city: String, province: String?) {
        setResult(RESULT_OK, Intent().putExtra("city", city).putExtra("province", province))
        finish()
    }
}
