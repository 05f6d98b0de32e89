package co.evterix.app.activity.route

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.cache.KmlRouteRepository
import app.cache.RouteMarkerRepository
import co.evterix.app.R
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.app.bean.LocalRouteInfo
import co.evterix.app.bean.RouteDetailJson
import co.evterix.app.bean.RouteMarkerNode
import co.evterix.app.running.activity.StartRunningActivity
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.model.TextOptions
import com.google.gson.Gson
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * A route kept on the phone (localId, from my routes' list): its name and length, its line and
 * markers on the map, the locate button (a line from the user to the route's start for a while)
 * and the start button, which stores the route's points and markers for the run and starts a
 * route run.
 */
@RouterActivity("MineRouteDetailActivity")
class MineRouteDetailActivity : AppCompactBaseActivity() {

    @RouterField("localId")
    var localId: Int = 0

    private lateinit var mapView: TextureMapView
    private lateinit var locationButton: ImageView
    private val mLatLngBounds by lazy { LatLngBoundsBuilderProvider() }
    private val mRouteNodeDao by lazy { KmlNodeDaoInitializer() }
    private val mMarkerNodeDao by lazy { RouteMarkerDaoInitializer() }
    private var locateSubscription: Subscription? = null
    private val pointList = ArrayList<LatLng>()
    private val markerList = ArrayList<RouteMarkerNode>()

    companion object {
        private const val BOUNDS_PADDING = 120

        @JvmStatic
        fun moveCameraToBounds(activity: MineRouteDetailActivity, aMap: AMap, bounds: LatLngBounds) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, BOUNDS_PADDING))
        }

        @JvmStatic
        fun getMLatLngBounds(activity: MineRouteDetailActivity): LatLngBounds.Builder = activity.mLatLngBounds

        @JvmStatic
        fun getLocateSubscription(activity: MineRouteDetailActivity): Subscription? = activity.locateSubscription
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GRouter.inject(this)
        setContentView(R.layout.activity_mine_route_detail)
        mapView = findViewById(R.id.mapView)
        mapView.onCreate(savedInstanceState)
        locationButton = findViewById(R.id.ivLocation)
        val info = LocalRouteInfoDaoProvider().find(localId) ?: run {
            finish()
            return
        }
        setTitle(info.name)
        findViewById<TextView>(R.id.tvRouteName).text = info.name
        findViewById<TextView>(R.id.tvRouteLength).text = String.format("%.2f公里", info.kilometre)
        showRoute(Gson().fromJson(info.benchmarkStr, RouteDetailJson::class.java))
        locationButton.setOnClickListener { locate() }
        findViewById<TextView>(R.id.tvStartRun).setOnClickListener {
            lifecycleScope.launch {
                // The run draws every stored point and marker, so the last route's go first.
                mRouteNodeDao.clear()
                mMarkerNodeDao.clear()
                RouteStartRunningTask(this@MineRouteDetailActivity, pointList, markerList).start()
                StartRunningActivity.startForRoute(this@MineRouteDetailActivity, 1, info.routeId)
            }
        }
    }

    /**
     * The points ("lng,lat,alt" separated by spaces) as the route's line, its place marks as markers.
     */
    private fun showRoute(json: RouteDetailJson?) {
        json?.points?.trim()?.split(Regex("\\s+"))?.forEach {
            val lngLat = it.split(",")
            if (lngLat.size >= 2) {
                pointList.add(LatLng(lngLat[1].toDouble(), lngLat[0].toDouble()))
            }
        }
        json?.placeMark?.forEach { markerList.add(RouteMarkerNode(it.lat, it.lng, it.name, it.desc)) }
        if (pointList.isEmpty()) return
        getAMap().addPolyline(PolylineOptions().addAll(pointList).width(12f).color(Color.rgb(0x1E, 0x88, 0xE5)))
        pointList.forEach { mLatLngBounds.include(it) }
        moveCameraToBounds(this, getAMap(), mLatLngBounds.build())
    }

    /**
     * A dashed line from the user's place to the route's start, with the distance, for a few
     * seconds; then the whole route again (RouteLocateSubscriber).
     */
    private fun locate() {
        val me = getAMap().myLocation ?: return
        if (pointList.isEmpty()) return
        val here = LatLng(me.latitude, me.longitude)
        val start = pointList[0]
        locationButton.isEnabled = false
        val polyline = getAMap().addPolyline(PolylineOptions().add(here, start).setDottedLine(true).color(Color.GRAY))
        val text = getAMap().addText(TextOptions().position(here)
            .text(String.format("距起点%.2f公里", AMapUtils.calculateLineDistance(here, start) / 1000)))
        val withMe = LatLngBoundsWithMeBuilderProvider()
        pointList.forEach { withMe.include(it) }
        withMe.include(here)
        moveCameraToBounds(this, getAMap(), withMe.build())
        locateSubscription = Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RouteLocateSubscriber(polyline, text, this))
    }

    fun getAMap(): AMap = mapView.map

    fun getLocationButton(): ImageView = locationButton

    fun getRouteNodeDao(): KmlRouteRepository = mRouteNodeDao

    fun getMarkerNodeDao(): RouteMarkerRepository = mMarkerNodeDao

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        locateSubscription?.unsubscribe()
        mapView.onDestroy()
        super.onDestroy()
    }
}
