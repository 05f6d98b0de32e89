/*
 * Fills a level's screen from two view models. TrackViewModel's level live data gives the title
 * and the track cards, laid out two to a row. LevelViewModel's userTrackRankResult gives the
 * user's rank rows. Both observers are attached before either request starts, and each ignores
 * results that are not Success, so a failed load leaves its list unchanged.
 */
package co.evterix.track.mvvm.view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.result.Result2
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.track.R
import co.evterix.track.adapter.UserTrackRankAdapter
import co.evterix.track.mvvm.viewmodel.LevelViewModel
import co.evterix.track.mvvm.viewmodel.TrackViewModel
import co.evterix.track.mvvm.viewmodel.UserTrackRankListCallbacks
import com.grouter.GRouter
import com.grouter.RouterField

/**
 * A level's tracks (GActivityCenter.TrackSelectLevelActivity, from a level card of the track levels):
 * the level's track cards and the user's rank on each of its tracks, whose row opens the track's page.
 */
class TrackSelectLevelActivity : AppCompactBaseActivity() {

    @RouterField("level_id")
    var levelId: Int = 0

    @RouterField("fromActivity")
    var fromActivity: String? = null

    private val trackViewModel by lazy { ViewModelProvider(this).get(TrackViewModel::class.java) }
    private val levelViewModel by lazy { ViewModelProvider(this).get(LevelViewModel::class.java) }
    private val trackCardAdapter by lazy(TrackCardAdapterInitializer)
    private val userTrackRankAdapter = UserTrackRankAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the router fields; levelId stays 0 until then and is read by both requests below.
        GRouter.inject(this)
        setContentView(R.layout.activity_track_select_level)
        val cards = findViewById<RecyclerView>(R.id.rv_track_cards)
        cards.layoutManager = GridLayoutManager(this, 2)
        cards.adapter = trackCardAdapter
        val ranks = findViewById<RecyclerView>(R.id.rv_user_track_ranks)
        ranks.layoutManager = LinearLayoutManager(this)
        ranks.adapter = userTrackRankAdapter

        trackViewModel.getLevelLiveData().observe(this, Observer { result ->
            val level = (result as? Result2.Success)?.data ?: return@Observer
            findViewById<TextView>(R.id.tv_select_level_title).text = level.levelTitle
            // The cards are exactly the level's trackInfos, which default to an empty list.
            trackCardAdapter.setNewData(level.trackInfos)
        })
        levelViewModel.userTrackRankResult.observe(this, Observer { result ->
            userTrackRankAdapter.setNewData((result as? Result2.Success)?.data ?: return@Observer)
        })
        trackViewModel.loadLevelTrackInfo(levelId)
        // Starts the rank request through a callbacks object given the model and this level's id;
        // this screen reads its outcome only through userTrackRankResult above.
        levelViewModel.launchMainPriradex(UserTrackRankListCallbacks(levelViewModel, levelId))
    }
}
