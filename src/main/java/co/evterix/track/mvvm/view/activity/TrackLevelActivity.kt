/*
 * Level-selection screen, opened by router path with a level_id, that hosts two pages in a view
 * pager: a classic-scenes fragment built for that level and a fight-level fragment. Text and icon
 * buttons switch pages or open the intro video, the rule page and the course-challenge page, and
 * every click is reported through trackViewOnClick. A first-time guide overlay is shown by
 * showGuideIfNeeded while the stored track_level_guide flag is unset, and dismissing it or
 * pressing back sets that flag. showGuideIfNeeded and openUserInfo are public and are not called
 * from within this class.
 */
package co.evterix.track.mvvm.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.app.helper.*
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.app.widget.CustomViewPager
import co.evterix.app.widget.adapter.FragmentAdapter
import co.evterix.track.R
import co.evterix.track.mvvm.view.fragment.FightLevelFragment
import co.evterix.track.mvvm.view.fragment.ScenesClassicFragment
import co.evterix.track.ui.TextGradients
import co.evterix.track.ui.ToastHelper
import app.util2.NetworkUtils
import app.util2.PreferenceStore
import app.util2.ServerConfig
import com.grouter.GActivityCenter
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

@RouterActivity("track_level_list")
class TrackLevelActivity : AppCompactBaseActivity() {

    /**
     * Filled by GRouter.inject in onCreate from the level_id route field, and stays 0 until then.
     */
    @RouterField("level_id")
    private var levelId: Int = 0

    /**
     * Lazy, so the fragment is created on first access after injection; touching it before
     * GRouter.inject would pass levelId 0.
     */
    private val scenesClassicFragment by lazy {
        ScenesClassicFragment.getInstance(levelId)
    }

    private val trackFightFragment by lazy {
        FightLevelFragment.newInstance()
    }

    private lateinit var mAdapter: FragmentAdapter

    private fun openTrackVideo() {
        AnalyticsManager.Builder(AnalyticsProperty.FAST_TRACK_CLICK("关卡选择页-介绍", 0, "", "", "")).buildTrackV2("fast_track_click")
        GActivityCenter.TrackVideoActivity().fromClassName("TrackLevelActivity").start(context)
    }

    private fun bindClickListeners() {
        // Each listener runs its action first and then reports the click with trackViewOnClick.
        findViewById<TextView>(R.id.btn_scenes_classic).setOnClickListener {
            val vp: CustomViewPager = findViewById(R.id.viewpager)
            vp.currentItem = 0
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<TextView>(R.id.btn_scenes_confrontation).setOnClickListener {
            // Keeps the pager on page 0 and only shows a toast, so no code in this class selects
            // the second page.
            val vp: CustomViewPager = findViewById(R.id.viewpager)
            vp.currentItem = 0
            ToastHelper.showToast(this, "该功能暂未开放，敬请期待")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<ImageView>(R.id.iv_track_introduce).setOnClickListener {
            openTrackVideo()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<TextView>(R.id.tv_track_introduce).setOnClickListener {
            openTrackVideo()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<ImageView>(R.id.iv_track_rule).setOnClickListener {
            openRuleWebPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<TextView>(R.id.tv_track_rule).setOnClickListener {
            openRuleWebPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<ImageView>(R.id.iv_track_share).setOnClickListener {
            openCourseChallenge()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<TextView>(R.id.tv_track_share).setOnClickListener {
            openCourseChallenge()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun openRuleWebPage() {
        AnalyticsManager.Builder(AnalyticsProperty.FAST_TRACK_CLICK("关卡选择页-规则", 0, "", "", "")).buildTrackV2("fast_track_click")
        GActivityCenter.WebViewActivity().url("https://article.sportsite.example/article/202005/2280.html").start(this)
    }
    
    private fun openCourseChallenge() {
        // Returns early when checkVisitorLogin reports true, so no page opens and no click is
        // logged.
        if (checkVisitorLogin(this)) {
            return
        }
        
        val isTestServer = ServerConfig.getDevMode().isTestServer
        var url = "https://h5.sportsite.example/activity/course-challenge/"
        // the test server serves the same page from the -test host
        if (isTestServer) {
            url = url.replace("https://h5.", "https://h5-test.")
        }
        GActivityCenter.WebViewActivity().url(url).start(this)
        // Unlike the intro and rule entries, which log before opening, this event is logged after
        // the launch request.
        AnalyticsManager.appClick("关卡详情-悦力值", "", "")
    }

    fun openUserInfo() {
        GActivityCenter.TrackUserInfoActivity().start(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving the screen counts as having seen the guide, so the overlay will not reappear on
        // a later visit.
        PreferenceStore.getInstance().putBoolean("track_level_guide", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the adapter is built, because the classic fragment reads levelId when
        // the list below first accesses it.
        GRouter.inject(this)
        setContentView(R.layout.activity_track_level)

        // Page order matters: index 0 is the classic fragment, the page that both scene buttons
        // select.
        mAdapter = FragmentAdapter(supportFragmentManager).apply {
            setFragments(listOf(
                    scenesClassicFragment,
                    trackFightFragment))
        }
        findViewById<CustomViewPager>(R.id.viewpager).apply {
            adapter = mAdapter
            setScanScroll(false)
        }

        // Blanks the window title so no title text is shown.
        title = ""

        // The three entry labels get the blue gradient, the classic tab the pink style and the
        // confrontation tab the dim blue style.
        findViewById<TextView>(R.id.tv_track_introduce).apply {
            TextGradients.applyBlueStyle(this)
        }

        findViewById<TextView>(R.id.tv_track_rule).apply {
            TextGradients.applyBlueStyle(this)
        }

        findViewById<TextView>(R.id.tv_track_share).apply {
            TextGradients.applyBlueStyle(this)
        }

        findViewById<TextView>(R.id.btn_scenes_classic).apply {
            TextGradients.applyPinkStyle(this)
        }

        findViewById<TextView>(R.id.btn_scenes_confrontation).apply {
            TextGradients.dimBlueStyle(this)
        }

        bindClickListeners()
    }
    
    fun showGuideIfNeeded() {

        // Without network, neither the overlay nor the iv_iknow click listener is set up.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }

        // The overlay is shown only while the flag is unset, but the dismiss listener below is
        // bound either way.
        if (!PreferenceStore.getInstance().getBoolean("track_level_guide", false)) {
            findViewById<View>(R.id.view_guide).apply {
                visibility = View.VISIBLE
            }
        }
        findViewById<ImageView>(R.id.iv_iknow).apply {
            setOnClickListener {
                this@TrackLevelActivity.findViewById<View>(R.id.view_guide).apply {
                    visibility = View.GONE
                }
                // Stored before gotoFirst, so the guide counts as seen before the first level
                // starts.
                PreferenceStore.getInstance().putBoolean("track_level_guide", true)
                //开始进入第一关
                scenesClassicFragment.gotoFirst()
                // Inside apply, this is the iv_iknow view, not the listener's own parameter.
                SensorsDataAutoTrackHelper.trackViewOnClick(this)
            }
        }
    }
}
